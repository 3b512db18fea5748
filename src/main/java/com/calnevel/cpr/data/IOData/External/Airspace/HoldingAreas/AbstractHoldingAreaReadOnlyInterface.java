package com.calnevel.cpr.data.IOData.External.Airspace.HoldingAreas;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.HoldingAreaType;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.HoldingAreaIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeWithUnitReadOnlyInterface;

/**
 * Read-only view of a holding area, keyed by its identifier and comparable with other holding
 * areas, so collections can both look areas up and sort them.
 */
public interface AbstractHoldingAreaReadOnlyInterface extends DataWithKey<HoldingAreaIdReadOnlyInterface>,
		Comparable<AbstractHoldingAreaReadOnlyInterface> {

	/** Returns the HoldingAreaId of the holding area. 
	 * @return HoldingAreaIdReadOnlyInterface */
	HoldingAreaIdReadOnlyInterface getIdentifier();

	/** Returns the HoldingAreaType of the holding area. 
	 * @return HoldingAreaType */
	HoldingAreaType getType();

	/** Returns the exit flight level (MSL) of the holding area. 
	 * @return AltitudeWithUnitReadOnlyInterface */
	AltitudeWithUnitReadOnlyInterface getExitLevel();

	/** Returns the volume of the holding area. 
	 * @return AirspaceVolumeReadOnlyInterface */
	AirspaceVolumeReadOnlyInterface getVolume();

}
