/*
 * Plays one kids quiz in app "001", moves through the high score screen to the sponsor screen, and
 * checks its banner. The banner has no image until Continue is pressed, and the test waits for it
 * to load. It then presses Go, waits for the URL-open request, and checks that Continue leads back
 * to the kids menu.
 */
package com.prirelor.tests;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;

import org.junit.Test;

/** 001's sponsor screen after a quiz, with the banner of the ad SDK's stand-in. */
public class SponsorScreenTest {
    /**
     * Expects the current screen to be a Form whose item at index 1 is an ImageItem; any other
     * screen makes this cast throw.
     */
    private static ImageItem banner() {
        return (ImageItem) ((Form) Phone.screen()).get(1);
    }

    @Test
    public void theSponsorScreenShowsTheBannerOpensItsUrlAndReturnsToTheMainMenu() {
        Phone.start("001");
        Quiz.play(Part.KIDS, 1, true);
        Phone.waitForTitle("High Score");
        Phone.press("Next");
        Phone.waitForTitle("Kids IQ Booster");
        assertTrue(Phone.text(), Phone.text().contains("supported by our sponsors"));
        // No image is loaded before Continue is pressed.
        assertNull(banner().getImage());

        Phone.press("Continue");
        Phone.waitUntil("the banner shows", new Phone.Condition() {
            public boolean holds() {
                return banner().getImage() != null;
            }
        });
        // a fast ad can come before the first Continue ends, which then adds Go itself
        if (!Phone.commands().contains("Go")) {
            Phone.press("Continue");
        }
        Phone.waitForCommand("Go");
        Phone.press("Go");
        Phone.waitUntil("the platform is asked to open the banner's URL", new Phone.Condition() {
            public boolean holds() {
                // Looks for the open request in the whole text of the platform's message log.
                return Phone.messages().toString().contains("the following URL: http://localhost/");
            }
        });
        Phone.press("Continue");
        Phone.waitForTitle(Part.KIDS.menuTitle);
    }
}
