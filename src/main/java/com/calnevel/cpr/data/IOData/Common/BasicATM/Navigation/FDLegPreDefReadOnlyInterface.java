package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

/**
 * Read-only interface for the elements common to all kinds of FD legs that are pre-defined elements, 
 * that is to say, that cannot be filed or amended or calculated by airlines and neither my ANSP because they 
 * are defined exclusively from the perspective of the infrastructure (for example due to some navaids) 
 * 
 */
public interface FDLegPreDefReadOnlyInterface extends FLegPreDefReadOnlyInterface {





	/**
	 * @return the dMEDistance
	 */
	public DistanceNmReadOnlyInterface getDMEDistance();

	/**
	 * @return the typeOfTurn
	 */
	public TurnTypes getTypeOfTurn();

	/**
	 * @return the dMEFix
	 */
	public SignificantPointReadOnlyInterface getDMEFix();


}
