package com.calnevel.cpr.data.IOData.External.Rules.Common;

/**
 * ASN.1 RuleOrder INTEGER.
 */
public interface RuleOrderReadOnlyInterface {

	short getValue();

}
