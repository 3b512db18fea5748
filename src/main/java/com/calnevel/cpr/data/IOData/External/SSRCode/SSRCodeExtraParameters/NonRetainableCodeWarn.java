package com.calnevel.cpr.data.IOData.External.SSRCode.SSRCodeExtraParameters;

import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.PairOfAtsusReadOnlyInterface;

/**
 * Tells if an ATSU has the attribute NonRetainableCodeWarn warning for the SSR code used to communicate an iDFS
class. A data node or a replay are used interchangeably in this documentation when referring to the basic element
of an iDFS trajectory. A data node fully describes the state of a flight at a given time and position. An 
attribute NonRetainableCodeWarn value of true for a given ATSU indicates that the SSR code used to communicate 
the iDFS in that ATSU Airspace must be regarded as non retainable. An attribute NonRetainableCodeWarn value of 
false indicates that the SSR code used to communicate the iDFS can be retained.
 **/
public class NonRetainableCodeWarn implements NonRetainableCodeWarnReadOnlyInterface {
	/**
	 * Identity of the warning: compareTo and getKey use only this pair, never the flag below.
	 */
	private final PairOfAtsusReadOnlyInterface theCoupleOfAtsus;
	private final boolean nonRetainable;
	
	/**
	 * Constructs an NonRetainableCodeWarn instance.
	 * 
	 * @param nonRetainable Non retainable code warn.
	 * @param theCoupleOfAtsus The couple of ATSUs.
	 * @see NonRetainableCodeWarn
	 **/
	public NonRetainableCodeWarn(boolean nonRetainable,PairOfAtsusReadOnlyInterface theCoupleOfAtsus) {
		this.theCoupleOfAtsus = theCoupleOfAtsus;
		this.nonRetainable = nonRetainable;
	}


	@Override
	public PairOfAtsusReadOnlyInterface getTheCoupleOfAtsus() {
		return this.theCoupleOfAtsus;
	}


	@Override
	public boolean isNonRetainable() {
		return this.nonRetainable;
	}


	@Override
	public int compareTo(NonRetainableCodeWarnReadOnlyInterface o) {
		int result = 0;
		NonRetainableCodeWarnReadOnlyInterface comparable = o;
		if(result == 0) {
			result = this.theCoupleOfAtsus.compareTo(comparable.getTheCoupleOfAtsus());
		}
		return (result);
	}


	@Override
	public PairOfAtsusReadOnlyInterface getKey() {
		return (this.getTheCoupleOfAtsus());
	}
}
