/*
 * Gathers, for one warning distribution rule, the ICAO names of the aerodromes its ENV elementary
 * rules concern, and returns them as a read-only list of secondary keys. getMultipleKeys walks
 * each rule item of the rule. For items whose warning data is of ENV kind, it walks that item's
 * elementary rules and takes an aerodrome name from each one that qualifies. Entry and exit are
 * traced through the shared static logger.
 */
package com.calnevel.cpr.env.rules.seckeyfactory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules.ENVWarningKind;
import com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules.EnvElementaryRuleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules.WarningDistributionKind;
import com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules.WarningDistributionRuleItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules.WarningDistributionRuleReadOnlyInterface;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleKeysFactory;

/**
 * to create all secondary keys (aerodrome names of the ENV aerodrome rules) from the warning distribution rule AO
 *
 */
public class AirportNameDistribRuleSecKeyFactory implements MultipleKeysFactory<AirportNameReadOnlyInterface, WarningDistributionRuleReadOnlyInterface>{        
    
    /**
     * <p>This method allows to obtain all keys indexed in the map from a specific aAO
     * @param aAO the the searched value attributes as read only
     * @return the keys as a read only list
     */
    @Override
    public ReadOnlyList<AirportNameReadOnlyInterface> getMultipleKeys(WarningDistributionRuleReadOnlyInterface aAO){        
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        
        // The list starts empty, so a rule with no qualifying items yields an empty list rather
        // than null.
        ArrayList<AirportNameReadOnlyInterface> keys = new ArrayList<AirportNameReadOnlyInterface>();
        
        ReadOnlyList<WarningDistributionRuleItemReadOnlyInterface> warningItemRules = aAO.getRuleItems();            
        ReadOnlyIterator<WarningDistributionRuleItemReadOnlyInterface> warningItemRulesIterator = warningItemRules.readOnlyIterator();
        while ( warningItemRulesIterator.hasNext() ) {
            WarningDistributionRuleItemReadOnlyInterface warningItem = warningItemRulesIterator.next();
            // The null check runs before getKind, so items without warning data are skipped
            // safely; items of any kind other than ENV add no keys.
            if (warningItem.getSFPLorENVWarningData() != null && warningItem.getSFPLorENVWarningData().getKind() == WarningDistributionKind.ENV) {                
                ReadOnlyList<EnvElementaryRuleReadOnlyInterface> envElementaryRules = warningItem.getSFPLorENVWarningData().getENVWarning();                    
                ReadOnlyIterator<EnvElementaryRuleReadOnlyInterface> envElementaryRulesIterator = envElementaryRules.readOnlyIterator();
                while ( envElementaryRulesIterator.hasNext() ) {
                    EnvElementaryRuleReadOnlyInterface aENVRule = envElementaryRulesIterator.next();
                    // A key is produced only when the rule kind is AERODROME and an aerodrome is
                    // set; for example, rules [AERODROME with aerodrome, AERODROME without one,
                    // another kind] give exactly one key.
                    if ( ( aENVRule.getItem().getKind() == ENVWarningKind.AERODROME )&&
                       ( aENVRule.getItem().getConcernedAerodrome() != null) ) {
                        // Keys keep the order of items and rules, and no duplicate check is made
                        // here, so the same name from two rules appears twice.
                        keys.add(aENVRule.getItem().getConcernedAerodrome().getTheAerodromeId().getTheIcaoName());                    
                    }                    
                }          
            }
        }        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");        
        // Returns the list as built, typed as the read-only interface.
        return keys;    
        
        
    }                                
    
    //
    // fields
    //
    
    /**
     * the logger attribute
     */
    private static final Logger LOGGER = Logger.Get_Logger("COMW_ENV");
}
