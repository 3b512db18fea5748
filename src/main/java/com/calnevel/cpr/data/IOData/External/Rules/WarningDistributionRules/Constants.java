/*
 * Concrete class that gets both constants from its read-only interface.
 */
package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

public class Constants implements
		ConstantsReadOnlyInterface {

}
