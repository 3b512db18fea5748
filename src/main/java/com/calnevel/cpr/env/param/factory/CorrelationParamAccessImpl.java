package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportFullTextName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUID;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportUIDReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFeet;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.DegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.ATSUs.ATSUCorrelDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.ATSUs.ATSUCorrelVolumeDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes.AerodromeCorrelData;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes.AerodromeCorrelDataColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes.AerodromeCorrelDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes.AerodromeCorrelParam;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes.AerodromeCorrelVol;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes.AerodromeCorrelVolReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.Coordinations.CoordinationCorrelDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.Coordinations.CoordinationCorrelParamReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.CorrelationParamsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.CoupleOfRespsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.CorrelationTuningReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.param.proxy.CorrelationParamAccess;

/**
 * Read-only access to correlation parameters held in PARAM. Every lookup goes through
 * PARAMCorrelationConstValuesProxyFactory. Most methods signal missing data by throwing
 * ENVDataNotFoundException after logging it, so callers get an exception rather than null. The
 * exceptions are getCorrelNoCheckVolumList, getAllAerodromeCorrelData and the getDefault* methods
 * at the end, which declare no checked exception.
 */
public class CorrelationParamAccessImpl implements CorrelationParamAccess {

    /**
     * A function logger and debug logger
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
    private final PARAMCorrelationConstValuesProxyFactory paramCorrelationConstValuesProxyFactory;

    public CorrelationParamAccessImpl() {
	// Get the logger
	if (LOGGER == null) {
	    // LOGGER is static and not final, so it is fetched again if the static initialiser left it
	    // null. Every method logs through it, including on the error paths.
	    LOGGER = Logger.Get_Logger("COMW_ENV");
	}

	// The factory is captured once per instance. All lookups except those in getATSUData and the
	// last four methods use this field.
	this.paramCorrelationConstValuesProxyFactory = PARAMCorrelationConstValuesProxyFactory.getInstance();
    }

    //
    // CORRELATON
    //
    /**
     * allows to access full data of Correlation context for a given ATSU. The
     * algorithm of getting Data is the following:<br>
     * <br>
     * Step1: Check ATSU name exist in PARAM<br>
     * if the ATSU name doesn't exist in PARAM then throws exception<br>
     *
     * Step2 : Get the ATSU correlation data<br>
     * if there is no ATSU data for this key then throw exception <br>
     *
     * Step3 : return found ATSU correlation data<br>
     *
     * @param theATSU
     * @return ATSUCorrelDataReadOnlyInterface
     * @throws ENVProxyException<br> if theATSU is null<br> if theATSU doesn't
     * exist in PARAM<br> if there is no ATSU Correlation data collection
     * available in PARAM proxy<br> if there is no ATSU Correlation data for
     * theATSU in PARAM proxy<br>
     */
    @Override
    public ATSUCorrelDataReadOnlyInterface getATSUData(ATSUNameReadOnlyInterface theATSU) throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// The null check must come before any lookup. The later error messages call
	// theATSU.getDesignator(), which would otherwise fail with a NullPointerException instead of
	// ENVDataNotFoundException.
	if (theATSU == null) {
	    final String MESSAGE = "NULL parameter given to getATSUData method.";
	    ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
	    Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get ATSU parameters", exc);
	    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
	    throw exc;
	}
	// Check ATSU name exist in PARAM
	ATSUReadOnlyInterface atsu = PARAMCorrelationConstValuesProxyFactory.getInstance().getATSUConstValuesProxyIndexedByName().getItemNoThrow(theATSU);
	if (atsu == null) {
	    final String MESSAGE = "No ATSU found for [ATSUName]=[" + theATSU.getDesignator() + "].";
	    ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
	    Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get ATSU correl data");
	    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
	    throw exc;
	}
	// A null proxy means the whole ATSU correlation collection is absent. This is reported
	// separately from a single missing ATSU entry.
	ConstValuesProxyIndexedByUniqueKey<ATSUReadOnlyInterface, ATSUCorrelDataReadOnlyInterface> atsuCorrelDataConstValuesProxy = paramCorrelationConstValuesProxyFactory.getATSUCorrelDataConstValuesProxy();
	ATSUCorrelDataReadOnlyInterface result = null;
	if (atsuCorrelDataConstValuesProxy == null) {
	    final String MESSAGE = "No ATSU correlation data collection available in PARAM proxy.";
	    Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get ATSU correlation data parameters");
	    ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
	    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
	    throw exc;
	}
	// The key here is the resolved ATSU found above, never theATSU itself.
	result = atsuCorrelDataConstValuesProxy.getItemNoThrow(atsu);

	if (result == null) {
	    final String MESSAGE = "No ATSU correl data value found for [ATSU]=[" + theATSU.getDesignator() + "].";
	    ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
	    Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get ATSU correl data");
	    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
	    throw exc;
	}
	return result;
    }

    /**
     * allows to access Volume of Correlation context for a given ATSU. The
     * algorithm of getting Data is the following:<br>
     * <br>
     * Step1: Check ATSU name exist in PARAM<br>
     * if the ATSU name doesn't exist in PARAM then throws exception<br>
     *
     * Step2 : Get the ATSU correlation data<br>
     * if there is no ATSU data for this key then throw exception <br>
     *
     * Step3 : return Volume of correlation<br>
     *
     * @param theATSU
     * @return ReadOnlyList&lt;ATSUCorrelVolumeDataReadOnlyInterface&gt;
     * @throws ENVProxyException <br> if theATSU is null<br> if theATSU doesn't
     * exist in PARAM<br> if there is no ATSU Correlation data collection
     * available in PARAM proxy<br> if there is no ATSU Correlation data for
     * theATSU in PARAM proxy<br>
     */
    @Override
    public ReadOnlyList<ATSUCorrelVolumeDataReadOnlyInterface> getATSUVol(ATSUNameReadOnlyInterface theATSU) throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// All null and not-found cases throw inside getATSUData, so atsuCorrelData is never null here.
	ATSUCorrelDataReadOnlyInterface atsuCorrelData = getATSUData(theATSU);
	ReadOnlyList<ATSUCorrelVolumeDataReadOnlyInterface> result = atsuCorrelData.getTheATSUCorrelVolData();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;
    }

    /**
     * allows to access full data of Correlation context for a given Aerodrome.
     * The algorithm of getting Data is the following:<br>
     * <br>
     * Step1: Check Aerodrome name exist in PARAM<br>
     * if the Aerodrome name doesn't exist in PARAM then throws exception<br>
     *
     * Step2 : Get the Aerodrome correlation data <br>
     * if there is no Aerodrome data for this key then build default data from
     * the correlation tuning parameters<br>
     *
     * Step3 : return found Aerodrome correlation data or default Aerodrome
     * Correlation data<br>
     *
     * @param theAerodrome
     * @return AerodromeCorrelDataReadOnlyInterface
     * @throws ENVProxyException <br> if theAerodrome is null<br> if
     * theAerodrome doesn't exist in PARAM<br> if there is no Aerodrome
     * Correlation data collection available in PARAM proxy<br> if default data
     * is needed and there is no correlation tuning parameters in PARAM<br>
     */
    @Override
    public AerodromeCorrelDataReadOnlyInterface getAerodromeData(AirportNameReadOnlyInterface theAerodrome) throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	if (theAerodrome == null) {
	    final String MESSAGE = "NULL parameter given to getAerodromeData method.";
	    ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
	    Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Aerodrome parameters", exc);
	    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
	    throw exc;
	}
	// The aerodrome proxy resolves the name to an aerodrome object. The correlation proxy is keyed
	// by that object, not by the name.
	ConstValuesProxyIndexedByUniqueKey<AirportUIDReadOnlyInterface, AerodromeReadOnlyInterface> aerodromeConstValuesProxy = paramCorrelationConstValuesProxyFactory.getAerodromeConstValuesProxy();
	ConstValuesProxyIndexedByUniqueKey<AerodromeReadOnlyInterface, AerodromeCorrelDataReadOnlyInterface> aerodromeCorrelDataConstValuesProxy = paramCorrelationConstValuesProxyFactory.getAerodromeCorrelDataConstValuesProxy();
	AerodromeCorrelDataReadOnlyInterface result = null;

	// The collection check comes before resolving the aerodrome, so a missing collection is
	// reported even for an unknown aerodrome.
	if (aerodromeCorrelDataConstValuesProxy == null) {
	    final String MESSAGE = "No Aerodrome correlation data collection available in PARAM proxy.";
	    Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get Aerodrome correlation data parameters");
	    ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
	    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
	    throw exc;
	}

	// The aerodrome proxy is keyed by AirportUID, not by name, so the key is rebuilt from the name
	// alone. Its full text name is given the same value as the short name. A hit therefore depends
	// on AirportUID equality matching entries built this way.
	AerodromeReadOnlyInterface theAerodromeAO = aerodromeConstValuesProxy.getItemNoThrow(new AirportUID(theAerodrome, new AirportFullTextName(theAerodrome.getValue())));

	// An aerodrome unknown to PARAM always throws, even when default data could be built. The
	// default fallback below applies only to known aerodromes.
	if (theAerodromeAO == null) {
	    final String MESSAGE = "No Aerodrome correlation data collection available in PARAM proxy.";
	    Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get Aerodrome correlation data parameters, Unknown Aerodrome");
	    ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
	    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
	    throw exc;
	}
	result = aerodromeCorrelDataConstValuesProxy.getItemNoThrow(theAerodromeAO);
	// The aerodrome is known but has no correlation record of its own, so a record is built from
	// the tuning parameters. The aerodrome does not fail with "not found" here, but each tuning
	// getter below goes through getCorrelationParams, so this still throws ENVProxyException when
	// no tuning record exists. The default height is a Feet value copied into an AltitudeFeet, so
	// a tuning height of 3000 gives an AltitudeFeet of 3000. AerodromeCorrelParam takes the
	// departure threshold, then the arrival geo-temporal check, then the arrival threshold; the
	// two SP durations share a type, so swapping them still compiles. A new record is built on
	// every call and is never stored in the proxy.
	if (result == null) {
	    //use default data
	    result = new AerodromeCorrelData(theAerodromeAO, new AerodromeCorrelVol(getDefaultRadiusAerodromeCorrelationVolume(), new AltitudeFeet(getDefaultHeightAerodromeCorrelationVolume().getValue())), new AerodromeCorrelParam(getDepTemporalThreshold(), getGeoTempCheckArrFlights(), getArrTemporalThreshold(), false));
	}
	return result;
    }

    /**
     * allows to access the correlation volume for a given Aerodrome. The
     * algorithm of getting Data is the following:<br>
     * <br>
     * Step1: Check Aerodrome name exist in PARAM<br>
     * if the Aerodrome name doesn't exist in PARAM then throws exception<br>
     *
     * Step2 : Get the Aerodrome correlation data <br>
     * if there is no Aerodrome data for this key then use default data<br>
     *
     * Step3 : return Aerodrome volume correlation
     * AerodromeCorrelVolReadOnlyInterface.<br>
     *
     * @param theAerodrome
     * @return AerodromeCorrelVolReadOnlyInterface
     * @throws ENVProxyException<br> if theAerodrome is null<br> if theAerodrome
     * doesn't exist in PARAM<br> if there is no Aerodrome Correlation data
     * collection available in PARAM proxy<br> if default data is needed and
     * there is no correlation tuning parameters in PARAM<br>
     */
    @Override
    public AerodromeCorrelVolReadOnlyInterface getAerodromeVol(AirportNameReadOnlyInterface theAerodrome) throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// The volume may come from the default record built in getAerodromeData, in which case it uses
	// the tuning radius and height.
	AerodromeCorrelDataReadOnlyInterface aerodromeCorrelData = getAerodromeData(theAerodrome);
	AerodromeCorrelVolReadOnlyInterface result = aerodromeCorrelData.getVol();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;
    }

    /**
     * allows to access the angular threshold (in degrees)<br>
     * <br>
     * Step 1 : get correlation tuning parameters<br>
     * <br>
     * step 2 : return the angular threshold
     *
     * @return DegreesReadOnlyInterface
     * @throws ENVProxyException<br> if there is no correlation tuning
     * parameters in PARAM
     */
    @Override
    public DegreesReadOnlyInterface getAngularThreshold() throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// get correlation tuning parameters
	CorrelationTuningReadOnlyInterface correlationTuning = getCorrelationParams();
	// Most tuning fields are wrappers, and getValue() unwraps them to the plain quantity. SP-typed
	// fields, such as the departure and arrival thresholds, the arrival geo-temporal check and the
	// multi-assignment distance, are returned as stored without getValue(). Keep to the same
	// choice when adding a getter, because the return type follows it.
	DegreesReadOnlyInterface result = correlationTuning.getAngularThreshold().getValue();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;
    }

    /**
     * allows to access Arrival Temporal Threshold<br>
     * <br>
     * Step 1 : get correlation tuning parameters<br>
     * <br>
     * step 2 : return the Arrival Temporal Threshold
     *
     * @return SPDurationSecondsReadOnlyInterface
     * @throws ENVProxyException if there is no correlation tuning parameters in
     * PARAM
     */
    @Override
    public SPDurationSecondsReadOnlyInterface getArrTemporalThreshold() throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// get correlation tuning parameters
	CorrelationTuningReadOnlyInterface correlationTuning = getCorrelationParams();
	// Returned as the SP type without unwrapping. getDefaultArrTempThreshold reads the same field
	// but unwraps it to a plain duration.
	SPDurationSecondsReadOnlyInterface result = correlationTuning.getArrTemporalThreshold();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;
    }

    /**
     * allows to access full data of coordination correlation param for a given
     * couple of ATSU direction responsibilities. The algorithm of getting Data
     * is the following:<br>
     * <br>
     * Step1: if theCoupleOfResps is null, throws exception<br>
     *
     * Step2 : Get the coordination correlation param data <br>
     * if there is no coordinations correlation params for this key throw
     * exception <br>
     *
     * Step3 : return found CoordinationCorrelParam <br>
     *
     * Note:There is not default value if there is no coordination correlation
     * parameters
     *
     * @param theCoupleOfResps
     * @return CoordinationCorrelParamReadOnlyInterface
     * @throws ENVProxyException<br> if theCoupleOfResps is null<br> if there is
     * no coordinationCorrelParam in PARAM<br> if there is no Coordination
     * Correlation data collection available in PARAM proxy<br>
     */
    @Override
    public CoordinationCorrelParamReadOnlyInterface getCoordinationParam(final CoupleOfRespsReadOnlyInterface theCoupleOfResps) throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// The null check must precede the lookup, because the miss message below dereferences
	// theCoupleOfResps.
	if (theCoupleOfResps == null) {
	    final String MESSAGE = "NULL parameter given to getCoordinationParam method.";
	    ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
	    Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get coordination parameters", exc);
	    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
	    throw exc;
	}

	// The coordination proxy is keyed directly by the couple of responsibilities. Unlike the ATSU
	// case, there is no separate check that each responsibility exists; an unknown couple simply
	// misses.
	ConstValuesProxyIndexedByUniqueKey<CoupleOfRespsReadOnlyInterface, CoordinationCorrelDataReadOnlyInterface> coordinationCorrelParamConstValuesProxy = paramCorrelationConstValuesProxyFactory.getCoordinationCorrelDataConstValuesProxy();
	CoordinationCorrelParamReadOnlyInterface result = null;
	if (coordinationCorrelParamConstValuesProxy == null) {
	    final String MESSAGE = "No Coordination correlation collection available in PARAM proxy.";
	    Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get Coordination correlation parameters");
	    ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
	    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
	    throw exc;
	}
	CoordinationCorrelDataReadOnlyInterface coordinationCorrelData = coordinationCorrelParamConstValuesProxy.getItemNoThrow(theCoupleOfResps);

	if (coordinationCorrelData == null) {
	    // This message is built only on a miss, from the designator of each responsibility name's
	    // key.
	    final String MESSAGE = "No coordination correlation data value found for [CoupleOfResp]=[" + theCoupleOfResps.getFirstResponsibilityName().getKey().getDesignator() + ", " + theCoupleOfResps.getSecondResponsibilityName().getKey().getDesignator() + "].";
	    ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
	    Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Coordination correlation parameters");
	    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
	    throw exc;
	}
	// Only the parameter part of the coordination record is returned. There is no default, so a
	// miss always throws above.
	result = coordinationCorrelData.getTheCoordinationCorrelParam();
	return result;
    }

    /**
     * allows to access full correlation parameters <br>
     *
     * @return CorrelationTuningReadOnlyInterface
     * @throws ENVProxyException<br> if there is no correlation tuning
     * parameters in PARAM
     */
    @Override
    public CorrelationTuningReadOnlyInterface getCorrelationParams() throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// This is the single gate for all the tuning getters. Each getter calls it first, so a missing
	// tuning record surfaces as ENVDataNotFoundException from any of them, and never as a
	// NullPointerException.
	CorrelationTuningReadOnlyInterface result = this.paramCorrelationConstValuesProxyFactory.getCorrelationTuning();
	if (result == null) {
	    final String MESSAGE = "No correlation tuning available in PARAM proxy.";
	    Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get SFPL creation tuning params");
	    ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
	    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
	    throw exc;
	}
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;

    }

    /**
     * allows to access the correlation time out (in second)<br>
     * <br>
     * Step 1 : get correlation tuning parameters<br>
     * <br>
     * step 2 : return the correlation time out
     *
     * @return DurationSecondsReadOnlyInterface
     * <br>
     *
     * @throws ENVProxyException if there is no correlation tuning parameters in
     * PARAM
     */
    @Override
    public DurationSecondsReadOnlyInterface getCorrelationTimeOut() throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// get correlation tuning parameters
	CorrelationTuningReadOnlyInterface correlationTuning = getCorrelationParams();
	DurationSecondsReadOnlyInterface result = correlationTuning.getCorrelationTimeOut().getValue();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;

    }

    /**
     * allows to access with the correlation volume criteria<br>
     * <br>
     * Step 1 : get correlation tuning parameters<br>
     * <br>
     * step 2 : return with the correlation volume criteria<br>
     *
     * @return boolean
     * @throws ENVProxyException if there is no correlation tuning parameters in
     * PARAM
     */
    @Override
    public boolean getCorrelationVolumeCriteria() throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// get correlation tuning parameters
	CorrelationTuningReadOnlyInterface correlationTuning = getCorrelationParams();
	// Boolean flags are read straight from the tuning record; there is no wrapper to unwrap.
	boolean result = correlationTuning.isCorrelationVolumeCriteria();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;

    }

    /**
     * allows to access with the Default height used for Aerodrome Correlation
     * volume (in feet)<br>
     * <br>
     * Step 1 : get correlation tuning parameters<br>
     * <br>
     * step 2 : return with the Default height used for Aerodrome Correlation
     * volume (in feet)<br>
     *
     * @return FeetReadOnlyInterface
     * @throws ENVProxyException if there is no correlation tuning parameters in
     * PARAM
     */
    @Override
    public FeetReadOnlyInterface getDefaultHeightAerodromeCorrelationVolume() throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// get correlation tuning parameters
	CorrelationTuningReadOnlyInterface correlationTuning = getCorrelationParams();
	// This value is in feet. getAerodromeData copies it into an AltitudeFeet for the default
	// volume.
	FeetReadOnlyInterface result = correlationTuning.getDefaultHeightAerodromeCorrelationVolume().getValue();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;

    }

    /**
     * allows to access with the Default radius used for Aerodrome Correlation
     * volume (in NM)<br>
     * <br>
     * Step 1 : get correlation tuning parameters<br>
     * <br>
     * step 2 : return with the Default radius used for Aerodrome Correlation
     * volume (In NM)<br>
     *
     * @return DistanceNmReadOnlyInterface
     * @throws ENVProxyException if there is no correlation tuning parameters in
     * PARAM
     */
    @Override
    public DistanceNmReadOnlyInterface getDefaultRadiusAerodromeCorrelationVolume() throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// get correlation tuning parameters
	CorrelationTuningReadOnlyInterface correlationTuning = getCorrelationParams();
	// This radius is used unchanged for the default aerodrome volume in getAerodromeData.
	DistanceNmReadOnlyInterface result = correlationTuning.getDefaultRadiusAerodromeCorrelationVolume().getValue();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;

    }

    /**
     * allows to access with the Departure Temporal Threshold<br>
     * <br>
     * Step 1 : get correlation tuning parameters<br>
     * <br>
     * step 2 : return the Departure Temporal Threshold
     *
     * @return SPDurationSecondsReadOnlyInterface <br>
     * @throws ENVProxyException if there is no correlation tuning parameters in
     * PARAM
     */
    @Override
    public SPDurationSecondsReadOnlyInterface getDepTemporalThreshold() throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// get correlation tuning parameters
	CorrelationTuningReadOnlyInterface correlationTuning = getCorrelationParams();
	// The SP wrapper is returned as is. getAerodromeData passes it straight into the default
	// AerodromeCorrelParam.
	SPDurationSecondsReadOnlyInterface result = correlationTuning.getDepTemporalThreshold();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;

    }

    /**
     * allows to access the Distribute Using Asterix Mini FlightPlan<br>
     * <br>
     * Step 1 : get correlation tuning parameters<br>
     * <br>
     * step 2 : return the Distribute Using Asterix Mini FlightPlan<br>
     *
     * @return boolean
     * @throws ENVProxyException if there is no correlation tuning parameters in
     * PARAM
     */
    @Override
    public boolean getDistributeUsingAsterixMiniFlightPlan() throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// get correlation tuning parameters
	CorrelationTuningReadOnlyInterface correlationTuning = getCorrelationParams();
	boolean result = correlationTuning.isDistributeUsingAsterixMiniFlightPlan();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;

    }

    /**
     * allows to access the dynamic temporal threshold<br>
     * <br>
     * Step 1 : get correlation tuning parameters<br>
     *
     * step 2 : return the dynamic temporal threshold
     *
     * @return DurationSecondsReadOnlyInterface<br>
     * @throws ENVProxyException if there is no correlation tuning parameters in
     * PARAM
     */
    @Override
    public DurationSecondsReadOnlyInterface getDynTemporalThreshold() throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// get correlation tuning parameters
	CorrelationTuningReadOnlyInterface correlationTuning = getCorrelationParams();
	DurationSecondsReadOnlyInterface result = correlationTuning.getDynTemporalThreshold().getValue();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;

    }

    /**
     * allows to access distance criteria to apply for correlation.<br>
     * <br>
     * Step 1 : get correlation tuning parameters<br>
     *
     * step 2 : return the distance criteria to apply for correlation
     *
     * @return DistanceNmReadOnlyInterface<br>
     * @throws ENVProxyException if there is no correlation tuning parameters in
     * PARAM
     */
    @Override
    public DistanceNmReadOnlyInterface getGeoCritCorrel() throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// get correlation tuning parameters
	CorrelationTuningReadOnlyInterface correlationTuning = getCorrelationParams();
	DistanceNmReadOnlyInterface result = correlationTuning.getGeoCritCorrel().getValue();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;

    }

    /**
     * allows to access Geographical Temporal Check Arrival Flights<br>
     * <br>
     * Step 1 : get correlation tuning parameters<br>
     *
     * step 2 : return the Geographical temporal Check Arrival Flights
     *
     * @return SPDurationSecondsReadOnlyInterface<br>
     * @throws ENVProxyException if there is no correlation tuning parameters in
     * PARAM
     */
    @Override
    public SPDurationSecondsReadOnlyInterface getGeoTempCheckArrFlights() throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// get correlation tuning parameters
	CorrelationTuningReadOnlyInterface correlationTuning = getCorrelationParams();
	SPDurationSecondsReadOnlyInterface result = correlationTuning.getGeoTempCheckArrFlights();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;

    }

    /**
     * allows to access with the Geographical and Temporal Check for Creation
     * SFPL and Correlatable RAD planned to/from En-Route GAT<br>
     * <br>
     * Step 1 : get correlation tuning parameters<br>
     * <br>
     * step 2 : return with the Geographical and Temporal Check for Creation SFPL
     * and Correlatable RAD planned to/from En-Route GAT
     *
     * @return boolean
     * @throws ENVProxyException if there is no correlation tuning parameters in
     * PARAM
     */
    @Override
    public boolean getGeographicalTemporalCheckGAT() throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// get correlation tuning parameters
	CorrelationTuningReadOnlyInterface correlationTuning = getCorrelationParams();
	boolean result = correlationTuning.isGeographicalTemporalCheckGAT();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;

    }

    /**
     * allows to access with the Geographical and Temporal Check for Correlatable
     * RAD planned to/from transborder FIR<br>
     * <br>
     * Step 1 : get correlation tuning parameters<br>
     * <br>
     * step 2 : return with the Geographical and Temporal Check for Correlatable
     * RAD planned to/from transborder FIR
     *
     * @return boolean
     * @throws ENVProxyException if there is no correlation tuning parameters in
     * PARAM
     */
    @Override
    public boolean getGeographicalTemporalCheckOAT() throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// get correlation tuning parameters
	CorrelationTuningReadOnlyInterface correlationTuning = getCorrelationParams();
	boolean result = correlationTuning.isGeographicalTemporalCheckOAT();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;

    }

    /**
     * allows to access with the Geographical and Temporal Check for Correlatable
     * RAD from/to En-Route VFR<br>
     * <br>
     * Step 1 : get correlation tuning parameters<br>
     * <br>
     * step 2 : return with the Geographical and Temporal Check for Correlatable
     * RAD from/to En-Route VFR<br>
     *
     * @return boolean
     * @throws ENVProxyException if there is no correlation tuning parameters in
     * PARAM
     */
    @Override
    public boolean getGeographicalTemporalCheckVFR() throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// get correlation tuning parameters
	CorrelationTuningReadOnlyInterface correlationTuning = getCorrelationParams();
	boolean result = correlationTuning.isGeographicalTemporalCheckVFR();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;

    }

    /**
     * allows to access geograpical and Temporal Checks to apply for correlation
     * <br>
     * <br>
     * Step 1 : get correlation tuning parameters<br>
     * <br>
     * step 2 : return with the geograpical and Temporal Checks to apply for
     * correlation
     *
     * @return boolean
     * @throws ENVProxyException if there is no correlation tuning parameters in
     * PARAM
     */
    @Override
    public boolean getGeographicalTemporalChecksToApplyForCorrelation() throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// get correlation tuning parameters
	CorrelationTuningReadOnlyInterface correlationTuning = getCorrelationParams();
	boolean result = correlationTuning.isGeographicalTemporalChecksToApplyForCorrelation();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;

    }

    /**
     * allows to access INB Minimum Temporal Threshold<br>
     * <br>
     * Step 1 : get correlation tuning parameters<br>
     * <br>
     * step 2 : return the INB Minimum Temporal Threshold<br>
     *
     * @return DurationSecondsReadOnlyInterface
     * @throws ENVProxyException if there is no correlation tuning parameters in
     * PARAM
     */
    @Override
    public DurationSecondsReadOnlyInterface getInbMinimumTemporalThreshold() throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// get correlation tuning parameters
	CorrelationTuningReadOnlyInterface correlationTuning = getCorrelationParams();
	DurationSecondsReadOnlyInterface result = correlationTuning.getInbMinimumTemporalThreshold().getValue();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;

    }

    /**
     * allows to access with the INB Temporal Threshold<br>
     * <br>
     * Step 1 : get correlation tuning parameters<br>
     * <br>
     * step 2 : return the INB Temporal Threshold
     *
     * @return DurationSecondsReadOnlyInterface
     * @throws ENVProxyException if there is no correlation tuning parameters in
     * PARAM
     */
    @Override
    public DurationSecondsReadOnlyInterface getInbTemporalThreshold() throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// get correlation tuning parameters
	CorrelationTuningReadOnlyInterface correlationTuning = getCorrelationParams();
	DurationSecondsReadOnlyInterface result = correlationTuning.getInbTemporalThreshold().getValue();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;

    }

    /**
     * allows to access with the manual correlation check<br>
     * <br>
     * Step 1 : get correlation tuning parameters<br>
     * <br>
     * step 2 : return with the manual correlation check
     *
     * @return boolean
     * @throws ENVProxyException if there is no correlation tuning parameters in
     * PARAM
     */
    @Override
    public boolean getManualCorrelationCheck() throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// get correlation tuning parameters
	CorrelationTuningReadOnlyInterface correlationTuning = getCorrelationParams();
	boolean result = correlationTuning.isManualCorrelationCheck();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;

    }

    /**
     * allows to access with the post-correlation status<br>
     * <br>
     * Step 1 : get correlation tuning parameters<br>
     * <br>
     * step 2 : return with the post-correlation status
     *
     * @return boolean
     * @throws ENVProxyException if there is no correlation tuning parameters in
     * PARAM
     */
    @Override
    public boolean getPostCorrelationStatus() throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// get correlation tuning parameters
	CorrelationTuningReadOnlyInterface correlationTuning = getCorrelationParams();
	boolean result = correlationTuning.isPostCorrelationStatus();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;

    }

    /**
     * allows to access SFPL automatic correlation eligibility for ICAO
     * emergency codes<br>
     * <br>
     * Step 1 : get correlation tuning parameters<br>
     * <br>
     * step 2 : return the SFPL automatic correlation eligibility for ICAO
     * emergency codes
     *
     * @return DurationSecondsReadOnlyInterface
     * @throws ENVProxyException if there is no correlation tuning parameters in
     * PARAM
     */
    @Override
    public DurationSecondsReadOnlyInterface getSFPLAutomaticCorrelationEligibility() throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// get correlation tuning parameters
	CorrelationTuningReadOnlyInterface correlationTuning = getCorrelationParams();
	DurationSecondsReadOnlyInterface result = correlationTuning.getSFPLAutomaticCorrelationEligibility().getValue();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;

    }

    /**
     * allows to access with the duration criteria to apply for correlation<br>
     * <br>
     * Step 1 : get correlation tuning parameters<br>
     * <br>
     * step 2 : return with the duration criteria to apply for correlation
     *
     * @return DurationSecondsReadOnlyInterface
     * @throws ENVProxyException if there is no correlation tuning parameters in
     * PARAM
     */
    @Override
    public DurationSecondsReadOnlyInterface getTempCritCorrel() throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// get correlation tuning parameters
	CorrelationTuningReadOnlyInterface correlationTuning = getCorrelationParams();
	DurationSecondsReadOnlyInterface result = correlationTuning.getTempCritCorrel().getValue();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;

    }

    /**
     * allows to access Time Period used for Detection of Degradation of
     * Surveillance System<br>
     * <br>
     * Step 1 : get correlation tuning parameters<br>
     * <br>
     * step 2 : return the Time Period used for Detection of Degradation of
     * Surveillance System
     *
     * @return DurationSecondsReadOnlyInterface
     * @throws ENVProxyException if there is no correlation tuning parameters in
     * PARAM
     */
    @Override
    public DurationSecondsReadOnlyInterface getTimePeriodDetectionDegradationSurveillanceSystem() throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// get correlation tuning parameters
	CorrelationTuningReadOnlyInterface correlationTuning = getCorrelationParams();
	DurationSecondsReadOnlyInterface result = correlationTuning.getTimePeriodDetectionDegradationSurveillanceSystem().getValue();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;

    }

    /**
     * allows to access Timeout for checks made after correlation<br>
     * <br>
     * Step 1 : get correlation tuning parameters<br>
     * <br>
     * step 2 : return the Timeout for checks made after correlation
     *
     * @return DurationSecondsReadOnlyInterface
     * @throws ENVProxyException if there is no correlation tuning parameters in
     * PARAM
     */
    @Override
    public DurationSecondsReadOnlyInterface getTimePostCorrelation() throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// get correlation tuning parameters
	CorrelationTuningReadOnlyInterface correlationTuning = getCorrelationParams();
	DurationSecondsReadOnlyInterface result = correlationTuning.getTimePostCorrelation().getValue();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;

    }

    /**
     * allows to access timeout after FPM recovery<br>
     * <br>
     * Step 1 : get correlation tuning parameters<br>
     * <br>
     * step 2 : return the timeout after FPM recovery
     *
     * @return DurationSecondsReadOnlyInterface
     * @throws ENVProxyException if there is no correlation tuning parameters in
     * PARAM
     */
    @Override
    public DurationSecondsReadOnlyInterface getTimeoutAfterFPMRecovery() throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// get correlation tuning parameters
	CorrelationTuningReadOnlyInterface correlationTuning = getCorrelationParams();
	DurationSecondsReadOnlyInterface result = correlationTuning.getTimeoutAfterFPMRecovery().getValue();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;

    }

    /**
     * allows to access min distance for multi assigned tracks
     * <br>
     * <br>
     * Step 1 : get correlation tuning parameters<br>
     * <br>
     * step 2 : return min distance for multi assigned tracks
     *
     * @return SPDistanceNmReadOnlyInterface
     * @throws ENVProxyException if there is no correlation tuning parameters in
     * PARAM
     */
    @Override
    public SPDistanceNmReadOnlyInterface getTracksMinDistanceMultiAssignment() throws ENVProxyException {
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// get correlation tuning parameters
	CorrelationTuningReadOnlyInterface correlationTuning = getCorrelationParams();
	// The SP distance is returned as stored, without getValue().
	SPDistanceNmReadOnlyInterface result = correlationTuning.getTracksMinDistanceMultiAssignment();
	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;

    }

    /**
     * allows to access full Correl NoCheck Volum List<br>
     *
     * Step 1 : get Correlation Params if this record doesn't exist in PARAM then
     * return null else<br>
     *
     * Step 2 : return the Correl NoCheck Volum List stored in Correlation Param<br>
     *
     * @return ReadOnlyList&lt;AirspaceVolumeReadOnlyInterface&gt;
     */
    @Override
    public ReadOnlyList<AirspaceVolumeReadOnlyInterface> getCorrelNoCheckVolumList() {
	// Unlike the tuning getters, a missing correlation params record yields null instead of an
	// exception. Callers must handle a null list.
	CorrelationParamsReadOnlyInterface correlationParams = null;
	ReadOnlyList<AirspaceVolumeReadOnlyInterface> result = null;
	FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
	// get Correlation Params
	correlationParams = paramCorrelationConstValuesProxyFactory.getCorrelationParams();
	if (correlationParams != null) {
	    // return the Correl NoCheck Volum List stored in Correlation Param
	    result = correlationParams.getNoCheckVolumList();
	}

	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
	return result;
    }

    @Override
    public AerodromeCorrelDataColReadOnlyInterface getAllAerodromeCorrelData() {
	AerodromeCorrelDataColReadOnlyInterface result = null;
	// Returns whatever the factory holds, possibly null. It does no logging and raises no
	// exception.
	result = PARAMCorrelationConstValuesProxyFactory.getInstance().getAerodromeCorrelDataCol();
	return result;
    }

    @Override
    public DurationSecondsReadOnlyInterface getDefaultDepTempThreshold() {
	DurationSecondsReadOnlyInterface result = null;
	// This does not go through getCorrelationParams, so no ENVProxyException is declared or
	// raised. The threshold is unwrapped to a plain duration, whereas getDepTemporalThreshold
	// returns the SP wrapper of the same field.
	CorrelationTuningReadOnlyInterface correlationTuning = PARAMCorrelationConstValuesProxyFactory.getInstance().getCorrelationTuning();
	if (correlationTuning != null) {
	    result = correlationTuning.getDepTemporalThreshold().getValue();
	}
	return result;
    }

    @Override
    public DurationSecondsReadOnlyInterface getDefaultGeoTempCheckArrFlights() {
	DurationSecondsReadOnlyInterface result = null;
	// This reads the same tuning field as getGeoTempCheckArrFlights, but unwrapped and without the
	// getCorrelationParams check.
	CorrelationTuningReadOnlyInterface correlationTuning = PARAMCorrelationConstValuesProxyFactory.getInstance().getCorrelationTuning();
	if (correlationTuning != null) {
	    result = correlationTuning.getGeoTempCheckArrFlights().getValue();
	}
	return result;
    }

    @Override
    public DurationSecondsReadOnlyInterface getDefaultArrTempThreshold() {
	DurationSecondsReadOnlyInterface result = null;
	// This reads the same tuning field as getArrTemporalThreshold, but unwrapped and without the
	// getCorrelationParams check.
	CorrelationTuningReadOnlyInterface correlationTuning = PARAMCorrelationConstValuesProxyFactory.getInstance().getCorrelationTuning();
	if (correlationTuning != null) {
	    result = correlationTuning.getArrTemporalThreshold().getValue();
	}
	return result;
    }

}
