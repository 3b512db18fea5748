/*
 * Serves control distribution rules through a lazily created singleton, reading live rules from
 * the DCPS proxy given by RULESDcpsProxyFactory and predefined ones from the const values proxy
 * given by RULESConstValuesProxyFactory. Stamped lookups compare the caller's collection version
 * with the proxy's current one, using the stored init stamp while the proxy still reports -1.
 * Proxy failures are logged and rethrown as ENV exceptions. Listing active rules depends on
 * setActiveRuleSet having been called first, because activeRules holds null until then.
 */
package com.calnevel.cpr.env.rules.access.controldistrules;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForControl;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.BadStampException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxyWithDefaultValues;
import com.calnevel.cpr.comw.proxy.dcps.StampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AODistributionRuleForControlReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.PredefinedDistributionRuleForControlReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVBadStampException;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.rules.access.ActiveRulesSet;
import com.calnevel.cpr.env.rules.access.RULESConstValuesProxyFactory;
import com.calnevel.cpr.env.rules.access.RULESDcpsProxyFactory;
import com.calnevel.cpr.env.rules.proxy.ControlDistRulesAccess;

import java.util.Set;

public class ControlDistRulesAccessImpl implements ControlDistRulesAccess {

    //singleton specific stuff
    private static ControlDistRulesAccessImpl instance;
    
    //cdmw logger
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    //systeme active rules
    /**
     * this is the list of active rules, by designator
     */
    private ActiveRulesSet<AODistributionRuleForControlReadOnlyInterface> activeRules;


    /**
     * Protected so that outside this package and its subclasses the instance is obtained through
     * getInstance.
     */
    protected ControlDistRulesAccessImpl(){}
    /**
     * this method provides access to singleton.
     * @return Singleton on ControlDistRulesAccess
     */
    public static ControlDistRulesAccessImpl getInstance() {
        // The instance is created on the first call and the same object is returned on every later
        // call.
        if (instance == null) {
            instance = new ControlDistRulesAccessImpl();
        }
        return instance;
    }

    /**
     * Resolves or checks the caller's collection version, then fetches each active rule key
     * through the DCPS proxy, so the result follows the order of the key set returned by
     * activeRules.
     */
    @Override
    public ReadOnlyList<AODistributionRuleForControlReadOnlyInterface> getActiveControlDistRules(
            StampInterface theStamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        // A null stamp is reported as NO_DATA before any proxy is touched.
        if (theStamp == null) {
            String MESSAGE = "Null given criteria in ENV proxy.";
            ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Active Control Dist Rules rules for control" , exc);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        // The live version comes from the proxy's collection stamp; -1 means the proxy has not
        // been initialised yet, so the stored init stamp is used in its place when one exists.
        int currentCollectionVersion = RULESDcpsProxyFactory.getInstance().getControlDistributionRulesDcpsProxy().getCollectionStamp().getCollectionVersion();
        CollectionStampReadOnlyInterface storedInitStamp = RULESDcpsProxyFactory.getInstance().getControlDistRuleInitStamp();

        // case of return stamp before initialization 
        if (currentCollectionVersion==-1 && storedInitStamp!=null) 
    		currentCollectionVersion = storedInitStamp.getTheStamp();      
        
        // -3 asks for the latest collection version
        if (theStamp.getCollectionVersion() == -3) {
            // -3 asks for the latest version and is replaced in the caller's own stamp object, for
            // example -3 becomes 5 when the proxy reports -1 and the init stamp holds 5, so the
            // caller can reuse that stamp afterwards.
            theStamp.setCollectionVersion(currentCollectionVersion);
        } else {
            // Any other version must match exactly: a caller holding 4 while the current version
            // is 5 gets ENVBadStampException with no cause.
            if (theStamp.getCollectionVersion() != currentCollectionVersion) {
                String message = "Invalid given Stamp in getActiveControlDistRules "
                        + "CollectionStamp =" + theStamp.getCollectionVersion();     
    		    Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
    		    throw new ENVBadStampException(message,null);
            }
        }
        // An empty key set produces an empty list without any proxy lookups.
        Set<RuleKeyNameReadOnlyInterface> keys = activeRules.getActiveRuleKeys();
        ArrayList<AODistributionRuleForControlReadOnlyInterface> collectionOfActiveRules =
            new ArrayList<AODistributionRuleForControlReadOnlyInterface>(keys.size());
        
        DcpsProxyWithDefaultValues<
        DistributionRuleForControl,
        RuleKeyNameReadOnlyInterface,
        AODistributionRuleForControlReadOnlyInterface> rulesDCPSProxy =
            RULESDcpsProxyFactory.getInstance()
                .getControlDistributionRulesDcpsProxy();

	    for (RuleKeyNameReadOnlyInterface key : keys) {
            try {
                // The item version is forced to -3 on the shared stamp before every lookup, so
                // after the call the caller's stamp carries -3 as its item version.
                theStamp.setItemVersion(-3);
                AODistributionRuleForControlReadOnlyInterface searchedRule = 
                    rulesDCPSProxy.getItemNoThrow(key, theStamp);
                // A key with no matching rule aborts the whole call with ENVDataNotFoundException
                // and no partial list is returned.
                if (searchedRule == null) {
                    String message = "No RULE found for the given RULE Name : "
                            + key.getDesignator();
                    ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
                    Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                    throw exc;
                }
                collectionOfActiveRules.add(searchedRule);
            } catch (final BadStampException e) {
                // The proxy's BadStampException is kept as the cause, and both stamp versions
                // appear in the message.
                String message = "Bad Stamp given. col=" + theStamp.getCollectionVersion() +
                        "item=" + theStamp.getItemVersion();
                Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
                ENVBadStampException exc = new ENVBadStampException(message,e);
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                throw exc;
            }
        }
	    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return collectionOfActiveRules;
    }

    /**
     * Unlike the list method, this passes the stamp to the proxy unchanged, without checking the
     * collection version against the init stamp, so stamp validation is left to the proxy.
     */
    @Override
    public AODistributionRuleForControlReadOnlyInterface getControlDistRule(
            RuleKeyNameReadOnlyInterface theIndex, StampInterface theStamp)
            throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        AODistributionRuleForControlReadOnlyInterface searchedRule = null;
        DcpsProxyWithDefaultValues<
            DistributionRuleForControl,
            RuleKeyNameReadOnlyInterface,
            AODistributionRuleForControlReadOnlyInterface> ruleDCPSProxy;

        // A null index or null stamp is rejected as NO_DATA.
        if ((theIndex == null) || (theStamp == null)) {

            String MESSAGE = "Null given criteria in ENV proxy.";
            ENVProxyException exc = new ENVProxyException(ENVExceptionType.NO_DATA, MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, "Unable to get Distribution rules for control : "+ MESSAGE, exc);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        ruleDCPSProxy = RULESDcpsProxyFactory.getInstance().getControlDistributionRulesDcpsProxy();

        try {
            searchedRule = ruleDCPSProxy.getItemNoThrow(theIndex, theStamp);
            // getItemNoThrow signals a missing rule with null, which is turned here into
            // ENVDataNotFoundException naming the key's designator.
            if (searchedRule == null) {
                String message =
                        "No RULE found for the given RULE Name : " + theIndex.getDesignator();
                ENVDataNotFoundException exc = new ENVDataNotFoundException(message);
                Logger.CDMW_DEBUG_1_NOALERT(LOGGER, message);
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                throw exc;
            }
        } catch (final BadStampException e) {
            // Stamp errors from the proxy are rethrown as ENVBadStampException carrying the
            // original exception.
            String message = "Bad Stamp given. col=" + theStamp.getCollectionVersion() +
                    "item=" + theStamp.getItemVersion();
            Logger.CDMW_DEBUG_NOALERT(LOGGER, message);
            ENVBadStampException exc = new ENVBadStampException(message,e);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return searchedRule;
    }

    @Override
    public int getNbDistributionRuleForControl() throws ENVProxyException {
        // The count comes straight from the DCPS proxy and takes no stamp.
        return RULESDcpsProxyFactory.getInstance().getControlDistributionRulesDcpsProxy().getNbItems();
    }

    /**
     * Predefined rules come from the const values proxy as a whole list, with no stamp or
     * active-set filtering.
     */
    public ReadOnlyList<PredefinedDistributionRuleForControlReadOnlyInterface> getPredefinedControlDistributionRulesList() throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        ConstValuesProxyIndexedByPrimaryKey<
        RuleKeyNameReadOnlyInterface,
        PredefinedDistributionRuleForControlReadOnlyInterface> rulesConstValuesProxy =
            RULESConstValuesProxyFactory.getInstance().getPredefControlDistributionRuleConstValuesProxy();
        ReadOnlyList<PredefinedDistributionRuleForControlReadOnlyInterface> rulesList = 
            rulesConstValuesProxy.getAllItems();
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
            return rulesList;
    }

    public void setActiveRuleSet(
            ActiveRulesSet<AODistributionRuleForControlReadOnlyInterface> rulesSet) throws ENVProxyException {
        // The set is stored by reference and read again on every getActiveControlDistRules call,
        // so later changes to it show up in later listings.
        activeRules = rulesSet;        
    }
    
	@Override
	public  CollectionStampReadOnlyInterface getStampControlDistRules() throws ENVProxyException {
	    StampInterface searchedCollectionStamp
	        = RULESDcpsProxyFactory.getInstance().getControlDistributionRulesDcpsProxy()
	                            .getCollectionStamp();
	    // The version is copied into a new CollectionStamp rather than returning the proxy's stamp
	    // object.
	    CollectionStampReadOnlyInterface stamp = 
	        new CollectionStamp(searchedCollectionStamp.getCollectionVersion());
        CollectionStampReadOnlyInterface storedStamp = RULESDcpsProxyFactory.getInstance().getControlDistRuleInitStamp();
        
        // case of return stamp before initialization 
        if (stamp.getTheStamp()==-1 && storedStamp!=null) 
        	stamp = storedStamp;      

	    return stamp;
	}

    
}
