package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.OtherSupInfoICAO;

/**
 * Source of flight data.
 *
 */
public enum DataSource {
	
	RPL,							// Repetitive
	FPL,							// Flight plans  
	AFIL, 							// filed At the AFTN Terminal by pilots via a telex directly to the AFTN
	MFS,							// Messages received on the AFTN Terminal (AMC in APT messages mode == MFS in CAAS).
	FNM,							// Flight notifications received from a terminal. Not provided by AMC.
	AFP,							// Activate Flight Plan message received from a terminal. Not provided by AMC.
	/**
	 * RQP and RQS carry the same description, so only the constant name tells them apart. Their
	 * positions still give them distinct ordinals.
	 */
	RQP,							// Filed by pilots or operators and sent directly to the Eurocontrol CFMU (Flight planning = FLP in CAAS).
	RQS								// Filed by pilots or operators and sent directly to the Eurocontrol CFMU (Flight planning = FLP in CAAS).  
}
