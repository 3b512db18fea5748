/*
 * Matches aerodrome group names against a pattern where '?' and '*' are wildcards. compareTo
 * returns 0 when the compiled regex fits, and otherwise orders by the pattern with '?' set to 'A'
 * and '*' removed.
 */
package com.calnevel.cpr.env.asp.servicemapping.wildcard;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupNameReadOnlyInterface;

import java.util.regex.Pattern;

public class AerodromeGroupNameWildCard extends AerodromeGroupName {

    private final Pattern valuePattern;
    private final String minimalPattern;

    public AerodromeGroupNameWildCard(String value) {
        super(value);
        final char QUESTION_CHAR = '?';
        final char POINT_CHAR = '.';
        final char THE_A_CHAR = 'A';
        // '?' stands for any single character, '*' for any sequence
        valuePattern = Pattern.compile("^" + value.replace(QUESTION_CHAR, POINT_CHAR).replace("*", ".*") + "$");
        minimalPattern = value.replace(QUESTION_CHAR, THE_A_CHAR).replace("*", "");
    }

    @Override
    public int compareTo(AerodromeGroupNameReadOnlyInterface o) {
        int result;
        if (o.getValue() == null)
            result = 1;
        else {
            // With value "AB?*" the regex is "^AB..*$" and the plain string is "ABA". "XYZ" does
            // not fit, and "XYZ".compareTo("ABA") is 23, which is negated to -23 so that the sign
            // reads from this wildcard's side.
            result = valuePattern.matcher(o.getValue()).find() ? 0 : -(o.getValue().compareTo(minimalPattern));
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return (o == this) ? (true) : ((o != null) && (o instanceof AerodromeGroupNameReadOnlyInterface) ? (compareTo((AerodromeGroupNameReadOnlyInterface) o) == 0) : (false));
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
