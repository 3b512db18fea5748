/*
 * Serves vicinity distribution rules from the DCPS proxy supplied by RULESDcpsProxyFactory,
 * checking a caller's stamp against the current collection version before any data is returned.
 * getActiveVicinityDistRules reads its keys from the rule set stored by setActiveRuleSet, so that
 * setter has to be called first. When the proxy reports a collection version of -1, the stored
 * init stamp is used in its place if one exists; this happens both in the active-rules check and
 * in getStampVicinityDistRule. A caller stamp with collection version -3 is filled in with the
 * current version instead of being compared.
 */
package com.calnevel.cpr.env.rules.access.vicinitydistrules;

import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForVicinity;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.BadStampException;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxyWithDefaultValues;
import com.calnevel.cpr.comw.proxy.dcps.StampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AODistributionRuleForVicinityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVBadStampException;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.rules.access.ActiveRulesSet;
import com.calnevel.cpr.env.rules.access.RULESDcpsProxyFactory;
import com.calnevel.cpr.env.rules.proxy.VicinityDistRulesAccess;

import java.util.Set;

/**
 * 
 * <pre>
 *    Implementation for the VicinityDistRulesAccess proxy
 *
 *   This class is not thread safe but it is reusable
 *  
 * 
 * </pre>
 * 
 */
public class VicinityDistRulesAccessImpl implements VicinityDistRulesAccess {
	/**
	 * <p>
	 * Unique instance for Singleton implementation.
	 * </p>
	 */
	private static VicinityDistRulesAccessImpl instance = null;

	/**
	 * Stays null until setActiveRuleSet is called, and getActiveVicinityDistRules reads its keys
	 * without a null check, so it must be set before that method is used.
	 */
	private ActiveRulesSet<AODistributionRuleForVicinityReadOnlyInterface> activeRules;

	/**
	 * The Logger
	 */
	private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

	/**
	 * <p>
	 * The constructor.
	 * </p>
	 */
	protected VicinityDistRulesAccessImpl() {
		// Nothing to do
	}

	/**
	 * <p>
	 * Get unique instance. If instance does not exists, create it.
	 * </p>
	 * 
	 * @return Unique instance of the class VicinityDistRulesAccessImpl.
	 */
	public static VicinityDistRulesAccessImpl getInstance() {
		// Lazily creates the single instance on the first call; the check and the creation are not
		// synchronized, in line with the class note that it is not thread safe.
		if (instance == null) {
			instance = new VicinityDistRulesAccessImpl();
		}
		return instance;
	}

	@Override
	public ReadOnlyList<AODistributionRuleForVicinityReadOnlyInterface> 
	                   getActiveVicinityDistRules(StampInterface theStamp)throws ENVProxyException {
		// The initial 0 is never used, because the value is always replaced by the proxy's
		// collection version before any comparison.
		int currentCollectionVersion = 0;
		String message ;
		
		Logger.CDMW_DEBUG_1_NOALERT(
				LOGGER, "RULESProxy/VicinityDistRulesAccess/getActiveVicinityDistRules");
		
		final String MESSAGE = "Null given criteria in ENV proxy.";

		// Check the input parameter
		if (theStamp == null) {
			// A null stamp is reported as NO_DATA before the proxy is touched.
			ENVProxyException exc = new ENVProxyException(
					ENVExceptionType.NO_DATA, MESSAGE);
			Logger.CDMW_DEBUG_1_NOALERT(
					LOGGER, "RULESProxy/VicinityDistRulesAccess/getActiveVicinityDistRules/Unable to get Active Dist Rules rules for vicinity", exc);
			cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
			throw exc;
		}
		
		// check CollectionStamp
        currentCollectionVersion = 
			RULESDcpsProxyFactory.getInstance().getVicinityDistributionRulesDcpsProxy().getCollectionStamp().getCollectionVersion();
		
		// if collection version is -1 compare to the version of the CollectionStampReadOnlyInterface
		CollectionStampReadOnlyInterface storedInitStamp = RULESDcpsProxyFactory.getInstance().getVicinityDistRuleInitStamp();
		// A version of -1 from the proxy falls back to the stored init stamp, e.g. proxy -1 with a
		// stored init stamp of 12 gives a current version of 12; with no stored stamp, -1 is kept
		// and compared as it is.
		if ((currentCollectionVersion == -1) && (storedInitStamp != null)) { 
			currentCollectionVersion = storedInitStamp.getTheStamp();
		}
		// -3 means "take the current version": the caller's stamp object is changed in place, e.g.
		// -3 becomes 12, so the caller can read the resolved version after the call returns.
		if ((theStamp.getCollectionVersion() == -3) ) {				
			theStamp.setCollectionVersion(currentCollectionVersion);					
		} else if ((theStamp.getCollectionVersion() != currentCollectionVersion) ) {
			// Any other mismatch is rejected, e.g. the caller holds 11 while the current version
			// is 12, and the exception is built with a null cause.
			message = 
				"RULESProxy/VicinityDistRulesAccess/getActiveVicinityDistRules/" + 
				"Invalid given Stamp in getActiveControlDistRules " + 
				"CollectionStamp =" +theStamp.getCollectionVersion() + 
				"insted of " + currentCollectionVersion;
			Logger.CDMW_DEBUG_NOALERT(
					LOGGER, message);
			throw new ENVBadStampException(message, null);	
		}

		// We can use the theStamp because theStamp checked and we know that the stamp is correct
		Set<RuleKeyNameReadOnlyInterface> keys = activeRules.getActiveRuleKeys();
		// Sized for one rule per active key, because every key either adds exactly one rule or
		// ends the call.
		ArrayList<AODistributionRuleForVicinityReadOnlyInterface> collectionOfActiveRules = new ArrayList<AODistributionRuleForVicinityReadOnlyInterface>(keys.size());
		final DcpsProxyWithDefaultValues<DistributionRuleForVicinity,RuleKeyNameReadOnlyInterface,AODistributionRuleForVicinityReadOnlyInterface> rulesDCPSProxy = 
			RULESDcpsProxyFactory.getInstance().getVicinityDistributionRulesDcpsProxy();
		AODistributionRuleForVicinityReadOnlyInterface searchedRule;
		for (RuleKeyNameReadOnlyInterface key:keys){
			try {	
				// The same stamp object is reused for every key, so its item version is reset to
				// -3 before each lookup rather than carrying a value over from the previous key.
				theStamp.setItemVersion(-3);
				searchedRule = 
			    	rulesDCPSProxy.getItemNoThrow(key,theStamp);
			    
				// A key in the active set with no matching item aborts the whole call, so no
				// partial list is ever returned.
				if (searchedRule == null) {					
					message = 
				    	"RULESProxy/VicinityDistRulesAccess/getActiveVicinityDistRules/" +
				        "No RULE found for the given RULE Name : " + key.getDesignator();
					ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
					// Log exception to be seen in the log file
					Logger.CDMW_DEBUG_1_NOALERT(
							LOGGER, message);
					cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(
							LOGGER, exc);
					throw exc;
				}					
				collectionOfActiveRules.add(searchedRule);
			} catch(BadStampException e) {
				// The message reports both versions that were in the stamp when the proxy rejected
				// it, and the proxy exception becomes the cause.
				message = 
					"RULESProxy/VicinityDistRulesAccess/getActiveVicinityDistRules/" + 
					"Bad Stamp given. col=" + theStamp.getCollectionVersion() + "item=" + theStamp.getItemVersion();
				Logger.CDMW_DEBUG_NOALERT(
						LOGGER, message);
				ENVBadStampException  exc = new ENVBadStampException(message,e);
				cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(
					LOGGER, exc);
				throw exc;
			}	
		}
		
		return collectionOfActiveRules;
	}

	// Vicinity Distribution Rule
	@Override
	public AODistributionRuleForVicinityReadOnlyInterface getVicinityDistRule(
			RuleKeyNameReadOnlyInterface theIndex, StampInterface theStamp)
			throws ENVProxyException {
		Logger.CDMW_DEBUG_1_NOALERT(
				LOGGER, "RULESProxy/VicinityDistRulesAccess/getVicinityDistRule");
		
		final String MESSAGE = "Null given criteria in ENV proxy.";
		final String PREFIX = "RULESProxy/VicinityDistRulesAccess/getVicinityDistRule/Unable to get Distribution rules for control : "; 

		// Check the input parameter
		if ((theIndex == null) || 
			(theStamp == null)) {

			ENVProxyException exc =new ENVProxyException(
					ENVExceptionType.NO_DATA, MESSAGE);
			// Log exception to be seen in the log file
			Logger.CDMW_DEBUG_1_NOALERT(
					LOGGER, PREFIX + MESSAGE, exc);
			cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(
					LOGGER, exc);
			throw exc; 
			
		} 
		// The search criteria are correct
		// Use the DCPS proxy to search for the specific Rules.
		final DcpsProxyWithDefaultValues<DistributionRuleForVicinity,RuleKeyNameReadOnlyInterface,AODistributionRuleForVicinityReadOnlyInterface> ruleDCPSProxy = 
			RULESDcpsProxyFactory.getInstance().getVicinityDistributionRulesDcpsProxy();

		// getItemNoThrow signals a missing rule with null, which is turned into
		// ENVDataNotFoundException below.
		AODistributionRuleForVicinityReadOnlyInterface searchedRule = null;
		try {
			searchedRule = 
		    ruleDCPSProxy.getItemNoThrow(theIndex,theStamp);					
			if (searchedRule == null) {
				String message = 
				    "RULESProxy/VicinityDistRulesAccess/getVicinityDistRule/" +
				    "No RULE found for the given RULE Name : " + theIndex.getDesignator();
				ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
				// Log exception to be seen in the log file
				Logger.CDMW_DEBUG_1_NOALERT(
						LOGGER, message);
				cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(
						LOGGER, exc);
				throw exc;
			}					
		} catch(BadStampException e) {
			// A stamp the proxy rejects is wrapped in ENVBadStampException with the original
			// exception as its cause; unlike the active-rules method, no -3 or -1 handling happens
			// here.
			String message = 
				"RULESProxy/VicinityDistRulesAccess/getVicinityDistRule/" + 
				"Bad Stamp given. col=" + theStamp.getCollectionVersion() + "item=" + theStamp.getItemVersion();
			Logger.CDMW_DEBUG_NOALERT(
					LOGGER, message);
			ENVBadStampException  exc = new ENVBadStampException(message,e);
			cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(
				LOGGER, exc);
			throw exc;
		}
		
		cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_RETURN(
				LOGGER, "");
		return searchedRule;

	} // getVicinityDistRule

	
	@Override
	public int getNbVicinityDistributionRules() throws ENVProxyException {
		// Counts every item the proxy holds, whether or not its key is in the active rule set.
		return RULESDcpsProxyFactory.getInstance().getVicinityDistributionRulesDcpsProxy().getNbItems();
	} 

	/**
	 * The index is ignored; every rule shares the stamp of the whole collection.
	 */
	@Override
	public CollectionStampReadOnlyInterface getStampVicinityDistRule(RuleKeyNameReadOnlyInterface theIndex)
			throws ENVProxyException {
		// Specific queries are not supported: the collection stamp is returned
		return getStampVicinityDistRule();
	}
	
	@Override
	public CollectionStampReadOnlyInterface getStampVicinityDistRule()
		throws ENVProxyException {
		Logger.CDMW_DEBUG_1_NOALERT(
				LOGGER, "RULESProxy/VicinityDistRulesAccess/getStampVicinityDistRule");
		
		// Use the DCPS proxy to get the collection stamp of the Rules.
		final DcpsProxyWithDefaultValues<DistributionRuleForVicinity,RuleKeyNameReadOnlyInterface,AODistributionRuleForVicinityReadOnlyInterface> rulesDCPSProxy = 
			RULESDcpsProxyFactory.getInstance().getVicinityDistributionRulesDcpsProxy();
		
		StampInterface searchedCollectionStamp = 
			rulesDCPSProxy.getCollectionStamp();

        // A fresh CollectionStamp carries only the proxy's collection version.
        CollectionStampReadOnlyInterface stamp = new CollectionStamp(searchedCollectionStamp.getCollectionVersion());
		
		// if collection version is -1 compare to the version of the CollectionStampReadOnlyInterface
		CollectionStampReadOnlyInterface storedStamp = RULESDcpsProxyFactory.getInstance().getVicinityDistRuleInitStamp();
		// When the proxy reports -1 and an init stamp is stored, that stored object is returned as
		// it is instead of the fresh copy, e.g. -1 with a stored stamp of 12 returns the stamp
		// holding 12.
		if ((stamp.getTheStamp() == -1) && (storedStamp != null)) {
			stamp = storedStamp;
		}

        return(stamp);
	} 
	
	/**
	 * Stores the caller's set by reference and replaces any earlier one; nothing in this body
	 * throws despite the declared exception.
	 */
	public void setActiveRuleSet(ActiveRulesSet<AODistributionRuleForVicinityReadOnlyInterface> rulesSet) throws ENVProxyException {
		activeRules=rulesSet;
	}

}
