/*
 * Builds an aircraft type designator that works as a wildcard. A '?' in the value matches any
 * single character and a '*' matches any run of characters. compareTo and equals treat every
 * designator that fits the pattern as equal.
 */
package com.calnevel.cpr.env.acr.servicemapping.wildcard;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignator;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignatorReadOnlyInterface;

import java.util.regex.Pattern;

public class ICAOAircraftTypeDesignatorWildCard extends ICAOAircraftTypeDesignator
{
	private final Pattern valuePattern;
	private final String minimalPattern;

	public ICAOAircraftTypeDesignatorWildCard(String value)
	{
		super(value);
		char QUESTION_CHAR = '?';
		char POINT_CHAR = '.';
		char THE_A_CHAR = 'A';
		// '?' stands for any single character, '*' for any sequence of characters
		valuePattern = Pattern.compile("^" + value.replace(QUESTION_CHAR, POINT_CHAR).replace("*", ".*") + "$");
		// Used only to order designators that do not match; for example "B7?*" becomes "B7A".
		minimalPattern = value.replace(QUESTION_CHAR, THE_A_CHAR).replace("*", "");
	}

	@Override
	public int compareTo(ICAOAircraftTypeDesignatorReadOnlyInterface o)
	{
		int result = 0;
		if (o.getValue() == null)
		{
			result = 1;
		}
		else
		{
			if (valuePattern.matcher(o.getValue()).find())
			{
				result = 0;
			}
			else
			{
				// The sign is negated because the comparison is made from the other value's side.
				result = -o.getValue().compareTo(minimalPattern);
			}
		}
		return result;
	}

	@Override
	public boolean equals(Object o)
	{
		boolean result = (o == this || o != null && o instanceof ICAOAircraftTypeDesignatorReadOnlyInterface && compareTo((ICAOAircraftTypeDesignatorReadOnlyInterface) o) == 0);
		return result;
	}

	@Override
	public int hashCode()
	{
		// The hash is constant because every designator matching the pattern is equal to this one,
		// so no value-based hash could keep the equals contract.
		return 0;
	}
}
