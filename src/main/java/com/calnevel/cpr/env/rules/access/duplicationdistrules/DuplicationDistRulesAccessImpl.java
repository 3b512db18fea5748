/*
 * Serves read access to maintained duplication/distribution rules, taken from a stamped DCPS
 * proxy, and to predefined rules, taken from a const-values proxy. One shared instance holds an
 * active rule set that must be supplied through setActiveRuleSet before the list methods run,
 * because they visit only its keys. Each list method first checks the caller's stamp against the
 * collection's current version and then looks up each active key with the same stamp object, so
 * that stamp is changed in place. The aerodrome check is separate: it walks the segment filters of
 * the predefined rules only.
 */
package com.calnevel.cpr.env.rules.access.duplicationdistrules;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.MaintainedDuplicationRule;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.BadStampException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxyWithDefaultValues;
import com.calnevel.cpr.comw.proxy.dcps.StampInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Aerodromes.AerodromeGroupReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AOMaintainedDuplicationRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.PredefinedMaintainedDuplicationRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.CriteriaItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.CriteriaKind;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.ExpressionItemKind;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.ItemKind;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.OrderedCriteriaItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.OrderedCriteriaReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.StringDataItem;
import com.calnevel.cpr.env.asp.factory.ASPAerodromeConstValuesProxyFactory;
import com.calnevel.cpr.env.common.exceptions.ENVBadStampException;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.rules.access.ActiveRulesSet;
import com.calnevel.cpr.env.rules.access.RULESConstValuesProxyFactory;
import com.calnevel.cpr.env.rules.access.RULESDcpsProxyFactory;
import com.calnevel.cpr.env.rules.proxy.DuplicationDistRuleAccess;

import java.util.Set;

/**
 * This class allows to get data for duplication/distribution rules.
 * 
 */
public class DuplicationDistRulesAccessImpl implements DuplicationDistRuleAccess {

	/**
	 * The logger
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/**
	 * The singleton instance of this class
	 */
	private static DuplicationDistRulesAccessImpl instance;
       
	/**
	 * The controlled rules
	 */
	private ActiveRulesSet<AOMaintainedDuplicationRuleReadOnlyInterface> activeRules;

	/**
	 * Default constructor
	 */
	private DuplicationDistRulesAccessImpl() {

		// Nothing to do

	}

	/**
	 * Get the instance of the class
	 * 
	 * @return the reference to the DuplicationDistRulesAccessImpl
	 */
	public static DuplicationDistRulesAccessImpl getInstance() {
		// The first call creates the instance and every later call returns that same object, so an
		// active rule set given to it is seen by all callers of getInstance.
		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		if (instance == null) {
			instance = new DuplicationDistRulesAccessImpl();
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return instance;
	}

	/**
	 *
	 * {@inheritDoc}
	 *
	 */
	@Override
	public AOMaintainedDuplicationRuleReadOnlyInterface getMaintainedDuplicationRule(RuleKeyNameReadOnlyInterface theIndex, StampInterface theStamp)
			throws ENVProxyException {

		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// Both arguments are required; if either is null, the method throws a NO_DATA
		// ENVProxyException and never consults the proxy.
		if ((theIndex != null) && (theStamp != null)) {
			AOMaintainedDuplicationRuleReadOnlyInterface searchedAO;
			searchedAO = null;

			try {
				// A missing key gives null here instead of an exception, while a rejected stamp
				// still raises BadStampException, which the catch below turns into
				// ENVBadStampException.
				searchedAO = RULESDcpsProxyFactory.getInstance().getMaintainedDuplicationRules().getItemNoThrow(theIndex, theStamp);

				// A rule missing for a valid stamp is reported as ENVDataNotFoundException, a
				// different type from a rejected stamp.
				if (searchedAO == null) {
					String message = "No RULE found for the given RULE Name : " + theIndex.getDesignator();
					ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
					Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
					FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
					throw exc;
				}
			} catch (BadStampException e) {
				// The values are joined with no separator, so a stamp with collection 5 and item 2
				// logs as "col=5item=2".
				String msg = "Bad Stamp given." + "col=" + theStamp.getCollectionVersion() + "item=" + theStamp.getItemVersion();

				Logger.CDMW_DEBUG_NOALERT(LOGGER, msg);
				ENVBadStampException exc = new ENVBadStampException(msg, e);
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
				throw exc;
			}
			FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
			return searchedAO;
		} else {
			// This NO_DATA exception is the one outcome for a null argument; the found/not-found
			// and bad-stamp cases are only reached with both arguments present.
			final String MESSAGE = "Null given Stamp or RuleName criteria in RULES proxy.";
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);

			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Maintained Duplication rules " + MESSAGE, exc);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
	}

    /**
     * 
     * get the number for distribution rules
     * 
     * @return nb Dist Rules
     * @throws ENVProxyException
     */
    @Override
    public int getNbDistributionRuleForControl() throws ENVProxyException {

		// This counts every item in the DCPS collection, not only the keys in the active rule set,
		// and it does no logging or stamp check.
		return RULESDcpsProxyFactory.getInstance().getMaintainedDuplicationRules().getNbItems();
	}

	/**
	 *
	 * {@inheritDoc}
	 *
	 */
	@Override
	public ReadOnlyList<AOMaintainedDuplicationRuleReadOnlyInterface> getDupRulesBySourceOE(OEReadOnlyInterface sourceOE,
			StampInterface theStamp) throws ENVProxyException {

		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		if ((sourceOE != null) && (theStamp != null)) {
			// The current version comes from the live collection stamp of the DCPS proxy.
			int currentCollectionVersion = RULESDcpsProxyFactory.getInstance().getMaintainedDuplicationRules().getCollectionStamp()
					.getCollectionVersion();
			CollectionStampReadOnlyInterface storedInitStamp = RULESDcpsProxyFactory.getInstance().getMaintainedDupRulesInitStamp();
			// A current version of -1 is replaced by the stored init stamp when one exists; for
			// example, proxy -1 and init stamp 7 give a current version of 7. With no init stamp,
			// -1 stays the reference value.
			if (currentCollectionVersion == -1 && storedInitStamp != null) {
				currentCollectionVersion = storedInitStamp.getTheStamp();
			}
			// A caller version of -3 is accepted and overwritten in the caller's own stamp object.
			// For example, -3 with a current version of 7 leaves the stamp at 7 after the call.
			if (theStamp.getCollectionVersion() == -3) {
				theStamp.setCollectionVersion(currentCollectionVersion);
			} else {
				// Any other mismatch fails at once with a null cause. This path skips the
				// function-exception log that the other failures write.
				if (theStamp.getCollectionVersion() != currentCollectionVersion) {
					String message = "Invalid given Stamp in getDupRulesBySourceOE CollectionStamp =" + theStamp.getCollectionVersion();
					Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
					throw new ENVBadStampException(message, null);
				}
			}
			// Only keys in the active rule set are examined, so activeRules must have been set
			// beforehand; rules outside the set are never returned.
			Set<RuleKeyNameReadOnlyInterface> keys = this.activeRules.getActiveRuleKeys();
			// The capacity is the number of active keys, an upper bound; the list may end up
			// shorter after filtering by source OE.
			ArrayList<AOMaintainedDuplicationRuleReadOnlyInterface> collectionOfActiveRules = new ArrayList<AOMaintainedDuplicationRuleReadOnlyInterface>(
					keys.size());

			DcpsProxyWithDefaultValues<MaintainedDuplicationRule, RuleKeyNameReadOnlyInterface, AOMaintainedDuplicationRuleReadOnlyInterface> ruleDCPSProxy = RULESDcpsProxyFactory
					.getInstance().getMaintainedDuplicationRules();
			for (RuleKeyNameReadOnlyInterface key : keys) {
				try {
					// The item version is reset before every lookup because the same stamp object
					// serves all keys. After the loop it is left at -3 for the caller.
					theStamp.setItemVersion(-3);
					AOMaintainedDuplicationRuleReadOnlyInterface searchedRule = ruleDCPSProxy.getItemNoThrow(key, theStamp);
					// One active key with no rule aborts the whole call with
					// ENVDataNotFoundException; matches found so far are not returned.
					if (searchedRule == null) {
						String message = "No Maintained Duplication RULE found for the given RULE Name : " + key.getDesignator();
						ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
						Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
						FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
						throw exc;
					}
					// Inclusion uses sourceOE.equals on the rule's source OE, and the list order
					// follows the iteration order of the key set.
					if (sourceOE.equals(searchedRule.getSourceOE())) {
						collectionOfActiveRules.add(searchedRule);
					}
				} catch (BadStampException e) {
					// The logged stamp is the one used for the failing lookup, so the item version
					// shows -3.
					String message = "Bad Stamp given. col=" + theStamp.getCollectionVersion() + "item=" + theStamp.getItemVersion();
					Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
					ENVBadStampException exc = new ENVBadStampException(message, e);
					FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
					throw exc;
				}
			}
			FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
			return collectionOfActiveRules;
		} else {
			// This branch covers a null sourceOE or a null stamp; no proxy access or stamp change
			// happens before it.
			final String MESSAGE = "Null Stamp or null sourceOE criteria in RULES proxy.";
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Duplication Rules By Source OE rules for control :" + MESSAGE, exc);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
	}

	/**
	 *
	 * {@inheritDoc}
	 *
	 */
	@Override
	public ReadOnlyList<AOMaintainedDuplicationRuleReadOnlyInterface> getImpactedMaintainedDuplicationRules(StampInterface theStamp,
			ReadOnlyList<RespNameReadOnlyInterface> resps) throws ENVProxyException {

		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
		// A null stamp and a null resps list each give a NO_DATA exception with its own message,
		// so a caller can tell them apart in the logs.
		if (theStamp != null) {
			if (resps != null) {
				ArrayList<AOMaintainedDuplicationRuleReadOnlyInterface> collectionOfActiveRules =
						new ArrayList<AOMaintainedDuplicationRuleReadOnlyInterface>();
				// An empty resps list returns an empty result at once. The stamp is then neither
				// checked nor changed, so even a stale stamp succeeds.
				if (resps.size() != 0) {
					// The version check and the -3 handling are the same as in
					// getDupRulesBySourceOE, including the fallback to the init stamp when the
					// proxy reports -1.
					int currentCollectionVersion = RULESDcpsProxyFactory.getInstance().getMaintainedDuplicationRules()
							.getCollectionStamp().getCollectionVersion();
					CollectionStampReadOnlyInterface storedInitStamp = RULESDcpsProxyFactory.getInstance().getMaintainedDupRulesInitStamp();
					if (currentCollectionVersion == -1 && storedInitStamp != null) {
						currentCollectionVersion = storedInitStamp.getTheStamp();
					}
					if (theStamp.getCollectionVersion() == -3) {
						theStamp.setCollectionVersion(currentCollectionVersion);
					} else {
						if (theStamp.getCollectionVersion() != currentCollectionVersion) {
							String message = "Invalid given Stamp in getDupRulesBySourceOE CollectionStamp =" + theStamp.getCollectionVersion();
							Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
							// The message names getDupRulesBySourceOE even though this is the
							// impacted-rules path, so logs from both methods look alike.
							throw new ENVBadStampException(message, null);
						}
					}
					Set<RuleKeyNameReadOnlyInterface> keys = this.activeRules.getActiveRuleKeys();

					DcpsProxyWithDefaultValues<MaintainedDuplicationRule, RuleKeyNameReadOnlyInterface, AOMaintainedDuplicationRuleReadOnlyInterface> ruleDCPSProxy = RULESDcpsProxyFactory
							.getInstance().getMaintainedDuplicationRules();
					for (RuleKeyNameReadOnlyInterface key : keys) {
						try {
							// The item version is reset for each key, as in getDupRulesBySourceOE,
							// because the shared stamp object is reused across lookups.
							theStamp.setItemVersion(-3);
							AOMaintainedDuplicationRuleReadOnlyInterface searchedRule = ruleDCPSProxy.getItemNoThrow(key, theStamp);
							if (searchedRule == null) {
								String message = "No Maintained Duplication RULE found for the given RULE Name : " + key.getDesignator();
								ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
								Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
								FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
								throw exc;
							}
							// A rule with no segment filter is never counted as impacted.
							// Otherwise the filter's isImpacted decides, given the full resps
							// list.
							if (searchedRule.getSegmentFilter() != null) {
								if (searchedRule.getSegmentFilter().isImpacted(resps)) {
									collectionOfActiveRules.add(searchedRule);
								}
							}
						} catch (BadStampException e) {
							// A bad stamp on any key stops the loop and drops the rules collected
							// so far.
							String message = "Bad Stamp given. col=" + theStamp.getCollectionVersion() + "item=" + theStamp.getItemVersion();
							Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
							ENVBadStampException exc = new ENVBadStampException(message, e);
							FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
							throw exc;
						}
					}
				}
				FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
				return collectionOfActiveRules;
			} else {
				final String MESSAGE = "Null given responsability names (resps) criteria in RULES proxy.";
				ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);

				Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Impacted Duplication Rules for control : " + MESSAGE, exc);
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
				throw exc;
			}
		} else {
			final String MESSAGE = "Null Stamp in RULES proxy.";
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);

			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Impacted Duplication Rules for control :" + MESSAGE, exc);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
	}

	/**
	 * Get all predefined maintained duplication rules.
	 *
	 * @return the list of predefined maintained duplication rules
	 * @throws ENVProxyException
	 */
    public ReadOnlyList<PredefinedMaintainedDuplicationRuleReadOnlyInterface> getPredefinedMaintainedDuplicationRulesList()
			throws ENVProxyException {

		FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

		// Predefined rules come from the const-values proxy, not the DCPS proxy. No stamp is
		// involved, and the active rule set plays no part here.
		ConstValuesProxyIndexedByPrimaryKey<RuleKeyNameReadOnlyInterface, PredefinedMaintainedDuplicationRuleReadOnlyInterface> rulesConstValuesProxy =
				RULESConstValuesProxyFactory.getInstance().getPredefMaintainedDupRuleConstValuesProxy();

		// All predefined rules are returned unfiltered, in the order the proxy provides them.
		ReadOnlyList<PredefinedMaintainedDuplicationRuleReadOnlyInterface> rulesList = rulesConstValuesProxy.getAllItems();

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

		return rulesList;

	}

    /**
     * Set a new active rule set.
     * 
     * @param rulesSet the rules set to be managed
     * @throws ENVProxyException
     */
    public void setActiveRuleSet(ActiveRulesSet<AOMaintainedDuplicationRuleReadOnlyInterface> rulesSet) throws ENVProxyException {
        // This only replaces the reference. The list methods call getActiveRuleKeys on it, so they
        // depend on a non-null set having been stored here.
        this.activeRules = rulesSet;
    }
     
    /**
     * Get the stamp of the MaintainedDDuplication rule table. 
     * @throws ENVProxyException
     */
	@Override
	public CollectionStampReadOnlyInterface getStampDuppDistRules()
			throws ENVProxyException {
		
		// Unlike the list methods, this reads the stamp without any caller stamp to compare or
		// change.
		StampInterface searchedCollectionStamp = RULESDcpsProxyFactory.getInstance().getMaintainedDuplicationRules().getCollectionStamp();
		
		// A fresh CollectionStamp is built from the collection version alone, and the item version
		// is dropped.
		CollectionStampReadOnlyInterface stamp = new CollectionStamp(searchedCollectionStamp.getCollectionVersion());
		CollectionStampReadOnlyInterface storedStamp = RULESDcpsProxyFactory.getInstance().getMaintainedDupRulesInitStamp();
		// When the proxy reports -1 and an init stamp is stored, that stored object itself is
		// returned instead of the fresh one; for example, -1 with an init stamp of 7 returns the
		// stamp holding 7.
		if (stamp.getTheStamp() == -1 && storedStamp != null) {
			stamp = storedStamp;
		}
		
		return stamp;
	}

    /**
     * check Duplication Rules impacted by aerodrome configuration
     */
	@Override
	public boolean isDuplicationRulesImpactedbyAerodromeConfiguration(AerodromeGroupNameReadOnlyInterface aerodromeGroupName) {
		// Each nested loop also tests !result, so the scan stops at the first criteria item that
		// matches.
		boolean result = false;
		// ENVProxyException is thrown here without a throws clause, so it must be unchecked; a
		// null group name fails before any proxy is read.
		if (aerodromeGroupName == null) {
			final String MESSAGE = "Null given aerodrome group name in RULES proxy.";
			ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
			Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to check if duplication rules is impacted by aerodrome configuration : " + MESSAGE, exc);
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		// Only predefined rules are scanned; the DCPS rules and the active rule set are not
		// consulted.
		ReadOnlyList<PredefinedMaintainedDuplicationRuleReadOnlyInterface> maintainedDupRulesList = RULESConstValuesProxyFactory.getInstance()
				.getPredefMaintainedDupRuleConstValuesProxy().getAllItems();
		ReadOnlyIterator<PredefinedMaintainedDuplicationRuleReadOnlyInterface> maintainedDupRulesIter = maintainedDupRulesList.readOnlyIterator();
		while (maintainedDupRulesIter.hasNext() && !result) {
			PredefinedMaintainedDuplicationRuleReadOnlyInterface maintainedDupRule = maintainedDupRulesIter.next();
			RuleItemReadOnlyInterface segmentFilter = maintainedDupRule.getSegmentFilter();
			// Rules without a segment filter cannot be impacted and are skipped.
			if (segmentFilter != null) {
				ReadOnlyIterator<OrderedCriteriaReadOnlyInterface> segmentFilterIter = segmentFilter.getOrderedItems().readOnlyIterator();
				while (segmentFilterIter.hasNext() && !result) {
					OrderedCriteriaReadOnlyInterface criteria = segmentFilterIter.next();
					// OPERATOR criteria are skipped, and only the ordered items of other criteria
					// kinds are checked.
					if (criteria.getCriteria().getKind() != CriteriaKind.OPERATOR) {
						ReadOnlyIterator<OrderedCriteriaItemReadOnlyInterface> criteriaItemsIter = criteria.getCriteria().getOrderedItems()
								.readOnlyIterator();
						while (criteriaItemsIter.hasNext() && !result) {
							OrderedCriteriaItemReadOnlyInterface expressionItems = criteriaItemsIter.next();
							// Each check overwrites result, but the loop conditions end the scan
							// as soon as it turns true, so a true is never replaced by false.
							result = checkCriteriaImpactedbyAerodromeConfiguration(aerodromeGroupName, expressionItems.getCriteriaItem());
						}
					}
				}
			}
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
		return result;
	}

    /**
     * is Criteria impacted by aerodrome configuration
     * 
     * @param aerodromeGroupName, AerodromeGroupName
     * @param expressionItems, Expression Items
     * @return yes(true) or no(false)
     */
	private boolean checkCriteriaImpactedbyAerodromeConfiguration(AerodromeGroupNameReadOnlyInterface aerodromeGroupName,
			CriteriaItemReadOnlyInterface expressionItems) {
		boolean result = false;
		// An item counts only if it is an EXPRESSION whose expression is a STRING_DATA_ITEM with
		// data kind AERODROME_GROUP_CONFIGURATION; anything else gives false.
		if (expressionItems.getKind().equals(ItemKind.EXPRESSION)) {
			if (expressionItems.getExpr().getKind() == ExpressionItemKind.STRING_DATA_ITEM) {
				StringDataItem strinData = expressionItems.getExpr().getAStringCondition().getDataItemKind();
				if (strinData.equals(StringDataItem.AERODROME_GROUP_CONFIGURATION)) {
					// The criterion's extra string parameter is used as an airport name for the
					// lookup below.
					String aerodromeName = expressionItems.getExpr().getAStringCondition().getExtraParameter().getStringData().getValue();
					AirportName name = new AirportName(aerodromeName);
					ASPAerodromeConstValuesProxyFactory proxyFactory = ASPAerodromeConstValuesProxyFactory.getInstance();
					// The aerodrome-group proxy is indexed by airport name, and getItemNoThrow
					// gives null for an unknown name instead of throwing.
					AerodromeGroupReadOnlyInterface aerodromeGroupItem = proxyFactory.getAerodromeGroupConstValuesProxyIndexedByAirportName()
							.getItemNoThrow(name);
					// The result is true only when a group is found and its identifier value
					// equals the given group name's value; an unknown airport gives false.
					if (aerodromeGroupItem != null
							&& aerodromeGroupName.getValue().equals(aerodromeGroupItem.getIdentifier().getValue())) {
						result = true;
					}

				}
			}
		}
		return result;
	}

}
