package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * interface that contains complete description of a pogo read only interface
 */
public interface POGOReadOnlyInterface extends ProcedureLegsListReadOnlyInterface, DataWithKey<POGOUIDReadOnlyInterface>
{
	/**
	 * gets uid
	 * @return         POGOUIDReadOnlyInterface
	 */
	POGOUIDReadOnlyInterface getUid();
	
	/**
	 * gets restrictions 
	 * @return         POGORestrictionReadOnlyInterface
	 */
	POGORestrictionReadOnlyInterface getThePOGORestriction();
	
	/**
	 * Maximum number of pogos
	 */
	final public static short MAX_NB_POGOS = 10;
	
	/**
	 * Maximum number of pogo which can be defined between a couple of aerodromes 
	 */
	final public static short MAX_POGO_PER_COUPLE_AERODROMES = 750;
}
