/*
 * Holds one ATSU's fixed settings for CDR and alternate-route replacement: two permission flags, a
 * list of main coordination states, and a minimum distance and a minimum time. The constructor
 * stores each argument as given into a final field, and each getter hands back that same reference
 * or flag, so nothing is recomputed or validated here. The ATSU reference is used twice: getKey
 * returns it as the DataWithKey key, and compareTo orders instances by it alone.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.MainCoordState;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

/**
 * Implements both the keyed-data contract and Comparable through
 * ATSUProfileTuningReadOnlyInterface, and has no setters, so an instance is fixed once built.
 */
public class ATSUProfileTuning implements ATSUProfileTuningReadOnlyInterface {

   /**
    * Identity of the tuning, read by both getKey and compareTo; if it is null, compareTo throws
    * NullPointerException whenever this instance is on the left side.
    */
   private final ATSUReadOnlyInterface theATSU;
   private final boolean allowsCDRReplacement;
   private final boolean allowsAlternateRoutesReplacement;
   /**
    * Stored by reference without copying, so getCDRReplacementCoordStatesList returns the caller's
    * own ReadOnlyList.
    */
   private final ReadOnlyList<MainCoordState> cDRReplacementCoordStatesList;
   /**
    * Both thresholds, this nautical-mile distance and the minutes duration below, are stored
    * exactly as passed, null included.
    */
   private final SPDistanceNmReadOnlyInterface cDRReplacementMinDist;
   private final SPDurationMinutesReadOnlyInterface cDRReplacementMinTime;

   /**
    * @param allowsCDRReplacement
    * @param allowsAlternateRoutesReplacement
    * @param cDRReplacementCoordStatesList
    * @param cDRReplacementMinDist
    * @param cDRReplacementMinTime
    * @param theATSU
    */
   public ATSUProfileTuning(final boolean allowsCDRReplacement,
            final boolean allowsAlternateRoutesReplacement,
            final ReadOnlyList<MainCoordState> cDRReplacementCoordStatesList,
            final SPDistanceNmReadOnlyInterface cDRReplacementMinDist,
            final SPDurationMinutesReadOnlyInterface cDRReplacementMinTime,
            final ATSUReadOnlyInterface theATSU) {
      super();
      // The assignment order differs from the parameter order, but each field takes the parameter
      // of the same name, so the two booleans are not swapped here; callers must still pass
      // allowsCDRReplacement first.
      this.theATSU = theATSU;
      this.allowsAlternateRoutesReplacement = allowsAlternateRoutesReplacement;
      this.allowsCDRReplacement = allowsCDRReplacement;
      this.cDRReplacementCoordStatesList = cDRReplacementCoordStatesList;
      this.cDRReplacementMinDist = cDRReplacementMinDist;
      this.cDRReplacementMinTime = cDRReplacementMinTime;
   }//end

   /*
    * (non-Javadoc)
    * 
    * @see
    * com.calnevel.cpr.comw.proxy.common.DataWithKey#getKey()
    */
   @Override
   public ATSUReadOnlyInterface getKey() {
      // Delegates to getTheATSU, so the key is always the same reference that compareTo orders by.
      return this.getTheATSU();
   }

   /*
    * (non-Javadoc)
    * 
    * @see
    * com.calnevel.cpr.data.IOData.External.Params.ATSUProfileTuningReadOnlyInterface
    * #getTheATSU()
    */
   @Override
   public ATSUReadOnlyInterface getTheATSU() {
      return this.theATSU;
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.lang.Comparable#compareTo(java.lang.Object)
    */
   @Override
   public int compareTo(final ATSUProfileTuningReadOnlyInterface o) {
      // The result depends only on the ATSU ordering, so two tunings for the same ATSU return 0
      // even when their flags, lists or thresholds differ; a sorted set using this order would
      // keep only one of them.
      int result = 0;
      final ATSUProfileTuningReadOnlyInterface comparable = o;
      if (result == 0) {
         // A null o throws NullPointerException at comparable.getTheATSU().
         result = theATSU.compareTo(comparable.getTheATSU());
      }
      return result;
   }//end

   /* (non-Javadoc)
    * @see com.calnevel.cpr.data.IOData.External.Params.ATSUProfileTuningReadOnlyInterface#isAllowsCDRReplacement()
    */
   @Override
   public boolean isAllowsCDRReplacement() {
      return this.allowsCDRReplacement;
   }

   /* (non-Javadoc)
    * @see com.calnevel.cpr.data.IOData.External.Params.ATSUProfileTuningReadOnlyInterface#isAllowsAlternateRoutesReplacement()
    */
   @Override
   public boolean isAllowsAlternateRoutesReplacement() {
      return this.allowsAlternateRoutesReplacement;
   }

   /* (non-Javadoc)
    * @see com.calnevel.cpr.data.IOData.External.Params.ATSUProfileTuningReadOnlyInterface#getCDRReplacementCoordStatesList()
    */
   @Override
   public ReadOnlyList<MainCoordState> getCDRReplacementCoordStatesList() {
      return this.cDRReplacementCoordStatesList;
   }

   /* (non-Javadoc)
    * @see com.calnevel.cpr.data.IOData.External.Params.ATSUProfileTuningReadOnlyInterface#getCDRReplacementMinDist()
    */
   @Override
   public SPDistanceNmReadOnlyInterface getCDRReplacementMinDist() {
      return this.cDRReplacementMinDist;
   }

   /* (non-Javadoc)
    * @see com.calnevel.cpr.data.IOData.External.Params.ATSUProfileTuningReadOnlyInterface#getCDRReplacementMinTime()
    */
   @Override
   public SPDurationMinutesReadOnlyInterface getCDRReplacementMinTime() {
      return this.cDRReplacementMinTime;
   }

}//end
