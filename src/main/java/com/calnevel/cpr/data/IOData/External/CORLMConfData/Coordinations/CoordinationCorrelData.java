/*
 * Holds the correlation parameters for one couple of resps. The couple is both the DataWithKey key
 * and the only field used for ordering, so entries are identified and sorted by the couple alone.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.Coordinations;

import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.CoupleOfRespsReadOnlyInterface;

public class CoordinationCorrelData implements CoordinationCorrelDataReadOnlyInterface {
	private final CoupleOfRespsReadOnlyInterface theCoupleOfResps;
	private final CoordinationCorrelParamReadOnlyInterface theCoordinationCorrelParam;

	public CoordinationCorrelData(final CoupleOfRespsReadOnlyInterface theCoupleOfResps, final CoordinationCorrelParamReadOnlyInterface theCoordinationCorrelParam) {
		this.theCoupleOfResps = theCoupleOfResps;
		this.theCoordinationCorrelParam = theCoordinationCorrelParam;
	}

	@Override
	public CoupleOfRespsReadOnlyInterface getTheCoupleOfResps() {
		return theCoupleOfResps;
	}

	@Override
	public CoordinationCorrelParamReadOnlyInterface getTheCoordinationCorrelParam() {
		return theCoordinationCorrelParam;
	}

	@Override
	public CoupleOfRespsReadOnlyInterface getKey() {
		return getTheCoupleOfResps();
	}


	@Override
	public int compareTo(CoordinationCorrelDataReadOnlyInterface o) {
		int result;

		result = theCoupleOfResps.compareTo(o.getTheCoupleOfResps());

		return result;
	}
}
