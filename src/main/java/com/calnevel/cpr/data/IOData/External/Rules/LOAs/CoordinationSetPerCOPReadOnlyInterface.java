package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;

public interface CoordinationSetPerCOPReadOnlyInterface {
	/**
	 * Check getKind on the returned COP before calling getDefinedCOP or isDummy.
	 */
	COPDefinitionReadOnlyInterface getTheCOP();

	/**
	 * Coordination rules for this rule set
	 */
	CoordinationSetReadOnlyInterface getTheCoordinationDataSet();

	/**
	 * If null means, that the rule applies to "all areas"
	 */
	SignificantPointReadOnlyInterface getTheReportingPoint();
}
