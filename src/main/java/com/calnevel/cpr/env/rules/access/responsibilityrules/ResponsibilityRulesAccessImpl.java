/*
 * Looks up responsibility rules held by the RULES const-values proxy factory, queried by control
 * volume, departure airport, destination airport, interest volume or a list of responsibility
 * names. Control rules come from a map keyed by a target type plus a designator or airport value.
 * Information rule sets are found by first resolving the volume name to an airspace volume,
 * wrapping it as an InterestVolume and using that as the key. Short-crossed rules are found by
 * scanning every rule. The "impacted" variants run the same lookup, then keep only rules whose
 * multi-criteria report impact for the given responsibility names. Every method asks the factory
 * singleton at call time, so this class keeps no rule data of its own.
 */
package com.calnevel.cpr.env.rules.access.responsibilityrules;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.InterestVolume;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules.ControlRespRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules.ControlRespRuleTargetType;
import com.calnevel.cpr.data.IOData.External.Rules.InformationRules.InformationRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.InformationRules.InformationRuleSetReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ShortCrossedVolRules.ShortCrossedVolRuleReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.rules.access.RULESConstValuesProxyFactory;
import com.calnevel.cpr.env.rules.proxy.ResponsibilityRulesAccess;
import com.calnevel.cpr.env.rules.seckeyfactory.ControlRespRuleSecKey;

import java.util.Map;

public class ResponsibilityRulesAccessImpl implements ResponsibilityRulesAccess {
	/**
	 * Instance.
	 */
	private static ResponsibilityRulesAccessImpl instance;

	/**
	 * private Constructor.
	 */
	private ResponsibilityRulesAccessImpl() {
	}

	/**
	 * Static function to return its singleton.
	 * @return ResponsibilityRulesAccessImpl.
	 */
	public static ResponsibilityRulesAccessImpl getInstance() {
		// LOGGER is declared at the end of the class, but static fields are initialised when the
		// class is initialised, before any static method runs, so it is already set when this line
		// logs.
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		if (instance == null) {
			instance = new ResponsibilityRulesAccessImpl();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return instance;
	}

	/** See interface comments. */
	@Override
	public ReadOnlyList<ControlRespRuleReadOnlyInterface> getControlRespRulesFromCV(final AirspaceVolumeNameReadOnlyInterface theControlVolume)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// Checked first because the key below calls getDesignator on the argument; a null name is
		// reported as an ENVProxyException of type NO_DATA rather than as a not-found condition.
		if (theControlVolume == null) {
			final String MESSAGE = "Null given AirspaceVolumeName (controlVolume) criteria in RULES proxy.";
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Control Resp Rule Set : " + MESSAGE, exc);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		ReadOnlyList<ControlRespRuleReadOnlyInterface> controlRespRules = null;
		// The target type is part of the key, so a volume designator and an airport value that are
		// the same text still map to different entries; a match depends on this key being equal to
		// the one used when the map was filled.
		ControlRespRuleSecKey key = new ControlRespRuleSecKey(ControlRespRuleTargetType.VOL, theControlVolume.getDesignator());
		controlRespRules = RULESConstValuesProxyFactory.getInstance().
		getControlRespRuleMap().get(key);
		// A missing entry is reported by throwing ENVDataNotFoundException, not by returning an
		// empty list; an entry that exists but holds an empty list is returned as it is.
		if ( controlRespRules == null) {
			String message = "No Control Resp Rules defined for the given control volume :" + theControlVolume.getDesignator();
			ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message, exc);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		// The list is returned exactly as held by the map; no new list is built here.
		return controlRespRules;
	}

	/** See interface comments. */
	@Override
	public ReadOnlyList<ControlRespRuleReadOnlyInterface> getControlRespRulesFromADEP(final AirportNameReadOnlyInterface adep) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		if (adep == null) {
			final String MESSAGE = "Null given AirportName criteria in ENV proxy.";
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Control Resp Rule Set : " + MESSAGE, exc);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		ReadOnlyList<ControlRespRuleReadOnlyInterface> controlRespRules = null;
		// Same lookup as the control-volume case, but the key pairs the ADEP target type with the
		// airport's value rather than a designator.
		ControlRespRuleSecKey key = new ControlRespRuleSecKey(ControlRespRuleTargetType.ADEP, adep.getValue());
		controlRespRules = RULESConstValuesProxyFactory.getInstance().getControlRespRuleMap().get(key);
		if ( controlRespRules == null) {
			String message = "No control Resp Rule Set rules set defined for the given ADEP :" + adep.getValue();
			ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message, exc);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return controlRespRules;
	}

	/** See interface comments. */
	@Override
	public ReadOnlyList<ControlRespRuleReadOnlyInterface> getControlRespRulesFromADES(final AirportNameReadOnlyInterface ades) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		if (ades == null) {
			final String MESSAGE = "Null given ADES criteria in RULES proxy.";
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Control Resp Rule Set : " + MESSAGE, exc);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		ReadOnlyList<ControlRespRuleReadOnlyInterface> controlRespRules = null;
		// Same map as the ADEP lookup; only the ADES target type in the key separates departure
		// rules from destination rules for one airport.
		ControlRespRuleSecKey key = new ControlRespRuleSecKey(ControlRespRuleTargetType.ADES, ades.getValue());
		controlRespRules = RULESConstValuesProxyFactory.getInstance().getControlRespRuleMap().get(key);
		if ( controlRespRules == null) {
			String message = "No control Resp Rule Set rules set defined for the given ADES : " + ades.getValue();
			ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message, exc);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return controlRespRules;
	}

	/** See interface comments. */
	@Override
	public InformationRuleSetReadOnlyInterface getInformedRespRuleFromIV(final AirspaceVolumeNameReadOnlyInterface theInterestlVolume)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// Resolves the volume name to the full airspace volume; the no-throw lookup reports
		// absence as null, which the next check turns into ENVDataNotFoundException.
		AirspaceVolumeReadOnlyInterface airspaceVolume =
			RULESConstValuesProxyFactory.getInstance().getAirspaceVolumeConstValuesProxy().
					getItemNoThrow(theInterestlVolume);
		if (airspaceVolume == null) {
			String message = "No AirspaceVolume defined for the given InterestVolume Name: " + theInterestlVolume.getDesignator();
			ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}

		// Information rule sets are keyed by an InterestVolume built from the resolved airspace
		// volume, so the name alone cannot be used as the key and the first lookup must succeed
		// before this one.
		InterestVolume volume = new InterestVolume(airspaceVolume);
		InformationRuleSetReadOnlyInterface result =
			RULESConstValuesProxyFactory.getInstance().
			getInformationRuleSetConstValuesProxy().getItemNoThrow(volume);
		// Two different absences throw the same exception type; only the message tells a missing
		// volume apart from a volume with no rule set.
		if (result == null) {
			String message = "No InformationRuleSet defined for the given AirspaceVolume Name: " + theInterestlVolume.getDesignator();
			ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}
	
	/** See interface comments. */
	@Override
	public ReadOnlyList<ShortCrossedVolRuleReadOnlyInterface> getShortCrossedRespRuleFromCV(final AirspaceVolumeNameReadOnlyInterface theControlVolume)
			throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// Unlike the map-based lookups, no match is not an error here: an empty list is returned.
		ArrayList<ShortCrossedVolRuleReadOnlyInterface> result = new ArrayList<ShortCrossedVolRuleReadOnlyInterface>();

		// No index by volume is used; every short-crossed rule is read, then each of its
		// associated control volumes.
		ReadOnlyList<ShortCrossedVolRuleReadOnlyInterface> col = RULESConstValuesProxyFactory.getInstance().getShortCrossedVolRuleConstValuesProxy().getAllItems();
		for(ReadOnlyIterator<ShortCrossedVolRuleReadOnlyInterface> iter = col.readOnlyIterator(); iter.hasNext();) {
			ShortCrossedVolRuleReadOnlyInterface def = iter.next();		
			ReadOnlyList<ControlVolumeReadOnlyInterface> contVolList = def.getAssociatedVolumes();
			for(ReadOnlyIterator<ControlVolumeReadOnlyInterface> iter2 = contVolList.readOnlyIterator(); iter2.hasNext();){
				ControlVolumeReadOnlyInterface def2 = iter2.next();
				// A rule is added once for each associated volume whose name compares equal, with
				// no break after a match: a rule listing volumes [A, B, A] is added twice when
				// queried with A.
				if (def2.getAirspaceVolume().getName().compareTo(theControlVolume) == 0) {
					result.add(def);
				}
			}
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}

	
	/** See interface comments. */
	@Override
	public ReadOnlyList<ControlRespRuleReadOnlyInterface> getImpactedControlRespRulesFromCV(final AirspaceVolumeNameReadOnlyInterface theControlVolume, 
			 final ReadOnlyList<RespNameReadOnlyInterface> resps) 	throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		if (theControlVolume == null) {
			final String MESSAGE = "Null given AirspaceVolumeName (controlVolume) criteria in RULES proxy.";
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Control Resp Rule Set : " + MESSAGE, exc);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		
		// Both arguments must be non-null, and the volume is checked before the responsibility
		// list; a null in either throws NO_DATA before any lookup.
		if (resps == null) {
			final String MESSAGE = "Null given responsability name (resps) criteria in RULES proxy.";
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Control Resp Rule Set : " + MESSAGE, exc);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		
		ArrayList<ControlRespRuleReadOnlyInterface> result = new ArrayList<ControlRespRuleReadOnlyInterface>();
		// With an empty responsibility list the map is never read and an empty list is returned,
		// so a volume with no rules throws only when at least one responsibility is given.
		if (resps.size() != 0) {
			ReadOnlyList<ControlRespRuleReadOnlyInterface> controlRespRules = null;
			ControlRespRuleSecKey key = new ControlRespRuleSecKey(ControlRespRuleTargetType.VOL, theControlVolume.getDesignator());
			controlRespRules = RULESConstValuesProxyFactory.getInstance().getControlRespRuleMap().get(key);
			// The missing-key case throws just as getControlRespRulesFromCV does; the filtering
			// below runs only on a list that was found.
			if (controlRespRules == null) { 
				String message = "No Control Resp Rules defined for the given control volume :" + theControlVolume.getDesignator();
				ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
				Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message, exc);
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
				throw exc;
			} 
			else {

				//Get the control resp rules
				for (int index = 0 ; index < controlRespRules.size(); index++) {
					ControlRespRuleReadOnlyInterface current = controlRespRules.get(index);
					//TBD : Check if Multicriteria should be null
					if (current.getMultiCriteria() != null) {
						// The decision is left to isImpacted on the rule's multi-criteria; e.g.
						// three rules where one has null multi-criteria and one reports impact
						// give a one-element result, in map order.
						if (current.getMultiCriteria().isImpacted(resps)) {
							result.add(current);
						}
					}
				}
			}
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}
	
	/** See interface comments. */ 
	@Override
	public ReadOnlyList<ControlRespRuleReadOnlyInterface> getImpactedControlRespRulesFromADEP(final AirportNameReadOnlyInterface adep,
			 final ReadOnlyList<RespNameReadOnlyInterface> resps) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		// Mirrors the control-volume variant with an ADEP key: null airport, then null list, both
		// throw NO_DATA.
		if (adep == null) {
			final String MESSAGE = "Null given AirportName criteria in ENV proxy.";
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Control Resp Rule Set : " + MESSAGE, exc);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		
		if (resps == null) {
			final String MESSAGE = "Null given responsability name (resps) criteria in RULES proxy.";
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Control Resp Rule Set : " + MESSAGE, exc);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		
		ArrayList<ControlRespRuleReadOnlyInterface> result = new ArrayList<ControlRespRuleReadOnlyInterface>();
		// An empty responsibility list returns an empty result without reading the map or throwing
		// for an unknown airport.
		if (resps.size() != 0) {
			ReadOnlyList<ControlRespRuleReadOnlyInterface> controlRespRules = null;
			ControlRespRuleSecKey key = new ControlRespRuleSecKey(ControlRespRuleTargetType.ADEP, adep.getValue());
			controlRespRules = RULESConstValuesProxyFactory.getInstance().getControlRespRuleMap().get(key);
			if ( controlRespRules == null) {
				String message = "No control Resp Rule Set rules set defined for the given ADEP :" + adep.getValue();
				ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
				Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message, exc);
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
				throw exc;
			} 
			else {

				//Get the control resp rules
				for (int index = 0 ; index < controlRespRules.size(); index++) {
					ControlRespRuleReadOnlyInterface current = controlRespRules.get(index);
					// Rules lacking multi-criteria are skipped; the others are kept in the map's
					// order when isImpacted is true.
					if (current.getMultiCriteria() != null) {
						if (current.getMultiCriteria().isImpacted(resps)) {
							result.add(current);
						}
					}
				}
			}
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}
	
	/** See interface comments. */ 
	@Override
	public ReadOnlyList<ControlRespRuleReadOnlyInterface> getImpactedControlRespRulesFromADES(final AirportNameReadOnlyInterface ades,
			 final ReadOnlyList<RespNameReadOnlyInterface> resps) throws ENVProxyException {
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		// Mirrors the ADEP variant, with the ADES target type in the key.
		if (ades == null) {
			final String MESSAGE = "Null given ADES criteria in RULES proxy.";
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Control Resp Rule Set : " + MESSAGE, exc);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		
		if (resps == null) {
			final String MESSAGE = "Null given responsability name (resps) criteria in RULES proxy.";
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Control Resp Rule Set : " + MESSAGE, exc);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		ArrayList<ControlRespRuleReadOnlyInterface> result = new ArrayList<ControlRespRuleReadOnlyInterface>();
		// An empty list again short-circuits to an empty result with no map lookup.
		if (resps.size() != 0) {
			ReadOnlyList<ControlRespRuleReadOnlyInterface> controlRespRules = null;
			ControlRespRuleSecKey key = new ControlRespRuleSecKey(ControlRespRuleTargetType.ADES, ades.getValue());
			controlRespRules = RULESConstValuesProxyFactory.getInstance().getControlRespRuleMap().get(key);
			if ( controlRespRules == null) {
				String message = "No control Resp Rule Set rules set defined for the given ADES : " + ades.getValue();
				ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
				Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message, exc);
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
				throw exc;
			} 
			else {
				for (int index = 0 ; index < controlRespRules.size(); index++) {
					ControlRespRuleReadOnlyInterface current = controlRespRules.get(index);
					// Same filter as the other impacted lookups: null multi-criteria excludes the
					// rule, otherwise isImpacted decides.
					if (current.getMultiCriteria() != null) {
						if (current.getMultiCriteria().isImpacted(resps)) {
							result.add(current);
						}
					}
				}
			}
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}
	
	/** See interface comments. */ 
	@Override
	public ReadOnlyList<InformationRuleReadOnlyInterface> getImpactedInformedRespRuleFromIV(final AirspaceVolumeNameReadOnlyInterface theInterestlVolume, 
			 final ReadOnlyList<RespNameReadOnlyInterface> resps) throws ENVProxyException {
		
		// The list is checked before the entry log, so this failure records an exception without a
		// matching entry record; the volume name is not checked here.
		if (resps == null) {
			final String MESSAGE = "Null given responsability name (resps) criteria in RULES proxy.";
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Control Resp Rule Set : " + MESSAGE, exc);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		ArrayList<InformationRuleReadOnlyInterface> result = new ArrayList<InformationRuleReadOnlyInterface>();
		
		// With no responsibilities the volume is never resolved, so an unknown interest volume
		// only throws when the list is non-empty.
		if (resps.size() != 0) {
			
			// Same two-step resolution as getInformedRespRuleFromIV: name to airspace volume, then
			// InterestVolume to rule set.
			AirspaceVolumeReadOnlyInterface airspaceVolume =
				RULESConstValuesProxyFactory.getInstance().getAirspaceVolumeConstValuesProxy().
						getItemNoThrow(theInterestlVolume);
			if (airspaceVolume == null) {
				String message = "No AirspaceVolume defined for the given InterestVolume Name: " + theInterestlVolume.getDesignator();
				ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
				Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
				throw exc;
			}
			InterestVolume volume = new InterestVolume(airspaceVolume);
			InformationRuleSetReadOnlyInterface found =
				RULESConstValuesProxyFactory.getInstance().
				getInformationRuleSetConstValuesProxy().getItemNoThrow(volume);
			if (found == null) {
				String message = "No InformationRuleSet defined for the given AirspaceVolume Name: " + theInterestlVolume.getDesignator();
				ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
				Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
				throw exc;
			}
			else {
				// Unlike the control variants, the filter runs over the rules inside the found
				// rule set, and the result holds single information rules, not the set.
				for (int index = 0 ; index < found.getRules().size(); index++) {
					InformationRuleReadOnlyInterface current = found.getRules().get(index);
					// Rules without multi-criteria are dropped; the rest are kept in rule-set
					// order when isImpacted is true.
					if (current.getMultiCriteria() != null) {
						if (current.getMultiCriteria().isImpacted(resps)) {
							result.add(current);
						}
					}
				}
			}
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}


	/** {@inheritDoc} */
	@Override
	public ReadOnlyList<ControlRespRuleReadOnlyInterface> getControlRespRulesFromRespList(
			final ReadOnlyList<RespNameReadOnlyInterface> resps) throws ENVProxyException {
		// As in the previous method, the null check runs before the entry log.
		if (resps == null) {
			final String MESSAGE = "Null given responsability name (resps) criteria in RULES proxy.";
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Control Resp Rule Set : " + MESSAGE, exc);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		
		// A map from responsibility name to its control rules; a match depends on the given names
		// being equal to the map's keys.
		Map<RespNameReadOnlyInterface, ArrayList<ControlRespRuleReadOnlyInterface> > getter = RULESConstValuesProxyFactory.getInstance().getControlRespRuleByRespNameMap();
		
		ArrayList<ControlRespRuleReadOnlyInterface> result = new ArrayList<ControlRespRuleReadOnlyInterface>();
		
		// Lists are appended in the order of the given names, and names with no entry add nothing;
		// an empty input or no matches gives an empty list, never an exception.
		for (int index = 0; index < resps.size(); ++index) {
			ArrayList<ControlRespRuleReadOnlyInterface> resultList = getter.get(resps.get(index));
			if (resultList != null) {
				// Nothing removes duplicates: given names [R1, R1], the rules of R1 appear twice,
				// and a rule filed under two given names also appears twice.
				result.addAll(resultList);
			}
			
		}
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}

	/**
	 * Logger. 
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
}
