package com.calnevel.cpr.env.rules.seckeyfactory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.proxy.constvalues.SecKeyFactory;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.PairOfAtsuAliasesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AtsusOldiEnvMsgEligReadOnlyInterface;

/**
 * to create secondary keys from an ATSUs OLDI ENV message eligibility rule 
 *
 */
public class PairOfAtsuAliasesEnvSecKeyFactory implements SecKeyFactory<PairOfAtsuAliasesReadOnlyInterface, AtsusOldiEnvMsgEligReadOnlyInterface>{
    
    //
    // public operations
    //

    /**
     * <p>
     * This operation extracts the key of an element.
     * @param anAO the the searched value attributes as read only
     * @return the pair of ATSU aliases of the element
     */
    @Override
    public PairOfAtsuAliasesReadOnlyInterface getSecKey(AtsusOldiEnvMsgEligReadOnlyInterface anAO){
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
               
        // Each rule has one key, its pair of ATSU aliases, returned as is. Rules with the same
        // pair therefore get the same secondary key.
        PairOfAtsuAliasesReadOnlyInterface result = anAO.getPairOfATSUAliases();
        
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        return result;
        
    }        
    //
    // Functor cstr
    //
    
    public PairOfAtsuAliasesEnvSecKeyFactory(){
        // The factory holds no state and the constructor only logs, so one instance can serve
        // every lookup.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
    }
    
    
    //
    // fields
    //
    
    /**
     * the logger attribute
     */
    private static final Logger LOGGER = Logger.Get_Logger("COMW_ENV");
    
    
}
