package com.calnevel.cpr.data.IOData.External.Airspace.HoldingAreas;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.HoldingAreaType;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.HoldingAreaIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeWithUnitReadOnlyInterface;

/**
 * Holding area data whose four fields are final and set only once, by the constructor.
 */
public class AbstractHoldingArea implements AbstractHoldingAreaReadOnlyInterface {
	/** The holding area identifier. */
	private final HoldingAreaIdReadOnlyInterface identifier;
	/** The holding area type. */
	private final HoldingAreaType type;
	/** The exit flight level (MSL). */
	private final AltitudeWithUnitReadOnlyInterface exitLevel;
	/** The holding area volume. */
	private final AirspaceVolumeReadOnlyInterface volume;

	/**
	 * Constructor.
	 * 
	 * @param identifier
	 *            the holding area identifier
	 * @param type
	 *            the holding area type
	 * @param exitLevel
	 *            exit flight level
	 * @param volume
	 *            the holding area volume
	 */
	public AbstractHoldingArea(HoldingAreaIdReadOnlyInterface identifier,
			HoldingAreaType type, AltitudeWithUnitReadOnlyInterface exitLevel,
			AirspaceVolumeReadOnlyInterface volume) {

		this.identifier = identifier;
		this.type = type;
		this.exitLevel = exitLevel;
		this.volume = volume;
	}

	@Override
	public HoldingAreaIdReadOnlyInterface getIdentifier() {
		return identifier;
	}

	@Override
	public HoldingAreaType getType() {
		return type;
	}

	@Override
	public AltitudeWithUnitReadOnlyInterface getExitLevel() {
		return exitLevel;
	}

	@Override
	public AirspaceVolumeReadOnlyInterface getVolume() {
		return volume;
	}

	/**
	 * The key is the identifier, so keyed lookups and compareTo agree on what identifies an area.
	 */
	@Override
	public HoldingAreaIdReadOnlyInterface getKey() {
		return getIdentifier();
	}

	/**
	 * Orders by identifier alone. Two areas with the same identifier compare as 0 even if their
	 * type, exit level or volume differ. The identifier must not be null.
	 */
	@Override
	public int compareTo(AbstractHoldingAreaReadOnlyInterface o) {
		int result = 0;
		AbstractHoldingAreaReadOnlyInterface comparable = o;

		result = identifier.compareTo(comparable.getIdentifier());

		return result;
	}

}
