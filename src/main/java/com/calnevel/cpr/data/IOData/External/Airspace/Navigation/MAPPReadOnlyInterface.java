package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;

/**
 * interface class that contains complete description of a mapp read only interface
 */
public interface MAPPReadOnlyInterface extends ProcedureLegsListReadOnlyInterface
{
	/**
	 * gets begin points
	 * @return         SignificantPointReadOnlyInterface
	 */
	SignificantPointReadOnlyInterface getBeginPoint();
	
	/**
	 * gets end point
	 * @return         SignificantPointReadOnlyInterface
	 */
	SignificantPointReadOnlyInterface getEndPoint();
}
