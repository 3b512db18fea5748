package com.calnevel.cpr.data.IOData.External.Airspace.HoldingAreas;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

/**
 * Adds the exit point and associated ATSUs to the holding area view. The key and ordering stay
 * those of the base interface.
 */
public interface PredefinedHoldingAreaReadOnlyInterface extends AbstractHoldingAreaReadOnlyInterface {

	/** Returns the Exit Point of the holding area. 
	 * @return SignificantPointReadOnlyInterface */
	SignificantPointReadOnlyInterface getExitPoint();

	/** Returns the ATSU identifiers associated to the holding area. 
	 * @return ReadOnlyList<ATSUReadOnlyInterface> */
	ReadOnlyList<ATSUReadOnlyInterface> getAssociatedATSUs();

}
