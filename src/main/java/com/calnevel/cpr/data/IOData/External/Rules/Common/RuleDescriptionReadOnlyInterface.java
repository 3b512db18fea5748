/*
 * Read-only description text, declaring a maximum length of 100.
 */
package com.calnevel.cpr.data.IOData.External.Rules.Common;

/**
 * ASN.1 RuleDescription UTF8String.
 */
public interface RuleDescriptionReadOnlyInterface {
	static final int MAX_LENGTH = 100;

	String getValue();

}
