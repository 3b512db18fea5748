package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/** unit descriptor for coded speed
 * */
public enum SpeedUOM 
{
	/** speed in km/h */
	KM_H,
	/** Speed in tenth of knot */
	TENTHS_KNOT,
	/** speed in mach number */
	MACH
}
