package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;

/**
 *	Read-only interface for the elements common to all kinds of FD legs 
 * 
 */
public interface FDLegReadOnlyInterface extends FLegReadOnlyInterface {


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
	public SignificantPointKeyReadOnlyInterface getDMEFix();
}
