/*
 * Checks, for each part's MIDlet, that the Options choices and the high scores outlive a new
 * launch on file-backed record stores. Each test starts from deleted stores and drives the screens
 * through Phone and Quiz. It relaunches with restart, then compares the High Scores form, which
 * highScores parses, with the expected map that scores builds, where every level the test does not
 * name is 0.
 */
package com.prirelor.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.lcdui.Choice;

import org.junit.Before;
import org.junit.Test;

/** Options and high scores, kept in record stores across new starts of a MIDlet. */
public class KeptAcrossRestartsTest extends PartTest {
    @Before
    public void startOnNewStores() {
        // Deleting the stores before the first launch means each test begins with no saved options
        // or scores, so nothing from an earlier test or run leaks in.
        Phone.clearFileStores();
        Phone.startOnFileStores(part.name);
    }

    private void restart() {
        // A new launch on the same file stores reloads what the last launch saved. Waiting for the
        // menu title makes sure the MIDlet is up before the test reads its screens.
        Phone.startOnFileStores(part.name);
        Phone.waitForTitle(part.menuTitle);
    }

    /** The High Scores form as "Timed Simple" to score, "UnTimed Medium" to score and so on. */
    private Map<String, Integer> highScores() {
        Phone.open("High Scores", "Next");
        Phone.waitForTitle("High Scores");
        Map<String, Integer> scores = new HashMap<String, Integer>();
        String section = null;
        // A heading line ("Timed Quiz..." or "UnTimed Quiz...") sets the section to its first
        // word. It is tested first, so a heading is never read as a level line. A later line that
        // holds " Quiz " maps section plus its first word to the number after its colon. For
        // example, a "Medium ... Quiz ...: 5" line under the UnTimed heading gives "UnTimed
        // Medium" -> 5.
        for (String text : Phone.texts()) {
            if (text.startsWith("Timed Quiz") || text.startsWith("UnTimed Quiz")) {
                section = text.substring(0, text.indexOf(' '));
            } else if (text.contains(" Quiz ")) {
                String level = text.substring(0, text.indexOf(' '));
                scores.put(section + " " + level, Integer.valueOf(text.substring(text.indexOf(':') + 1).trim()));
            }
        }
        // Two sections of four levels give eight entries. A missing or repeated line leaves a
        // smaller map, and the map is printed in the failure message.
        assertEquals(scores.toString(), 8, scores.size());
        Phone.press(part.back);
        Phone.waitForTitle(part.menuTitle);
        return scores;
    }

    /**
     * Entries alternate a key and an Integer. For example, scores("Timed Simple", 15) gives all
     * eight keys at 0 except Timed Simple, which is 15.
     */
    private static Map<String, Integer> scores(Object... entries) {
        Map<String, Integer> scores = new HashMap<String, Integer>();
        String[] sections = {"Timed", "UnTimed"};
        String[] levels = {"Simple", "Medium", "Difficult", "Challenge"};
        for (int s = 0; s < sections.length; s++) {
            for (int l = 0; l < levels.length; l++) {
                scores.put(sections[s] + " " + levels[l], Integer.valueOf(0));
            }
        }
        // Given entries overwrite the zeros filled in above.
        for (int i = 0; i < entries.length; i += 2) {
            scores.put((String) entries[i], (Integer) entries[i + 1]);
        }
        return scores;
    }

    @Test
    public void optionsAreSavedByOkOnlyAndRestoredAtANewStart() {
        Phone.openOptions();
        // Choice 0 is the level group of four, with Simple selected. Choice 1 holds the ticks,
        // timed at index 0 and sound at index 1, and both start off.
        assertEquals(4, Phone.choice(0).size());
        assertEquals(0, Phone.choice(0).getSelectedIndex());
        assertFalse(Phone.choice(1).isSelected(0));
        assertFalse(Phone.choice(1).isSelected(1));

        // Selects Medium and ticks both boxes, then presses OK. The menu's first entry then names
        // the chosen level.
        Phone.choice(0).setSelectedIndex(1, true);
        Phone.choice(1).setSelectedIndex(0, true);
        Phone.choice(1).setSelectedIndex(1, true);
        Phone.press("OK");
        Phone.waitForTitle(part.menuTitle);
        assertEquals("Start Quiz (Medium Quiz)", Phone.texts().get(0));

        // This round picks Challenge and unticks timed but leaves by back, so none of it may be
        // kept: the menu still says Medium.
        Phone.openOptions();
        Phone.choice(0).setSelectedIndex(3, true);
        Phone.choice(1).setSelectedIndex(0, false);
        Phone.press(part.back);
        Phone.waitForTitle(part.menuTitle);
        assertEquals("Start Quiz (Medium Quiz)", Phone.texts().get(0));

        // After a relaunch on the same stores, Medium and both ticks come back, which shows that
        // OK wrote them out.
        restart();
        assertEquals("Start Quiz (Medium Quiz)", Phone.texts().get(0));
        Phone.openOptions();
        Choice ticks = Phone.choice(1);
        assertEquals(1, Phone.choice(0).getSelectedIndex());
        assertTrue(ticks.isSelected(0));
        assertTrue(ticks.isSelected(1));
    }

    @Test
    public void aQuizThatBeatsTheHighScoreSavesItAndOneThatDoesNotLeavesIt() {
        // Fresh stores show all eight scores at zero.
        assertEquals(scores(), highScores());
        // Untimed Simple is the default. Only the first answer is right, so the score is that
        // question's points, which beats 0 and brings up the High Score screen.
        int score = Quiz.play(part, 1, true);
        assertEquals("High Score", Phone.title());
        // 001's High Score screen leaves by "Next", not by its back label. After it either the
        // menu or a sponsor screen may come, so the wait only checks that High Score is gone.
        Phone.press(part == Part.KIDS ? "Next" : part.back);
        Phone.waitUntil("the main menu or the sponsor screen shows", new Phone.Condition() {
            public boolean holds() {
                return !"High Score".equals(Phone.title());
            }
        });
        restart();
        assertEquals(scores("UnTimed Simple", score), highScores());

        // All answers wrong give 0, which does not beat the saved score: no High Score screen
        // shows, and the saved value stays.
        Quiz.play(part, 1, false);
        assertFalse("High Score".equals(Phone.title()));
        restart();
        assertEquals(scores("UnTimed Simple", score), highScores());
    }

    @Test
    public void timedHighScoresOfTwoLevelsSurviveANewStartBetweenTheirQuizzes() {
        // Level 1, timed, sound off. A restart sits between the two quizzes, so the first level's
        // score must survive a launch while the second level's score is added.
        Phone.options(1, true, false);
        Phone.waitForTitle(part.menuTitle);
        int simple = Quiz.play(part, 1, true);
        restart();
        Phone.options(2, true, false);
        Phone.waitForTitle(part.menuTitle);
        int medium = Quiz.play(part, 2, true);
        restart();
        assertEquals(scores("Timed Simple", simple, "Timed Medium", medium), highScores());
    }
}
