/*
 * Extends AbstractHoldingArea, which takes the identifier, type, exit level and volume, with a
 * creation origin, exit point and list of associated ATSUs. The holding area's identifier, read
 * back from the superclass, serves as its key. Callers see it through
 * AOHoldingAreaReadOnlyInterface.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.HoldingAreaType;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.DataCreationMode;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.HoldingAreaIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeWithUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.HoldingAreas.AbstractHoldingArea;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

public class AOHoldingArea extends AbstractHoldingArea implements AOHoldingAreaReadOnlyInterface
{

	private final DataCreationMode origin;
	private final SignificantPointReadOnlyInterface exitPoint;
	/**
	 * This field is not final, but the constructor is the only place that writes it.
	 */
	private ReadOnlyList<ATSUReadOnlyInterface> associatedATSUs = null;

	/**
	 * Four arguments go to AbstractHoldingArea. The other three are stored here without checks or
	 * copies, and the ATSU list is not compared with MAX_NB_ASSOCIATED_ATSUS.
	 */
	public AOHoldingArea(final HoldingAreaIdReadOnlyInterface identifier,
			final HoldingAreaType type,
			final AltitudeWithUnitReadOnlyInterface exitLevel,
			final AirspaceVolumeReadOnlyInterface volume,
			final DataCreationMode origin,
			final SignificantPointReadOnlyInterface exitPoint,
			final ReadOnlyList<ATSUReadOnlyInterface> associatedATSUs
			)
	{
		super(identifier, type, exitLevel, volume);
		this.origin = origin;
		this.exitPoint = exitPoint;
		this.associatedATSUs = associatedATSUs;
	}

	@Override
	public DataCreationMode getOrigin()
	{
		return this.origin;
	}

	@Override
	public SignificantPointReadOnlyInterface getExitPoint()
	{
		return this.exitPoint;
	}

	@Override
	public ReadOnlyList<ATSUReadOnlyInterface> getAssociatedATSUs()
	{
		return this.associatedATSUs;
	}

	/**
	 * The key is taken from the superclass's identifier on each call, so it follows whatever
	 * identifier the constructor passed up.
	 */
	@Override
	public HoldingAreaIdReadOnlyInterface getKey()
	{
		return super.getIdentifier();
	}

}
