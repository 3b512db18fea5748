/*
 * IAP name with a wildcard designator, where '?' matches one character and '*' any run. compareTo
 * and equals go by whether the other designator fits the pattern, not by plain string equality.
 */
package com.calnevel.cpr.env.asp.servicemapping.wildcard;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.IAPName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.IAPNameReadOnlyInterface;

import java.util.regex.Pattern;

public class IAPNameWildCard extends IAPName {
    private final Pattern namePattern;
    private final String minimalPattern;

    public IAPNameWildCard(String designator) {
        super(designator);
        final char QUESTION_CHAR = '?';
        final char POINT_CHAR = '.';
        final char THE_A_CHAR = 'A';
        // '?' stands for any single character, '*' for any sequence
        namePattern = Pattern.compile("^" + designator.replace(QUESTION_CHAR, POINT_CHAR).replace("*", ".*") + "$");
        // For designator "R?" this yields "RA", the string that non-matching designators are
        // ordered against.
        minimalPattern = designator.replace(QUESTION_CHAR, THE_A_CHAR).replace("*", "");
    }

    @Override
    public int compareTo(IAPNameReadOnlyInterface o) {
        int result;
        // A null designator returns 1. A null argument itself throws NullPointerException at the
        // getDesignator call.
        if (o.getDesignator() == null)
            result = 1;
        else {
            result = namePattern.matcher(o.getDesignator()).find() ? 0 : -(o.getDesignator().compareTo(minimalPattern));
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return (o == this) ? (true) : ((o != null) && (o instanceof IAPNameReadOnlyInterface) ? (compareTo((IAPNameReadOnlyInterface) o) == 0) : (false));
    }
    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
