/*
 * Reception policy with two cases only: always accepted or always refused.
 */
package com.calnevel.cpr.data.IOData.External.ExternalDialog;

public enum ReceiveConditionAftnEtfms {

	ALWAYS_ACCEPTED,     /// always accepted
    ALWAYS_REFUSED,
    ;
	private ReceiveConditionAftnEtfms() {}
}
