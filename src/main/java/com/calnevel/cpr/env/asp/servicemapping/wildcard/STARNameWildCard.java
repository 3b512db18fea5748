/*
 * STAR name whose designator is a wildcard pattern, with '?' for one character and '*' for any
 * run. The pattern is compiled once in the constructor and reused by each compareTo call.
 */
package com.calnevel.cpr.env.asp.servicemapping.wildcard;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.STARName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.STARNameReadOnlyInterface;

import java.util.regex.Pattern;

public class STARNameWildCard extends STARName {
    private final Pattern namePattern;
    private final String minimalPattern;

    /**
     * The designator must be non-null. It is passed unchanged to the parent and then turned into
     * both the regex and the literal fallback string.
     */
    public STARNameWildCard(String designator) {
        super(designator);
        final char QUESTION_CHAR = '?';
        final char POINT_CHAR = '.';
        final char THE_A_CHAR = 'A';
        // '?' stands for any single character, '*' for any sequence
        namePattern = Pattern.compile("^" + designator.replace(QUESTION_CHAR, POINT_CHAR).replace("*", ".*") + "$");
        minimalPattern = designator.replace(QUESTION_CHAR, THE_A_CHAR).replace("*", "");
    }

    @Override
    public int compareTo(STARNameReadOnlyInterface o) {
        int result;

        // A STAR name without a designator gets 1.
        if (o.getDesignator() == null)
            result = 1;
        else {
            // A designator that does not fit is ordered by the negated comparison against the
            // literal form.
            result = namePattern.matcher(o.getDesignator()).find() ? 0 : -(o.getDesignator().compareTo(minimalPattern));
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {
        return (o == this) ? (true) : ((o != null) && (o instanceof STARNameReadOnlyInterface) ? (compareTo((STARNameReadOnlyInterface) o) == 0) : (false));
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

}
