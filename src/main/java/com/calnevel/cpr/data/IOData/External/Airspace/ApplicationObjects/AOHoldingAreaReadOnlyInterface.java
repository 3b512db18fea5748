/*
 * Read-only view of a holding area that adds the creation origin, exit point and associated ATSUs,
 * plus a named limit on how many ATSUs there may be.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.DataCreationMode;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.HoldingAreas.AbstractHoldingAreaReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

public interface AOHoldingAreaReadOnlyInterface extends AbstractHoldingAreaReadOnlyInterface
{
	/**
	 * Declared as an int here, while the CDR interface declares the same-named limit as a short.
	 */
	public final static int MAX_NB_ASSOCIATED_ATSUS=5;

	/**
	 * @return the origin
	 */
	public DataCreationMode getOrigin();

	/**
	 * @return the exitPoint
	 */
	public SignificantPointReadOnlyInterface getExitPoint();

	/**
	 * Returns the associated ATSU list as stored.
	 */
	public ReadOnlyList<ATSUReadOnlyInterface> getAssociatedATSUs();

}
