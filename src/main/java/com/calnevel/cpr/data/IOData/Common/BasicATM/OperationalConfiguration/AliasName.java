/*
 * Immutable alias designator that accepts only uppercase ASCII letters and digits at construction,
 * then orders, compares and hashes by that string.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import java.util.regex.Pattern;

public class AliasName implements AliasNameReadOnlyInterface {

    public static final String PATTERN = "[A-Z0-9]*";

    private final String designator;

    public AliasName(String designator) throws AoCreationException {
        // The pattern is compiled on every construction. matches() requires the whole string to
        // fit, so "AB12" passes, "ab12" and "AB-1" throw, and an empty string passes because of
        // the star.
        Pattern p = Pattern.compile(PATTERN);
        if (!p.matcher(designator).matches()) {
            // Rejection throws the checked AoCreationException, whose message names both the
            // designator and the pattern.
            throw new AoCreationException("Designator [" + designator + "] does not match pattern ["
                    + PATTERN + "]");
        }
        this.designator = designator;
    }

    public String getDesignator() {
        return designator;
    }

    public int compareTo(AliasNameReadOnlyInterface o) {
        int result = 0;

        AliasNameReadOnlyInterface comparable = o;

        if (result == 0) {
            result = designator.compareTo(comparable.getDesignator());
        }

        return result;
    }

    public boolean equals(Object obj) {
        return this == obj ? true : obj instanceof AliasName ? compareTo((AliasName) obj) == 0 : false;
    }

    public int hashCode() {
        return designator.hashCode();
    }

    public String toString() {
        return designator;
    }

}
