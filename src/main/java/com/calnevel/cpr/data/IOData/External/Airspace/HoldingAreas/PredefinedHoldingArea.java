package com.calnevel.cpr.data.IOData.External.Airspace.HoldingAreas;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.HoldingAreaType;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.HoldingAreaIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeWithUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

/**
 * Holding area with an exit point and a list of associated ATSUs. Identity, key and ordering are
 * inherited, so the two extra fields never affect comparison.
 */
public class PredefinedHoldingArea extends AbstractHoldingArea implements
		PredefinedHoldingAreaReadOnlyInterface {

	/** The holding area Exit Point associated to Predefined Holding Area. */
	private final SignificantPointReadOnlyInterface exitPoint;

	/** The ATSU identifiers associated to Predefined Holding Area. */
	private ReadOnlyList<ATSUReadOnlyInterface> associatedATSUs = null;

	/** Constructor.
	 * @param identifier
	 * @param type
	 * @param exitLevel
	 * @param volume
	 * @param exitPoint
	 * @param associatedATSUs */
	public PredefinedHoldingArea(HoldingAreaIdReadOnlyInterface identifier,
			HoldingAreaType type, AltitudeWithUnitReadOnlyInterface exitLevel,
			AirspaceVolumeReadOnlyInterface volume,
			SignificantPointReadOnlyInterface exitPoint,
			ReadOnlyList<ATSUReadOnlyInterface> associatedATSUs) {
		super(identifier, type, exitLevel, volume);
		this.exitPoint = exitPoint;
		// The list reference is stored as given. A null passed here is returned unchanged by
		// getAssociatedATSUs.
		this.associatedATSUs = associatedATSUs;
	}

	/** Returns the Exit Point associated to PredefinedHoldingArea. 
	 * @return SignificantPointReadOnlyInterface */
	@Override
	public SignificantPointReadOnlyInterface getExitPoint() {
		return exitPoint;
	}

	/** Returns the ATSU identifiers associated to PredefinedHoldingArea. 
	 * @return ReadOnlyList<ATSUReadOnlyInterface> */
	@Override
	public ReadOnlyList<ATSUReadOnlyInterface> getAssociatedATSUs() {
		return associatedATSUs;
	}


	/** Returns the key (equals ID) of the PredefinedHoldingArea. 
	 * @return HoldingAreaIdReadOnlyInterface */
	@Override
	public HoldingAreaIdReadOnlyInterface getKey() {
		// Delegates to the parent, so the key stays the identifier and the exit point and ATSUs
		// play no part in it.
		return super.getKey();
	}
}
