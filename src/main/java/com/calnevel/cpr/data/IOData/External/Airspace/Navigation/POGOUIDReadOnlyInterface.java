package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.POGONameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayReadOnlyInterface;

/**
 * interface that describes the unique identifier of the procedure 
 *
 */
public interface POGOUIDReadOnlyInterface extends Comparable<POGOUIDReadOnlyInterface>
{
	/**
	 * gets designator
	 * @return         POGONameReadOnlyInterface
	 */
	POGONameReadOnlyInterface getDesignator();
	/**
	 * gets ADEP
	 * @return         AerodromeReadOnlyInterface
	 */	
	AerodromeReadOnlyInterface getADEP();
	/**
	 * gets runwayof departure airport
	 * @return         RunwayReadOnlyInterface
	 */
	RunwayReadOnlyInterface getADEPRunway();
	
	/**
	 * gets ADES
	 * @return         AerodromeReadOnlyInterface
	 */	
	AerodromeReadOnlyInterface getADES();
	/**
	 * gets runway of destination airport
	 * @return         RunwayReadOnlyInterface
	 */
	RunwayReadOnlyInterface getADESRunway();
}
