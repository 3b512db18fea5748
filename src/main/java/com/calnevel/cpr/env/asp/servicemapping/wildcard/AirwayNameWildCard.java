/*
 * Airway name holding a wildcard pattern, compared with other airway names by their getName value.
 * A value the pattern fits compares as 0 and so counts as equal, and any other value is ordered
 * against the pattern's literal form.
 */
package com.calnevel.cpr.env.asp.servicemapping.wildcard;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayNameReadOnlyInterface;

import java.util.regex.Pattern;

public class AirwayNameWildCard extends AirwayName {
    private final Pattern namePattern;
    private final String minimalNamePattern;

    public AirwayNameWildCard(String name) {
        super(name);
        final char QUESTION_CHAR = '?';
        final char POINT_CHAR = '.';
        final char THE_A_CHAR = 'A';
        // '?' stands for any single character, '*' for any sequence
        namePattern = Pattern.compile("^" + name.replace(QUESTION_CHAR, POINT_CHAR).replace("*", ".*") + "$");
        // Removing '*' and putting 'A' for each '?' gives the literal form, e.g. "U?*" becomes
        // "UA".
        minimalNamePattern = name.replace(QUESTION_CHAR, THE_A_CHAR).replace("*", "");
    }

    @Override
    public int compareTo(AirwayNameReadOnlyInterface o) {
        int result = 0;

        if (o.getName() == null)
            result = 1;
        else {
            // "L9" does not fit "^U..*$", and "L9".compareTo("UA") is -9, negated to 9, so this
            // wildcard sorts after "L9".
            result = namePattern.matcher(o.getName()).find() ? 0 : -(o.getName().compareTo(minimalNamePattern));
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {
        return (o == this) ? (true) : ((o != null) && (o instanceof AirwayNameReadOnlyInterface) ? (compareTo((AirwayNameReadOnlyInterface) o) == 0) : (false));
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

}
