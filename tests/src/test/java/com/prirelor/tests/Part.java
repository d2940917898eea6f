package com.prirelor.tests;

import java.util.Arrays;
import java.util.List;

/** What sets the three MIDlets apart, as their code has it. */
final class Part {
    final String name;
    final String menuTitle;
    final List<String> menu;
    final String back;
    final int quizSize;
    /** The record stores, and question files, of the four levels that a quiz draws from. */
    final String[] stores;

    /**
     * Only 002 labels its options entry "Options (Quiz Level...)". The register entry is always
     * fourth, index 3, which RegisterTest opens.
     */
    private Part(String name, String menuTitle, String register, String back, int quizSize, String storePrefix) {
        this.name = name;
        this.menuTitle = menuTitle;
        this.menu = Arrays.asList("Start Quiz (Simple Quiz)", name.equals("002") ? "Options (Quiz Level...)" : "Options",
                "High Scores", register, "Disclaimer", "Help");
        this.back = back;
        this.quizSize = quizSize;
        // Each name is the prefix plus the level, so "c" gives "csimplequiz". They run from Simple
        // to Challenge, so level n is stores[n - 1].
        this.stores = new String[] {storePrefix + "simplequiz", storePrefix + "mediumquiz",
                storePrefix + "difficultquiz", storePrefix + "challengequiz"};
    }

    /** The points of a right answer: 001 and 003 give qType * 5, 002 gives 1. */
    int points(String[] question) {
        return this == CHILDREN ? 1 : Questions.qType(question) * 5;
    }

    static final Part KIDS = new Part("001", "Kids IQ Booster ", "Remove Ads", "Back", 10, "c");
    static final Part CHILDREN = new Part("002", "IQ Booster: (Trial Version)", "Register", "Quit", 8, "cdemo");
    static final Part UNIVERSAL = new Part("003", "IQ Booster: (Trial Version)", "Register", "Back", 8, "demo");

    /**
     * Each row holds one element, the Part that Parameterized passes to the test.
     */
    static List<Object[]> all() {
        return Arrays.asList(new Object[][] {{KIDS}, {CHILDREN}, {UNIVERSAL}});
    }

    /**
     * Test names take this through "{0}", so they read 001, 002 and 003.
     */
    public String toString() {
        return name;
    }
}
