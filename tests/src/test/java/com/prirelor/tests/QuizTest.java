/*
 * Plays quizzes on each part's MIDlet with in-memory stores. The shown questions, options, marks
 * and explanations are checked against the part's question files through Quiz and Questions. Other
 * tests cover the score in the title, the timed countdown, sound with no error alert and the quit
 * dialog. Two more cover the import of a question file into its record store and the difficult and
 * challenge levels drawing from their own files.
 */
package com.prirelor.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Choice;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

public class QuizTest extends PartTest {
    @Before
    public void start() {
        Phone.start(part.name);
    }

    private String title(int question, int score) {
        // For example, question 3 of an 8-question quiz at 15 points is "Q: 3/8|Score: 15".
        return "Q: " + question + "/" + part.quizSize + "|Score: " + score;
    }

    private void quitToTheMainMenu() {
        Phone.press(part.back);
        Phone.waitForTitle("Quit?");
        Phone.press("Yes");
        Phone.waitForTitle(part.menuTitle);
    }

    @Test
    public void quizMarksAnswersScoresAndEndsWithTheHighScore() {
        Phone.open("Start Quiz", "Next");
        Phone.waitForTitle(title(1, 0));
        String[] first = Quiz.question(part, 1);
        List<String> options = new ArrayList<String>();
        // Fields 1 to 4 hold the options, and the first empty field ends them, so a two-option
        // question shows two choices.
        for (int i = 1; i <= 4 && first[i].length() > 0; i++) {
            options.add(first[i]);
        }
        // The form shows the question text first, then the options in file order.
        assertEquals(Arrays.asList(Phone.firstText()), Phone.texts().subList(0, 1));
        assertEquals(options, Phone.texts().subList(1, Phone.texts().size()));

        int right = Quiz.answer(first, true);
        int score = part.points(first);
        assertEquals(title(1, score), Phone.title());
        // After an answer, the right option carries a mark image.
        assertNotNull(Phone.choice().getImage(right));
        // The "Comments:" label and the explanation come last only when the record's explanation
        // field is not empty.
        if (Questions.explanation(first).length() > 0) {
            List<String> texts = Phone.texts();
            assertEquals("Comments:", texts.get(texts.size() - 2));
            assertEquals(Questions.explanation(first), texts.get(texts.size() - 1));
        }

        // The rest are answered wrong, so the score stays at the first question's points. Both the
        // right option and the chosen wrong one get marks.
        for (int n = 2; n <= part.quizSize; n++) {
            Phone.press("Next");
            Phone.waitForTitle(title(n, score));
            String[] fields = Quiz.question(part, 1);
            int wrong = Quiz.answer(fields, false);
            assertEquals(title(n, score), Phone.title());
            Choice marks = Phone.choice();
            assertNotNull(marks.getImage(Questions.right(fields)));
            assertNotNull(marks.getImage(wrong));
        }
        Phone.press("Next");
        Phone.waitForTitle("High Score");
        // The High Score screen shows the final score after a colon.
        assertTrue(Phone.text(), Phone.text().contains(": " + score));
    }

    @Test
    public void timedQuizCountsDownAndShowsTheResultAtTimeOut() {
        Phone.options(1, true, false);
        Phone.open("Start Quiz", "Next");
        Phone.waitForCommand("OK");
        // A timed question's title adds "|Time: N seconds" to the plain one. seen keeps each
        // distinct countdown title as it is polled.
        final String countdown = title(1, 0) + "|Time: ";
        final List<String> seen = new ArrayList<String>();
        Phone.waitUntil("the result comes at time-out", new Phone.Condition() {
            public boolean holds() {
                String title = Phone.title();
                if (title != null && title.startsWith(countdown) && !seen.contains(title)) {
                    seen.add(title);
                }
                // "Next" only comes once the question is resolved. With no answer given, that is
                // at time-out, which the 30 s limit covers.
                return Phone.commands().contains("Next");
            }
        }, 30000);
        // Seeing both 20 and 1 shows that the count started at 20 and ran down to the end.
        assertTrue(seen.toString(), seen.contains(countdown + "20 seconds"));
        assertTrue(seen.toString(), seen.contains(countdown + "1 seconds"));
        assertTrue(Phone.title(), Phone.title().startsWith("Q: 1/" + part.quizSize + "|Score: "));
    }

    @Test
    public void soundPlaysTheBeepsAndTheClapWithNoErrorAlert() throws InterruptedException {
        Phone.options(1, true, true);
        Phone.open("Start Quiz", "Next");
        Phone.waitForCommand("OK");
        final List<String> titles = new ArrayList<String>();
        Phone.waitUntil("the result comes at time-out", new Phone.Condition() {
            public boolean holds() {
                // Every polled title is kept, so an "Error:" alert is caught even if it shows only
                // briefly.
                titles.add(Phone.title());
                return Phone.commands().contains("Next");
            }
        }, 30000);
        assertFalse(titles.contains("Error:"));
        for (int n = 2; n <= part.quizSize; n++) {
            Phone.press("Next");
            Phone.waitForCommand("OK");
            Quiz.answer(Quiz.question(part, 1), true);
        }
        Phone.press("Next");
        Phone.waitForTitle("High Score");
        // Half a second after High Score, a late error alert from the closing sound would have
        // replaced the screen.
        Thread.sleep(500);
        assertEquals("High Score", Phone.title());
    }

    @Test
    public void backAsksToQuitAndNoReturnsToTheQuestionOrToItsResultScoredOnce() {
        Phone.open("Start Quiz", "Next");
        Phone.waitForTitle(title(1, 0));
        String shown = Phone.firstText();
        // Back asks "Quit?", and No must bring back the same question, not a new one.
        Phone.press(part.back);
        Phone.waitForTitle("Quit?");
        Phone.press("No");
        Phone.waitForTitle(title(1, 0));
        assertEquals(shown, Phone.firstText());

        String[] fields = Quiz.question(part, 1);
        Quiz.answer(fields, true);
        String scored = title(1, part.points(fields));
        assertEquals(scored, Phone.title());
        // After an answer, No must return to the result with Next and the same score, so it is not
        // scored twice.
        Phone.press(part.back);
        Phone.waitForTitle("Quit?");
        Phone.press("No");
        Phone.waitForTitle(scored);
        assertTrue(Phone.commands().contains("Next"));
        quitToTheMainMenu();
    }

    @Test
    public void aTimedQuestionsTimerStopsWhenTheQuestionIsLeft() throws InterruptedException {
        Phone.options(1, true, false);
        Phone.open("Start Quiz", "Next");
        String countdown = title(1, 0) + "|Time: ";
        // Seeing 19 proves the timer is running before back is pressed.
        Phone.waitForTitle(countdown + "19 seconds");
        Phone.press(part.back);
        Phone.waitForTitle("Quit?");
        // past the question's 20 seconds, the quit dialog is still there
        Thread.sleep(20000);
        assertEquals("Quit?", Phone.title());

        Phone.press("No");
        // Seeing 17 after No proves the timer runs again once the question is back.
        Phone.waitForTitle(countdown + "17 seconds");
        Phone.press(part.back);
        Phone.waitForTitle("Quit?");
        Phone.press("No");
        // the question shown again counts its own 20 seconds, not what was left of the last timer's
        Phone.waitForTitle(countdown + "2 seconds", 25000);
        // OK is still there, so the question has not timed out.
        assertTrue(Phone.commands().contains("OK"));
    }

    @Test
    public void everyQuestionOfTheFileIsImportedAndNewQuizzesGoOnDrawingFromThem() throws Exception {
        // One record per line. Each quiz is quit after its first question, and there are questions
        // / quizSize + 1 starts, e.g. 30 lines and a quiz of 8 give 4 starts, each of whose shown
        // question must be in the file.
        int questions = Files.readAllLines(Questions.file(part, part.stores[0]).toPath()).size();
        for (int quiz = 0; quiz <= questions / part.quizSize; quiz++) {
            Phone.open("Start Quiz", "Next");
            Phone.waitForTitle(title(1, 0));
            Quiz.question(part, 1);
            quitToTheMainMenu();
        }
        // Opening without create fails if the store was never made. The count must equal the
        // file's lines, so repeated starts add no copies.
        RecordStore store = RecordStore.openRecordStore(part.stores[0], false);
        assertEquals(questions, store.getNumRecords());
        store.closeRecordStore();
    }

    @Test
    public void difficultAndChallengeLevelsDrawFromTheirOwnFiles() {
        for (int level = 3; level <= 4; level++) {
            // Untimed levels 3 and 4. The menu's first entry names the level, and Quiz.question
            // looks the shown question up only in that level's file.
            Phone.options(level, false, false);
            Phone.waitForTitle(part.menuTitle);
            assertEquals(part.menu.get(0).replace("Simple", level == 3 ? "Difficult" : "Challenge"),
                    Phone.texts().get(0));
            Phone.open("Start Quiz", "Next");
            Phone.waitForTitle(title(1, 0));
            Quiz.question(part, level);
            quitToTheMainMenu();
        }
    }
}
