package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import java.util.regex.Pattern;

/**
 * <b>ICD Attribute</b> TheString
 * <p> Class implementing the StringParameterReadOnlyInterface with pattern matching
 *
 * Fields patterns:<ul>
 * <li> DEFAULT_PATTERN: "[a-zA-Z0-9;_-]*" </li>
 * <li> AERODROME_PATTERN: "[a-zA-Z0-9]*" </li>
 * </ul>
 * </p>
 */
public class StringParameter implements StringParameterReadOnlyInterface {

	//Simple fields patterns
	public final static String DEFAULT_PATTERN = "[a-zA-Z0-9;_-]*";
	/**
	 * Unlike DEFAULT_PATTERN, this pattern rejects ';', '_' and '-'. Both patterns end in '*', so
	 * an empty value passes either one.
	 */
	public final static String AERODROME_PATTERN = "[a-zA-Z0-9]*";
	
	private final String value;

	public StringParameter(final String value, final String pattern) throws AoCreationException {
		super();

		// Check pattern
		final Pattern compiledPattern = Pattern.compile(pattern);
		// matches() needs the whole value to fit the pattern, not just a substring. For example,
		// "AB-1" passes DEFAULT_PATTERN but fails AERODROME_PATTERN. A null value makes matcher
		// throw NullPointerException.
		if(compiledPattern.matcher(value).matches())
			this.value = value;
		else
			throw new AoCreationException("Value [" + value + "] does not match pattern [" + pattern + "]");
	}
	
	public StringParameter(final String value) throws AoCreationException {
		this(value, DEFAULT_PATTERN);
	}
	
    @Override
	public String getValue() {
		return value;
	}

}
