/*
 * Read-only view of an aircraft class, keyed by and ordered on its reference ICAO type designator,
 * with its synonym designators exposed as a read-only list.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.Basic;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignatorReadOnlyInterface;

public interface AircraftClassReadOnlyInterface extends DataWithKey<ICAOAircraftTypeDesignatorReadOnlyInterface>, Comparable<AircraftClassReadOnlyInterface> {

	/**
	 * Interface fields are implicitly public static final; these two limits are only declared
	 * here.
	 */
	final static short  MAX_ACTYPE_FOR_CLASS = 400;
	final static short  MAX_NUM_OF_ACTYPE = 450;
	
	ReadOnlyList<ICAOAircraftTypeDesignatorReadOnlyInterface> getSynonymACTypes();
	
	ICAOAircraftTypeDesignatorReadOnlyInterface getReferenceACType();
	
	
}
