package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * 
 * This enum defines all the Oldi Message Type which can be used during the
 * alignment between Oldi Messages and their Replay between CPR and TST
 */

public enum OldiMsgTypeForTSTAlignment {

	/**
	 * Declaration order fixes ordinal() and compareTo(). Inserting a constant before the end
	 * shifts the ordinals of every constant after it.
	 */
	OLDI_ABI,

	OLDI_ACP,

	OLDI_ACT,

	OLDI_AMA,

	OLDI_BFD,

	OLDI_CFD,

	OLDI_COD,

	OLDI_COF,

	OLDI_HOP,

	OLDI_INF,

	OLDI_LAM,

	OLDI_LOF,

	OLDI_MAC,

	OLDI_MAS,

	OLDI_NAN,

	OLDI_OCM,

	OLDI_PAC,

	OLDI_PNT,

	OLDI_RCM,

	OLDI_REV,

	OLDI_RJC,

	OLDI_ROC,

	OLDI_ROF,

	OLDI_RTI,

	OLDI_SBY,

	OLDI_SCO,

	OLDI_SDM,

	OLDI_SKC,

	OLDI_TIM;

}
