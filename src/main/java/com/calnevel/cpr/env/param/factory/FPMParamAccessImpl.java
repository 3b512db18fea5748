package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.BadStampException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities.AltitudeFLPhase;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities.AltitudeFLPhaseReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities.AngleDegreesPhase;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities.AngleDegreesPhaseReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities.DistanceNmPhase;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities.DistanceNmPhaseReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities.DurationSecondsPhase;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities.DurationSecondsPhaseReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities.SpeedKnotsPhase;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities.SpeedKnotsPhaseReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities.VROCFeetMinPhase;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Params.FPMParamSpecificities.VROCFeetMinPhaseReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFL;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegrees;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.VRCDFeetMin;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.DegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FlightLevelReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.FPMTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SPDegreesPerFlightPhaseReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SPDistanceNMPerFlightPhaseReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SPDurationSecondsPerFlightPhaseReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SPFeetPerMinutePerFlightPhaseReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SPFlightLevelPerFlightPhaseReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SPSpeedTenthsOfKnotsPerFlightPhaseReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVBadStampException;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.param.proxy.FPMParamAccess;

/**
 * Implementation of FPMParamAccess component. Get data from PARAM server
 * 
 * 
 */
public class FPMParamAccessImpl implements FPMParamAccess {
    /** The connected FPM PARAM proxy. */
    private final PARAMFPMTuningReloadableProxyFactory fpmPARAMReloadableProxyFactory;

    /** The logger. */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
    

    /**
     * Constructs {@link FPMParamAccessImpl}. Retrieves instance of the FPM ReloadableProxies.
     * 
     */
    public FPMParamAccessImpl() {
        // LOGGER is static and not final, so it is fetched again here if it is ever found null.
        // All instances share whichever logger ends up in the field.
        if (LOGGER == null) {
            LOGGER = Logger.Get_Logger("COMW_ENV");
        }
        // The factory is taken once and kept in a final field, but getFPMTuningReloadableProxy is
        // called again on every lookup. A reload of the parameters therefore shows through without
        // rebuilding this object.
        fpmPARAMReloadableProxyFactory = PARAMFPMTuningReloadableProxyFactory.getInstance();
    }

    /**
     * Return the theta Flight Path Deviation threshold at 2D trajectory
     * calculation (in nautical miles).
     * 
     * @param stamp
     *            The Param context.
     * @return deviation
     * @exception ENVProxyException
     *                Proxy error
     */
    public DistanceNmReadOnlyInterface get2DTrajThPar(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // Every getter does its own tuning lookup for the given stamp. A bad stamp or missing
        // parameters surface here as ENVBadStampException or ENVDataNotFoundException before any
        // value is read.
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final DistanceNmReadOnlyInterface result = fpmTuning.get2DTrajThPar()
                .getValue();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Return the ambiguity check threshold used on the adjacency matrix (in
     * nautical miles).
     * 
     * @param stamp
     *            the param context
     * @return distance
     * @exception ENVProxyException
     *                Proxy error
     */
    public DistanceNmReadOnlyInterface getAmbiguityCheckThreshold(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final DistanceNmReadOnlyInterface result = fpmTuning
                .getAmbiguityCheckThreshold().getValue();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Return the for each flight phase the FL for which this component will not
     * detect conflict with lower levels.
     * 
     * @param stamp
     *            the param context
     * @return the for each flight phase the FL for which this component will
     *         not detect conflict with lower levels.
     * @exception ENVProxyException
     *                Proxy error
     */
    public ReadOnlyList<AltitudeFLPhaseReadOnlyInterface> getCFLNonCONFLevelPar2(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final ReadOnlyList<SPFlightLevelPerFlightPhaseReadOnlyInterface> preresult = fpmTuning
                .getCFLNonCONFLevelPar2().getTheSPFlightLevelList();
        // A new list is built on every call, so callers never hold the proxy's own list. An empty
        // source list yields an empty result.
        final ArrayList<AltitudeFLPhaseReadOnlyInterface> result = new ArrayList<AltitudeFLPhaseReadOnlyInterface>();

        final ReadOnlyIterator<SPFlightLevelPerFlightPhaseReadOnlyInterface> iter = preresult
                .readOnlyIterator();

        // One entry per source element, in source order. Nothing is filtered or merged, so a phase
        // listed twice stays listed twice.
        while (iter.hasNext()) {
            final SPFlightLevelPerFlightPhaseReadOnlyInterface value = iter
                    .next();
            // The flight level is unwrapped two levels and rewrapped as AltitudeFL; the phase is
            // passed through unchanged.
            result.add(new AltitudeFLPhase(new AltitudeFL(value.getFlightLevel()
                    .getValue().getValue()), value.getFlighPhase()));
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Return the for each flight phase means that both planes should be going
     * in the same direction
     * 
     * @param stamp
     *            the param context
     * @return ConflictLevelType List
     * @exception ENVProxyException
     *                Proxy error
     */
    public ReadOnlyList<AltitudeFLPhaseReadOnlyInterface> getCFLNonConfDirPar1(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final ReadOnlyList<SPFlightLevelPerFlightPhaseReadOnlyInterface> preresult = fpmTuning
                .getCFLNonConfDirPar1().getTheSPFlightLevelList();
        // A fresh list is built per call; an empty source gives an empty result.
        final ArrayList<AltitudeFLPhaseReadOnlyInterface> result = new ArrayList<AltitudeFLPhaseReadOnlyInterface>();

        final ReadOnlyIterator<SPFlightLevelPerFlightPhaseReadOnlyInterface> iter = preresult
                .readOnlyIterator();

        // One entry per source element, in source order, with repeated phases kept.
        while (iter.hasNext()) {
            final SPFlightLevelPerFlightPhaseReadOnlyInterface value = iter
                    .next();
            result.add(new AltitudeFLPhase(new AltitudeFL(value.getFlightLevel()
                    .getValue().getValue()), value.getFlighPhase()));
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Return the for each flight phase means that one plane is descending
     * (climbing in reverse direction) and the other climbing (descending in
     * reverse direction)
     * 
     * @param stamp
     *            the param context
     * @return ConflictLevelType List
     * @exception ENVProxyException
     *                Proxy error
     */
    public ReadOnlyList<AltitudeFLPhaseReadOnlyInterface> getCFLNonConfDirPar2(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final ReadOnlyList<SPFlightLevelPerFlightPhaseReadOnlyInterface> preresult = fpmTuning
                .getCFLNonConfDirPar2().getTheSPFlightLevelList();
        // A fresh list is built per call; an empty source gives an empty result.
        final ArrayList<AltitudeFLPhaseReadOnlyInterface> result = new ArrayList<AltitudeFLPhaseReadOnlyInterface>();

        final ReadOnlyIterator<SPFlightLevelPerFlightPhaseReadOnlyInterface> iter = preresult
                .readOnlyIterator();

        // One entry per source element, in source order, with repeated phases kept.
        while (iter.hasNext()) {
            final SPFlightLevelPerFlightPhaseReadOnlyInterface value = iter
                    .next();
            result.add(new AltitudeFLPhase(new AltitudeFL(value.getFlightLevel()
                    .getValue().getValue()), value.getFlighPhase()));
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Return the for each flight phase means that both planes should be going
     * in an opposite direction
     * 
     * @param stamp
     *            the param context
     * @return ConflictLevelType List
     * @exception ENVProxyException
     *                Proxy error
     */
    public ReadOnlyList<AltitudeFLPhaseReadOnlyInterface> getCFLNonConfLevelPar1(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final ReadOnlyList<SPFlightLevelPerFlightPhaseReadOnlyInterface> preresult = fpmTuning
                .getCFLNonConfLevelPar1().getTheSPFlightLevelList();
        // A fresh list is built per call; an empty source gives an empty result.
        final ArrayList<AltitudeFLPhaseReadOnlyInterface> result = new ArrayList<AltitudeFLPhaseReadOnlyInterface>();

        final ReadOnlyIterator<SPFlightLevelPerFlightPhaseReadOnlyInterface> iter = preresult
                .readOnlyIterator();

        // One entry per source element, in source order, with repeated phases kept.
        while (iter.hasNext()) {
            final SPFlightLevelPerFlightPhaseReadOnlyInterface value = iter
                    .next();
            result.add(new AltitudeFLPhase(new AltitudeFL(value.getFlightLevel()
                    .getValue().getValue()), value.getFlighPhase()));
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Return the for the last phase of the CL procedure (in flight level)<br/>
     * Note: should we consider having one per ATC Routes ? one per airport?
     * 
     * @param stamp
     *            the param context
     * @return flight level
     * @exception ENVProxyException
     *                Proxy error
     */
    public FlightLevelReadOnlyInterface getCLPar(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final FlightLevelReadOnlyInterface result = fpmTuning.getCLPar()
                .getValue();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Return the for each flight phase Horizontal distance threshold from CMW
     * trajectory procedure calculation for circular conflicts (in nautical
     * miles)<br/>
     * Used when the HoldingStack material is available
     * 
     * @param stamp
     *            the param context
     * @return distance List
     * @exception ENVProxyException
     *                Proxy error
     */
    public ReadOnlyList<DistanceNmPhaseReadOnlyInterface> getCircularThPar1(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final ReadOnlyList<SPDistanceNMPerFlightPhaseReadOnlyInterface> preresult = fpmTuning
                .getCircularThPar1().getTheSPDistancesNMList();
        // A fresh list is built per call; an empty source gives an empty result.
        final ArrayList<DistanceNmPhaseReadOnlyInterface> result = new ArrayList<DistanceNmPhaseReadOnlyInterface>();

        final ReadOnlyIterator<SPDistanceNMPerFlightPhaseReadOnlyInterface> iter = preresult
                .readOnlyIterator();

        while (iter.hasNext()) {
            final SPDistanceNMPerFlightPhaseReadOnlyInterface value = iter
                    .next();
            // The distance is unwrapped one level and paired with the unchanged phase, keeping
            // source order.
            result.add(new DistanceNmPhase(value.getDistance().getValue(),
                    value.getFlighPhase()));
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Return the for each flight phase Horizontal distance threshold from CMW
     * trajectory procedure calculation for circular conflicts (in nautical
     * miles)<br/>
     * Used when the HoldingStack material is not available
     * 
     * @param stamp
     *            the param context
     * @return distance List
     * @exception ENVProxyException
     *                Proxy error
     */
    public ReadOnlyList<DistanceNmPhaseReadOnlyInterface> getCircularThPar2(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final ReadOnlyList<SPDistanceNMPerFlightPhaseReadOnlyInterface> preresult = fpmTuning
                .getCircularThPar2().getTheSPDistancesNMList();
        // A fresh list is built per call; an empty source gives an empty result.
        final ArrayList<DistanceNmPhaseReadOnlyInterface> result = new ArrayList<DistanceNmPhaseReadOnlyInterface>();

        final ReadOnlyIterator<SPDistanceNMPerFlightPhaseReadOnlyInterface> iter = preresult
                .readOnlyIterator();

        while (iter.hasNext()) {
            final SPDistanceNMPerFlightPhaseReadOnlyInterface value = iter
                    .next();
            // The distance is unwrapped one level and paired with the unchanged phase, keeping
            // source order.
            result.add(new DistanceNmPhase(value.getDistance().getValue(),
                    value.getFlighPhase()));
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Return the Horizontal distance threshold used to compute a vertical
     * conflict - When in the same holding stack -(2 x Horizontal distance to
     * the flight level where the conflict is being predicted (in nautical
     * miles))
     * 
     * @param stamp
     *            the param context
     * @return distance
     * @exception ENVProxyException
     *                Proxy error
     */
    public DistanceNmReadOnlyInterface getCircularThVal(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final DistanceNmReadOnlyInterface result = fpmTuning.getCircularThVal()
                .getValue();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * When a flight changes flight level, if the TBO distance corresponds to a
     * time to go greater than this constant (in seconds), it will be considered
     * as climbing or descending in the loop logic.
     * 
     * @param stamp
     *            the param context
     * @return duration
     * @exception ENVProxyException
     *                Proxy error
     */
    public DurationSecondsReadOnlyInterface getClimbDescCFLTimeThreshold(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final DurationSecondsReadOnlyInterface result = fpmTuning
                .getClimbDescCFLTimeThreshold().getValue();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Return the Defines the period before activation start in which a
     * non-tactical conflict is published. (in seconds)
     * 
     * @param stamp
     *            the param context
     * @return duration
     * @exception ENVProxyException
     *                Proxy error
     */
    public DurationSecondsReadOnlyInterface getPreActivePeriod(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final DurationSecondsReadOnlyInterface result = fpmTuning
                .getPreActivePeriod().getValue();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Vertical deviation threshold used to detect if a plane is maintaining its
     * level (in flight level)<br/>
     * (used to detect deviations wrt expected level from Clearance Level
     * message, from current to an expected one as A,B, from current level to
     * lower or FL level in which plane was before reaching conflict.
     * 
     * @param stamp
     *            the param context
     * @return int
     * @exception ENVProxyException
     *                Proxy error
     */
    public int getCumulVertDev1(final CollectionStampInterface stamp)
            throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        // Unlike the other scalar getters, this one returns a primitive int read straight from the
        // wrapper, so there is no object that could be null for the caller.
        final int RESULT = fpmTuning.getCumulVertDev1().getValue();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return RESULT;
    }

    /**
     * For each flight phase the distance threshold used to backward propagate
     * the predicted conflict in seconds. d = delayPar1 * groundSpeed; (in
     * nautical miles)
     * 
     * @param stamp
     *            the param context
     * @return distance of the delay
     * @exception ENVProxyException
     *                Proxy error
     */
    public ReadOnlyList<DistanceNmPhaseReadOnlyInterface> getDelayDistSpeedVRCD(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final ReadOnlyList<SPDistanceNMPerFlightPhaseReadOnlyInterface> preresult = fpmTuning
                .getDelayDistSpeedVRCD().getTheSPDistancesNMList();
        // A fresh list is built per call; an empty source gives an empty result.
        final ArrayList<DistanceNmPhaseReadOnlyInterface> result = new ArrayList<DistanceNmPhaseReadOnlyInterface>();

        final ReadOnlyIterator<SPDistanceNMPerFlightPhaseReadOnlyInterface> iter = preresult
                .readOnlyIterator();

        while (iter.hasNext()) {
            final SPDistanceNMPerFlightPhaseReadOnlyInterface value = iter
                    .next();
            // The distance is unwrapped one level and paired with the unchanged phase, keeping
            // source order.
            result.add(new DistanceNmPhase(value.getDistance().getValue(),
                    value.getFlighPhase()));
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

        /**
     * Return the delta time hold AMA parameter (in minutes).
     * 
     * @param stamp
     *            The PARAM context
     * @return duration
     * @throws ENVProxyException
     *             Proxy error
     */
    public DurationMinutesReadOnlyInterface getDeltaTimeHoldAMAPar(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // The lookup and the read are chained in one expression; the behaviour matches the
        // two-step form used by the other getters.
        final DurationMinutesReadOnlyInterface result = getTuningParams(stamp)
                .getDeltaTimeHoldAMAPar().getValue();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Return the delta time hold stack parameter (in minutes).
     * 
     * @param stamp
     *            The PARAM context
     * @return duration
     * @throws ENVProxyException
     *             Proxy error
     */
    public DurationMinutesReadOnlyInterface getDeltaTimeHoldStackPar(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        final DurationMinutesReadOnlyInterface result = getTuningParams(stamp)
                .getDeltaTimeHoldStackPar().getValue();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    
    
    /**
     * For each flight phase deviation threshold used to.<br/>
     * In the nominal case, lateral distance between planes is greater than the
     * threshold. This can be due either to schedule changes or severe weather.
     * Execution of the airborne Purge function which eliminates all reallocated
     * conflicts from CR_CONF_LIST.<br/>
     * To restart the lateral management in nominal mode
     * 
     * @param stamp
     *            the param context
     * @return list
     * @exception ENVProxyException
     *                Proxy error
     */
    public ReadOnlyList<AngleDegreesPhaseReadOnlyInterface> getDevGroundTrackPar1(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final ReadOnlyList<SPDegreesPerFlightPhaseReadOnlyInterface> preresult = fpmTuning
                .getDevGroundTrackPar1().getTheSPDegreesList();
        // A fresh list is built per call; an empty source gives an empty result.
        final ArrayList<AngleDegreesPhaseReadOnlyInterface> result = new ArrayList<AngleDegreesPhaseReadOnlyInterface>();

        final ReadOnlyIterator<SPDegreesPerFlightPhaseReadOnlyInterface> iter = preresult
                .readOnlyIterator();

        while (iter.hasNext()) {
            final SPDegreesPerFlightPhaseReadOnlyInterface value = iter.next();
            // The cast to short narrows the degree value. An integral value outside -32768..32767
            // wraps (32768 becomes -32768), and a fractional value loses its fraction (12.7
            // becomes 12).
            result.add(new AngleDegreesPhase(new AngleDegrees(((short) value
                    .getDegrees().getValue().getValue())),
                    value.getFlightPhase()));
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }
    
    /**
     * For each flight phase deviation threshold used<br/>
     * to define how much the actual ground track (calculated over a given
     * period of time) can be lower than the planed one.<br/>
     * When this value is exceed Calculate should finish the lateral
     * displacement
     * 
     * @param stamp
     *            the param context
     * @return list
     * @exception ENVProxyException
     *                Proxy error
     */
    public ReadOnlyList<AngleDegreesPhaseReadOnlyInterface> getDevGroundTrackPar2(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final ReadOnlyList<SPDegreesPerFlightPhaseReadOnlyInterface> preresult = fpmTuning
                .getDevGroundTrackPar2().getTheSPDegreesList();
        // A fresh list is built per call; an empty source gives an empty result.
        final ArrayList<AngleDegreesPhaseReadOnlyInterface> result = new ArrayList<AngleDegreesPhaseReadOnlyInterface>();

        final ReadOnlyIterator<SPDegreesPerFlightPhaseReadOnlyInterface> iter = preresult
                .readOnlyIterator();

        while (iter.hasNext()) {
            final SPDegreesPerFlightPhaseReadOnlyInterface value = iter.next();
            // Same narrowing to short as in getDevGroundTrackPar1: values beyond the short range
            // wrap and fractions are dropped.
            result.add(new AngleDegreesPhase(new AngleDegrees(((short) value
                    .getDegrees().getValue().getValue())),
                    value.getFlightPhase()));
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Maximum period of time during which a complementary lateral safety
     * protection logic, based on the use of GPS ground track report messages,
     * is activated if not receiving the atm command.<br/>
     * Using as reference point the point where we started receiving the atm
     * command.<br/>
     * Once the time has passed we stop publishing the conflict and wait until a
     * new atm command comes in.
     * 
     * @param stamp
     *            the param context
     * @return duration
     * @exception ENVProxyException
     *                Proxy error
     */
    public DurationSecondsReadOnlyInterface getDevTacticalPeriod(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final DurationSecondsReadOnlyInterface result = fpmTuning
                .getDevTacticalPeriod().getValue();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * For each flight phase the lateral safety conflict detection threshold ??<br/>
     * safety_value1_H (nm)
     * 
     * @param stamp
     *            the param context
     * @return List
     * @exception ENVProxyException
     *                Proxy error
     */
    public ReadOnlyList<DistanceNmPhaseReadOnlyInterface> getDevLatPar1(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final ReadOnlyList<SPDistanceNMPerFlightPhaseReadOnlyInterface> preresult = fpmTuning
                .getDevLatPar1().getTheSPDistancesNMList();
        // A fresh list is built per call; an empty source gives an empty result.
        final ArrayList<DistanceNmPhaseReadOnlyInterface> result = new ArrayList<DistanceNmPhaseReadOnlyInterface>();

        final ReadOnlyIterator<SPDistanceNMPerFlightPhaseReadOnlyInterface> iter = preresult
                .readOnlyIterator();

        while (iter.hasNext()) {
            final SPDistanceNMPerFlightPhaseReadOnlyInterface value = iter
                    .next();
            result.add(new DistanceNmPhase(value.getDistance().getValue(),
                    value.getFlighPhase()));
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    
    /**
     * For each flight phase the lateral safety conflict detection threshold ??<br/>
     * safety_value2_H (nm)
     * 
     * @param stamp
     *            the param context
     * @return List
     * @exception ENVProxyException
     *                Proxy error
     */
    public ReadOnlyList<DistanceNmPhaseReadOnlyInterface> getDevLatPar2(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final ReadOnlyList<SPDistanceNMPerFlightPhaseReadOnlyInterface> preresult = fpmTuning
                .getDevLatPar2().getTheSPDistancesNMList();
        // A fresh list is built per call; an empty source gives an empty result.
        final ArrayList<DistanceNmPhaseReadOnlyInterface> result = new ArrayList<DistanceNmPhaseReadOnlyInterface>();

        final ReadOnlyIterator<SPDistanceNMPerFlightPhaseReadOnlyInterface> iter = preresult
                .readOnlyIterator();

        while (iter.hasNext()) {
            final SPDistanceNMPerFlightPhaseReadOnlyInterface value = iter
                    .next();
            result.add(new DistanceNmPhase(value.getDistance().getValue(),
                    value.getFlighPhase()));
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }
    
    
    /**
     * For each flight phase ??<br/>
     * If the predicted conflict is farther this threshold in time, CMW should
     * try to solve it by an alternative longitudinal separation.
     * 
     * @param stamp
     *            the param context
     * @return List
     * @exception ENVProxyException
     *                Proxy error
     */
    public ReadOnlyList<DurationSecondsPhaseReadOnlyInterface> getDevLongPar1(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final ReadOnlyList<SPDurationSecondsPerFlightPhaseReadOnlyInterface> preresult = fpmTuning
                .getDevLongPar1().getTheSPDurationsSecondList();
        // A fresh list is built per call; an empty source gives an empty result.
        final ArrayList<DurationSecondsPhaseReadOnlyInterface> result = new ArrayList<DurationSecondsPhaseReadOnlyInterface>();

        final ReadOnlyIterator<SPDurationSecondsPerFlightPhaseReadOnlyInterface> iter = preresult
                .readOnlyIterator();

        while (iter.hasNext()) {
            final SPDurationSecondsPerFlightPhaseReadOnlyInterface value = iter
                    .next();
            // Unlike the other phase types, DurationSecondsPhase takes the flight phase first and
            // the duration second. Keep this argument order when editing.
            result.add(new DurationSecondsPhase(value.getFlightPhase(), value
                    .getDurationSeconds().getValue()));
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }
    
    
    /**
     * used by Calculate processing algorithm to know number of possibilities per
     * phase
     * 
     * @param stamp
     *            the param context
     * @return List
     * @exception ENVProxyException
     *                Proxy error
     */
    public ReadOnlyList<SpeedKnotsPhaseReadOnlyInterface> getDevSpeedPar1(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final ReadOnlyList<SPSpeedTenthsOfKnotsPerFlightPhaseReadOnlyInterface> preresult = fpmTuning
                .getDevSpeedPar1().getTheSPSpeedsList();
        // A fresh list is built per call; an empty source gives an empty result.
        final ArrayList<SpeedKnotsPhaseReadOnlyInterface> result = new ArrayList<SpeedKnotsPhaseReadOnlyInterface>();

        final ReadOnlyIterator<SPSpeedTenthsOfKnotsPerFlightPhaseReadOnlyInterface> iter = preresult
                .readOnlyIterator();

        while (iter.hasNext()) {
            final SPSpeedTenthsOfKnotsPerFlightPhaseReadOnlyInterface value = iter
                    .next();
            // The speed value is handed to SpeedKnotsPhase exactly as read from the
            // tenths-of-knots element; no scaling is applied in this method.
            result.add(new SpeedKnotsPhase(value.getSpeed().getValue(), value
                    .getFlightPhase()));
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * For each flight phase deviation limits in speed applied to a plane during
     * conflict resolution.<br/>
     * This factor is used to compute the alternate speed.<br/>
     * This gives a number of possibilities per phase depending on the step
     * described in devSpeedPar2
     * 
     * @param stamp
     *            the param context
     * @return List
     * @exception ENVProxyException
     *                Proxy error
     */
    public ReadOnlyList<SpeedKnotsPhaseReadOnlyInterface> getDevSpeedPar2(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final ReadOnlyList<SPSpeedTenthsOfKnotsPerFlightPhaseReadOnlyInterface> preresult = fpmTuning
                .getDevSpeedPar2().getTheSPSpeedsList();
        // A fresh list is built per call; an empty source gives an empty result.
        final ArrayList<SpeedKnotsPhaseReadOnlyInterface> result = new ArrayList<SpeedKnotsPhaseReadOnlyInterface>();

        final ReadOnlyIterator<SPSpeedTenthsOfKnotsPerFlightPhaseReadOnlyInterface> iter = preresult
                .readOnlyIterator();

        while (iter.hasNext()) {
            final SPSpeedTenthsOfKnotsPerFlightPhaseReadOnlyInterface value = iter
                    .next();
            // The speed value is passed through unscaled, as in getDevSpeedPar1.
            result.add(new SpeedKnotsPhase(value.getSpeed().getValue(), value
                    .getFlightPhase()));
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    
    /**
     * Get the vertical deviation limits in level to be applied to a plane
     * during conflict resolution and for each phase<br/>
     * for AAR the same value as in CPRParam but for UPT0 should be
     * 4=similar to PLM.solution.com because a FL higher in 1000 feet does no
     * solve the conflict (TCS management). The level deviation to command is
     * obtained by subtracting from next level possible the current altitude
     * 
     * @param stamp
     *            the param context
     * @return List
     * @exception ENVProxyException
     *                Proxy error
     */
    public ReadOnlyList<AltitudeFLPhaseReadOnlyInterface> getDevVertPar1(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final ReadOnlyList<SPFlightLevelPerFlightPhaseReadOnlyInterface> preresult = fpmTuning
                .getDevVertPar1().getTheSPFlightLevelList();
        // A fresh list is built per call; an empty source gives an empty result.
        final ArrayList<AltitudeFLPhaseReadOnlyInterface> result = new ArrayList<AltitudeFLPhaseReadOnlyInterface>();

        final ReadOnlyIterator<SPFlightLevelPerFlightPhaseReadOnlyInterface> iter = preresult
                .readOnlyIterator();

        while (iter.hasNext()) {
            final SPFlightLevelPerFlightPhaseReadOnlyInterface value = iter
                    .next();
            // The flight level is unwrapped two levels into AltitudeFL; the entries keep source
            // order.
            result.add(new AltitudeFLPhase(new AltitudeFL(value.getFlightLevel()
                    .getValue().getValue()), value.getFlighPhase()));
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * For each flight phase deviation limits in vertical rate applied to a
     * plane during conflict resolution.<br/>
     * This factor is used to compute two vertical rates. Phases are the ones
     * supported by CMW (cruise(1), climb(2), descent(3))
     * 
     * @param stamp
     *            the param context
     * @return List
     * @exception ENVProxyException
     *                Proxy error
     */
    public ReadOnlyList<VROCFeetMinPhaseReadOnlyInterface> getDevVertRatePar1(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final ReadOnlyList<SPFeetPerMinutePerFlightPhaseReadOnlyInterface> preresult = fpmTuning
                .getDevVertRatePar1().getTheSPFeetPerMinuteList();
        // A fresh list is built per call; an empty source gives an empty result.
        final ArrayList<VROCFeetMinPhaseReadOnlyInterface> result = new ArrayList<VROCFeetMinPhaseReadOnlyInterface>();

        final ReadOnlyIterator<SPFeetPerMinutePerFlightPhaseReadOnlyInterface> iter = preresult
                .readOnlyIterator();

        while (iter.hasNext()) {
            final SPFeetPerMinutePerFlightPhaseReadOnlyInterface value = iter
                    .next();
            // The feet-per-minute value is unwrapped two levels and rewrapped in VRCDFeetMin
            // before it is paired with the phase.
            result.add(new VROCFeetMinPhase(new VRCDFeetMin(value
                    .getFeetPerMinute().getValue().getValue()), value
                    .getFlightPhase()));
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * For each flight phase deviation limits in vertical rate applied to a
     * plane during conflict resolution.<br/>
     * This factor is used to compute two vertical rates
     * 
     * @param stamp
     *            the param context
     * @return List
     * @exception ENVProxyException
     *                Proxy error
     */
    public ReadOnlyList<VROCFeetMinPhaseReadOnlyInterface> getDevVertRatePar2(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final ReadOnlyList<SPFeetPerMinutePerFlightPhaseReadOnlyInterface> preresult = fpmTuning
                .getDevVertRatePar2().getTheSPFeetPerMinuteList();
        // A fresh list is built per call; an empty source gives an empty result.
        final ArrayList<VROCFeetMinPhaseReadOnlyInterface> result = new ArrayList<VROCFeetMinPhaseReadOnlyInterface>();

        final ReadOnlyIterator<SPFeetPerMinutePerFlightPhaseReadOnlyInterface> iter = preresult
                .readOnlyIterator();

        while (iter.hasNext()) {
            final SPFeetPerMinutePerFlightPhaseReadOnlyInterface value = iter
                    .next();
            // The value is unwrapped two levels into VRCDFeetMin, as in getDevVertRatePar1.
            result.add(new VROCFeetMinPhase(new VRCDFeetMin(value
                    .getFeetPerMinute().getValue().getValue()), value
                    .getFlightPhase()));
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    

    /**
     * minimum Path distance to be used to switch from a climb or a descend to a
     * level off in the TBO prediction process
     * 
     * @param stamp
     *            the param context
     * @return distance
     * @exception ENVProxyException
     *                Proxy error
     */
    public DistanceNmReadOnlyInterface getDistDescent(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final DistanceNmReadOnlyInterface result = fpmTuning.getDistDescent()
                .getValue();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Constants used to compute time over a way point (~ Constant(distances
     * used)) minimum between an object and the way point over which it must/is
     * expected to pass. This constant is calculated as an histogramm of the
     * time to reach way points. Constant(Distance)~= Time(Cruise) + Time(WPT)
     * where Time(WPT) = Distance/Speed
     * 
     * @param stamp
     *            the param context
     * @return distance value
     * @exception ENVProxyException
     *                Proxy error
     */
    public DistanceNmReadOnlyInterface getDistMaxOverflightConst(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final DistanceNmReadOnlyInterface result = fpmTuning
                .getDistMaxOverflightConst().getValue();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }


    /**
     * for the moment it comes from an ATC route file maybe it should be
     * computed dynamically depending on the routes ??<br>
     * This attribute holds for each Final Approach Fix its DME (Distance Measuring Equipment)
     * and Localizer
     * 
     * @param stamp
     *            the param context
     * @return feet
     * @exception ENVProxyException
     *                Proxy error
     */
    public FeetReadOnlyInterface getFAFPar(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final FeetReadOnlyInterface result = fpmTuning.getFAFPar().getValue();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * the way in which a ground track angle defines the "cruise condition",
     * depending on local conditions. This local parameter should be derived
     * according to an accurate modeling of the wind.
     * 
     * @param stamp
     *            the param context
     * @return degrees
     * @exception ENVProxyException
     *                Proxy error
     */
    public DegreesReadOnlyInterface getGoundTrackVal(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final DegreesReadOnlyInterface result = fpmTuning.getGroundTrackVal()
                .getValue();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * For each flight phase the deviation threshold for an heading difference<br>
     * It is applicable when both planes are flying in the same
     * direction.<br/>
     * official_orientation_tolerance (deg)
     * 
     * @param stamp
     *            the param context
     * @return List
     * @exception ENVProxyException
     *                Proxy error
     */
    public ReadOnlyList<AngleDegreesPhaseReadOnlyInterface> getHeadNonConfPar1(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final ReadOnlyList<SPDegreesPerFlightPhaseReadOnlyInterface> preresult = fpmTuning
                .getHeadNonConfPar1().getTheSPDegreesList();
        // A fresh list is built per call; an empty source gives an empty result.
        final ArrayList<AngleDegreesPhaseReadOnlyInterface> result = new ArrayList<AngleDegreesPhaseReadOnlyInterface>();

        final ReadOnlyIterator<SPDegreesPerFlightPhaseReadOnlyInterface> iter = preresult
                .readOnlyIterator();

        while (iter.hasNext()) {
            final SPDegreesPerFlightPhaseReadOnlyInterface value = iter.next();
            // Same narrowing to short as in getDevGroundTrackPar1: values beyond the short range
            // wrap and fractions are dropped.
            result.add(new AngleDegreesPhase(new AngleDegrees(((short) value
                    .getDegrees().getValue().getValue())),
                    value.getFlightPhase()));
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * <p>
     * For each flight phase the deviation threshold for an heading difference.</p>
     * <p>
     * When Ac Intruder does not exceed "official_orientation_tolerance" away from
     * the perpendicular direction to tile path of A<br/>
     * Additionnal parameter used to define the time to wait after conflict is
     * cleared before notifying release, function of the flht leg where the
     * conflict is.<br/>
     * If the resolution is done at FL higher/lower than the TGTALT at the coming
     * WPT then must provide: the time and flight depending value of notifying
     * release This time is calculated by system and then the alert can be cleared
     * </p>
     * 
     * @param stamp
     *            the param context
     * @return List
     * @exception ENVProxyException
     *                Proxy error
     */
    public ReadOnlyList<AngleDegreesPhaseReadOnlyInterface> getHeadNonConfPar2(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final ReadOnlyList<SPDegreesPerFlightPhaseReadOnlyInterface> preresult = fpmTuning
                .getHeadNonConfPar2().getTheSPDegreesList();
        // A fresh list is built per call; an empty source gives an empty result.
        final ArrayList<AngleDegreesPhaseReadOnlyInterface> result = new ArrayList<AngleDegreesPhaseReadOnlyInterface>();

        final ReadOnlyIterator<SPDegreesPerFlightPhaseReadOnlyInterface> iter = preresult
                .readOnlyIterator();

        while (iter.hasNext()) {
            final SPDegreesPerFlightPhaseReadOnlyInterface value = iter.next();
            // Same narrowing to short as in getDevGroundTrackPar1: values beyond the short range
            // wrap and fractions are dropped.
            result.add(new AngleDegreesPhase(new AngleDegrees(((short) value
                    .getDegrees().getValue().getValue())),
                    value.getFlightPhase()));
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    
    /**
     * for each flight phase
     * 
     * @param stamp
     *            the param context
     * @return List
     * @exception ENVProxyException
     *                Proxy error
     */
    public ReadOnlyList<DurationSecondsPhaseReadOnlyInterface> getHoldStackAMAExitDelayPar1(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final ReadOnlyList<SPDurationSecondsPerFlightPhaseReadOnlyInterface> preresult = fpmTuning
                .getHoldStackAMAExitDelayPar1().getTheSPDurationsSecondList();
        // A fresh list is built per call; an empty source gives an empty result.
        final ArrayList<DurationSecondsPhaseReadOnlyInterface> result = new ArrayList<DurationSecondsPhaseReadOnlyInterface>();

        final ReadOnlyIterator<SPDurationSecondsPerFlightPhaseReadOnlyInterface> iter = preresult
                .readOnlyIterator();

        while (iter.hasNext()) {
            final SPDurationSecondsPerFlightPhaseReadOnlyInterface value = iter
                    .next();
            // DurationSecondsPhase takes the phase first and the duration second, the reverse of
            // the other phase types.
            result.add(new DurationSecondsPhase(value.getFlightPhase(), value
                    .getDurationSeconds().getValue()));
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * for each flight phase
     * 
     * @param stamp
     *            the param context
     * @return List
     * @exception ENVProxyException
     *                Proxy error
     */
    public ReadOnlyList<DurationSecondsPhaseReadOnlyInterface> getHoldStackAMAExitDelayPar2(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final ReadOnlyList<SPDurationSecondsPerFlightPhaseReadOnlyInterface> preresult = fpmTuning
                .getHoldStackAMAExitDelayPar2().getTheSPDurationsSecondList();
        // A fresh list is built per call; an empty source gives an empty result.
        final ArrayList<DurationSecondsPhaseReadOnlyInterface> result = new ArrayList<DurationSecondsPhaseReadOnlyInterface>();

        final ReadOnlyIterator<SPDurationSecondsPerFlightPhaseReadOnlyInterface> iter = preresult
                .readOnlyIterator();

        while (iter.hasNext()) {
            final SPDurationSecondsPerFlightPhaseReadOnlyInterface value = iter
                    .next();
            // DurationSecondsPhase takes the phase first and the duration second, the reverse of
            // the other phase types.
            result.add(new DurationSecondsPhase(value.getFlightPhase(), value
                    .getDurationSeconds().getValue()));
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * an aircraft can be moved all over the stack, until it reaches the bracket
     * sided by a safety belt of x seconds over and below its CFL<br/>
     * (if CFL is 36 then no one should be between 33 and 39) Same attribute as
     * overFlghtConst ???
     * 
     * @param stamp
     *            the param context
     * @return duration
     * @exception ENVProxyException
     *                Proxy error
     */
    public DurationSecondsReadOnlyInterface getHoldStackAMAPositInsidePar1(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final DurationSecondsReadOnlyInterface result = fpmTuning
                .getHoldStackAMAPositInsidePar1().getValue();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * CMW tries to find a conflict free configuration, that may place the plane
     * either above or below the CFL.<br/>
     * This attribute holds the FL of the coming IAF for this airport
     * 
     * @param stamp
     *            the param context
     * @return flight level
     * @exception ENVProxyException
     *                Proxy error
     */
    public FlightLevelReadOnlyInterface getIAFPar(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final FlightLevelReadOnlyInterface result = fpmTuning.getIAFPar()
                .getValue();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * 
     * @param stamp
     *            the param context
     * @return feet
     * @exception ENVProxyException
     *                Proxy error
     */
    public FeetReadOnlyInterface getIniCL(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final FeetReadOnlyInterface result = fpmTuning.getIniCL().getValue();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * used to define predictions in the case the Holding stack material is not
     * available<br />
     * The time versus fl to be tracked and the sectorisation So that, in some
     * sector, we have to simulate holding stack<br/>
     * Used when Thonly is available
     * 
     * @param stamp
     *            The PARAM context
     * @return duration
     * @throws ENVProxyException
     *             Proxy error
     */
    public DurationSecondsReadOnlyInterface getNotUsablePPNonConfPeriod(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // The lookup and the read are chained; any lookup failure is thrown before getValue is
        // reached.
        final DurationSecondsReadOnlyInterface result = getTuningParams(stamp)
                .getNotUsablePPNonConfPeriod().getValue();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * used to define predictions in the case the Holding stack material is not
     * available the time versus fl to be tracked and the sectorization So that,
     * in some sector, we have to simulate holding stack SFPL(Suppress Flight
     * Plan info)<br />
     * Required when no HoldingStack info is available
     * 
     * @param stamp
     *            The PARAM context
     * @return duration
     * @throws ENVProxyException
     *             Proxy error
     */
    public DurationSecondsReadOnlyInterface getOtherPeriod(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        final DurationSecondsReadOnlyInterface result = getTuningParams(stamp)
                .getOtherPeriod().getValue();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    
    /**
     * Adapted duration for long and fly range<br/>
     * Periode above and below the atc cleared level where an object is
     * considered to fly out without being in confict.
     * 
     * @param stamp
     *            the param context
     * @return duration
     * @exception ENVProxyException
     *                Proxy error
     */
    public DurationSecondsReadOnlyInterface getActiveDynamicPeriod(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final DurationSecondsReadOnlyInterface result = fpmTuning
                .getActiveDynamicPeriod().getValue();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * When a FDPS failure is detected (Data Loss of LHMI during a period in a given
     * sector), all flight plans data become outdated Then, Calculate these the
     * delivers empty flight plans CMW manages this situation depending on a
     * time-out, which could be a multiple of the controllers work shift duration
     * 
     * @param stamp
     *            the param context
     * @return duration
     * @exception ENVProxyException
     *                Proxy
     *                error
     */
    public DurationMinutesReadOnlyInterface getSFPLValidityAfterFDPSFailure(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final DurationMinutesReadOnlyInterface result = fpmTuning
                .getSFPLValidityAfterFDPSFailure().getValue();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * For each flight phase and for the 2nd vertical solution
     * 
     * @param stamp
     *            the param context
     * @return List
     * @exception ENVProxyException
     *                Proxy error
     */
    public ReadOnlyList<SpeedKnotsPhaseReadOnlyInterface> getSpeedNonConfPar1(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final ReadOnlyList<SPSpeedTenthsOfKnotsPerFlightPhaseReadOnlyInterface> preresult = fpmTuning
                .getSpeedNonConfPar1().getTheSPSpeedsList();
        // A fresh list is built per call; an empty source gives an empty result.
        final ArrayList<SpeedKnotsPhaseReadOnlyInterface> result = new ArrayList<SpeedKnotsPhaseReadOnlyInterface>();

        final ReadOnlyIterator<SPSpeedTenthsOfKnotsPerFlightPhaseReadOnlyInterface> iter = preresult
                .readOnlyIterator();

        while (iter.hasNext()) {
            final SPSpeedTenthsOfKnotsPerFlightPhaseReadOnlyInterface value = iter
                    .next();
            // The speed value is passed through unscaled, as in getDevSpeedPar1.
            result.add(new SpeedKnotsPhase(value.getSpeed().getValue(), value
                    .getFlightPhase()));
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * For each flight phase and for the 2nd vertical solution
     * 
     * @param stamp
     *            the param context
     * @return List
     * @exception ENVProxyException
     *                Proxy error
     */
    public ReadOnlyList<SpeedKnotsPhaseReadOnlyInterface> getSpeedNonConfPar2(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final ReadOnlyList<SPSpeedTenthsOfKnotsPerFlightPhaseReadOnlyInterface> preresult = fpmTuning
                .getSpeedNonConfPar2().getTheSPSpeedsList();
        // A fresh list is built per call; an empty source gives an empty result.
        final ArrayList<SpeedKnotsPhaseReadOnlyInterface> result = new ArrayList<SpeedKnotsPhaseReadOnlyInterface>();

        final ReadOnlyIterator<SPSpeedTenthsOfKnotsPerFlightPhaseReadOnlyInterface> iter = preresult
                .readOnlyIterator();

        while (iter.hasNext()) {
            final SPSpeedTenthsOfKnotsPerFlightPhaseReadOnlyInterface value = iter
                    .next();
            // The speed value is passed through unscaled, as in getDevSpeedPar1.
            result.add(new SpeedKnotsPhase(value.getSpeed().getValue(), value
                    .getFlightPhase()));
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

       
    /**
     * Gets the FPM tuning parameters, either the "WhatIf" or "content" ones.
     * 
     * @param stamp
     *            The PARAM context
     * @return The FPM tuning parameters element
     * 
     * @exception ENVProxyException
     *                Proxy error
     */
    public FPMTuningReadOnlyInterface getTuningParams(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // Stays null only on paths that end in a throw, so callers can dereference the result
        // without a check.
        FPMTuningReadOnlyInterface result = null;

        // The "WhatIf" set (Boolean.TRUE) is asked for first, and the "content" set
        // (Boolean.FALSE) only when that yields null. A what-if tuning therefore always shadows
        // the content tuning for the same stamp. Swapping the two calls would change which
        // parameters every getter in this class returns.
        try {
            // First try with "WhatIf"
            result = fpmPARAMReloadableProxyFactory
                    .getFPMTuningReloadableProxy().getItemWithStampCheckNoThrow(
                    Boolean.TRUE, stamp.getTheStamp());

            // A null from the no-throw lookup means nothing is held under this flag for this
            // stamp. Only then is the second source consulted, with the same stamp.
            if (result == null) {
                // Second try with "content"
                result = fpmPARAMReloadableProxyFactory
                        .getFPMTuningReloadableProxy()
                        .getItemWithStampCheckNoThrow(Boolean.FALSE,
                                stamp.getTheStamp());

                // Both sources came back empty. serviceFailure is given a non-null exception here,
                // so it always throws, and getTuningParams never returns null to the getters.
                if (result == null) {
                    final String message = "No WhatIf Params found";
                    this.serviceFailure(message, message,
                            new ENVDataNotFoundException(message), null);
                }
            }
        } catch (BadStampException e) {
            // A BadStampException from either lookup lands here. If the what-if lookup already
            // rejects the stamp, the content fallback is never tried. The original exception is
            // passed on as the cause, so it is logged at debug level before the
            // ENVBadStampException is raised.
            final String message = "Bad stamp value on FPM Params. It should be the current stamp value.";
            this.serviceFailure("Wrong stamp value for FPM Params.", message,
                    new ENVBadStampException(message), e);
        }

        // Reached only with a non-null result. The failure paths leave through serviceFailure,
        // which traces the exception in place of this return trace.
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * For each flight phase ??<br/>
     * If the predicted conflict is farther this threshold in time, CPR should
     * consider resolving it by vertical separation mainly by vertical rate
     * calculation.
     * 
     * @param stamp
     *            the param context
     * @return List
     * @exception ENVProxyException
     *                Proxy error
     */
    public ReadOnlyList<VROCFeetMinPhaseReadOnlyInterface> getVertRateNonConfPar1(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final ReadOnlyList<SPFeetPerMinutePerFlightPhaseReadOnlyInterface> preresult = fpmTuning
                .getVertRateNonConfPar1().getTheSPFeetPerMinuteList();
        // A fresh list is built per call; an empty source gives an empty result.
        final ArrayList<VROCFeetMinPhaseReadOnlyInterface> result = new ArrayList<VROCFeetMinPhaseReadOnlyInterface>();

        final ReadOnlyIterator<SPFeetPerMinutePerFlightPhaseReadOnlyInterface> iter = preresult
                .readOnlyIterator();

        while (iter.hasNext()) {
            final SPFeetPerMinutePerFlightPhaseReadOnlyInterface value = iter
                    .next();
            // The value is unwrapped two levels into VRCDFeetMin, as in getDevVertRatePar1.
            result.add(new VROCFeetMinPhase(new VRCDFeetMin(value
                    .getFeetPerMinute().getValue().getValue()), value
                    .getFlightPhase()));
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * For each flight phase ??<br/>
     * If the predicted conflict is farther this threshold in time, CPR should
     * consider resolving it by vertical separation mainly by vertical rate
     * calculation.
     * 
     * @param stamp
     *            the param context
     * @return List
     * @exception ENVProxyException
     *                Proxy error
     */
    public ReadOnlyList<VROCFeetMinPhaseReadOnlyInterface> getVertRateNonConfPar2(
            final CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        final FPMTuningReadOnlyInterface fpmTuning = getTuningParams(stamp);
        final ReadOnlyList<SPFeetPerMinutePerFlightPhaseReadOnlyInterface> preresult = fpmTuning
                .getVertRateNonConfPar2().getTheSPFeetPerMinuteList();
        // A fresh list is built per call; an empty source gives an empty result.
        final ArrayList<VROCFeetMinPhaseReadOnlyInterface> result = new ArrayList<VROCFeetMinPhaseReadOnlyInterface>();

        final ReadOnlyIterator<SPFeetPerMinutePerFlightPhaseReadOnlyInterface> iter = preresult
                .readOnlyIterator();

        while (iter.hasNext()) {
            final SPFeetPerMinutePerFlightPhaseReadOnlyInterface value = iter
                    .next();
            // The value is unwrapped two levels into VRCDFeetMin, as in getDevVertRatePar1.
            result.add(new VROCFeetMinPhase(new VRCDFeetMin(value
                    .getFeetPerMinute().getValue().getValue()), value
                    .getFlightPhase()));
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    
      /**
     * replace the time T communicated by the CWP message in the entry itemRow
     * field if it is not out of the min and max boundaries
     * 
     * @param stamp
     *            The PARAM context
     * @return value
     * @throws ENVProxyException
     *             Proxy error
     */
    public DurationMinutesReadOnlyInterface getTempDistVal(
            final CollectionStampInterface stamp) {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // This method declares no throws clause, yet getTuningParams can still throw
        // ENVProxyException through it. That compiles only because ENVProxyException is an
        // unchecked exception, so callers get no compile-time reminder to handle it.
        final DurationMinutesReadOnlyInterface result = getTuningParams(stamp)
                .getTempDistVal().getValue();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * replace the Z altitude communicated by the CWP message in the entry
     * itemRow field if it is not out of the min and max boundaries
     * 
     * @param stamp
     *            The PARAM context
     * @return value
     * @throws ENVProxyException
     *             Proxy error
     */
    public FlightLevelReadOnlyInterface getVertDistVal(
            final CollectionStampInterface stamp) {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // As in getTempDistVal, a missing tuning element or a bad stamp escapes from here as an
        // unchecked ENVProxyException.
        final FlightLevelReadOnlyInterface result = getTuningParams(stamp)
                .getVertDistVal().getValue();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * replace the lateral deviation communicated by the CWP message in the
     * entry itemRow field if it is not out of the min and max boundaries
     * 
     * @param stamp
     *            The PARAM context
     * @return value
     * @throws ENVProxyException
     *             Proxy error
     */
    public DistanceNmReadOnlyInterface getLateralDeviationTurningPointDistance(
            final CollectionStampInterface stamp) {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // As in getTempDistVal, a missing tuning element or a bad stamp escapes from here as an
        // unchecked ENVProxyException.
        final DistanceNmReadOnlyInterface result = getTuningParams(stamp)
                .getLateralDeviationTurningPointDistance().getValue();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Actions on service failure.
     * 
     * @param logMessage
     *            Message to log or <code>null</code> if nothing.
     * @param debugMessage
     *            Message for debug or <code>null</code> if nothing.
     * @param raise
     *            The exception to raise or <code>null</code> if nothing.
     * @param cause
     *            The cause of exception or <code>null</code>.
     * 
     * @throws ENVProxyException
     *             The raise exception.
     */
    private void serviceFailure(final String logMessage,
            final String debugMessage, final ENVProxyException raise,
            final Throwable cause) throws ENVProxyException {
        // Each argument is optional and handled independently. With raise null the method returns
        // normally and its caller carries on, so only a non-null raise ends the caller's path.
        if (null != logMessage) {
            Logger.CDMW_DEBUG_NOALERT(LOGGER, logMessage);
        }

        // The debug message is logged only together with a cause. It is dropped when cause is
        // null, as on the not-found path of getTuningParams.
        if (cause != null) {
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, debugMessage, cause);
        }

        if (null != raise) {
            // The exception is traced before the throw because the caller's own return trace is
            // never reached on this path.
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, raise);
            // The only exit by exception. getTuningParams relies on it so that it never hands back
            // a null tuning element.
            throw raise;
        }
    }

}
