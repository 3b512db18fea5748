package com.calnevel.cpr.env.asp.servicemapping.wildcard;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;

import java.util.regex.Pattern;

/**
 * Airport name whose value is a wildcard pattern. equals and compareTo treat a name as equal when
 * it fits the pattern, so one instance can match many concrete airport names.
 */
public class AirportNameWildCard extends AirportName {
    private final Pattern namePattern;
    private final String minimalNamePattern;

    /**
     * The name must be non-null, since replace is called on it. An empty name yields the regex
     * "^$", which fits only an empty value.
     */
    public AirportNameWildCard(String name) {
        super(name);
        final char QUESTION_CHAR = '?';
        final char POINT_CHAR = '.';
        final char THE_A_CHAR = 'A';
        // '?' stands for any single character, '*' for any sequence
        namePattern = Pattern.compile("^" + name.replace(QUESTION_CHAR, POINT_CHAR).replace("*", ".*") + "$");
        minimalNamePattern = name.replace(QUESTION_CHAR, THE_A_CHAR).replace("*", "");
    }

    @Override
    public int compareTo(AirportNameReadOnlyInterface o) {
        int result = 0;

        // An airport name whose value is null sorts before this wildcard.
        if (o.getValue() == null)
            result = 1;
        else {
            result = namePattern.matcher(o.getValue()).find() ? 0 : -(o.getValue().compareTo(minimalNamePattern));
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {
        return (o == this) ? (true) : ((o != null) && (o instanceof AirportNameReadOnlyInterface) ? (compareTo((AirportNameReadOnlyInterface) o) == 0) : (false));
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

}
