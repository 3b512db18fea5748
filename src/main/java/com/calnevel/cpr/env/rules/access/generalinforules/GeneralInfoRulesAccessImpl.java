/*
 * Serves general info distribution rules from a DCPS proxy and predefined general info rules from
 * a constant-values proxy, fetching both from their factories on each call through one shared
 * instance. getActiveGeneralDistRules checks the caller's stamp against the current collection
 * version. A version of -3 is accepted and replaced, and any other value must match exactly. When
 * the proxy reports -1, the version falls back to the init stamp stored in the factory.
 * setActiveRuleSet must be called before getActiveGeneralDistRules, which fetches one rule per key
 * of that set. getStampGeneralInfoDistRules returns the same version that the check compares
 * against. Null arguments, missing rules and BadStampException are logged and rethrown as ENV
 * exceptions.
 */
package com.calnevel.cpr.env.rules.access.generalinforules;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.GeneralInfoRule;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.BadStampException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.dcps.DcpsProxyWithDefaultValues;
import com.calnevel.cpr.comw.proxy.dcps.StampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ApplicationObjects.AOGeneralInfoRulesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.PredefinedGeneralInfoRuleReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVBadStampException;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.rules.access.ActiveRulesSet;
import com.calnevel.cpr.env.rules.access.RULESConstValuesProxyFactory;
import com.calnevel.cpr.env.rules.access.RULESDcpsProxyFactory;
import com.calnevel.cpr.env.rules.proxy.GeneralInfoRulesAccess;

import java.util.Set;

/**
 * Implementation of the GeneralInfoRulesAccess interface.
 */

public class GeneralInfoRulesAccessImpl implements GeneralInfoRulesAccess 
{

    //***********************************************************
    //
    // PRIVATE ATTRIBUTES
    //
    //***********************************************************
    private static GeneralInfoRulesAccessImpl instance = null;

    // TRACE
    private static cdmw.logging.Logger LOGGER = cdmw.logging.Logger
    .Get_Logger("COMW_ENV");

    // ACTIVE RULES SET
    private ActiveRulesSet<AOGeneralInfoRulesReadOnlyInterface> activeRules;

    //***********************************************************
    //
    // PRIVATE METHODS
    //
    //***********************************************************
    /**
     * Private and empty constructor in order to have a singleton pattern.
     */
    private GeneralInfoRulesAccessImpl()
    {
    }
    
    //***********************************************************
    //
    // STATIC PUBLIC METHODS
    //
    //***********************************************************
    /**
     * getInstance() method simulating the singleton pattern.
     * It ensures that only one instance of this class may exist.
     * @return singleton-like instance of this class
     */
    public static GeneralInfoRulesAccessImpl getInstance()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,
        "");

        // The object is created only on the first call, and every later call returns that same
        // object.
        if(instance ==null)
            instance =new GeneralInfoRulesAccessImpl();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,
        "");
        return instance;
    }

    //***********************************************************
    //
    // PUBLIC OPERATIONS
    //
    //***********************************************************
    /**
     * See GeneralInfoRulesAccess interface definition
     */
    @Override
    public ReadOnlyList<AOGeneralInfoRulesReadOnlyInterface> getActiveGeneralDistRules(
    StampInterface theStamp)
    throws ENVProxyException 
    {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,
        "");

        // A null stamp is rejected as NO_DATA before any proxy is read.
        if(theStamp==null)
        {
            String MESSAGE="Null given stamp in ENV proxy.";
            ENVProxyException exc = new ENVProxyException
            (ENVExceptionType.NO_DATA,
            MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER,
                                        "Unable to get active General Info Rules"+MESSAGE,
                                        exc);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,
                                                       exc);
            throw exc;
        }
        
        // The current version is taken from the DCPS proxy's own collection stamp on every call,
        // so it follows whatever the proxy holds at that moment.
        int currentCollectionVersion=RULESDcpsProxyFactory.getInstance()
        .getGeneralInfoRulesDcpsProxy()
        .getCollectionStamp()
        .getCollectionVersion();
        CollectionStampReadOnlyInterface storedInitStamp=RULESDcpsProxyFactory.getInstance()
        									.getGeneralInfoRuleInitStamp();
        
        // A proxy version of -1 falls back to the init stamp stored in the factory, so -1 with a
        // stored stamp of 7 makes the current version 7. With no stored stamp, the version stays
        // -1 and is compared as such.
        if(currentCollectionVersion==-1 && (storedInitStamp!=null))
        	currentCollectionVersion=storedInitStamp.getTheStamp();
        
        // The caller's stamp is changed in place. A caller passing -3 gets back a stamp that now
        // reads, for example, 7, and later calls with it must match 7.
        if(theStamp.getCollectionVersion()==-3)
        {
            //-3 is for jocker so the current collection version is given in this case
            theStamp.setCollectionVersion(currentCollectionVersion);
        }
        else
        {
            // Any version other than -3 must equal the current one. A stamp of 6 against a current
            // version of 7 throws ENVBadStampException with no cause, and no rule is read.
            if(theStamp.getCollectionVersion() != currentCollectionVersion)
            {
                String message="Invalid given Stamp in getActiveGeneralInfoRules "
                +"CollectionStamp ="
                +theStamp.getCollectionVersion();

                Logger.CDMW_DEBUG_NOALERT(LOGGER,
                message);

                throw new ENVBadStampException(message,
                null);
            }
        }
        
        // activeRules starts as null and is set only by setActiveRuleSet. The result list is sized
        // from the key count, and rules are added in the set's iteration order, so an empty set
        // yields an empty list.
        Set<RuleKeyNameReadOnlyInterface> keys= activeRules.getActiveRuleKeys();
        ArrayList<AOGeneralInfoRulesReadOnlyInterface> collectionOfActiveRules= 
        								new ArrayList<AOGeneralInfoRulesReadOnlyInterface>(keys.size());
        // The proxy is fetched once here and reused for every key.
        DcpsProxyWithDefaultValues
        <GeneralInfoRule,RuleKeyNameReadOnlyInterface,AOGeneralInfoRulesReadOnlyInterface> ruleDCPSProxy
        =RULESDcpsProxyFactory.getInstance().getGeneralInfoRulesDcpsProxy();
        
        try{
        for(RuleKeyNameReadOnlyInterface key : keys)
        {
            // The caller's item version is overwritten before each lookup. Every active rule is
            // fetched with the joker item version, whatever the caller passed, while the
            // collection version checked above is kept.
            theStamp.setItemVersion(-3);
            //-3 is for JOKER
            AOGeneralInfoRulesReadOnlyInterface  searchedRule=
            ruleDCPSProxy.getItemNoThrow(key,theStamp);
            // GESTION Of exiting elements
            if( searchedRule==null )
            {
                // One missing active rule fails the whole call, and no partial list is returned.
                // It is raised as ENVDataNotFoundException, as getGeneralInfoDistRule does.
                String message="No General Info RULE found for the given RULE Name : "
                +key.getDesignator();
                ENVDataNotFoundException exc=new ENVDataNotFoundException(message);

                Logger.CDMW_DEBUG_1_NOALERT(LOGGER,message);

                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,
                exc);
                throw exc;
            }
            else
            {
                // Only non-null rules reach the list, so a returned list never holds null entries.
                collectionOfActiveRules.add(searchedRule);
            }
        }
        }
        catch(BadStampException e)
        {
            // GESTION OF BAD STAMP
            String message="Bad Stamp given."
            +" col="+theStamp.getCollectionVersion()+ 
            "item="+theStamp.getItemVersion();
            // The message shows the stamp as it is when the exception occurs, so the item version
            // reads -3 if the lookup loop had already reset it. The proxy's BadStampException is
            // kept as the cause.
            Logger.CDMW_DEBUG_NOALERT(LOGGER,message);
            ENVBadStampException exc=new ENVBadStampException(message,e);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,
            exc);
            throw exc;
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,
        "");

        // The same list object is returned under its read-only type, and callers cannot change the
        // active set through it.
        return collectionOfActiveRules;
    }

    
    /**
     * See GeneralInfoRulesAccess interface definition
     */
    @Override
    public AOGeneralInfoRulesReadOnlyInterface getGeneralInfoDistRule(
    RuleKeyNameReadOnlyInterface theIndex,
    StampInterface theStamp)
    throws ENVProxyException {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,
        "");

        AOGeneralInfoRulesReadOnlyInterface theRule=null;

        // CHECK NULL PARAMETER
        if(theIndex==null || theStamp==null)
        {
            String MESSAGE="Null index or null stamp criteria in ENV proxy.";
            ENVProxyException exc = new ENVProxyException
            (ENVExceptionType.NO_DATA,
            MESSAGE);

            Logger.CDMW_DEBUG_1_NOALERT(LOGGER,
                                        "Unable to get General Info Rules"+MESSAGE,
                                        exc);

            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,
            exc);
            throw exc;
        }

        DcpsProxyWithDefaultValues
        <GeneralInfoRule,RuleKeyNameReadOnlyInterface,AOGeneralInfoRulesReadOnlyInterface> 
        rulesDCPSProxy  = RULESDcpsProxyFactory.getInstance().getGeneralInfoRulesDcpsProxy();

        try
        {
            // Unlike getActiveGeneralDistRules, the stamp is passed unchanged. There is no -3
            // handling and no comparison with the current version here, and a BadStampException
            // from the proxy is converted below.
            theRule = rulesDCPSProxy.getItemNoThrow(theIndex,theStamp);
            // GESTION Of EXITING ELEMENTS
            if( theRule==null)
            {
                String message="No RULE found for the given RULE Name : "
                +theIndex.getDesignator();

                ENVDataNotFoundException exc= new ENVDataNotFoundException(message);

                Logger.CDMW_DEBUG_1_NOALERT(LOGGER,message);

                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,
                exc);
                throw exc;
            }
        }
        catch(BadStampException e)
        {
            // GESTION OF BAD STAMP
            String message="Bad Stamp given."
            +" col="+theStamp.getCollectionVersion()+ 
            "item="+theStamp.getItemVersion();
            // Wraps the proxy's BadStampException as ENVBadStampException, with the stamp's
            // collection and item versions in the message.
            Logger.CDMW_DEBUG_NOALERT(LOGGER,message);
            ENVBadStampException exc=new ENVBadStampException(message,e);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,
            exc);
            throw exc;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,
        "");
        
        // Reached only with a non-null rule, because the null case throws above.
        return theRule;
    }


    @Override
    public int getNbGeneralInfoRules() 
    throws ENVProxyException
    {
        // The count comes straight from the DCPS proxy, with no stamp check, no init-stamp
        // fallback and no function logging.
        return (RULESDcpsProxyFactory.getInstance()
        .getGeneralInfoRulesDcpsProxy()).getNbItems();
    }

    /**
     * Returns the list of all predefined general info rules.
     */
    
    public ReadOnlyList<PredefinedGeneralInfoRuleReadOnlyInterface> 
    getPredefinedGeneralInfoRulesList()
    throws ENVProxyException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,
        "");

        ConstValuesProxyIndexedByPrimaryKey
        <RuleKeyNameReadOnlyInterface,PredefinedGeneralInfoRuleReadOnlyInterface> 
        rulesConstValuesProxy = RULESConstValuesProxyFactory.getInstance().
        getPredefGeneralInfoRuleConstValuesProxy();

        // Every predefined rule the constant-values proxy holds is returned, with no filtering by
        // the active set and no stamp check.
        ReadOnlyList<PredefinedGeneralInfoRuleReadOnlyInterface> 
        rulesList = rulesConstValuesProxy.getAllItems();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,
        "");

        return rulesList;
    }


    
    /**
     * Replaces the set whose keys getActiveGeneralDistRules reads. Until this is called,
     * activeRules is null, so it must be called before that method.
     */
    public void setActiveRuleSet(ActiveRulesSet<AOGeneralInfoRulesReadOnlyInterface> rulesSet)
    throws ENVProxyException
    {
        // The reference is stored as given and not copied, so later changes made through it by the
        // caller are seen here.
        activeRules=rulesSet;         
    }
    

    
    @Override
    public CollectionStampReadOnlyInterface getStampGeneralInfoDistRules()
    throws ENVProxyException
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,
        "");

        StampInterface stamp=RULESDcpsProxyFactory.getInstance()
        .getGeneralInfoRulesDcpsProxy().getCollectionStamp();
        
        // Only the collection version is copied into a new CollectionStamp, so a proxy version of
        // 7 yields a stamp whose getTheStamp is 7.
        CollectionStampReadOnlyInterface collStamp= 
                                new CollectionStamp(stamp.getCollectionVersion());
        CollectionStampReadOnlyInterface storedStamp=RULESDcpsProxyFactory.getInstance()
        											.getGeneralInfoRuleInitStamp();
        
        // With -1 from the proxy and a stored init stamp, the stored object itself is returned.
        // This mirrors the fallback in getActiveGeneralDistRules, so the value returned here
        // passes that method's check.
        if(collStamp.getTheStamp()==-1 && (storedStamp!=null))
        	collStamp=storedStamp;
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,
        "");

        return collStamp;
    }


}
