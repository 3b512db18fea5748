/*
 * Holds one description string as given, without checking it for null or against MAX_LENGTH.
 */
package com.calnevel.cpr.data.IOData.External.Rules.Common;

/**
 * ASN.1 RuleDescription UTF8String.
 */
public class RuleDescription implements RuleDescriptionReadOnlyInterface {

	@Override
	public String getValue() {
		return value;
	}

	private final String value;

	public RuleDescription(final String value) {
		this.value = value;
	}

}
