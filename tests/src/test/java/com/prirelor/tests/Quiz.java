package com.prirelor.tests;

/** Plays a quiz through the screens, as a user does. */
final class Quiz {
    private Quiz() {
    }

    /**
     * Plays a quiz at the level and the timing set in Options, the first answer right if asked,
     * the others wrong; returns the score.
     */
    static int play(Part part, int level, boolean timed, boolean firstRight) throws InterruptedException {
        Phone.open("Start Quiz", "Next");
        int score = 0;
        for (int n = 1; n <= part.quizSize; n++) {
            Phone.waitForCommand("OK");
            String[] fields = Questions.find(Questions.file(part, part.stores[level - 1]), Phone.firstText());
            int option = Questions.right(fields);
            if (n == 1 && firstRight) {
                score = part.points(fields);
            } else {
                option = (option + 1) % Phone.choice().size();
            }
            Phone.choice().setSelectedIndex(option, true);
            Phone.press("OK");
            Phone.waitForCommand("Next");
            if (timed) {
                // let the question's timer see the answer before the next question starts another
                Thread.sleep(1200);
            }
            Phone.press("Next");
        }
        Phone.waitUntil("the quiz ends", new Phone.Condition() {
            public boolean holds() {
                return !Phone.title().startsWith("Q: ");
            }
        });
        return score;
    }
}
