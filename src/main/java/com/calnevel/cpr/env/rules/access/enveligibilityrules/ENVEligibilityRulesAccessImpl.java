/*
 * Looks up the ENV eligibility rule for a given ENV data category, reading it from the
 * constant-values proxy that RULESConstValuesProxyFactory supplies. Callers reach it through one
 * shared instance that getInstance creates. getEnvEligRule rejects a null category with an
 * ENVProxyException of type NO_DATA. It turns a missing rule into an ENVDataNotFoundException,
 * logging each failure before throwing. A rule that is found is returned as the proxy gives it,
 * and no state is kept besides the shared instance.
 */
package com.calnevel.cpr.env.rules.access.enveligibilityrules;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.ENVEligibilityRules.ENVEligRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.ENVEligibilityRules.EnvDataCateg;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.rules.access.RULESConstValuesProxyFactory;
import com.calnevel.cpr.env.rules.proxy.ENVEligibilityRulesAccess;

/**
 * Implementation of the 
 * {@link  com.calnevel.cpr.env.rules.proxy.ENVEligibilityRulesAccess ENVEligibilityRulesAccess} interface.
 */

public class ENVEligibilityRulesAccessImpl implements ENVEligibilityRulesAccess {
    
    
    //***********************************************************
    //
    // PRIVATE ATTRIBUTES
    //
    //***********************************************************
    private static ENVEligibilityRulesAccessImpl instance = null;
    //
    // TRACE
    //
    private static cdmw.logging.Logger LOGGER = cdmw.logging.Logger
    .Get_Logger("COMW_ENV");
    
    //***********************************************************
    //
    // PRIVATE METHODS
    //
    //***********************************************************
    /**
     * Private and empty constructor in order to have a singleton pattern.
     */
    private ENVEligibilityRulesAccessImpl()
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
    public static ENVEligibilityRulesAccessImpl getInstance()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,
        "");
        
        
        // The object is created only on the first call, and every later call returns that same
        // object.
        if(instance ==null)
            instance =new ENVEligibilityRulesAccessImpl();
        
        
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
     * See ENVEligibilityRulesAccess interface definition
     */
    @Override
    public ENVEligRuleReadOnlyInterface getEnvEligRule(
    EnvDataCateg envDataCateg)
    throws ENVProxyException {
        // CHECK NULL PARAMETER
        if(envDataCateg==null)
        {
            // A null category fails before the proxy is consulted, and it is reported as NO_DATA
            // rather than as a missing rule.
            String MESSAGE="Null parameter given as input criteria.";
            ENVProxyException exc = new ENVProxyException
            (ENVExceptionType.NO_DATA,
            MESSAGE);
            // Each failure is logged twice, first as a debug trace and then as a function-exit
            // exception, before it is thrown.
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER,
            "Unable to get ENVElig rule",
            exc);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER,
            exc);
            throw exc;
        }
        
        ENVEligRuleReadOnlyInterface searchedRule;
        
        // The factory and its proxy are fetched again on each call rather than cached, and a null
        // result here stands for a category that has no rule.
        searchedRule=
        RULESConstValuesProxyFactory.getInstance().getENVEligRuleConstValuesProxy()
        .getItemNoThrow(envDataCateg);
        
        // GESTION OF MISSING RULE
        if( searchedRule==null )
        {
            // The category's toString is put in the message, so the log shows which category had
            // no rule.
            String ERR_MESSAGE="No ENV eligibility rule defined for the given ENV data category : " 
            +envDataCateg.toString();
            ENVDataNotFoundException dataExc= new ENVDataNotFoundException(ERR_MESSAGE);
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER,ERR_MESSAGE,dataExc);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, dataExc);
            throw dataExc;
        }
        
        // Reached only with a non-null rule, so callers never receive null from this method.
        return searchedRule;
    }
}
