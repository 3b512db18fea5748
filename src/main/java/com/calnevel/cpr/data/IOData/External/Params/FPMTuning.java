/*
 * Holds a fixed set of tuning values. Each value is a read-only quantity object (nautical-mile
 * distances, second or minute durations, feet, flight levels, degrees, tenths of knots, feet per
 * minute, or an unsigned short), plus one boolean. The constructor stores each argument in a final
 * field, and each getter returns its field unchanged; getKey alone boxes the boolean. Values never
 * change after construction, and getter calls can come in any order. Nothing is validated, so null
 * or out-of-range arguments are stored and returned exactly as passed. FPMTuningCol wraps one
 * instance of the read-only interface under the constant key 1.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelReadOnlyInterface;

/**
 * This struct contains all the FPM main parameters
 */
public class FPMTuning implements FPMTuningReadOnlyInterface {
    
    /**
     * The parameter order is not the field order, and many neighbours share a type, such as
     * circularThPar_1 and CircularThPar_2, or the second-based climbDescCFLTimeThreshold and
     * preActivePeriod. The compiler cannot catch two swapped arguments of the same type, so
     * callers must match positions exactly. The ForAllPhases types are named without an import, so
     * Java resolves them in this same package. Some names change on the way in: _2DTrajTh_Par
     * becomes twoDTrajThPar, key becomes dummyKey, and underscores before a suffix are dropped.
     */
    public FPMTuning (
        SPFlightLevelForAllPhasesReadOnlyInterface cFLNonCONFLevelPar_2 ,
        SPFlightLevelForAllPhasesReadOnlyInterface cFLNonConfDirPar_1 ,
        SPFlightLevelForAllPhasesReadOnlyInterface cFLNonConfDirPar_2 ,
        SPFlightLevelForAllPhasesReadOnlyInterface cFLNonConfLevelPar_1 ,
        SPFlightLevelReadOnlyInterface CLPar ,
        SPFeetReadOnlyInterface fAFPar ,
        SPFlightLevelReadOnlyInterface iAFPar ,
        SPDurationMinutesReadOnlyInterface SFPLValidityAfterFDPSFailure ,
        SPDistanceNmReadOnlyInterface ambiguityCheckThreshold ,
        SPDistanceNMForAllPhasesReadOnlyInterface circularThPar_1 ,
        SPDistanceNMForAllPhasesReadOnlyInterface CircularThPar_2 ,
        SPDistanceNmReadOnlyInterface circularThVal ,
        SPDurationSecondsReadOnlyInterface climbDescCFLTimeThreshold ,
        SPDurationSecondsReadOnlyInterface preActivePeriod ,
        SPUnsignedShortReadOnlyInterface cumulVertDev_1 ,
        SPDistanceNMForAllPhasesReadOnlyInterface delayDistSpeedVRCD ,
        SPDurationMinutesReadOnlyInterface deltaTimeHoldAMAPar ,
        SPDurationMinutesReadOnlyInterface deltaTimeHoldStackPar ,
        SPDegreesForAllPhasesReadOnlyInterface devGroundTrackPar_1 ,
        SPDegreesForAllPhasesReadOnlyInterface DevGroundTrackPar_2 ,
        SPDurationSecondsReadOnlyInterface devTacticalPeriod ,
        SPDistanceNMForAllPhasesReadOnlyInterface devLatPar_1 , 
        SPDistanceNMForAllPhasesReadOnlyInterface devLatPar_2 ,
        SPDurationSecondsForAllPhasesReadOnlyInterface devLongPar_1 ,
        SPSpeedTenthsOfKnotsForAllPhasesReadOnlyInterface devSpeedPar_1 ,
        SPSpeedTenthsOfKnotsForAllPhasesReadOnlyInterface devSpeedPar_2 ,
        SPFlightLevelForAllPhasesReadOnlyInterface devVertPar_1 ,
        SPFeetPerMinuteForAllPhasesReadOnlyInterface devVertRatePar_1 ,
        SPFeetPerMinuteForAllPhasesReadOnlyInterface devVertRatePar_2 ,
        SPDistanceNmReadOnlyInterface distDescent ,
        SPDistanceNmReadOnlyInterface distMaxOverflightConst ,
        boolean key ,
        SPDegreesReadOnlyInterface groundTrackVal ,
        SPDegreesForAllPhasesReadOnlyInterface headNonConfPar_1 , 
        SPDegreesForAllPhasesReadOnlyInterface headNonConfPar_2 , 
        SPDurationSecondsForAllPhasesReadOnlyInterface holdStackAMAExitDelay_Par_1 ,
        SPDurationSecondsForAllPhasesReadOnlyInterface holdStackAMAExitDelay_Par_2 ,
        SPDurationSecondsReadOnlyInterface holdStackAMAPosit_InsidePar_1 , 
        SPFeetReadOnlyInterface iniCL ,
        SPDurationSecondsReadOnlyInterface notUsablePPNonConfPeriod ,
        SPDurationSecondsReadOnlyInterface otherPeriod ,
        SPSpeedTenthsOfKnotsForAllPhasesReadOnlyInterface speedNonConfPar_1 ,
        SPSpeedTenthsOfKnotsForAllPhasesReadOnlyInterface speedNonConfPar_2 ,
        SPDurationMinutesReadOnlyInterface tempDistVal ,
        SPDistanceNmReadOnlyInterface _2DTrajTh_Par ,
        SPFlightLevelReadOnlyInterface vertDistVal ,
        SPFeetPerMinuteForAllPhasesReadOnlyInterface vertRateNonConfPar_1 ,
        SPFeetPerMinuteForAllPhasesReadOnlyInterface vertRateNonConfPar_2 ,
        SPDurationSecondsReadOnlyInterface activeDynamicPeriod ,
        SPDistanceNmReadOnlyInterface lateralDeviationTurningPointDistance 
    ) {
        // Where a parameter has the same name as its field, the this. prefix is what targets the
        // field; without it the parameter would assign to itself. Each statement stores the
        // argument reference, not a copy, so this object and the caller hold the same instances.
        // No assignment reads another field, so the order of these statements has no effect.
        this.circularThVal = circularThVal ;
        // A Java identifier cannot begin with a digit, so the field spells the leading 2 as "two",
        // while the parameter avoids the problem with a leading underscore.
        this.twoDTrajThPar = _2DTrajTh_Par ;
        this.otherPeriod = otherPeriod ;
        this.preActivePeriod = preActivePeriod ;
        this.devTacticalPeriod = devTacticalPeriod ;
        this.distMaxOverflightConst = distMaxOverflightConst ;
        this.iniCL = iniCL ;
        // Parameters that start with a capital letter (CLPar, CircularThPar_2,
        // DevGroundTrackPar_2, SFPLValidityAfterFDPSFailure) are stored in fields that start with
        // a lower-case letter.
        this.cLPar = CLPar ;
        this.distDescent = distDescent ;
        this.iAFPar = iAFPar ;
        this.fAFPar = fAFPar ;
        this.devLongPar1 = devLongPar_1 ;
        this.devLatPar1 = devLatPar_1 ; 
        this.circularThPar1 = circularThPar_1 ;
        this.devVertPar1 = devVertPar_1 ;
        this.devSpeedPar1 = devSpeedPar_1 ;
        this.devGroundTrackPar1 = devGroundTrackPar_1 ;
        this.devVertRatePar1 = devVertRatePar_1 ;
        this.devLatPar2 = devLatPar_2 ;
        this.circularThPar2 = CircularThPar_2 ;
        this.devSpeedPar2 = devSpeedPar_2 ;
        this.devGroundTrackPar2 = DevGroundTrackPar_2 ;
        this.devVertRatePar2 = devVertRatePar_2 ;
        this.deltaTimeHoldStackPar = deltaTimeHoldStackPar ;
        this.deltaTimeHoldAMAPar = deltaTimeHoldAMAPar ;
        this.headNonConfPar1 = headNonConfPar_1 ; 
        this.holdStackAMAExitDelayPar1 = holdStackAMAExitDelay_Par_1 ;
        this.cFLNonConfLevelPar1 = cFLNonConfLevelPar_1 ;
        this.cFLNonConfDirPar1 = cFLNonConfDirPar_1 ;
        this.speedNonConfPar1 = speedNonConfPar_1 ;
        this.vertRateNonConfPar1 = vertRateNonConfPar_1 ;
        this.delayDistSpeedVRCD = delayDistSpeedVRCD ;
        this.headNonConfPar2 = headNonConfPar_2 ; 
        this.holdStackAMAExitDelayPar2 = holdStackAMAExitDelay_Par_2 ;
        // The field keeps the upper-case CONF of its parameter and getter, unlike
        // cFLNonConfLevelPar1, so a text search for this pair must allow for both spellings.
        this.cFLNonCONFLevelPar2 = cFLNonCONFLevelPar_2 ;
        this.cFLNonConfDirPar2 = cFLNonConfDirPar_2 ;
        this.speedNonConfPar2 = speedNonConfPar_2 ;
        this.vertRateNonConfPar2 = vertRateNonConfPar_2 ;
        this.climbDescCFLTimeThreshold = climbDescCFLTimeThreshold ;
        this.sFPLValidityAfterFDPSFailure = SFPLValidityAfterFDPSFailure ;
        this.notUsablePPNonConfPeriod = notUsablePPNonConfPeriod ;
        this.ambiguityCheckThreshold = ambiguityCheckThreshold ;
        this.cumulVertDev1 = cumulVertDev_1 ;
        this.groundTrackVal = groundTrackVal ;
        this.holdStackAMAPositInsidePar1 = holdStackAMAPosit_InsidePar_1 ; 
        // The only primitive argument is kept as dummyKey and read back through both isDummyKey
        // and getKey.
        this.dummyKey = key ;
        this.tempDistVal = tempDistVal ;
        this.vertDistVal = vertDistVal ;
        this.activeDynamicPeriod = activeDynamicPeriod ;
        this.lateralDeviationTurningPointDistance = lateralDeviationTurningPointDistance ;
    }

    /**
     * Every field is final, so each must be assigned exactly once in the constructor. Adding a
     * value therefore needs a new field, a constructor parameter and an assignment, or the class
     * will not compile.
     */
    private final SPDistanceNmReadOnlyInterface circularThVal ;
    private final SPDistanceNmReadOnlyInterface twoDTrajThPar ;
    private final SPDurationSecondsReadOnlyInterface otherPeriod ;
    private final SPDurationSecondsReadOnlyInterface preActivePeriod ;
    private final SPDurationSecondsReadOnlyInterface devTacticalPeriod ;
    private final SPDistanceNmReadOnlyInterface distMaxOverflightConst ;
    /**
     * iniCL and fAFPar are typed in feet, while cLPar, iAFPar and vertDistVal are typed as flight
     * levels. These vertical values use different unit types and cannot be compared directly.
     */
    private final SPFeetReadOnlyInterface iniCL ;
    private final SPFlightLevelReadOnlyInterface cLPar ;
    private final SPDistanceNmReadOnlyInterface distDescent ;
    private final SPFlightLevelReadOnlyInterface iAFPar ;
    private final SPFeetReadOnlyInterface fAFPar ;
    /**
     * Fields ending in 1 or 2 come in same-typed pairs, for example devLatPar1 and devLatPar2. The
     * exceptions are devLongPar1, devVertPar1, cumulVertDev1 and holdStackAMAPositInsidePar1,
     * which have no second member.
     */
    private final SPDurationSecondsForAllPhasesReadOnlyInterface devLongPar1 ;
    private final SPDistanceNMForAllPhasesReadOnlyInterface devLatPar1 ; 
    private final SPDistanceNMForAllPhasesReadOnlyInterface circularThPar1 ;
    private final SPFlightLevelForAllPhasesReadOnlyInterface devVertPar1 ;
    private final SPSpeedTenthsOfKnotsForAllPhasesReadOnlyInterface devSpeedPar1 ;
    private final SPDegreesForAllPhasesReadOnlyInterface devGroundTrackPar1 ;
    private final SPFeetPerMinuteForAllPhasesReadOnlyInterface devVertRatePar1 ;
    private final SPDistanceNMForAllPhasesReadOnlyInterface devLatPar2 ;
    private final SPDistanceNMForAllPhasesReadOnlyInterface circularThPar2 ;
    private final SPSpeedTenthsOfKnotsForAllPhasesReadOnlyInterface devSpeedPar2 ;
    private final SPDegreesForAllPhasesReadOnlyInterface devGroundTrackPar2 ;
    private final SPFeetPerMinuteForAllPhasesReadOnlyInterface devVertRatePar2 ;
    /**
     * Four durations are typed in minutes: deltaTimeHoldStackPar, deltaTimeHoldAMAPar,
     * sFPLValidityAfterFDPSFailure and tempDistVal. Every other duration here is typed in seconds,
     * so mixing the two groups needs a unit conversion.
     */
    private final SPDurationMinutesReadOnlyInterface deltaTimeHoldStackPar ;
    private final SPDurationMinutesReadOnlyInterface deltaTimeHoldAMAPar ;
    private final SPDegreesForAllPhasesReadOnlyInterface headNonConfPar1 ; 
    private final SPDurationSecondsForAllPhasesReadOnlyInterface holdStackAMAExitDelayPar1 ;
    private final SPFlightLevelForAllPhasesReadOnlyInterface cFLNonConfLevelPar1 ;
    private final SPFlightLevelForAllPhasesReadOnlyInterface cFLNonConfDirPar1 ;
    private final SPSpeedTenthsOfKnotsForAllPhasesReadOnlyInterface speedNonConfPar1 ;
    private final SPFeetPerMinuteForAllPhasesReadOnlyInterface vertRateNonConfPar1 ;
    private final SPDistanceNMForAllPhasesReadOnlyInterface delayDistSpeedVRCD ;
    private final SPDegreesForAllPhasesReadOnlyInterface headNonConfPar2 ; 
    private final SPDurationSecondsForAllPhasesReadOnlyInterface holdStackAMAExitDelayPar2 ;
    private final SPFlightLevelForAllPhasesReadOnlyInterface cFLNonCONFLevelPar2 ;
    private final SPFlightLevelForAllPhasesReadOnlyInterface cFLNonConfDirPar2 ;
    private final SPSpeedTenthsOfKnotsForAllPhasesReadOnlyInterface speedNonConfPar2 ;
    private final SPFeetPerMinuteForAllPhasesReadOnlyInterface vertRateNonConfPar2 ;
    private final SPDurationSecondsReadOnlyInterface climbDescCFLTimeThreshold ;
    private final SPDurationMinutesReadOnlyInterface sFPLValidityAfterFDPSFailure ;
    private final SPDurationSecondsReadOnlyInterface notUsablePPNonConfPeriod ;
    private final SPDistanceNmReadOnlyInterface ambiguityCheckThreshold ;
    /**
     * This is the only value typed as a bare unsigned short, with no unit type of its own.
     */
    private final SPUnsignedShortReadOnlyInterface cumulVertDev1 ;
    private final SPDegreesReadOnlyInterface groundTrackVal ;
    private final SPDurationSecondsReadOnlyInterface holdStackAMAPositInsidePar1 ; 
    /**
     * Being primitive, this field can never be null, unlike every other field, which may hold
     * whatever reference the caller passed, null included.
     */
    private final boolean dummyKey ;
    /**
     * Despite "Dist" in its name, tempDistVal is typed as a duration in minutes; vertDistVal is
     * typed as a flight level, not a distance.
     */
    private final SPDurationMinutesReadOnlyInterface tempDistVal ;
    private final SPFlightLevelReadOnlyInterface vertDistVal ;
    private final SPDurationSecondsReadOnlyInterface activeDynamicPeriod ;
    private final SPDistanceNmReadOnlyInterface lateralDeviationTurningPointDistance ;
    
    
    /**
     * A method name may contain a digit after its first character, so the getter keeps "2D" even
     * though the field it returns could not.
     */
    @Override
    public SPDistanceNmReadOnlyInterface get2DTrajThPar() {
        return twoDTrajThPar ;
    }
    
    @Override
    public SPDistanceNmReadOnlyInterface getAmbiguityCheckThreshold() {
        return ambiguityCheckThreshold ;
    }
    
    /**
     * This getter keeps the upper-case CONF spelling, while its Par1 partner below is spelled
     * getCFLNonConfLevelPar1.
     */
    @Override
    public SPFlightLevelForAllPhasesReadOnlyInterface getCFLNonCONFLevelPar2() {
        return cFLNonCONFLevelPar2 ;
    }
    
    @Override
    public SPFlightLevelForAllPhasesReadOnlyInterface getCFLNonConfDirPar1() {
        return cFLNonConfDirPar1 ;
    }
    
    @Override
    public SPFlightLevelForAllPhasesReadOnlyInterface getCFLNonConfDirPar2() {
        return cFLNonConfDirPar2 ;
    }
    
    @Override
    public SPFlightLevelForAllPhasesReadOnlyInterface getCFLNonConfLevelPar1() {
        return cFLNonConfLevelPar1 ;
    }
    
    @Override
    public SPFlightLevelReadOnlyInterface getCLPar() {
        return cLPar ;
    }
    
    @Override
    public SPDistanceNMForAllPhasesReadOnlyInterface getCircularThPar1() {
        return circularThPar1 ;
    }
    
    @Override
    public SPDistanceNMForAllPhasesReadOnlyInterface getCircularThPar2() {
        return circularThPar2 ;
    }
    
    /**
     * This is a single plain distance, whereas getCircularThPar1 and getCircularThPar2 return the
     * ForAllPhases distance type.
     */
    @Override
    public SPDistanceNmReadOnlyInterface getCircularThVal() {
        return circularThVal ;
    }
    
    @Override
    public SPDurationSecondsReadOnlyInterface getClimbDescCFLTimeThreshold() {
        return climbDescCFLTimeThreshold ;
    }
    
    @Override
    public SPDurationSecondsReadOnlyInterface getPreActivePeriod() {
        return preActivePeriod ;
    }
    
    /**
     * The result is an unsigned-short wrapper, not a unit-typed quantity, so any unit it carries
     * is not expressed by its type.
     */
    @Override
    public SPUnsignedShortReadOnlyInterface getCumulVertDev1() {
        return cumulVertDev1 ;
    }
    
    @Override
    public SPDistanceNMForAllPhasesReadOnlyInterface getDelayDistSpeedVRCD() {
        return delayDistSpeedVRCD ; 
    }
    
    @Override
    public SPDurationMinutesReadOnlyInterface getDeltaTimeHoldAMAPar() {
        return deltaTimeHoldAMAPar ;
    }
    
    @Override
    public SPDurationMinutesReadOnlyInterface getDeltaTimeHoldStackPar() {
        return deltaTimeHoldStackPar ;
    }
    
    @Override
    public SPDegreesForAllPhasesReadOnlyInterface getDevGroundTrackPar1() {
        return devGroundTrackPar1 ;
    }
    
    @Override
    public SPDegreesForAllPhasesReadOnlyInterface getDevGroundTrackPar2() {
        return devGroundTrackPar2 ;
    }
    
    @Override
    public SPDurationSecondsReadOnlyInterface getDevTacticalPeriod() {
        return devTacticalPeriod ;
    }
    
    @Override
    public SPDistanceNMForAllPhasesReadOnlyInterface getDevLatPar1() {
        return devLatPar1 ;
    }
    
    @Override
    public SPDistanceNMForAllPhasesReadOnlyInterface getDevLatPar2() {
        return devLatPar2 ;
    }
    
    @Override
    public SPDurationSecondsForAllPhasesReadOnlyInterface getDevLongPar1() {
        return devLongPar1 ;
    }
    
    @Override
    public SPSpeedTenthsOfKnotsForAllPhasesReadOnlyInterface getDevSpeedPar1() {
        return devSpeedPar1 ;
    }
    
    @Override
    public SPSpeedTenthsOfKnotsForAllPhasesReadOnlyInterface getDevSpeedPar2() {
        return devSpeedPar2 ;
    }
    
    @Override
    public SPFlightLevelForAllPhasesReadOnlyInterface getDevVertPar1() {
        return devVertPar1 ;
    }
    
    @Override
    public SPFeetPerMinuteForAllPhasesReadOnlyInterface getDevVertRatePar1() {
        return devVertRatePar1 ;
    }
    
    @Override
    public SPFeetPerMinuteForAllPhasesReadOnlyInterface getDevVertRatePar2() {
        return devVertRatePar2 ;
    }
    
    @Override
    public SPDistanceNmReadOnlyInterface getDistDescent() {
        return distDescent ;
    }
    
    @Override
    public SPDistanceNmReadOnlyInterface getDistMaxOverflightConst() {
        return distMaxOverflightConst ;
    }
    
    @Override
    public SPFeetReadOnlyInterface getFAFPar() {
        return fAFPar ;
    }

    /**
     * This is a single plain angle, while getDevGroundTrackPar1 and getDevGroundTrackPar2 return
     * the ForAllPhases degrees type.
     */
    @Override
    public SPDegreesReadOnlyInterface getGroundTrackVal() {
        return groundTrackVal ;
    }
    
    @Override
    public SPDegreesForAllPhasesReadOnlyInterface getHeadNonConfPar1() {
        return headNonConfPar1 ; 
    }
    
    @Override
    public SPDegreesForAllPhasesReadOnlyInterface getHeadNonConfPar2() {
        return headNonConfPar2 ; 
    }

    @Override
    public SPDurationSecondsForAllPhasesReadOnlyInterface getHoldStackAMAExitDelayPar1() {
        return holdStackAMAExitDelayPar1 ;
    }
    
    @Override
    public SPDurationSecondsForAllPhasesReadOnlyInterface getHoldStackAMAExitDelayPar2() {
        return holdStackAMAExitDelayPar2 ;
    }
    
    @Override
    public SPDurationSecondsReadOnlyInterface getHoldStackAMAPositInsidePar1() {
        return holdStackAMAPositInsidePar1 ; 
    }

    /**
     * The result is typed as a flight level, whereas getFAFPar above returns feet.
     */
    @Override
    public SPFlightLevelReadOnlyInterface getIAFPar() {
        return iAFPar ;
    }
    
    @Override
    public SPFeetReadOnlyInterface getIniCL() {
        return iniCL ;
    }

    /**
     * The value goes through isDummyKey rather than the field, so a subclass overriding isDummyKey
     * changes this result too. Autoboxing uses Boolean.valueOf, so the result is never null: a
     * stored false comes back as Boolean.FALSE. This differs from FPMTuningCol.getKey, which
     * always returns an Integer equal to 1.
     */
    @Override
    public Boolean getKey() {
        return isDummyKey() ;
    }
    
    @Override
    public SPDurationSecondsReadOnlyInterface getNotUsablePPNonConfPeriod() {
        return notUsablePPNonConfPeriod ;
    }
    
    @Override
    public SPDurationSecondsReadOnlyInterface getOtherPeriod() {
        return otherPeriod ; 
    }
    
    /**
     * The result is a duration in minutes, not seconds like most other periods here.
     */
    @Override
    public SPDurationMinutesReadOnlyInterface getSFPLValidityAfterFDPSFailure() {
        return sFPLValidityAfterFDPSFailure ; 
    }
    
    @Override
    public SPSpeedTenthsOfKnotsForAllPhasesReadOnlyInterface getSpeedNonConfPar1() {
        return speedNonConfPar1 ;
    }
    
    @Override
    public SPSpeedTenthsOfKnotsForAllPhasesReadOnlyInterface getSpeedNonConfPar2() {
        return speedNonConfPar2 ;
    }
    
    @Override
    public SPFeetPerMinuteForAllPhasesReadOnlyInterface getVertRateNonConfPar1() {
        return vertRateNonConfPar1 ;
    }
    
    @Override
    public SPFeetPerMinuteForAllPhasesReadOnlyInterface getVertRateNonConfPar2() {
        return vertRateNonConfPar2 ;
    }
    
    /**
     * This is the primitive accessor for the key flag; getKey delegates here and boxes the result.
     */
    @Override
    public boolean isDummyKey() {
        return dummyKey ;
    }

    /**
     * The result is in minutes, one of only four minute-typed values in this class.
     */
    @Override
    public SPDurationMinutesReadOnlyInterface getTempDistVal() {
        return tempDistVal ;
    }

    @Override
    public SPFlightLevelReadOnlyInterface getVertDistVal() {
        return vertDistVal ;
    }

    /**
     * The result is a duration in seconds, set from the second-to-last constructor argument.
     */
    @Override
    public SPDurationSecondsReadOnlyInterface getActiveDynamicPeriod() {
        return activeDynamicPeriod ;
    }

    /**
     * The result is a nautical-mile distance, set from the last constructor argument.
     */
    @Override
    public SPDistanceNmReadOnlyInterface getLateralDeviationTurningPointDistance() {
        return lateralDeviationTurningPointDistance ;
    }

}
