/*
 * Builds each choice list as a new array on every call, so a caller may change it freely; ages and
 * heights come from range().
 */
package com.evvobex.picdatingapp.utils;

/**
 * The pick lists of the sign-up steps.
 */
public class DataUtils {

    public String[] getGender() {
        return new String[]{"Female", "Male"};
    }

    public String[] getAges() {
        return range(18, 70, "");
    }

    public String[] getHeight() {
        return range(140, 210, "cm");
    }

    public String[] getIncome() {
        return new String[]{"Under $20,000", "$20,000 - $50,000", "$50,000 - $100,000", "$100,000 - $200,000", "Over $200,000"};
    }

    /**
     * Both ends are included, so the length is to - from + 1: range(18, 70, "") gives 53 entries,
     * "18" to "70", and range(140, 210, "cm") gives 71, "140cm" to "210cm".
     */
    private static String[] range(int from, int to, String unit) {
        String[] values = new String[to - from + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = (from + i) + unit;
        }
        return values;
    }
}
