/*
 * Three mission values, with CIV_MIL as its own constant rather than a combination of the other
 * two.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

public	enum						SystemMission {


	CIV,

	MIL,

	CIV_MIL
}
