/*
 * Starts each part's MIDlet on in-memory stores and checks the trial main menu, the Disclaimer
 * screen, every Help topic with its way back, and that Exit ends the MIDlet.
 */
package com.prirelor.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class MainMenuTest extends PartTest {
    @Before
    public void start() {
        Phone.start(part.name);
    }

    @Test
    public void startShowsTheTrialMainMenu() {
        assertEquals(part.menuTitle, Phone.title());
        // The list must equal Part's menu entry for entry, so a renamed or reordered entry fails
        // here.
        assertEquals(part.menu, Phone.texts());
    }

    @Test
    public void disclaimerShowsItsTextAndBackReturns() {
        Phone.open("Disclaimer", "Next");
        Phone.waitForTitle("Disclaimer");
        assertTrue(Phone.text().startsWith("Efforts have been made to ensure"));
        Phone.press(part.back);
        Phone.waitForTitle(part.menuTitle);
    }

    @Test
    public void eachHelpTopicOpensAndBackReturns() {
        Phone.open("Help", "Next");
        // The Help title ends in a space, and waitForTitle compares exactly.
        Phone.waitForTitle("Help ");
        List<String> topics = Phone.texts();
        assertEquals(6, topics.size());
        for (String topic : topics) {
            Phone.open(topic, "Next");
            Phone.waitForTitle(topic);
            // More than 40 characters rules out an empty topic screen; the topic is the failure
            // message.
            assertTrue(topic, Phone.text().length() > 40);
            Phone.press(part.back);
            Phone.waitForTitle("Help ");
        }
        Phone.press(part.back);
        Phone.waitForTitle(part.menuTitle);
    }

    @Test
    public void exitDestroysTheMidlet() {
        // Kept for an identity check: after Exit the bridge's current MIDlet must be another
        // object. Its package then shows it is not one of the com.prirelor MIDlets.
        final Object midlet = Phone.midlet();
        Phone.press("Exit");
        Phone.waitUntil("the MIDlet is gone", new Phone.Condition() {
            public boolean holds() {
                return Phone.midlet() != midlet;
            }
        });
        assertNotEquals("com.prirelor", Phone.midlet().getClass().getPackage().getName());
    }
}
