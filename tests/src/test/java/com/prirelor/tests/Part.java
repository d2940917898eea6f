package com.prirelor.tests;

import java.util.Arrays;
import java.util.List;

/** What sets the three MIDlets apart, as their code has it. */
final class Part {
    final String name;
    final String menuTitle;
    final List<String> menu;
    final String back;
    final String disclaimerBackTo;

    private Part(String name, String menuTitle, String register, String back, String disclaimerBackTo) {
        this.name = name;
        this.menuTitle = menuTitle;
        this.menu = Arrays.asList("Start Quiz (Simple Quiz)", name.equals("002") ? "Options (Quiz Level...)" : "Options",
                "High Scores", register, "Disclaimer", "Help");
        this.back = back;
        this.disclaimerBackTo = disclaimerBackTo;
    }

    static final Part KIDS = new Part("001", "Kids IQ Booster ", "Remove Ads", "Back", "Kids IQ Booster ");
    static final Part CHILDREN = new Part("002", "IQ Booster: (Trial Version)", "Register", "Quit",
            "IQ Booster: (Trial Version)");
    static final Part UNIVERSAL = new Part("003", "IQ Booster: (Trial Version)", "Register", "Back", "Help ");

    static List<Object[]> all() {
        return Arrays.asList(new Object[][] {{KIDS}, {CHILDREN}, {UNIVERSAL}});
    }

    public String toString() {
        return name;
    }
}
