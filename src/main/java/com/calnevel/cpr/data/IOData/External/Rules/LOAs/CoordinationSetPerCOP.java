package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;

/**
 * Associates a COP with its coordination set and an optional reporting point.
 */
public class CoordinationSetPerCOP implements  CoordinationSetPerCOPReadOnlyInterface{
	private final COPDefinitionReadOnlyInterface theCOP;

	/**
	 * Coordination rules for this rule set
	 */
	private CoordinationSetReadOnlyInterface theCoordinationDataSet = null;

	/**
	 * If null means, that the rule applies to "all areas"
	 */
	private SignificantPointReadOnlyInterface theReportingPoint = null;

	/**
	 * Creation method
	 * @param theCOP
	 * @param theCoordinationDataSet
	 * @param theReportingPoint
	 */
	public CoordinationSetPerCOP(
			COPDefinitionReadOnlyInterface theCOP,
			CoordinationSetReadOnlyInterface theCoordinationDataSet,
			SignificantPointReadOnlyInterface theReportingPoint) {

		// - initialize field's values
		this.theCOP = theCOP;
		this.theCoordinationDataSet = theCoordinationDataSet;
		// A null reporting point is kept as is and means the rule applies to all areas. Readers
		// must treat null as a wildcard, not as missing data.
		this.theReportingPoint = theReportingPoint;
	}

	/** {@inheritDoc} */
	@Override
	public COPDefinitionReadOnlyInterface getTheCOP() {
		return theCOP;
	}

	/** {@inheritDoc} */
	@Override
	public CoordinationSetReadOnlyInterface getTheCoordinationDataSet() {
		return theCoordinationDataSet;
	}

	/** {@inheritDoc} */
	@Override
	public SignificantPointReadOnlyInterface getTheReportingPoint() {
		return theReportingPoint;
	}

}
