/*
 * Sending policy: always transmitted, never transmitted, or transmitted under a condition.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

public enum SendCondition {

	ALWAYS_TRANSMITTED,
    NEVER_TRANSMITTED,
    TRANSMITTED_UNDER_CONDITION,
    ;
	private SendCondition() {}
}
