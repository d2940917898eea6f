package com.prirelor.tests;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/** Looks a shown question up in the question files of a part. */
final class Questions {
    private Questions() {
    }

    /** The question file of this store name, in the part that holds the MIDlet's questions. */
    static File file(Part part, String store) {
        // 001 and 002 read 002's files, and 003 reads its own, as their classpaths have it.
        String module = part == Part.UNIVERSAL ? "003_prirelor" : "002_prirelor";
        return new File("../" + module + "/src/main/resources/" + store + ".csv");
    }

    /** The record of this question in the file, split at '|', or null. */
    static String[] find(File file, String question) {
        try {
            List<String> lines = Files.readAllLines(file.toPath());
            for (String line : lines) {
                // A limit of -1 keeps trailing empty fields. The explanation and the answer then
                // stay the last two fields even when the explanation is empty.
                String[] fields = line.split("\\|", -1);
                if (fields[0].equals(question)) {
                    return fields;
                }
            }
            return null;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static int qType(String[] fields) {
        // Field 5 must be an integer, or NumberFormatException is thrown.
        return Integer.parseInt(fields[5]);
    }

    static String explanation(String[] fields) {
        return fields[fields.length - 2];
    }

    /** The index of the right option: A is 0. */
    static int right(String[] fields) {
        // For example, 'C' gives 2.
        return fields[fields.length - 1].charAt(0) - 'A';
    }
}
