/*
 * Strategic constraint name given as a wildcard pattern and compared with other constraint names
 * by designator. A designator that fits the whole pattern compares as 0 and counts as equal;
 * others are ordered against the pattern with '?' filled by 'A' and '*' removed.
 */
package com.calnevel.cpr.env.asp.servicemapping.wildcard;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.StrategicConstraintName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.StrategicConstraintNameReadOnlyInterface;

import java.util.regex.Pattern;

public class StrategicConstraintNameWildCard extends StrategicConstraintName {

    private final Pattern designatorPattern;
    private final String minimalDesignatorPattern;

    public StrategicConstraintNameWildCard(String designator) {
        super(designator);
        final char QUESTION_CHAR = '?';
        final char POINT_CHAR = '.';
        final char THE_A_CHAR = 'A';
        // '?' stands for any single character, '*' for any sequence
        designatorPattern = Pattern.compile("^" + designator.replace(QUESTION_CHAR, POINT_CHAR).replace("*", ".*") + "$");
        minimalDesignatorPattern = designator.replace(QUESTION_CHAR, THE_A_CHAR).replace("*", "");
    }

    @Override
    public int compareTo(StrategicConstraintNameReadOnlyInterface o) {
        int result = 0;

        // A null designator on the other name yields 1. The argument itself must be non-null.
        if (o.getDesignator() == null)
            result = 1;
        else {
            // For example, "C*" against "B7": there is no fit, and "B7".compareTo("C") is -1,
            // negated to 1.
            result = designatorPattern.matcher(o.getDesignator()).find() ? 0 : -(o.getDesignator().compareTo(minimalDesignatorPattern));
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {
        return (o == this) ? (true) : ((o != null) && (o instanceof StrategicConstraintNameReadOnlyInterface) ? (compareTo((StrategicConstraintNameReadOnlyInterface) o) == 0) : (false));
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

}
