package com.prirelor.tests;

import static org.junit.Assert.assertNotNull;

/** Plays a quiz through the screens, as a user does. */
final class Quiz {
    private Quiz() {
    }

    /** The shown question's record in the part's file of this level. */
    static String[] question(Part part, int level) {
        // The shown text must match the first field of a line exactly.
        String[] fields = Questions.find(Questions.file(part, part.stores[level - 1]), Phone.firstText());
        assertNotNull(Phone.firstText() + " is not in " + part.stores[level - 1], fields);
        return fields;
    }

    /** Selects an option, right or wrong, presses OK and waits for the result; returns the option. */
    static int answer(String[] fields, boolean right) {
        int option = Questions.right(fields);
        if (!right) {
            // The wrong option is the next one, wrapping round, so with four options a right 3
            // gives 0. This needs at least two options.
            option = (option + 1) % Phone.choice().size();
        }
        Phone.choice().setSelectedIndex(option, true);
        Phone.press("OK");
        // Next shows only once the answer is marked.
        Phone.waitForCommand("Next");
        return option;
    }

    /**
     * Plays a quiz at the level set in Options, timed or not, the first answer right if asked,
     * the others wrong; returns the score.
     */
    static int play(Part part, int level, boolean firstRight) {
        Phone.open("Start Quiz", "Next");
        int score = 0;
        for (int n = 1; n <= part.quizSize; n++) {
            // Waiting for OK keeps a question from being read before the next one replaces the
            // result.
            Phone.waitForCommand("OK");
            String[] fields = question(part, level);
            // Only the first question can be right, so the score is its points or 0.
            boolean right = n == 1 && firstRight;
            if (right) {
                score = part.points(fields);
            }
            answer(fields, right);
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
