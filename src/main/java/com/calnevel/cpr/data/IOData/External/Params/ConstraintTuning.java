/*
 * Holds the single set of constraint and holding-volume defaults. It covers seconds durations for
 * constraint spacing and for XFL, CFL and altitude constraints, a CFL level-band threshold in
 * feet, and the size, lateral tolerance and level limits of non-predefined holdings. It also holds
 * their default inbound track, turn direction and usage flag. The constructor copies each of its
 * eighteen arguments into a final field, and each getter returns one field unchanged, so the
 * object is fixed once built. Its key is the boxed dummyKey flag, so at most two distinct key
 * values can exist.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.RelativeHeadingDirection;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelReadOnlyInterface;

public class ConstraintTuning implements ConstraintTuningReadOnlyInterface {

   /**
    * This and the other seconds-typed duration fields are stored as references with no range
    * check, so zero or negative durations pass through unchanged.
    */
   private final SPDurationSecondsReadOnlyInterface minFlightTimeBetweenIndependantConstraints;

   private final SPDurationSecondsReadOnlyInterface theXFLConstraintDefaultDuration;

   /**
    * Declared with its own duration type instead of the plain seconds interface used by its
    * neighbours, so the constructor accepts, and the getter returns, only that type.
    */
   private final SPDurationSecondsForTacticalInputReactionTimeReadOnlyInterface tacticalInputReactionTime;

   private final SPDurationSecondsReadOnlyInterface altitudeConstraintDuration;

   private final SPDurationSecondsReadOnlyInterface theCFLConstraintDefaultDuration;

   private final SPDurationSecondsReadOnlyInterface theCFLConstraintAdaptedDuration;

   private final SPDurationSecondsReadOnlyInterface theCFLConstraintLevelBandPermanence;

   /**
    * The only value in feet; the CFL band permanence just above it is a duration in seconds, so
    * the two CFL band settings use different units.
    */
   private final SPFeetReadOnlyInterface theCFLConstraintLevelBandThreshold;

   /**
    * These four nautical-mile distances share one type and sit next to each other in the
    * constructor, so passing end-turn length, end-turn width, leg length and lateral tolerance in
    * the wrong order compiles without complaint.
    */
   private final SPDistanceNmReadOnlyInterface nonPredefinedHoldingEndTurnLength;

   private final SPDistanceNmReadOnlyInterface nonPredefinedHoldingEndTurnWidth;

   private final SPDistanceNmReadOnlyInterface nonPredefinedHoldingLegLength;

   private final SPDistanceNmReadOnlyInterface nonPredefinedHoldingLateralTolerance;

   /**
    * Floor and ceiling are both flight levels and are adjacent in the constructor; nothing here
    * checks that the floor lies below the ceiling.
    */
   private final SPFlightLevelReadOnlyInterface nonPredefinedHoldingFloor;

   private final SPFlightLevelReadOnlyInterface nonPredefinedHoldingCeiling;

   /**
    * Default inbound track in degrees for a non-predefined holding volume; it is stored as given,
    * with no reduction into any range.
    */
   private final SPDegreesReadOnlyInterface nonPredefHoldingVolumeDefaultInboundTrack;

   /**
    * An enum reference, so it is null if the caller passes null.
    */
   private final RelativeHeadingDirection nonPredefHoldingVolumeDefaultTurnDirection;

   /**
    * A primitive boolean, and the only holding setting that cannot be null.
    */
   private final boolean nonPredefHoldingVolumeDefaultUsage;

   /**
    * Not a tuning value: only getKey and isDummyKey read it.
    */
   private final boolean dummyKey;

   public ConstraintTuning(
            final SPDurationSecondsReadOnlyInterface minFlightTimeBetweenIndependantConstraints,
            final SPDurationSecondsReadOnlyInterface theXFLConstraintDefaultDuration,
            final SPDurationSecondsForTacticalInputReactionTimeReadOnlyInterface tacticalInputReactionTime,
            final SPDurationSecondsReadOnlyInterface altitudeConstraintDuration,
            final SPDurationSecondsReadOnlyInterface theCFLConstraintDefaultDuration,
            final SPDurationSecondsReadOnlyInterface theCFLConstraintAdaptedDuration,
            final SPDurationSecondsReadOnlyInterface theCFLConstraintLevelBandPermanence,
            final SPFeetReadOnlyInterface theCFLConstraintLevelBandThreshold,
            final SPDistanceNmReadOnlyInterface nonPredefinedHoldingEndTurnLength,
            final SPDistanceNmReadOnlyInterface nonPredefinedHoldingEndTurnWidth,
            final SPDistanceNmReadOnlyInterface nonPredefinedHoldingLegLength,
            final SPDistanceNmReadOnlyInterface nonPredefinedHoldingLateralTolerance,
            final SPFlightLevelReadOnlyInterface nonPredefinedHoldingFloor,
            final SPFlightLevelReadOnlyInterface nonPredefinedHoldingCeiling,
            final SPDegreesReadOnlyInterface nonPredefHoldingVolumeDefaultInboundTrack,
            final RelativeHeadingDirection nonPredefHoldingVolumeDefaultTurnDirection,
            final boolean nonPredefHoldingVolumeDefaultUsage,
            final boolean dummyKey) {

      // Each field takes the parameter of the same name, so adding a setting means adding a field,
      // a parameter and an assignment here together.
      this.minFlightTimeBetweenIndependantConstraints = minFlightTimeBetweenIndependantConstraints;
      this.theXFLConstraintDefaultDuration = theXFLConstraintDefaultDuration;
      this.tacticalInputReactionTime = tacticalInputReactionTime;
      this.altitudeConstraintDuration = altitudeConstraintDuration;
      this.theCFLConstraintDefaultDuration = theCFLConstraintDefaultDuration;
      this.theCFLConstraintAdaptedDuration = theCFLConstraintAdaptedDuration;
      this.theCFLConstraintLevelBandPermanence = theCFLConstraintLevelBandPermanence;
      this.theCFLConstraintLevelBandThreshold = theCFLConstraintLevelBandThreshold;
      this.nonPredefinedHoldingEndTurnLength = nonPredefinedHoldingEndTurnLength;
      this.nonPredefinedHoldingEndTurnWidth = nonPredefinedHoldingEndTurnWidth;
      this.nonPredefinedHoldingLegLength = nonPredefinedHoldingLegLength;
      this.nonPredefinedHoldingLateralTolerance = nonPredefinedHoldingLateralTolerance;

      this.nonPredefinedHoldingFloor = nonPredefinedHoldingFloor;
      this.nonPredefinedHoldingCeiling = nonPredefinedHoldingCeiling;
      this.nonPredefHoldingVolumeDefaultInboundTrack = nonPredefHoldingVolumeDefaultInboundTrack;

      this.nonPredefHoldingVolumeDefaultTurnDirection = nonPredefHoldingVolumeDefaultTurnDirection;
      this.nonPredefHoldingVolumeDefaultUsage = nonPredefHoldingVolumeDefaultUsage;

      this.dummyKey = dummyKey;
   }//end

   /**
    * Autoboxes dummyKey to Boolean, so the key is never null, and every ConstraintTuning built
    * with the same flag yields an equal key.
    */
   @Override
   public Boolean getKey()
   {
      return this.isDummyKey();
   }

   @Override
   public SPDurationSecondsReadOnlyInterface getMinFlightTimeBetweenIndependantConstraints() {
      return this.minFlightTimeBetweenIndependantConstraints;
   }//end

   @Override
   public SPDurationSecondsReadOnlyInterface getTheXFLConstraintDefaultDuration() {
      return this.theXFLConstraintDefaultDuration;
   }//end

   /**
    * Returns the dedicated reaction-time type, not SPDurationSecondsReadOnlyInterface like the
    * neighbouring getters.
    */
   @Override
   public SPDurationSecondsForTacticalInputReactionTimeReadOnlyInterface getTacticalInputReactionTime() {
      return this.tacticalInputReactionTime;
   }//end

   @Override
   public SPDurationSecondsReadOnlyInterface getAltitudeConstraintDuration() {
      return this.altitudeConstraintDuration;
   }//end

   @Override
   public SPDurationSecondsReadOnlyInterface getTheCFLConstraintDefaultDuration() {
      return this.theCFLConstraintDefaultDuration;
   }//end

   @Override
   public SPDurationSecondsReadOnlyInterface getTheCFLConstraintAdaptedDuration() {
      return this.theCFLConstraintAdaptedDuration;
   }//end

   @Override
   public SPDurationSecondsReadOnlyInterface getTheCFLConstraintLevelBandPermanence() {
      return this.theCFLConstraintLevelBandPermanence;
   }//end

   /**
    * @return the theCFLConstraintLevelBandThreshold
    */
   @Override
   public SPFeetReadOnlyInterface getTheCFLConstraintLevelBandThreshold() {
      // Threshold in feet for the CFL level band.
      return this.theCFLConstraintLevelBandThreshold;
   }//end

   /* (non-Javadoc)
    * @see com.calnevel.cpr.data.IOData.External.Params.ConstraintTuningReadOnlyInterface#getNonPredefinedHoldingEndTurnLength()
    */
   @Override
   public SPDistanceNmReadOnlyInterface getNonPredefinedHoldingEndTurnLength() {
      return this.nonPredefinedHoldingEndTurnLength;
   }

   /* (non-Javadoc)
    * @see com.calnevel.cpr.data.IOData.External.Params.ConstraintTuningReadOnlyInterface#getNonPredefinedHoldingEndTurnWidth()
    */
   @Override
   public SPDistanceNmReadOnlyInterface getNonPredefinedHoldingEndTurnWidth() {
      return this.nonPredefinedHoldingEndTurnWidth;
   }

   /* (non-Javadoc)
    * @see com.calnevel.cpr.data.IOData.External.Params.ConstraintTuningReadOnlyInterface#getNonPredefinedHoldingLegLength()
    */
   @Override
   public SPDistanceNmReadOnlyInterface getNonPredefinedHoldingLegLength() {
      return this.nonPredefinedHoldingLegLength;
   }

   /* (non-Javadoc)
    * @see com.calnevel.cpr.data.IOData.External.Params.ConstraintTuningReadOnlyInterface#getNonPredefinedHoldingLateralTolerance()
    */
   @Override
   public SPDistanceNmReadOnlyInterface getNonPredefinedHoldingLateralTolerance() {
      return this.nonPredefinedHoldingLateralTolerance;
   }

   /* (non-Javadoc)
    * @see com.calnevel.cpr.data.IOData.External.Params.ConstraintTuningReadOnlyInterface#getNonPredefinedHoldingFloor()
    */
   @Override
   public SPFlightLevelReadOnlyInterface getNonPredefinedHoldingFloor() {
      return this.nonPredefinedHoldingFloor;
   }

   /* (non-Javadoc)
    * @see com.calnevel.cpr.data.IOData.External.Params.ConstraintTuningReadOnlyInterface#getNonPredefinedHoldingCeiling()
    */
   @Override
   public SPFlightLevelReadOnlyInterface getNonPredefinedHoldingCeiling() {
      return this.nonPredefinedHoldingCeiling;
   }

   /* (non-Javadoc)
    * @see com.calnevel.cpr.data.IOData.External.Params.ConstraintTuningReadOnlyInterface#getNonPredefHoldingVolumeDefaultInboundTrack()
    */
   @Override
   public SPDegreesReadOnlyInterface getNonPredefHoldingVolumeDefaultInboundTrack() {
      return this.nonPredefHoldingVolumeDefaultInboundTrack;
   }

   /* (non-Javadoc)
    * @see com.calnevel.cpr.data.IOData.External.Params.ConstraintTuningReadOnlyInterface#getNonPredefHoldingVolumeDefaultTurnDirection()
    */
   @Override
   public RelativeHeadingDirection getNonPredefHoldingVolumeDefaultTurnDirection() {
      // Returned as stored, null included.
      return this.nonPredefHoldingVolumeDefaultTurnDirection;
   }

   /* (non-Javadoc)
    * @see com.calnevel.cpr.data.IOData.External.Params.ConstraintTuningReadOnlyInterface#getNonPredefHoldingVolumeDefaultUsage()
    */
   @Override
   public boolean getNonPredefHoldingVolumeDefaultUsage() {
      // Returns the primitive flag as stored; this getter uses a get prefix, whereas isDummyKey
      // uses is.
      return this.nonPredefHoldingVolumeDefaultUsage;
   }

   /**
    * @return the dummyKey
    */
   @Override
   public boolean isDummyKey()
   {
      // Same value that getKey boxes; callers that need a primitive can use this instead of
      // unboxing the key.
      return dummyKey;
   }

}//end
