/*
 * Serves profile tuning parameters by looking them up in parameter and configuration proxies and
 * returning either a whole tuning record or one unwrapped field of it. Aerodrome and ATSU tuning
 * come from key-indexed const-values proxies. Route, constraint and trajectory-prediction (TP)
 * tuning come from reloadable proxies read under the key true and checked against a
 * caller-supplied collection stamp. Meteo tuning comes from a const-values proxy that must hold
 * exactly one record. Most field getters call one of the six record lookups and read one field.
 * Each lookup failure is logged through the shared static logger and thrown as an
 * ENVProxyException or one of its ENV subtypes.
 */
package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.BadStampException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.comw.proxy.reloadable.ReloadableProxy;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.RelativeHeadingDirection;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.CoordinationStateReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.MainCoordState;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationHoursReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.DegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FeetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FlightLevelReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.ATSUProfileTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.AerodromeProfileTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.ConstraintTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.RouteTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.SPDurationSecondsForTacticalInputReactionTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.TPTuningReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVBadStampException;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.conf.factory.CONFConstValuesProxyFactory;
import com.calnevel.cpr.env.param.proxy.ProfileParamAccess;

/**
 * The class to access Profile-related parameters
 */
public class ProfileParamAccessImpl implements ProfileParamAccess {

	/**
	 * Referenced instance of PARAMProfileConstValuesProxyFactory
	 */
	private final PARAMProfileConstValuesProxyFactory paramProfileConstValuesProxyFactory;
	/**
	 * Referenced instance of PARAMProfileReloadableProxyFactory
	 */
	private final PARAMProfileReloadableProxyFactory paramProfileReloadableProxyFactory;
	/**
	 * logger for the module
	 */
	private static cdmw.logging.Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	// -------------------------------------------------------------------------
	// String constants used as log message
	// -------------------------------------------------------------------------
	private static final String ATSUProfTuningUnobtainable = "Unable to get ATSU Profile tuning";
		
	// /////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	// /////////////////////////////////////////////////////////////////////

	/**
	 * Constructor
	 */
	public ProfileParamAccessImpl() {
		// The static logger is not final, so the constructor fetches it again if it is null; every
		// method below then logs through it without a null check of its own.
		if (LOGGER == null) {
			LOGGER = Logger.Get_Logger("COMW_ENV");
		}

		// Both factory references are captured once here and reused by every lookup.
		// getAerodromeParams and getATSUParams read const-values proxies from the first factory.
		// The route, constraint and TP lookups read reloadable proxies from the second.
		paramProfileConstValuesProxyFactory = PARAMProfileConstValuesProxyFactory.getInstance();
		paramProfileReloadableProxyFactory = PARAMProfileReloadableProxyFactory.getInstance();
	}

	/**
	 * Looks up the aerodrome's profile tuning in the PARAM const-values proxy keyed by the
	 * aerodrome object. A null aerodrome, an absent proxy collection and a missing entry each
	 * throw ENVDataNotFoundException, so a returned value is never null.
	 * getArrivalRunwayAutoUpdating and getSTARAutoUpdating rely on this when they read a field
	 * from the result without checking it.
	 */
	@Override
	public AerodromeProfileTuningReadOnlyInterface getAerodromeParams(AerodromeReadOnlyInterface aerodrome)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		String MESSAGE;
		// The null check must come first because the not-found message further down dereferences
		// the aerodrome's id to build its ICAO name text.
		if (aerodrome == null) {
			MESSAGE = "NULL parameter given to getAerodromeParams method.";
			ENVDataNotFoundException exc = new ENVDataNotFoundException(
					MESSAGE);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"Unable to get aerodrome parameters",exc);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;

		}

		AerodromeProfileTuningReadOnlyInterface result = null;
		ConstValuesProxyIndexedByUniqueKey<AerodromeReadOnlyInterface, AerodromeProfileTuningReadOnlyInterface> aerodromeProfileTuningConstValuesProxy = paramProfileConstValuesProxyFactory
				.getAerodromeProfileTuningConstValuesProxy();
		// A null proxy means the factory holds no aerodrome tuning collection at all, which is
		// reported the same way as a missing single entry.
		if (aerodromeProfileTuningConstValuesProxy == null) {
			MESSAGE = "No aerodrome Profile tuning collection available in PARAM proxy.";
			Logger.CDMW_DEBUG_NOALERT(LOGGER,"Unable to get aerodrome Profile tuning parameters");
			ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;

		}
		// getItemNoThrow reports a missing key as null rather than throwing, which is why the
		// explicit null test follows.
		result = aerodromeProfileTuningConstValuesProxy.getItemNoThrow(aerodrome);
		if (result == null) {
			// The message names the aerodrome by ICAO name, reached through its id, so the log
			// shows which aerodrome had no tuning entry.
			MESSAGE = "No tuning value found for [Aerodrome]=[" + aerodrome.getTheAerodromeId().getTheIcaoName().getValue() + "].";
			ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"Unable to get aerodrome SFPL tuning");
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}

	/**
	 * Reads the airway discard semantic-check flag from the stamp-checked route tuning.
	 * getRouteParams throws on a missing record or a bad stamp, so the flag is never read from
	 * null.
	 */
	@Override
	public boolean getAirwayDiscardSemanticCheck(CollectionStampInterface stamp) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		RouteTuningReadOnlyInterface routeTuning = getRouteParams(stamp);
		final boolean RESULT = routeTuning.isAirwayDiscardSemanticCheck();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}

	/**
	 * Returns the ATSU profile tuning flag for alternate routes replacement.
	 * 
	 * @param theATSU
	 *            : the ATSU
	 * @return <code>true</code> if alternate routes replacement is allowed for
	 *         the ATSU, <code>false</code> otherwise
	 */
	@Override
	public boolean getAllowsAlternateRoutesReplacement(ATSUNameReadOnlyInterface theATSU) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		CONFConstValuesProxyFactory proxyFactory = CONFConstValuesProxyFactory.getInstance();
		ATSUReadOnlyInterface atsu = null;
		ATSUProfileTuningReadOnlyInterface atsuProfileTuning = null;
		boolean result = false;

		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"PARAMProxy/ProfileParamAccess/getAllowsAlternateRoutesReplacement");
		// Resolves the ATSU name to its configuration object through the CONF proxy indexed by
		// name. The PARAM tuning proxy is keyed by that object, not by the name, so this step must
		// come before getATSUParams.
		atsu = proxyFactory.getATSUConstValuesProxyIndexedByName().getItemNoThrow(theATSU);
		// An unknown name is reported with the same "No tuning value found" text that
		// getATSUParams uses for a missing tuning record. The designator is read directly from the
		// name argument.
		if (atsu == null) {
			String MESSAGE = "No tuning value found for [ATSU]=[" +theATSU.getDesignator() + "].";
			ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER,ATSUProfTuningUnobtainable);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		
		// getATSUParams throws instead of returning null, so the flag read on the next line needs
		// no guard.
		atsuProfileTuning = getATSUParams(atsu);
		result = atsuProfileTuning.isAllowsAlternateRoutesReplacement();
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"PARAMProxy/ProfileParamAccess/getAllowsAlternateRoutesReplacement/result="+ result + " for the atsu " + theATSU.getDesignator());
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}

	/**
	 * Returns whether CDR replacement is allowed for a given ATSU, read from
	 * the ATSU profile tuning alternate routes replacement flag.
	 * 
	 * @param theATSU
	 *            : the ATSU
	 * @return <code>true</code> if CDR replacement is allowed for the ATSU,
	 *         <code>false</code> otherwise
	 */
	@Override
	public boolean getAllowsCDRReplacement(ATSUNameReadOnlyInterface theATSU) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		CONFConstValuesProxyFactory proxyFactory = CONFConstValuesProxyFactory.getInstance();

		ATSUProfileTuningReadOnlyInterface atsuProfileTuning = null;
		boolean result = false;

		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"PARAMProxy/ProfileParamAccess/getAllowsCDRReplacement");
		// Uses the same two-step resolution as getAllowsAlternateRoutesReplacement: the name is
		// resolved to the ATSU through CONF, then the ATSU is resolved to its tuning through
		// getATSUParams.
		ATSUReadOnlyInterface atsu = proxyFactory.getATSUConstValuesProxyIndexedByName().getItemNoThrow(theATSU);
		if (atsu == null) {
			String MESSAGE = "No tuning value found for [ATSU]=[" +theATSU.getDesignator() + "].";
			ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER,ATSUProfTuningUnobtainable);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		
		atsuProfileTuning = getATSUParams(atsu);
		// Reads the same tuning flag as getAllowsAlternateRoutesReplacement, so for any given ATSU
		// both methods return the same value.
		result = atsuProfileTuning.isAllowsAlternateRoutesReplacement();
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"PARAMProxy/ProfileParamAccess/getAllowsCDRReplacement/result="+ result + " for the atsu " + theATSU.getDesignator());
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}

	/**
	 * Takes the stamp-checked constraint tuning record and unwraps the altitude constraint
	 * duration, in seconds, from its holder with getValue().
	 */
	@Override
	public DurationSecondsReadOnlyInterface getAltitudeConstraintDuration(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		ConstraintTuningReadOnlyInterface constraintTuning = getConstraintParams(stamp);
		final DurationSecondsReadOnlyInterface RESULT = constraintTuning.getAltitudeConstraintDuration().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}

	/**
	 * Chooses the arrival runway auto-updating state in two steps. The aerodrome's own tuning wins
	 * when an aerodrome is given and its value is non-null; otherwise the route tuning default
	 * applies. A null aerodrome goes straight to the default. A known aerodrome whose tuning
	 * leaves the field null also falls back. An aerodrome with no tuning entry does not fall back,
	 * because getAerodromeParams throws first.
	 */
	@Override
	public CoordinationStateReadOnlyInterface getArrivalRunwayAutoUpdating(AerodromeReadOnlyInterface theAerodrome,
																			CollectionStampInterface stamp) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		CoordinationStateReadOnlyInterface result = null;
		if (theAerodrome != null) {
			AerodromeProfileTuningReadOnlyInterface aerodromeProfileTuning = getAerodromeParams(theAerodrome);
			result = aerodromeProfileTuning.getArrivalRunwayAutoUpdating();
		}
		// The stamp is used only on this fallback path, so it is checked against the route tuning
		// only when the aerodrome supplies no value.
		if (result == null) {
			result = getRouteParams(stamp).getDefaultArrivalRunwayUpdating();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}

	/**
	 * Returns the PARAM profile tuning for an ATSU object. It throws ENVDataNotFoundException for
	 * a null argument, an absent proxy collection or a missing entry. Each name-based getter calls
	 * it after resolving the name, which makes it the one place where the ATSU tuning proxy is
	 * read.
	 */
	@Override
	public ATSUProfileTuningReadOnlyInterface getATSUParams(ATSUReadOnlyInterface theATSU) throws ENVProxyException {
		ATSUProfileTuningReadOnlyInterface result = null;
		ConstValuesProxyIndexedByUniqueKey<ATSUReadOnlyInterface, ATSUProfileTuningReadOnlyInterface> atsuProfileTuningConstValuesProxy = null;

		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// The null test comes before the proxy lookup and before the not-found message, which
		// dereferences the ATSU to get its designator.
		if (theATSU == null) {
			String MESSAGE = "NULL parameter given to getATSUParams method.";
			ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"Unable to get ATSU parameters",exc);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}

		atsuProfileTuningConstValuesProxy = paramProfileConstValuesProxyFactory.getATSUProfileTuningConstValuesProxy();
		if (atsuProfileTuningConstValuesProxy == null) {
			String MESSAGE = "No ATSU Profile tuning collection available in PARAM proxy.";
			Logger.CDMW_DEBUG_NOALERT(LOGGER,"Unable to get ATSU Profile tuning parameters");
			ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;

		}

		// A null here means the proxy has no tuning entry for this ATSU object.
		result = atsuProfileTuningConstValuesProxy.getItemNoThrow(theATSU);
		if (result == null) {
			// The designator is reached through the ATSU's nested name objects, whereas the
			// name-based callers read getDesignator directly from the name argument they were
			// given.
			String MESSAGE = "No tuning value found for [ATSU]=[" +theATSU.getName().getName().getDesignator() + "].";
			ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER,ATSUProfTuningUnobtainable);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}

	/**
	 * Returns the tuning CDRReplacementCoordStatesList value for a given ATSU.
	 * 
	 * @param theATSU
	 *            : the ATSU
	 * @return The tuning CDRReplacementCoordStatesList value for the ATSU.
	 */
	@Override
	public ReadOnlyList<MainCoordState> getCDRReplacementCoordStatesList(ATSUNameReadOnlyInterface theATSU)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		CONFConstValuesProxyFactory proxyFactory = CONFConstValuesProxyFactory.getInstance();
		ATSUProfileTuningReadOnlyInterface atsuProfileTuning = null;
		ReadOnlyList<MainCoordState> result = null;

		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"PARAMProxy/ProfileParamAccess/getCDRReplacementCoordStatesList");
		// The name is resolved to the ATSU first, because the tuning proxy is keyed by the ATSU
		// object rather than by its name.
		ATSUReadOnlyInterface atsu = proxyFactory.getATSUConstValuesProxyIndexedByName().getItemNoThrow(theATSU);
		if (atsu == null) {
			String MESSAGE = "No tuning value found for [ATSU]=[" +theATSU.getDesignator() + "].";
			ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER,ATSUProfTuningUnobtainable);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		
		atsuProfileTuning = getATSUParams(atsu);
		// The list comes back as a read-only view of main coordination states, as held by the
		// tuning record.
		result = atsuProfileTuning.getCDRReplacementCoordStatesList();
		// The log line calls size() on the returned list, so the list must be non-null here; a
		// null list would raise a NullPointerException before the method returns.
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"PARAMProxy/ProfileParamAccess/getCDRReplacementCoordStatesList/result size = "+ result.size() + " for the atsu " + theATSU.getDesignator());
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}

	/**
	 * Returns the tuning CDRReplacementMinDist value for a given ATSU.
	 * 
	 * @param theATSU
	 *            : the ATSU
	 * @return The tuning CDRReplacementMinDist value for the ATSU.
	 */
	@Override
	public DistanceNmReadOnlyInterface getCDRReplacementMinDist(ATSUNameReadOnlyInterface theATSU)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		CONFConstValuesProxyFactory proxyFactory = CONFConstValuesProxyFactory.getInstance();
		ATSUProfileTuningReadOnlyInterface atsuProfileTuning = null;
		DistanceNmReadOnlyInterface result = null;

		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"PARAMProxy/ProfileParamAccess/getCDRReplacementMinDist");
		// The ATSU name is resolved through the CONF proxy before the tuning lookup, in the same
		// order as the other name-based getters.
		ATSUReadOnlyInterface atsu = proxyFactory.getATSUConstValuesProxyIndexedByName().getItemNoThrow(theATSU);
		if (atsu == null) {
			String MESSAGE = "No tuning value found for [ATSU]=[" +theATSU.getDesignator() + "].";
			ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER,ATSUProfTuningUnobtainable);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		
		atsuProfileTuning = getATSUParams(atsu);
		// The tuning stores the minimum distance in a holder. getValue() unwraps it, and the log
		// line then reads the numeric value from the unwrapped distance.
		result = atsuProfileTuning.getCDRReplacementMinDist().getValue();
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"PARAMProxy/ProfileParamAccess/getCDRReplacementMinDist/result="+ result.getValue() + " for the atsu " + theATSU.getDesignator());
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}

	/**
	 * Returns the tuning CDRReplacementMinTime value for a given ATSU.
	 * 
	 * @param theATSU
	 *            : the ATSU
	 * @return The tuning CDRReplacementMinTime value for the ATSU.
	 */
	@Override
	public DurationMinutesReadOnlyInterface getCDRReplacementMinTime(ATSUNameReadOnlyInterface theATSU)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		CONFConstValuesProxyFactory proxyFactory = CONFConstValuesProxyFactory.getInstance();
		ATSUProfileTuningReadOnlyInterface atsuProfileTuning = null;
		DurationMinutesReadOnlyInterface result = null;

		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"PARAMProxy/ProfileParamAccess/getCDRReplacementMinTime");
		// This is the same name-to-ATSU resolution, with the same not-found handling, as the other
		// CDR replacement getters.
		ATSUReadOnlyInterface atsu = proxyFactory.getATSUConstValuesProxyIndexedByName().getItemNoThrow(theATSU);
		if (atsu == null) {
			String MESSAGE = "No tuning value found for [ATSU]=[" +theATSU.getDesignator() + "].";
			ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER,ATSUProfTuningUnobtainable);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		
		atsuProfileTuning = getATSUParams(atsu);
		// getValue() unwraps the minute duration from its holder, and the log below prints it with
		// getMinutes().
		result = atsuProfileTuning.getCDRReplacementMinTime().getValue();
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER,"PARAMProxy/ProfileParamAccess/getCDRReplacementMinTime/result="+ result.getMinutes() + " for the atsu " + theATSU.getDesignator());
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}

	/**
	 * Unwraps the default CFL constraint duration, in seconds, from the stamp-checked constraint
	 * tuning. Any lookup failure surfaces from getConstraintParams.
	 */
	@Override
	public DurationSecondsReadOnlyInterface getTheCFLConstraintDefaultDuration(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		ConstraintTuningReadOnlyInterface constraintTuning = getConstraintParams(stamp);
		final DurationSecondsReadOnlyInterface RESULT = constraintTuning.getTheCFLConstraintDefaultDuration().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}

	/**
	 * Reads the single constraint tuning record from the reloadable proxy under the key true, and
	 * the caller's collection stamp must pass the proxy's stamp check. Both failures go through
	 * serviceFailure, which throws whenever it is given a non-null exception, as it always is
	 * here. The method therefore returns a non-null record or does not return. result starts as
	 * null only because serviceFailure is declared void.
	 */
	@Override
	public ConstraintTuningReadOnlyInterface getConstraintParams(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		ConstraintTuningReadOnlyInterface result = null;
		ReloadableProxy<Boolean, ConstraintTuningReadOnlyInterface> proxy = paramProfileReloadableProxyFactory.getConstraintTuningReloadableProxy();
		try {
			// stamp.getTheStamp() is evaluated before the proxy call, so a null stamp argument
			// ends in a NullPointerException rather than an ENV exception.
			result = proxy.getItemWithStampCheckNoThrow(true, stamp
					.getTheStamp());
			// A null from the NoThrow lookup means there is no record under the key. It is
			// reported as data-not-found with no cause, so serviceFailure logs only the first
			// message.
			if (result == null) {
				String message = "No Constraint Params found";
				serviceFailure(
						message,
						message,
						new ENVDataNotFoundException(message),
						null);
			}
		} catch (BadStampException e) {
			// A stamp mismatch is rethrown as ENVBadStampException. The proxy's BadStampException
			// is passed only to the debug log as the cause and is not attached to the exception
			// that is thrown.
			String message = "Bad stamp value on Constraint Params. It should be the current stamp value.";
			serviceFailure(
					"Wrong stamp value for Constraint Params.",
					message,
					new ENVBadStampException(message),
					e);
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}


	/**
	 * Returns the route tuning flag for DCT handling of unknown VFR or OAT route items. Like every
	 * route getter, it inherits the stamp check of getRouteParams.
	 */
	@Override
	public boolean getDCTForUnknownVFRorOATRouteItems(CollectionStampInterface stamp) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		RouteTuningReadOnlyInterface routeTuning = getRouteParams(stamp);
		final boolean RESULT = routeTuning.isDCTForUnknownVFRorOATRouteItems();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}

	/**
	 * Returns the route tuning flag that allows infringements of the standard syntax, read from
	 * the stamp-checked route record.
	 */
	@Override
	public boolean getStandardSyntaxInfringementAllowance(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		RouteTuningReadOnlyInterface routeTuning = getRouteParams(stamp);
		final boolean RESULT = routeTuning.isStandardSyntaxInfringementAllowance();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}

	/**
	 * Unwraps the heading turn point distance in nautical miles from its holder in the route
	 * tuning record.
	 */
	@Override
	public DistanceNmReadOnlyInterface getHeadingTurnPointDistance(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		RouteTuningReadOnlyInterface routeTuning = getRouteParams(stamp);
		final DistanceNmReadOnlyInterface RESULT = routeTuning.getHeadingTurnPointDistance().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}

	/**
	 * Returns the route tuning flag for DCT handling of unknown IFR GAT route items, the IFR
	 * counterpart of getDCTForUnknownVFRorOATRouteItems.
	 */
	@Override
	public boolean getDCTForUnknownIFRGATRouteItems(CollectionStampInterface stamp) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		RouteTuningReadOnlyInterface routeTuning = getRouteParams(stamp);
		final boolean RESULT = routeTuning.isDCTForUnknownIFRGATRouteItems();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}

	/**
	 * Unlike the other getters, this reads no tuning proxy and takes no stamp. The DCT maximum
	 * comes straight from the ATSU object passed in, unwrapped with getValue().
	 */
	@Override
	public DistanceNmReadOnlyInterface getDCTMax(ATSUReadOnlyInterface theATSU) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		DistanceNmReadOnlyInterface result = theATSU.getDCTMax().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}

	/**
	 * Delegates to getMeteoParams, which throws unless exactly one meteo tuning record exists,
	 * then unwraps the invalid meteo data delay, held in hours.
	 */
	@Override
	public DurationHoursReadOnlyInterface getDelayMeteoDataInvalid() throws ENVProxyException {
		DurationHoursReadOnlyInterface retval = null;
		MeteoTuningReadOnlyInterface meteoTuning = null;
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		meteoTuning = getMeteoParams();
		retval = meteoTuning.getDelayMeteoDataInvalid().getValue();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return retval;
	}

	/**
	 * Returns the route tuning flag for FDO handling of a non-conformance route, read from the
	 * stamp-checked route record.
	 */
	@Override
	public boolean getFDOForNonConformanceRoute(CollectionStampInterface stamp) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		RouteTuningReadOnlyInterface routeTuning = getRouteParams(stamp);
		final boolean RESULT = routeTuning.isFDOForNonConformanceRoute();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}
	
	/**
	 * Fetches every item from the meteo const-values proxy, which comes from
	 * PARAMConstValuesProxyFactory rather than the profile factory held in the fields. No stamp is
	 * involved, so this record is not tied to a collection version.
	 */
	@Override
	public MeteoTuningReadOnlyInterface getMeteoParams() throws ENVProxyException {
		ConstValuesProxyIndexedByUniqueKey<Boolean, MeteoTuningReadOnlyInterface> meteoTuningConstValuesProxy = null;
		ReadOnlyList<MeteoTuningReadOnlyInterface> meteoTuning = null;
		MeteoTuningReadOnlyInterface retValue = null;
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		meteoTuningConstValuesProxy = PARAMConstValuesProxyFactory.getInstance().getMeteoTuningConstValuesProxy();

		meteoTuning = meteoTuningConstValuesProxy.getAllItems();

		// A null list or an empty list both throw ENVDataNotFoundException.
		if (meteoTuning == null || meteoTuning.isEmpty()) {
			String MESSAGE = "No meteo tuning available in PARAM proxy.";
			ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
			Logger.CDMW_DEBUG_NOALERT(LOGGER,"Unable to get tuning parameters");
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;

		}

		// Any count other than one throws ENVProxyException of type DATA_NOT_UNIQUE. A list of two
		// meteo tunings is refused rather than having its first entry picked, so index 0 below is
		// read only when the size is exactly 1.
		if (meteoTuning.size() != 1) {
			String MESSAGE = "Meteo tuning not unique in PARAM proxy.";
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, MESSAGE);
			Logger.CDMW_DEBUG_NOALERT(LOGGER,"Unable to get tuning parameters");
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}

		retValue = meteoTuning.get(0);

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return retValue;
	}

	/**
	 * Unwraps the maximum distance between trajectory points, in nautical miles, from the
	 * stamp-checked TP tuning.
	 */
	@Override
	public DistanceNmReadOnlyInterface getMaximumDistanceTrajectoryPoints(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		TPTuningReadOnlyInterface tpTuning = getTPParams(stamp);
		final DistanceNmReadOnlyInterface RESULT = tpTuning.getMaximumDistanceTrajectoryPoints().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}

	/**
	 * Unwraps the maximum level difference between trajectory points, in feet, from the TP tuning
	 * record.
	 */
	@Override
	public FeetReadOnlyInterface getMaximumLevelBetweenTrajectoryPoints(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		TPTuningReadOnlyInterface tpTuning = getTPParams(stamp);
		final FeetReadOnlyInterface RESULT = tpTuning.getMaximumLevelBetweenTrajectoryPoints().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}

	/**
	 * Unwraps the minimum flight time between independent constraints, in seconds, from the
	 * stamp-checked constraint tuning.
	 */
	@Override
	public DurationSecondsReadOnlyInterface getMinFlightTimeBetweenIndependantConstraints(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		ConstraintTuningReadOnlyInterface constraintTuning = getConstraintParams(stamp);
		final DurationSecondsReadOnlyInterface RESULT = constraintTuning.getMinFlightTimeBetweenIndependantConstraints().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}

	/**
	 * Unwraps the minimum cruise phase duration, in minutes, from the TP tuning record.
	 */
	@Override
	public DurationMinutesReadOnlyInterface getMinimumCruisePhaseDuration(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		TPTuningReadOnlyInterface tpTuning = getTPParams(stamp);
		final DurationMinutesReadOnlyInterface RESULT = tpTuning.getMinimumCruisePhaseDuration().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}

	/**
	 * Unwraps the minimum cruise phase length, in nautical miles, from the TP tuning. It is the
	 * distance counterpart of getMinimumCruisePhaseDuration.
	 */
	@Override
	public DistanceNmReadOnlyInterface getMinimumCruisePhaseLength(CollectionStampInterface stamp) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		TPTuningReadOnlyInterface tpTuning = getTPParams(stamp);
		final DistanceNmReadOnlyInterface RESULT = tpTuning.getMinimumCruisePhaseLength().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}

	/**
	 * Unwraps the CFL constraint level band threshold, in feet, from the stamp-checked constraint
	 * tuning.
	 */
	@Override
	public FeetReadOnlyInterface getTheCFLConstraintLevelBandThreshold(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		ConstraintTuningReadOnlyInterface constraintTuning = getConstraintParams(stamp);

		final FeetReadOnlyInterface RESULT = constraintTuning.getTheCFLConstraintLevelBandThreshold().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}

	/**
	 * Unwraps the end-turn length of a non-predefined holding, in nautical miles, from the
	 * constraint tuning.
	 */
	@Override
	public DistanceNmReadOnlyInterface getNonPredefinedHoldingEndTurnLength(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		ConstraintTuningReadOnlyInterface constraintTuning = getConstraintParams(stamp);
		final DistanceNmReadOnlyInterface RESULT = constraintTuning.getNonPredefinedHoldingEndTurnLength().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}

	/**
	 * Unwraps the end-turn width of a non-predefined holding, in nautical miles, from the
	 * constraint tuning.
	 */
	@Override
	public DistanceNmReadOnlyInterface getNonPredefinedHoldingEndTurnWidth(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		ConstraintTuningReadOnlyInterface constraintTuning = getConstraintParams(stamp);
		final DistanceNmReadOnlyInterface RESULT = constraintTuning.getNonPredefinedHoldingEndTurnWidth().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}

	/**
	 * Unwraps the leg length of a non-predefined holding, in nautical miles, from the constraint
	 * tuning.
	 */
	@Override
	public DistanceNmReadOnlyInterface getNonPredefinedHoldingLegLength(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		ConstraintTuningReadOnlyInterface constraintTuning = getConstraintParams(stamp);
		final DistanceNmReadOnlyInterface RESULT = constraintTuning.getNonPredefinedHoldingLegLength().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}

	/**
	 * Unwraps the lateral tolerance of a non-predefined holding, in nautical miles, from the
	 * constraint tuning.
	 */
	@Override
	public DistanceNmReadOnlyInterface getNonPredefinedHoldingLateralTolerance(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		ConstraintTuningReadOnlyInterface constraintTuning = getConstraintParams(stamp);
		final DistanceNmReadOnlyInterface RESULT = constraintTuning.getNonPredefinedHoldingLateralTolerance().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}
	
	/**
	 * Unwraps the floor of a non-predefined holding, as a flight level, from the constraint
	 * tuning. It pairs with getNonPredefinedHoldingCeiling.
	 */
	@Override
	public FlightLevelReadOnlyInterface getNonPredefinedHoldingFloor(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		ConstraintTuningReadOnlyInterface constraintTuning = getConstraintParams(stamp);
		final FlightLevelReadOnlyInterface RESULT = constraintTuning.getNonPredefinedHoldingFloor().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}

	/**
	 * Unwraps the ceiling of a non-predefined holding, as a flight level, from the constraint
	 * tuning.
	 */
	@Override
	public FlightLevelReadOnlyInterface getNonPredefinedHoldingCeiling(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		ConstraintTuningReadOnlyInterface constraintTuning = getConstraintParams(stamp);
		final FlightLevelReadOnlyInterface RESULT = constraintTuning.getNonPredefinedHoldingCeiling().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}

	/**
	 * Unwraps the default inbound track, in degrees, for a non-predefined holding volume from the
	 * constraint tuning.
	 */
	@Override
	public DegreesReadOnlyInterface getNonPredefHoldingVolumeDefaultInboundTrack(CollectionStampInterface stamp) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		ConstraintTuningReadOnlyInterface constraintTuning = getConstraintParams(stamp);
		final DegreesReadOnlyInterface RESULT = constraintTuning.getNonPredefHoldingVolumeDefaultInboundTrack().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}
	
	/**
	 * The default turn direction is an enum value returned as stored, with no holder to unwrap.
	 */
	@Override
	public RelativeHeadingDirection getNonPredefHoldingVolumeDefaultTurnDirection(CollectionStampInterface stamp) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		ConstraintTuningReadOnlyInterface constraintTuning = getConstraintParams(stamp);
		final RelativeHeadingDirection RESULT = constraintTuning.getNonPredefHoldingVolumeDefaultTurnDirection();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}
	
	/**
	 * The default usage flag is read as a plain boolean from the constraint tuning, with no holder
	 * to unwrap.
	 */
	@Override
	public boolean getNonPredefHoldingVolumeDefaultUsage(CollectionStampInterface stamp) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		ConstraintTuningReadOnlyInterface constraintTuning = getConstraintParams(stamp);
		final boolean RESULT = constraintTuning.getNonPredefHoldingVolumeDefaultUsage();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}
	
	/**
	 * Unwraps the adapted CFL constraint duration, in seconds. It is the adapted counterpart of
	 * getTheCFLConstraintDefaultDuration.
	 */
	@Override
	public DurationSecondsReadOnlyInterface getTheCFLConstraintAdaptedDuration(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		ConstraintTuningReadOnlyInterface constraintTuning = getConstraintParams(stamp);
		final DurationSecondsReadOnlyInterface RESULT = constraintTuning.getTheCFLConstraintAdaptedDuration().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}

	/**
	 * Unwraps the CFL constraint level band permanence duration, in seconds, from the
	 * stamp-checked constraint tuning.
	 */
	@Override
	public DurationSecondsReadOnlyInterface getTheCFLConstraintLevelBandPermanence(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		ConstraintTuningReadOnlyInterface constraintTuning = getConstraintParams(stamp);
		final DurationSecondsReadOnlyInterface RESULT = constraintTuning.getTheCFLConstraintLevelBandPermanence().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}

	/**
	 * Reads the minimum number of route elements. The holder's getValue() result is converted into
	 * the int return value.
	 */
	@Override
	public int getMinRouteElements(CollectionStampInterface stamp) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		RouteTuningReadOnlyInterface routeTuning = getRouteParams(stamp);
		final int RESULT = routeTuning.getMinRouteElements().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}
	
	/**
	 * Unwraps the standard turn offset, in degrees, from the stamp-checked TP tuning record.
	 */
	@Override
	public DegreesReadOnlyInterface getOffsetStandardTurn(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		TPTuningReadOnlyInterface tpTuning = getTPParams(stamp);
		final DegreesReadOnlyInterface RESULT = tpTuning.getOffsetStandardTurn().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}
	
	/**
	 * Unwraps the timeout, in seconds, for a proposed constructed route from the route tuning.
	 */
	@Override
	public DurationSecondsReadOnlyInterface getProposedConstructedRouteTimeout(CollectionStampInterface stamp) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		RouteTuningReadOnlyInterface routeTuning = getRouteParams(stamp);
		final DurationSecondsReadOnlyInterface RESULT = routeTuning.getProposedConstructedRouteTimeout().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}

	/**
	 * Applies the same stamp-checked, key-true lookup as getConstraintParams to the route tuning
	 * reloadable proxy. Every route field getter and both auto-updating fallbacks pass through
	 * here, so a stamp mismatch makes all of them throw ENVBadStampException.
	 */
	@Override
	public RouteTuningReadOnlyInterface getRouteParams(CollectionStampInterface stamp) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		RouteTuningReadOnlyInterface result = null;
		ReloadableProxy<Boolean, RouteTuningReadOnlyInterface> proxy = paramProfileReloadableProxyFactory.getRouteTuningReloadableProxy();
		try {
			result = proxy.getItemWithStampCheckNoThrow(true, stamp
					.getTheStamp());
			// As in the other reloadable lookups, the not-found case passes no cause, so only the
			// first message is logged.
			if (result == null) {
				String message = "No Route Params found";
				serviceFailure(
						message,
						message,
						new ENVDataNotFoundException(message),
						null);
			}
		} catch (BadStampException e) {
			String message = "Bad stamp value on Route Params. It should be the current stamp value.";
			serviceFailure(
					"Wrong stamp value for Route Params.",
					message,
					new ENVBadStampException(message),
					e);
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}

	/**
	 * Mirrors getArrivalRunwayAutoUpdating for the STAR state. The aerodrome tuning is used first,
	 * and getDefaultSTARAutoUpdating from the route tuning applies when the aerodrome or its value
	 * is null.
	 */
	@Override
	public CoordinationStateReadOnlyInterface getSTARAutoUpdating(AerodromeReadOnlyInterface theAerodrome,
			CollectionStampInterface stamp) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		CoordinationStateReadOnlyInterface result = null;
		if (theAerodrome != null) {
			AerodromeProfileTuningReadOnlyInterface aerodromeProfileTuning = getAerodromeParams(theAerodrome);
			result = aerodromeProfileTuning.getSTARAutoUpdating();
		}
		if (result == null) {
			result = getRouteParams(stamp).getDefaultSTARAutoUpdating();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}

	/**
	 * Returns the tactical input reaction time object from the constraint tuning as stored,
	 * without a getValue() unwrap.
	 */
	@Override
	public SPDurationSecondsForTacticalInputReactionTimeReadOnlyInterface getTacticalInputReactionTime(
			CollectionStampInterface stamp) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		ConstraintTuningReadOnlyInterface constraintTuning = getConstraintParams(stamp);
		final SPDurationSecondsForTacticalInputReactionTimeReadOnlyInterface RESULT = constraintTuning.getTacticalInputReactionTime();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}
	
	/**
	 * Returns the TP tracing flag from the stamp-checked TP tuning record.
	 */
	@Override
	public boolean getTPTracing(CollectionStampInterface stamp) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		TPTuningReadOnlyInterface tpTuning = getTPParams(stamp);
		final boolean RESULT = tpTuning.isTPTracing();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}

	/**
	 * Applies the same stamp-checked, key-true lookup as getConstraintParams to the TP tuning
	 * reloadable proxy. Every trajectory getter in this class reads through it.
	 */
	@Override
	public TPTuningReadOnlyInterface getTPParams(CollectionStampInterface stamp) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		TPTuningReadOnlyInterface result = null;
		ReloadableProxy<Boolean, TPTuningReadOnlyInterface> proxy = paramProfileReloadableProxyFactory.getTPTuningReloadableProxy();
		try {
			result = proxy.getItemWithStampCheckNoThrow(true, stamp
					.getTheStamp());
			if (result == null) {
				String message = "No TP Params found";
				serviceFailure(
						message,
						message,
						new ENVDataNotFoundException(message),
						null);
			}
		} catch (BadStampException e) {
			String message = "Bad stamp value on TP Params. It should be the current stamp value.";
			serviceFailure(
					"Wrong stamp value for TP Params.",
					message,
					new ENVBadStampException(message),
					e);
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}

	/**
	 * Unwraps the maximum horizontal trajectory difference, in nautical miles, from the TP tuning.
	 */
	@Override
	public DistanceNmReadOnlyInterface getTrajectoryMaximumHorizontalDifference(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		TPTuningReadOnlyInterface tpTuning = getTPParams(stamp);
		final DistanceNmReadOnlyInterface RESULT = tpTuning.getTrajectoryMaximumHorizontalDifference().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}

	/**
	 * Unwraps the maximum vertical trajectory difference, as a flight level, from the TP tuning.
	 */
	@Override
	public FlightLevelReadOnlyInterface getTrajectoryMaximumVerticalDifference(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		TPTuningReadOnlyInterface tpTuning = getTPParams(stamp);
		final FlightLevelReadOnlyInterface RESULT = tpTuning.getTrajectoryMaximumVerticalDifference().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}

	/**
	 * Unwraps the maximum temporal trajectory difference, in seconds, from the TP tuning. It
	 * completes the horizontal and vertical set.
	 */
	@Override
	public DurationSecondsReadOnlyInterface getTrajectoryMaximumTemporalDifference(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		TPTuningReadOnlyInterface tpTuning = getTPParams(stamp);
		final DurationSecondsReadOnlyInterface RESULT = tpTuning.getTrajectoryMaximumTemporalDifference().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}

	/**
	 * Unwraps the default XFL constraint duration, in seconds, from the stamp-checked constraint
	 * tuning.
	 */
	@Override
	public DurationSecondsReadOnlyInterface getTheXFLConstraintDefaultDuration(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		ConstraintTuningReadOnlyInterface constraintTuning = getConstraintParams(stamp);
		final DurationSecondsReadOnlyInterface RESULT = constraintTuning.getTheXFLConstraintDefaultDuration().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return RESULT;
	}
	
	// -------------------------------------------------------------------------
	// Private methods
	// -------------------------------------------------------------------------
	private void serviceFailure(String logMessage, String debugMessage, ENVProxyException raise, Throwable cause)
            throws ENVProxyException {
        // The short message is logged whenever one is given. The detailed message is logged only
        // together with a cause, so for the not-found calls, which pass a null cause, debugMessage
        // is never written.
        if (logMessage != null) {
            Logger.CDMW_DEBUG_NOALERT(LOGGER, logMessage);
        }
        if (cause != null) {
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, debugMessage, cause);
        }
        // With a non-null raise the method never returns normally. Every caller passes one, which
        // lets each of them treat the looked-up record as non-null after this call.
        if (raise != null) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, raise);
            throw raise;
        }
    }
}
