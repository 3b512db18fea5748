/*
 * Reception policy: always accepted, always refused, or refused under a condition.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

public enum ReceiveCondition {

	ALWAYS_ACCEPTED,     /// always accepted
    ALWAYS_REFUSED,
    REFUSED_UNDER_CONDITION
    ;
	private ReceiveCondition() {}
}
