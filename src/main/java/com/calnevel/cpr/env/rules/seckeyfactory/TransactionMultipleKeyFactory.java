package com.calnevel.cpr.env.rules.seckeyfactory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.FDPSServiceType;
import com.calnevel.cpr.data.IOData.External.Rules.EligibilityRules.SFPLEligibilityRulesReadOnlyInterface;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleKeysFactory;

/**
 * Gives the secondary keys of SFPL eligibility rules, which are the transactions listed in the
 * rules.
 */
public class TransactionMultipleKeyFactory implements MultipleKeysFactory<FDPSServiceType, SFPLEligibilityRulesReadOnlyInterface> {
    
    /**
     * <p>This method allows to obtain all keys (the transactions) indexed in the map from specific SFPL eligibility rules.
     * @param anAO the the searched value attributes as read only
     * @return the keys as a read only list
     */
    @Override
    public ReadOnlyList<FDPSServiceType> getMultipleKeys(SFPLEligibilityRulesReadOnlyInterface anAO){
        
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        
        ArrayList<FDPSServiceType> allTypes = new ArrayList<FDPSServiceType>();
        
        // Every transaction becomes a key, in list order. Duplicates are copied through, and an
        // empty transaction list gives an empty key list.
        for (int i=0; i<anAO.getTransactions().size(); i++ ) {
            allTypes.add(anAO.getTransactions().get(i)); 
        }                
                
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
        
        return allTypes;
        
    }                    
    
    //
    // fields
    //
    
    /**
     * the logger attribute
     */
    private static final Logger LOGGER = Logger.Get_Logger("COMW_ENV");
    
}
