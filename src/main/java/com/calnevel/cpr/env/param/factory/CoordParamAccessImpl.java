/*
 * Serves coordination parameters read from PARAM proxies, in three groups: stamp-checked
 * single-record tunings (coordination, OCM, data link) from reloadable proxies, a constant
 * collection of per-ATSU-pair tunings, and a constant message-rules collection. The stamp-checked
 * getters first require the proxy's collection to hold exactly one record via checkList. They then
 * look the record up under key TRUE, fall back to key FALSE, and turn a bad stamp or a missing
 * record into an ENV exception through serviceFailure. The per-field getters call one of those
 * lookups on every call and unwrap the requested field's value. The per-pair getters scan the pair
 * collection for the first matching entry; getInterATSUCoordParams throws when none matches, while
 * the others return fixed defaults.
 */
package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.BadStampException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.comw.proxy.reloadable.ReloadableProxy;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNm;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutes;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSeconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FlightLevelReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.SPFlightLevelReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.PairOfAtsusReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.CoordTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.DataLinkTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.InterATSUCoordTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.OCMTuningReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.MessageInformationRules.MessageInformationRulesColReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVBadStampException;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.param.proxy.CoordParamAccess;

/**
 * Implementation of the {@link CoordParamAccess} interface.
 * 
 */
public class CoordParamAccessImpl implements CoordParamAccess {

	 /**
	  * Taken once from the factory singleton in the constructor and reused by
	  * getInterATSUCoordParams, getMessageInfoRules and every per-pair getter; the reloadable
	  * tuning proxies, by contrast, are fetched from their own factory singleton on each call.
	  */
	 private final PARAMConstValuesProxyFactory constValuesProxyFactory;

	 /**
	  * The LOGGER settings used by the logging macros
	  */
	 private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
	 
	 /**
	  * Constructor.
	  */
	 public CoordParamAccessImpl() {
		 
		// Fill LOGGER if it is not set yet
		if (LOGGER == null) {
			// Uses the same "COMW_ENV" name as the static initialiser, so every log call in this
			// class goes through one logger whichever path filled it.
			LOGGER = Logger.Get_Logger("COMW_ENV");			
		}  
		 // Captured before any getter can run, so all constant-collection reads of this instance
		 // go through the factory instance held at construction time.
		 constValuesProxyFactory = PARAMConstValuesProxyFactory.getInstance();
	 }

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getTuningParams(com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface)
	 */
	@Override
	public CoordTuningReadOnlyInterface getTuningParams(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		CoordTuningReadOnlyInterface result = null;
		try{
			final ReloadableProxy<Boolean, CoordTuningReadOnlyInterface> coordProxy = PARAMCoordTuningReloadableProxyFactory
				.getInstance().getCoordTuningReloadableProxy();
			// Fails before any lookup unless the proxy holds exactly one coordination record: a
			// null or empty list raises ENVDataNotFoundException and two or more raise a
			// DATA_NOT_UNIQUE ENVProxyException. These leave the method directly, because the
			// catch below only takes BadStampException.
			checkList(coordProxy.getAllItems(), "coordination tuning");
				
			// Looks up the record keyed TRUE, handing the caller's stamp to the proxy for
			// checking; stamp must be non-null because getTheStamp is called on it. A
			// BadStampException from this lookup or the fallback is caught below.
			result = PARAMCoordTuningReloadableProxyFactory
				.getInstance().getCoordTuningReloadableProxy().getItemWithStampCheckNoThrow(Boolean.TRUE, stamp.getTheStamp());
			if(result == null)
			{
				// The FALSE key is tried only when the TRUE key yields null, so a TRUE entry takes
				// precedence whenever both exist.
				result = PARAMCoordTuningReloadableProxyFactory
					.getInstance().getCoordTuningReloadableProxy().getItemWithStampCheckNoThrow(Boolean.FALSE, stamp.getTheStamp());
				
				if(result == null)
				{
					final String message = "No Coord Params found";
					// serviceFailure throws here because it receives a non-null exception, so this
					// method never returns null; the coordination field getters rely on that when
					// they chain calls straight onto its result.
					serviceFailure(message,message,new ENVDataNotFoundException(message), null);	
				}
			}
		} catch (final BadStampException e) {
			final String message = "Bad stamp value on Coord Params. It should be the current stamp value.";
			// Wraps the proxy's BadStampException as ENVBadStampException; passing the original as
			// cause makes serviceFailure log its trace before throwing.
			serviceFailure("Wrong stamp value for Coord Params.", message , new ENVBadStampException(message), e);
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getInterATSUCoordParams(com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface, com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface)
	 */
	@Override
	public InterATSUCoordTuningReadOnlyInterface getInterATSUCoordParams(ATSUReadOnlyInterface from,
			ATSUReadOnlyInterface to) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// The collection is fetched before from and to are checked, so a null argument still reads
		// the proxy but ends with the null-parameter exception at the bottom of the method.
		final ConstValuesProxyIndexedByUniqueKey<PairOfAtsusReadOnlyInterface,
			InterATSUCoordTuningReadOnlyInterface> interATSUCoordTuningColConstValuesProxy
					= constValuesProxyFactory.getInterATSUCoordTuningColConstValuesProxy();
		final ReadOnlyList<InterATSUCoordTuningReadOnlyInterface> interATSUCoordTuningCol 
					= interATSUCoordTuningColConstValuesProxy.getAllItems();

		// Three outcomes throw ENVDataNotFoundException: a null argument, a null or empty
		// collection, or no matching entry. Because of the nesting, the throw for a null argument
		// sits at the very end of the method.
		if (from != null && to != null) {
			if (interATSUCoordTuningCol != null && !interATSUCoordTuningCol.isEmpty()) {

				InterATSUCoordTuningReadOnlyInterface interATSUCoordTuning = null;
				final ReadOnlyIterator<InterATSUCoordTuningReadOnlyInterface> iter = interATSUCoordTuningCol
						.readOnlyIterator();
				while (iter.hasNext()) {
					final InterATSUCoordTuningReadOnlyInterface def = iter.next();
					// An entry matches only in its stored direction: atsu1 must equal from and
					// atsu2 must equal to, compared on designator ignoring case. For an entry
					// stored as (abc, XYZ), from "ABC" with to "xyz" matches, but from "XYZ" with
					// to "ABC" does not. Entries whose atsu1 or atsu2, or their name, is null are
					// skipped.
					if (def != null &&
						def.getUid().getAtsu1() != null && def.getUid().getAtsu1().getName() != null &&
						def.getUid().getAtsu2() != null && def.getUid().getAtsu2().getName() != null &&
						from.getName().getName().getDesignator().equalsIgnoreCase(
								def.getUid().getAtsu1().getName().getName().getDesignator()) &&
						to.getName().getName().getDesignator().equalsIgnoreCase(
								def.getUid().getAtsu2().getName().getName().getDesignator())) {
						interATSUCoordTuning = def;
						// The first match ends the scan, so any later entry for the same pair is
						// never read.
						break;
					}
				}

				if (interATSUCoordTuning == null) {
					// The message carries both designators, in from/to order, so the missing pair
					// can be identified from the log.
					final String MESSAGE = "No inter ATSU coord tuning value found for [ATSU from,ATSU to]=" + 
						"[" + from.getName().getName().getDesignator() + "," + to.getName().getName().getDesignator() + "].";
					final ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
					Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Inter ATSU coordination parameters", exc);
					FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
					throw exc;
				}

				FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
				return interATSUCoordTuning;
			} 
			// Reached only with non-null arguments and a null or empty collection.
			final String MESSAGE = "No Inter ATSU coordination tuning collection available in PARAM proxy.";
			Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get Inter ATSU coordination parameters");
			final ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		
		// Reached only when from or to is null.
		final String MESSAGE = "NULL parameter given to getInterATSUCoordParams method.";
		final ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
		Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get inter ATSU coordination parameters", exc);
		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
		throw exc;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getOCMTuningParams(com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface)
	 */
	@Override
	public OCMTuningReadOnlyInterface getOCMTuningParams(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		OCMTuningReadOnlyInterface result = null;
		try{
			final ReloadableProxy<Boolean, OCMTuningReadOnlyInterface> coordProxy = PARAMCoordTuningReloadableProxyFactory
				.getInstance().getOCMTuningReloadableProxy();
			// A null OCM proxy is tolerated here: every lookup is skipped and null is returned,
			// which is why the OCM field getters test the result for null before using it.
			if(coordProxy != null)
			{
				// Same exactly-one-record rule as getTuningParams, applied before either keyed
				// lookup.
				checkList(coordProxy.getAllItems(), "OCM tuning");
				
				result = PARAMCoordTuningReloadableProxyFactory
					.getInstance().getOCMTuningReloadableProxy().getItemWithStampCheckNoThrow(Boolean.TRUE, stamp.getTheStamp());
				if(result == null)
				{
					result = PARAMCoordTuningReloadableProxyFactory
						.getInstance().getOCMTuningReloadableProxy().getItemWithStampCheckNoThrow(Boolean.FALSE, stamp.getTheStamp());
						
					if(result == null)
					{
						final String message = "No OCM Params found";
						// Throws, so a null result leaves this method only through the null-proxy
						// path above.
						serviceFailure(message,message,new ENVDataNotFoundException(message), null);
					}
				}
			}
		} catch (final BadStampException e) {
			final String message = "Bad stamp value on OCM Params. It should be the current stamp value.";
			// Same translation of BadStampException as in getTuningParams, with the original
			// exception logged as the cause.
			serviceFailure("Wrong stamp value for OCM Params.", message , new ENVBadStampException(message), e);
		}
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		return result;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getDataLinkTuningParams(com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface)
	 */
	@Override
	public DataLinkTuningReadOnlyInterface getDataLinkTuningParams(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		DataLinkTuningReadOnlyInterface result = null;
		try{
			final ReloadableProxy<Boolean, DataLinkTuningReadOnlyInterface> coordProxy = PARAMCoordTuningReloadableProxyFactory
				.getInstance().getDataLinkTuningReloadableProxy();
			// The data-link proxy is used without a null test, so unlike getOCMTuningParams this
			// getter has no null-return path and its field getters chain on the result directly.
			checkList(coordProxy.getAllItems(), "DataLink tuning");
			
			// Same TRUE-then-FALSE key order as the coordination lookup; a FALSE record is
			// returned only when no TRUE record is found.
			result = PARAMCoordTuningReloadableProxyFactory
				.getInstance().getDataLinkTuningReloadableProxy().getItemWithStampCheckNoThrow(Boolean.TRUE, stamp.getTheStamp());
			if(result == null)
			{
				result = PARAMCoordTuningReloadableProxyFactory
					.getInstance().getDataLinkTuningReloadableProxy().getItemWithStampCheckNoThrow(Boolean.FALSE, stamp.getTheStamp());
					
				if(result == null)
				{
					final String message = "No DataLink Params found";
					// Throws through serviceFailure, so a missing record never reaches the callers
					// as null.
					serviceFailure(message,message,new ENVDataNotFoundException(message), null);
				}
			}
		} catch (final BadStampException e) {
			final String message = "Bad stamp value on DataLink Params. It should be the current stamp value.";
			serviceFailure("Wrong stamp value for DataLink Params.", message , new ENVBadStampException(message), e);
		}
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		return result;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getMessageInfoRules()
	 */
	@Override
	public MessageInformationRulesColReadOnlyInterface getMessageInfoRules() throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		final ConstValuesProxyIndexedByUniqueKey<Boolean, MessageInformationRulesColReadOnlyInterface> 
			messageInformationRulesColConstValuesProxy = 
								constValuesProxyFactory.getMessageInformationRulesColConstValuesProxy();
		final ReadOnlyList<MessageInformationRulesColReadOnlyInterface> messageInformationRulesCol =
								messageInformationRulesColConstValuesProxy.getAllItems();
		// Guarantees the list holds exactly one element, so the get(0) below reads the one rules
		// collection; a null, empty or multi-entry list throws from here instead.
		checkList(messageInformationRulesCol, "Message Information Rules");
		final MessageInformationRulesColReadOnlyInterface retValue = messageInformationRulesCol.get(0);
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		return retValue;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getLatDeviationNonStandardCoord(com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface)
	 */
	@Override
	public DistanceNmReadOnlyInterface getLatDeviationNonStandardCoord(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// Every coordination field getter re-runs the full getTuningParams lookup, with its
		// uniqueness and stamp checks, on each call; the field's wrapper is then unwrapped with
		// getValue.
		final DistanceNmReadOnlyInterface retValue = getTuningParams(stamp).getLatDeviationNonStandardCoord().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		return retValue;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getLevelMarginOverDefaultXFL(com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface)
	 */
	@Override
	public FlightLevelReadOnlyInterface getLevelMarginOverDefaultXFL(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// getTuningParams throws rather than returning null, so this chain always starts from a
		// record; a bad stamp surfaces here as ENVBadStampException.
		final FlightLevelReadOnlyInterface retValue = getTuningParams(stamp).getLevelMarginOverDefaultXFL().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		return retValue;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getDelayOverAutoUnskip(com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface)
	 */
	@Override
	public DurationSecondsReadOnlyInterface getDelayOverAutoUnskip(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// The wrapper is kept and unwrapped only at the return, after the exit log has been
		// written.
		final SPDurationSecondsReadOnlyInterface retValue = getTuningParams(stamp).getDelayOverAutoUnskip();
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		return retValue.getValue();
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getTimeThresholdRevisedINF(com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface)
	 */
	@Override
	public DurationSecondsReadOnlyInterface getTimeThresholdRevisedINF(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// Same pattern as getDelayOverAutoUnskip: the wrapper comes from a fresh stamp-checked
		// lookup and is unwrapped at the return.
		final SPDurationSecondsReadOnlyInterface retValue = getTuningParams(stamp).getTimeThresholdRevisedINF();
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		return retValue.getValue();
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getLevelThresholdRevisedINF(com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface)
	 */
	@Override
	public FlightLevelReadOnlyInterface getLevelThresholdRevisedINF(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// Flight-level field read through a fresh stamp-checked coordination lookup, unwrapped
		// after logging.
		final SPFlightLevelReadOnlyInterface retValue = getTuningParams(stamp).getLevelThresholdRevisedINF();
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		return retValue.getValue();
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getAutomaticSkipThreshold(com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface)
	 */
	@Override
	public DistanceNmReadOnlyInterface getAutomaticSkipThreshold(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// Distance field read the same way; any exception from the lookup passes straight through
		// to the caller.
		final SPDistanceNmReadOnlyInterface retValue = getTuningParams(stamp).getAutomaticSkipThreshold();
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		return retValue.getValue();
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getAutomaticUnSkipThreshold(com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface)
	 */
	@Override
	public DistanceNmReadOnlyInterface getAutomaticUnSkipThreshold(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// Counterpart of getAutomaticSkipThreshold, read from the same single coordination record.
		final SPDistanceNmReadOnlyInterface retValue = getTuningParams(stamp).getAutomaticUnSkipThreshold();
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		return retValue.getValue();
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getLevelThresholdCFD(com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface)
	 */
	@Override
	public FlightLevelReadOnlyInterface getLevelThresholdCFD(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// Flight-level field from the coordination record, unwrapped at the return.
		final SPFlightLevelReadOnlyInterface retValue = getTuningParams(stamp).getLevelThresholdCFD();
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		return retValue.getValue();
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getTimeThresholdCFD(com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface)
	 */
	@Override
	public DurationSecondsReadOnlyInterface getTimeThresholdCFD(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// Duration field from the coordination record, unwrapped at the return.
		final SPDurationSecondsReadOnlyInterface retValue = getTuningParams(stamp).getTimeThresholdCFD();
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		return retValue.getValue();
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getTIMTriggeringTime(com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.PairOfAtsusReadOnlyInterface)
	 */
	@Override
	public DurationMinutesReadOnlyInterface getTIMTriggeringTime(
			final PairOfAtsusReadOnlyInterface theATSUsUID) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// Reads the same constant pair collection as getInterATSUCoordParams, but iterates it
		// without a null or empty test, so an empty list simply yields the default below.
		final ConstValuesProxyIndexedByUniqueKey<PairOfAtsusReadOnlyInterface,
			InterATSUCoordTuningReadOnlyInterface> interATSUCoordTuningColConstValuesProxy
		= constValuesProxyFactory.getInterATSUCoordTuningColConstValuesProxy();
		final ReadOnlyList<InterATSUCoordTuningReadOnlyInterface> interATSUCoordTuningCol 
			= interATSUCoordTuningColConstValuesProxy.getAllItems();

		InterATSUCoordTuningReadOnlyInterface interATSUCoordTuning = null;
		Object value = null;

		final ReadOnlyIterator<InterATSUCoordTuningReadOnlyInterface> iter = interATSUCoordTuningCol
				.readOnlyIterator();
		while (iter.hasNext()) {
			final InterATSUCoordTuningReadOnlyInterface def = iter.next();
			// Matches on the whole pair key through compareTo rather than on designators, so
			// matching follows the pair type's own ordering instead of the case-insensitive
			// designator test in getInterATSUCoordParams; the first equal entry ends the scan.
			if (def != null && def.getUid().compareTo(theATSUsUID) == 0) {
				interATSUCoordTuning = def;
				break;
			}
		}

		// A missing pair is not an error here: it is logged at debug level and the result falls
		// back to DurationMinutes(2).
		if (interATSUCoordTuning == null) {
			value = new DurationMinutes(2);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Inter ATSU TIMTriggeringTime");
		} else {
			// Only the found entry's field is unwrapped; the default branch builds its value
			// directly.
			value = interATSUCoordTuning.getTIMTriggeringTime().getValue();
		}
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return (DurationMinutesReadOnlyInterface) value;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getTIMTriggeringDistance(com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.PairOfAtsusReadOnlyInterface)
	 */
	@Override
	public DistanceNmReadOnlyInterface getTIMTriggeringDistance(
			final PairOfAtsusReadOnlyInterface theATSUsUID)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		final ConstValuesProxyIndexedByUniqueKey<PairOfAtsusReadOnlyInterface,
			InterATSUCoordTuningReadOnlyInterface> interATSUCoordTuningColConstValuesProxy
							= constValuesProxyFactory.getInterATSUCoordTuningColConstValuesProxy();
		final ReadOnlyList<InterATSUCoordTuningReadOnlyInterface> interATSUCoordTuningCol 
							= interATSUCoordTuningColConstValuesProxy.getAllItems();

		InterATSUCoordTuningReadOnlyInterface interATSUCoordTuning = null;
		Object value = null;

		final ReadOnlyIterator<InterATSUCoordTuningReadOnlyInterface> iter = interATSUCoordTuningCol
				.readOnlyIterator();
		while (iter.hasNext()) {
			final InterATSUCoordTuningReadOnlyInterface def = iter.next();
			// Same whole-key compareTo match as getTIMTriggeringTime, stopping at the first equal
			// entry.
			if (def != null && def.getUid().compareTo(theATSUsUID) == 0) {
				interATSUCoordTuning = def;
				break;
			}
		}

		// With no matching entry the result falls back to DistanceNm(15f) and only a debug message
		// is logged.
		if (interATSUCoordTuning == null) {
			value = new DistanceNm(15f);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Inter ATSU TIMTriggeringDistance");
		} else {
			value = interATSUCoordTuning.getTIMTriggeringDistance().getValue();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return (DistanceNmReadOnlyInterface) value;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getTransferCapaAvailable(com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.PairOfAtsusReadOnlyInterface)
	 */
	@Override
	public boolean getTransferCapaAvailable(final PairOfAtsusReadOnlyInterface theATSUsUID) 
																	throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		final ConstValuesProxyIndexedByUniqueKey<PairOfAtsusReadOnlyInterface,
						InterATSUCoordTuningReadOnlyInterface> interATSUCoordTuningColConstValuesProxy = constValuesProxyFactory
				.getInterATSUCoordTuningColConstValuesProxy();
		final ReadOnlyList<InterATSUCoordTuningReadOnlyInterface> interATSUCoordTuningCol = interATSUCoordTuningColConstValuesProxy
				.getAllItems();

		InterATSUCoordTuningReadOnlyInterface interATSUCoordTuning = null;
		Boolean retValue = null;

		final ReadOnlyIterator<InterATSUCoordTuningReadOnlyInterface> iter = interATSUCoordTuningCol.readOnlyIterator();
		while (iter.hasNext()) {
			final InterATSUCoordTuningReadOnlyInterface def = iter
					.next();
			// Same first-match scan on the pair key as the other per-pair getters.
			if (def != null && def.getUid().compareTo(theATSUsUID) == 0) {
				interATSUCoordTuning = def;
				break;
			}
		}

		// With no matching entry the pair is reported as capable (TRUE); otherwise the entry's
		// flag is boxed so both branches meet at the single unboxing on return.
		if (interATSUCoordTuning == null) {
			retValue = Boolean.TRUE;
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Inter ATSU AutomaticTransferCapable");
		} else {
			retValue = Boolean.valueOf(interATSUCoordTuning.isAutomaticTransferCapable());
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return retValue.booleanValue();
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getTimeoutTransferred(com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.PairOfAtsusReadOnlyInterface)
	 */
	@Override
	public DurationSecondsReadOnlyInterface getTimeoutTransferred(final PairOfAtsusReadOnlyInterface theATSUsUID) 
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		final ConstValuesProxyIndexedByUniqueKey<PairOfAtsusReadOnlyInterface,
			InterATSUCoordTuningReadOnlyInterface> interATSUCoordTuningColConstValuesProxy = 
							constValuesProxyFactory.getInterATSUCoordTuningColConstValuesProxy();
		final ReadOnlyList<InterATSUCoordTuningReadOnlyInterface> interATSUCoordTuningCol = 
					interATSUCoordTuningColConstValuesProxy.getAllItems();

		InterATSUCoordTuningReadOnlyInterface interATSUCoordTuning = null;
		Object value = null;

		final ReadOnlyIterator<InterATSUCoordTuningReadOnlyInterface> iter = interATSUCoordTuningCol.readOnlyIterator();
		  while (iter.hasNext()) {
			final InterATSUCoordTuningReadOnlyInterface def = iter.next();
		    // Same first-match scan on the pair key; later duplicates are ignored.
		    if (def != null && def.getUid().compareTo(theATSUsUID) == 0) {
		      interATSUCoordTuning = def;
		      break;
		    }
		  }

		  // With no matching entry the result falls back to DurationSeconds(60).
		  if (interATSUCoordTuning == null) {
		    value = new DurationSeconds(60);
		    Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Inter ATSU TimeoutTransfered");
		  } else {
			  value = interATSUCoordTuning.getTimeoutTransferred().getValue();
		  }

		  FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		  return (DurationSecondsReadOnlyInterface) value;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getTimeoutTransferSafeguard(com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.PairOfAtsusReadOnlyInterface)
	 */
	@Override
	public DurationSecondsReadOnlyInterface getTimeoutTransferSafeguard(final PairOfAtsusReadOnlyInterface theATSUsUID) 
			throws ENVProxyException {
		// Same scan as getTimeoutTransferred but without entry and exit function logging; only the
		// debug message on the fallback path is written.
		final ConstValuesProxyIndexedByUniqueKey<PairOfAtsusReadOnlyInterface,
			InterATSUCoordTuningReadOnlyInterface> interATSUCoordTuningColConstValuesProxy = 
							constValuesProxyFactory.getInterATSUCoordTuningColConstValuesProxy();
		final ReadOnlyList<InterATSUCoordTuningReadOnlyInterface> interATSUCoordTuningCol = 
					interATSUCoordTuningColConstValuesProxy.getAllItems();

		InterATSUCoordTuningReadOnlyInterface interATSUCoordTuning = null;
		Object value = null;

		final ReadOnlyIterator<InterATSUCoordTuningReadOnlyInterface> iter = interATSUCoordTuningCol.readOnlyIterator();
		  while (iter.hasNext()) {
			final InterATSUCoordTuningReadOnlyInterface def = iter.next();
		    if (def != null && def.getUid().compareTo(theATSUsUID) == 0) {
		      interATSUCoordTuning = def;
		      break;
		    }
		  }

		  if (interATSUCoordTuning == null) {
		    // With no matching entry the result falls back to DurationSeconds(120).
		    value = new DurationSeconds(120);
		    Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Inter ATSU TimeoutTransfered");
		  } else {
			  value = interATSUCoordTuning.getTimeoutTransferSafeguard().getValue();
		  }

		  return (DurationSecondsReadOnlyInterface) value;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getTimeForROC(com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.PairOfAtsusReadOnlyInterface)
	 */
	@Override
	public DurationMinutesReadOnlyInterface getTimeForROC(
			final PairOfAtsusReadOnlyInterface theATSUsUID)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		final ConstValuesProxyIndexedByUniqueKey<PairOfAtsusReadOnlyInterface,
			InterATSUCoordTuningReadOnlyInterface> interATSUCoordTuningColConstValuesProxy = 
							constValuesProxyFactory.getInterATSUCoordTuningColConstValuesProxy();
		final ReadOnlyList<InterATSUCoordTuningReadOnlyInterface> interATSUCoordTuningCol = 
					interATSUCoordTuningColConstValuesProxy.getAllItems();

		InterATSUCoordTuningReadOnlyInterface interATSUCoordTuning = null;
		Object value = null;

		final ReadOnlyIterator<InterATSUCoordTuningReadOnlyInterface> iter = interATSUCoordTuningCol.readOnlyIterator();
		while (iter.hasNext()) {
			final InterATSUCoordTuningReadOnlyInterface def =  iter.next();
			// Same first-match scan on the pair key as the other per-pair getters.
			if (def != null && def.getUid().compareTo(theATSUsUID) == 0) {
				interATSUCoordTuning = def;
				break;
			}
		}

		if (interATSUCoordTuning == null) {
			// With no matching entry the result falls back to DurationMinutes(5).
			value = new DurationMinutes(5);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Inter ATSU TimeForROC");
		} else {
			value = interATSUCoordTuning.getTimeForROC().getValue();
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return (DurationMinutesReadOnlyInterface) value;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getMajorOCATimeInconsistency(com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface)
	 */
	@Override
	public DurationMinutesReadOnlyInterface getMajorOCATimeInconsistency(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		DurationMinutesReadOnlyInterface retValue = null;
		// getOCMTuningParams returns null only when its proxy is null; in that case this getter
		// returns null instead of throwing, while a missing record or bad stamp still throws.
		final OCMTuningReadOnlyInterface tunning =  getOCMTuningParams(stamp);
		if(tunning != null)
		{
			retValue = tunning.getMajorOCATimeInconsistency().getValue();
		}
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		return retValue;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getMinorOCATimeInconsistency(com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface)
	 */
	@Override
	public DurationMinutesReadOnlyInterface getMinorOCATimeInconsistency(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		DurationMinutesReadOnlyInterface retValue = null;
		// Same null handling as getMajorOCATimeInconsistency: a null OCM proxy gives a null result
		// here.
		final OCMTuningReadOnlyInterface tunning =  getOCMTuningParams(stamp);
		if(tunning != null)
		{
			retValue = tunning.getMinorOCATimeInconsistency().getValue();
		}
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		return retValue;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getNoOCMReceivedTimeLimit(com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface)
	 */
	@Override
	public DurationMinutesReadOnlyInterface getNoOCMReceivedTimeLimit(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		DurationMinutesReadOnlyInterface retValue = null;
		// Null OCM proxy gives a null result; otherwise the field is read from the single
		// stamp-checked OCM record.
		final OCMTuningReadOnlyInterface tunning =  getOCMTuningParams(stamp);
		if(tunning != null)
		{
			retValue = tunning.getNoOCMReceivedTimeLimit().getValue();
		}
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		return retValue;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getMinDistOCAEntryPoint(com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface)
	 */
	@Override
	public DistanceNmReadOnlyInterface getMinDistOCAEntryPoint(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		DistanceNmReadOnlyInterface retValue = null;
		// Same null-tolerant read of the OCM record; callers must allow a null distance.
		final OCMTuningReadOnlyInterface tunning =  getOCMTuningParams(stamp);
		if(tunning != null)
		{
			retValue = tunning.getMinDistOCAEntryPoint().getValue();
		}
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		return retValue;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getTimeForLOFSending(com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface)
	 */
	@Override
	public DurationMinutesReadOnlyInterface getTimeForLOFSending(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// Re-runs getDataLinkTuningParams, with its uniqueness and stamp checks, then unwraps the
		// field; that lookup never returns null, so the chain is not guarded.
		final DurationMinutesReadOnlyInterface retValue = getDataLinkTuningParams(stamp).getTimeForLOFSending().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		return retValue;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getDistanceForLOFSending(com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface)
	 */
	@Override
	public DistanceNmReadOnlyInterface getDistanceForLOFSending(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// Distance counterpart of getTimeForLOFSending, read from the same data-link record.
		final DistanceNmReadOnlyInterface retValue = getDataLinkTuningParams(stamp).getDistanceForLOFSending().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		return retValue;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getTimeForNDASending(com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface)
	 */
	@Override
	public DurationMinutesReadOnlyInterface getTimeForNDASending(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// Duration field from the data-link record, obtained through a fresh stamp-checked lookup.
		final DurationMinutesReadOnlyInterface retValue = getDataLinkTuningParams(stamp).getTimeForNDASending().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		return retValue;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getDistanceForNDASending(com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface)
	 */
	@Override
	public DistanceNmReadOnlyInterface getDistanceForNDASending(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// Distance field from the data-link record, obtained the same way.
		final DistanceNmReadOnlyInterface retValue = getDataLinkTuningParams(stamp).getDistanceForNDASending().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		return retValue;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getTimeForCPDLCTriggerSetting(com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface)
	 */
	@Override
	public DurationMinutesReadOnlyInterface getTimeForCPDLCTriggerSetting(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// Duration field from the data-link record; lookup exceptions pass straight to the caller.
		final DurationMinutesReadOnlyInterface retValue = getDataLinkTuningParams(stamp).getTimeForCPDLCTriggerSetting().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		return retValue;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#getLateralDifferenceOverAutoUnskip(com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface)
	 */
	@Override
	public DistanceNmReadOnlyInterface getLateralDifferenceOverAutoUnskip(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// Read from the coordination record, like the other auto-unskip values.
		final DistanceNmReadOnlyInterface retValue = getTuningParams(stamp).getLateralDifferenceOverAutoUnskip().getValue();
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		return retValue;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.env.param.proxy.CoordParamAccess#isSkipOnTypoChange(com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface)
	 */
	@Override
	public Boolean isSkipOnTypoChange(CollectionStampInterface stamp)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// The primitive flag is autoboxed to Boolean on return, so this getter never returns null.
		final boolean retValue = getTuningParams(stamp).isSkipOnTypoChange();
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return retValue;
	}

	/**
	 * Checks the integrity of the collection.
	 * 
	 * @param list
	 *            the collection.
	 * @param collectionName
	 *            the collection name.
	 * @throws ENVDataNotFoundException
	 *             in case of missing collection.
	 * @throws ENVProxyException
	 *             in case of collection uniqueness problem.
	 */
	private void checkList(final ReadOnlyList<?> list, final
			String collectionName) {
		// Null and empty are both treated as missing data. A list of size 2 passes this test and
		// fails the uniqueness test below.
		if (list == null || list.isEmpty()) {
			final String MESSAGE = "No " + collectionName + " collection available in PARAM proxy.";
			final ENVDataNotFoundException exc = new ENVDataNotFoundException(MESSAGE);
			Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			// Neither exception is declared in a throws clause on this method; both propagate to
			// the calling getter, outside the BadStampException catches there.
			throw exc;
		}
		else {
			// Any size other than one is refused because every caller reads a single record; the
			// failure is an ENVProxyException typed DATA_NOT_UNIQUE rather than a not-found
			// exception.
			if (list.size() != 1) {
				final String MESSAGE = collectionName + " collection not unique in PARAM proxy.";
				final ENVProxyException exc = new ENVProxyException(ENVExceptionType.DATA_NOT_UNIQUE, MESSAGE);
				Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
				throw exc;
			}
		}
	}
	
	/**
	 * Some data cannot be found by the service.
	 * 
	 * @param logMessage
	 *            the message to log.
	 * @param debugMessage
	 *            the message to log when a cause is given.
	 * @param raise
	 *            the exception to raise.
	 * @param cause
	 *            the debug trace associated with the exception, if possible.
	 * @throws ENVProxyException
	 *             raised when an exception to raise is given.
	 */
	private void serviceFailure(final String logMessage, final String debugMessage, final ENVProxyException raise, 
													final Throwable cause) throws ENVProxyException {
		// Each step is independent: logMessage is logged when present, debugMessage only when a
		// cause is given, and the exception is raised last.
		if (logMessage != null)
			Logger.CDMW_DEBUG_NOALERT(LOGGER, logMessage);
		if (cause != null)
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, debugMessage, cause);
		// With a null raise the method just returns and the caller carries on; every call in this
		// class passes a non-null exception, so each call ends in a throw.
		if (raise != null) {
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, raise);
			throw raise;
		}
	}
}
