/*
 * Significant point name with a wildcard designator, used as the point matcher in
 * AirwayPortionWildCard. compareTo returns 0 for any designator the pattern fits, and otherwise a
 * sign from comparing against the pattern's literal form.
 */
package com.calnevel.cpr.env.asp.servicemapping.wildcard;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointNameReadOnlyInterface;

import java.util.regex.Pattern;

public class SignificantPointNameWildCard extends SignificantPointName {
    private final Pattern namePattern;
    private final String minimalPattern;

    public SignificantPointNameWildCard(String designator) {
        super(designator);
        final char QUESTION_CHAR = '?';
        final char POINT_CHAR = '.';
        final char THE_A_CHAR = 'A';
        // '?' stands for any single character, '*' for any sequence
        namePattern = Pattern.compile("^" + designator.replace(QUESTION_CHAR, POINT_CHAR).replace("*", ".*") + "$");
        // "D?T*" gives "DAT".
        minimalPattern = designator.replace(QUESTION_CHAR, THE_A_CHAR).replace("*", "");
    }

    @Override
    public int compareTo(SignificantPointNameReadOnlyInterface o) {
        int result;

        if (o.getDesignator() == null)
            result = 1;
        else {
            // "DOTAN" fits "^D.T.*$" and returns 0. "CAT" does not fit, and "CAT".compareTo("DAT")
            // is -1, negated to 1.
            result = namePattern.matcher(o.getDesignator()).find() ? 0 : -(o.getDesignator().compareTo(minimalPattern));
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {
        return (o == this) ? (true) : ((o != null) && (o instanceof SignificantPointNameReadOnlyInterface) ? (compareTo((SignificantPointNameReadOnlyInterface) o) == 0) : (false));
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

}
