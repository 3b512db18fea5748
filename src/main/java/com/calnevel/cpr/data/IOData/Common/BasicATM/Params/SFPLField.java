package com.calnevel.cpr.data.IOData.Common.BasicATM.Params;

//=====================================================
/**
 * The purpose of this enumeration is to indicate a data field of the flight plan.
 */
public enum SFPLField
{
	/**
	 * Constants are listed in rough alphabetical order. Moving or inserting one changes ordinal()
	 * and the order of values().
	 */
	ADEP,
	ADES,
	ALTN,
	ARR_RUNWAY,
	ARR_STAND,
	ASSR,

	ATYP,
	CALLSIGN,
	CFL,
	CTRL_REM,
	DEP_RUNWAY,

	DEP_STAND,
	EET,
	EOBT,
	EOBD,
	EQUIP,

	EQUIP_STATUS,
	FRUL,
	FTYP,
	INT_SGT_STATE,
	NRAC,

	OTH,
	PSRR,
	RFL,
	ROUTE,
	SID,

	STAR,
	SUP_INFO,
	TAS,
	WTUR;
}
