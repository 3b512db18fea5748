/*
 * ICP name whose designator is a wildcard pattern. Another ICP name compares as 0, and so equals
 * this one, when its designator fits the whole pattern; otherwise it is ordered against the
 * pattern with the wildcards filled in.
 */
package com.calnevel.cpr.env.asp.servicemapping.wildcard;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ICPName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ICPNameReadOnlyInterface;

import java.util.regex.Pattern;

public class ICPNameWildCard extends ICPName {
    private final Pattern namePattern;
    private final String minimalPattern;

    public ICPNameWildCard(String designator) {
        super(designator);
        final char QUESTION_CHAR = '?';
        final char POINT_CHAR = '.';
        final char THE_A_CHAR = 'A';
        // '?' stands for any single character, '*' for any sequence
        namePattern = Pattern.compile("^" + designator.replace(QUESTION_CHAR, POINT_CHAR).replace("*", ".*") + "$");
        minimalPattern = designator.replace(QUESTION_CHAR, THE_A_CHAR).replace("*", "");
    }

    @Override
    public int compareTo(ICPNameReadOnlyInterface o) {
        int result;

        if (o.getDesignator() == null)
            result = 1;
        else {
            // Non-fitting designators get the negated String comparison against the literal form.
            result = namePattern.matcher(o.getDesignator()).find() ? 0 : -(o.getDesignator().compareTo(minimalPattern));
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {
        return (o == this) ? (true) : ((o != null) && (o instanceof ICPNameReadOnlyInterface) ? (compareTo((ICPNameReadOnlyInterface) o) == 0) : (false));
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

}
