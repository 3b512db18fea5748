/*
 * Holds one aerodrome's fixed configuration, from its identifier and its altitude and pressure
 * defaults to its apron, runway and stand lists. The constructor sets every value once and refuses
 * an empty runway list with an AoCreationException. Identity rests on the AirportUID alone: getKey
 * returns it, and compareTo, equals and hashCode all go through it. So two aerodromes with the
 * same identifier are one entry in sorted or hashed collections, whatever their other settings.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeCorrection;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFLReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.PressureReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint3DReadOnlyInterface;

public class Aerodrome implements AerodromeReadOnlyInterface {

	/**
	 * Text carried by the exception thrown for an empty runway list; the leading and trailing
	 * spaces are part of the message.
	 */
	private static final String RUNWAY_FORMAT_EXCEPTION_MESSAGE = " AerodromeXMLReader : RunwayFormatException, need at least one runway ";

	/**
	 * Lower bound for the runway count: a list of size 0 fails the check because 0 < 1, while a
	 * list of size 1 passes.
	 */
	private static final int MIN_RUNWAYS = 1;

	/**
	 * Key of the aerodrome; ordering, equality and hashing all depend on this value only.
	 */
	private final AirportUIDReadOnlyInterface theAerodromeId;

	private final TrafficType traffic;

	private final GeoPoint3DReadOnlyInterface referencePoint;

	private final AltitudeFeetReadOnlyInterface transitionAltitude;

	private final PressureReadOnlyInterface defaultQNH;

	private final AltitudeCorrection defaultAltitudeCorrection;

	private final AltitudeFLReadOnlyInterface defaultTransitionLevel;

	private final boolean sIDAssignmentRequired;

	private final DistanceNmReadOnlyInterface sIDDCTMax;

	private final DistanceNmReadOnlyInterface sTARDCTMax;

	private final AerodromeStatus status;

	private final boolean isAllowedTakeOffAutoDetect;

	private final boolean isAllowedLandingAutoDetect;

	private final ATSUNameReadOnlyInterface theATSU;

	private final ModeSCapability modeSCapability;

	/**
	 * Non-final, but the constructor is the only place that assigns it. Field initializers run
	 * before the constructor body, so the null here never survives a successful construction.
	 */
	private ReadOnlyList<ApronReadOnlyInterface> aprons = null;

	/**
	 * Holds at least one runway once construction succeeds.
	 */
	private ReadOnlyList<RunwayReadOnlyInterface> runways = null;

	private ReadOnlyList<StandReadOnlyInterface> stands = null;

	public Aerodrome(final AirportUIDReadOnlyInterface theAerodromeId, final TrafficType traffic,
			final GeoPoint3DReadOnlyInterface referencePoint, final AltitudeFeetReadOnlyInterface transitionAltitude,
			final PressureReadOnlyInterface defaultQNH, final AltitudeCorrection defaultAltitudeCorrection,
			final AltitudeFLReadOnlyInterface defaultTransitionLevel, final boolean SIDAssignmentRequired,
			final DistanceNmReadOnlyInterface SIDDCTMax, final DistanceNmReadOnlyInterface STARDCTMax,
			final AerodromeStatus status, final boolean isAllowedTakeOffAutoDetect,
			final boolean isAllowedLandingAutoDetect, final ATSUNameReadOnlyInterface theATSU,
			final ModeSCapability modeSCapability, final ReadOnlyList<ApronReadOnlyInterface> aprons,
			final ReadOnlyList<RunwayReadOnlyInterface> runways, final ReadOnlyList<StandReadOnlyInterface> stands)
			throws AoCreationException {
		this.theAerodromeId = theAerodromeId;
		this.traffic = traffic;
		this.referencePoint = referencePoint;
		this.transitionAltitude = transitionAltitude;
		this.defaultQNH = defaultQNH;
		this.defaultAltitudeCorrection = defaultAltitudeCorrection;
		this.defaultTransitionLevel = defaultTransitionLevel;
		this.sIDAssignmentRequired = SIDAssignmentRequired;
		this.sIDDCTMax = SIDDCTMax;
		this.sTARDCTMax = STARDCTMax;
		this.status = status;
		this.isAllowedTakeOffAutoDetect = isAllowedTakeOffAutoDetect;
		this.isAllowedLandingAutoDetect = isAllowedLandingAutoDetect;
		this.theATSU = theATSU;
		this.modeSCapability = modeSCapability;
		this.aprons = aprons;
		// Only the runway list is checked; empty apron and stand lists are accepted. The check
		// runs after the other fields are set, but when it throws, no reference to the object
		// escapes. For example, size 0 throws, while size 3 stores the list.
		if (runways.size() < MIN_RUNWAYS) {
			throw new AoCreationException(RUNWAY_FORMAT_EXCEPTION_MESSAGE);
		}
		this.runways = runways;
		this.stands = stands;
	}

	@Override
	public AirportUIDReadOnlyInterface getTheAerodromeId() {
		return theAerodromeId;
	}

	@Override
	public TrafficType getTraffic() {
		return traffic;
	}

	@Override
	public GeoPoint3DReadOnlyInterface getReferencePoint() {
		return referencePoint;
	}

	@Override
	public AltitudeFeetReadOnlyInterface getTransitionAltitude() {
		return transitionAltitude;
	}

	@Override
	public PressureReadOnlyInterface getDefaultQNH() {
		return defaultQNH;
	}

	@Override
	public boolean isSIDAssignmentRequired() {
		return sIDAssignmentRequired;
	}

	@Override
	public DistanceNmReadOnlyInterface getSIDDCTMax() {
		return sIDDCTMax;
	}

	@Override
	public DistanceNmReadOnlyInterface getSTARDCTMax() {
		return sTARDCTMax;
	}

	@Override
	public ReadOnlyList<RunwayReadOnlyInterface> getRunways() {
		return runways;
	}

	@Override
	public ReadOnlyList<StandReadOnlyInterface> getStands() {
		return stands;
	}

	@Override
	public ATSUNameReadOnlyInterface getTheATSU() {
		return theATSU;
	}

	@Override
	public ModeSCapability getModeSCapability() {
		return modeSCapability;
	}

	@Override
	public AltitudeFLReadOnlyInterface getDefaultTransitionLevel() {
		return defaultTransitionLevel;
	}

	@Override
	public AltitudeCorrection getDefaultAltitudeCorrection() {
		return defaultAltitudeCorrection;
	}

	@Override
	public AerodromeStatus getStatus() {
		return status;
	}

	@Override
	public boolean isIsAllowedTakeOffAutoDetect() {
		return isAllowedTakeOffAutoDetect;
	}

	@Override
	public boolean isIsAllowedLandingAutoDetect() {
		return isAllowedLandingAutoDetect;
	}

	@Override
	public ReadOnlyList<ApronReadOnlyInterface> getAprons() {
		return aprons;
	}

	@Override
	public int compareTo(AerodromeReadOnlyInterface o) {
		// Starts at 0 so that the identifier comparison always runs. The result is that comparison
		// alone, so aerodromes with the same identifier tie even when every other field differs.
		int result = 0;
		AerodromeReadOnlyInterface comparable = o;

		//
		// Comparison of ...
		//

		// the AirportUID
		if (result == 0) {
			result = theAerodromeId.compareTo(comparable.getTheAerodromeId());
		}

		return result;
	}

	@Override
	public AirportUIDReadOnlyInterface getKey() {
		return getTheAerodromeId();
	}

	@Override
	public boolean equals(Object obj) {
		// Any AerodromeReadOnlyInterface implementation with an equal key matches, not just this
		// class.
		boolean result = false;
		if (obj == this) {
			result = true;
		} else if (obj instanceof AerodromeReadOnlyInterface) {
			AerodromeReadOnlyInterface comparable = (AerodromeReadOnlyInterface) obj;
			if (this.getKey().equals(comparable.getKey())) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Uses the same key as equals, so aerodromes that are equal also share a hash code.
		return this.getKey().hashCode();
	}

}
