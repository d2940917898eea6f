/*
 * Opens each part's register form from the fourth menu entry, on fresh in-memory stores. It checks
 * that the product code is kept, that empty and wrong keys are refused, the Contact Us and Buy
 * Online commands, and the key saved in the license store. enter presses whichever register
 * command label the part uses.
 */
package com.prirelor.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.microedition.rms.RecordStore;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/** The register form, unregistered: no valid key is ever made or entered here. */
public class RegisterTest extends PartTest {
    /** A key that no product code accepts: its encryption holds characters that are not digits. */
    private static final String WRONG_KEY = "123456";

    @Before
    public void openTheRegisterForm() {
        Phone.start(part.name);
        openForm();
    }

    private void openForm() {
        // Index 3 is "Remove Ads" for 001 and "Register" for the others.
        Phone.open(part.menu.get(3), "Next");
        Phone.waitForTitle("Register Product: ");
    }

    private String productCode() {
        // A C or U followed by six digits, found anywhere in the form's joined text.
        Matcher code = Pattern.compile("Product Code: ([CU]\\d{6})").matcher(Phone.text());
        assertTrue(Phone.text(), code.find());
        return code.group(1);
    }

    private void enter(String key) {
        Phone.textField().setString(key);
        Phone.press(part == Part.KIDS ? "Register Product"
                : part == Part.CHILDREN ? "Register" : "Register using License");
    }

    private void later() {
        Phone.press("Later");
        Phone.waitForTitle(part.menuTitle);
    }

    @Test
    public void theProductCodeIsKeptForTheNextVisit() {
        String code = productCode();
        // 003's code starts with U and the others' with C. Leaving by Later and coming back must
        // show the same code, so it is not made anew on each visit.
        assertEquals(part == Part.UNIVERSAL ? 'U' : 'C', code.charAt(0));
        later();
        openForm();
        assertEquals(code, productCode());
    }

    @Test
    public void anEmptyKeyIsRefused() throws InterruptedException {
        // Spaces only. 001 answers with "License Key Required:", while the others stay on the
        // form, checked after 300 ms.
        enter("  ");
        if (part == Part.KIDS) {
            Phone.waitForTitle("License Key Required:");
        } else {
            Thread.sleep(300);
            assertEquals("Register Product: ", Phone.title());
        }
    }

    @Test
    public void aWrongKeyIsRefusedAndTheQuizKeepsItsSize() {
        enter(WRONG_KEY);
        Phone.waitForTitle("Incorrect License Key:");
        // The back label dismisses the message. For 002 and 003 this leads straight to the menu.
        Phone.press(part.back);
        if (part == Part.KIDS) {
            // 001's message returns to the register form
            Phone.waitForTitle("Register Product: ");
            later();
        }
        Phone.waitForTitle(part.menuTitle);
        // A refused key leaves the trial menu and the quiz size unchanged.
        assertEquals(part.menu, Phone.texts());
        Phone.open("Start Quiz", "Next");
        Phone.waitForTitle("Q: 1/" + part.quizSize + "|Score: 0");
    }

    @Test
    public void contactUsShowsTheProductCode() {
        // 002's form has no Contact Us command, so the test is skipped there.
        Assume.assumeTrue(part != Part.CHILDREN);
        String code = productCode();
        Phone.press("Contact Us");
        Phone.waitForTitle("Email Product code");
        assertTrue(Phone.text(), Phone.text().contains("Product Code:" + code));
    }

    @Test
    public void buyOnlineAsksThePlatformToOpenTheShop() {
        Assume.assumeTrue(part == Part.UNIVERSAL);
        Phone.press("Buy Online");
        Phone.waitUntil("the platform is asked to open the shop", new Phone.Condition() {
            public boolean holds() {
                // The emulator reports a platform request as a host message, which the collected
                // messages must contain.
                return Phone.messages().toString().contains(
                        "the following URL: http://www.quizshop.example/index.php?p=1_5_Buy-IQ-Booster");
            }
        });
    }

    @Test
    public void aSecondWrongKeyReplacesTheFirstInTheLicenseStore() throws Exception {
        enter(WRONG_KEY);
        Phone.waitForTitle("Incorrect License Key:");
        Phone.press(part.back);
        // 002 and 003 go back to the menu, so the form is opened again, while 001's message
        // returns to the form.
        if (part != Part.KIDS) {
            Phone.waitForTitle(part.menuTitle);
            openForm();
        }
        Phone.waitForTitle("Register Product: ");
        enter("654321");
        Phone.waitForTitle("Incorrect License Key:");
        // Each refused key is still written to the license store, and record 1 must hold the
        // second key, not the first.
        RecordStore license = RecordStore.openRecordStore("license", false);
        assertEquals("654321", new String(license.getRecord(1)));
        license.closeRecordStore();
    }
}
