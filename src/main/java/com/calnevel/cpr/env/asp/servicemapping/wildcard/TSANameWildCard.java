/*
 * TSA name with a wildcard designator. compareTo and equals treat any TSA name whose designator
 * fits the pattern as the same, and order the rest by the pattern's literal form.
 */
package com.calnevel.cpr.env.asp.servicemapping.wildcard;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSAName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSANameReadOnlyInterface;

import java.util.regex.Pattern;

public class TSANameWildCard extends TSAName {

    private final Pattern designatorPattern;
    private final String minimalDesignatorPattern;

    public TSANameWildCard(String designator) {
        super(designator);
        final char QUESTION_CHAR = '?';
        final char POINT_CHAR = '.';
        final char THE_A_CHAR = 'A';
        // '?' stands for any single character, '*' for any sequence
        designatorPattern = Pattern.compile("^" + designator.replace(QUESTION_CHAR, POINT_CHAR).replace("*", ".*") + "$");
        minimalDesignatorPattern = designator.replace(QUESTION_CHAR, THE_A_CHAR).replace("*", "");
    }

    @Override
    public int compareTo(TSANameReadOnlyInterface o) {
        int result = 0;

        if (o.getDesignator() == null)
            result = 1;
        else {
            result = designatorPattern.matcher(o.getDesignator()).find() ? 0 : -(o.getDesignator().compareTo(minimalDesignatorPattern));
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests only on compareTo being 0, so this wildcard equals each TSA name it fits.
        return (o == this) ? (true) : ((o != null) && (o instanceof TSANameReadOnlyInterface) ? (compareTo((TSANameReadOnlyInterface) o) == 0) : (false));
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

}
