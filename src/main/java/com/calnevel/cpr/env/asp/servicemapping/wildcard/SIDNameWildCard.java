/*
 * SID name holding a wildcard designator pattern, so one instance can match many concrete SID
 * names through compareTo and equals.
 */
package com.calnevel.cpr.env.asp.servicemapping.wildcard;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SIDName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SIDNameReadOnlyInterface;

import java.util.regex.Pattern;

public class SIDNameWildCard extends SIDName {
    private final Pattern namePattern;
    private final String minimalPattern;

    public SIDNameWildCard(String designator) {
        super(designator);
        final char QUESTION_CHAR = '?';
        final char POINT_CHAR = '.';
        final char THE_A_CHAR = 'A';
        // '?' stands for any single character, '*' for any sequence
        namePattern = Pattern.compile("^" + designator.replace(QUESTION_CHAR, POINT_CHAR).replace("*", ".*") + "$");
        // '?' becomes 'A' and '*' is dropped, so "*1?" gives "1A".
        minimalPattern = designator.replace(QUESTION_CHAR, THE_A_CHAR).replace("*", "");
    }

    @Override
    public int compareTo(SIDNameReadOnlyInterface o) {
        int result;

        if (o.getDesignator() == null)
            result = 1;
        else {
            // "2B" does not fit "^.*1.$", and "2B".compareTo("1A") is 1, negated to -1.
            result = namePattern.matcher(o.getDesignator()).find() ? 0 : -(o.getDesignator().compareTo(minimalPattern));
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {
        // True for the same instance or any SID name that compareTo finds to fit. Null and other
        // types give false.
        return (o == this) ? (true) : ((o != null) && (o instanceof SIDNameReadOnlyInterface) ? (compareTo((SIDNameReadOnlyInterface) o) == 0) : (false));
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

}
