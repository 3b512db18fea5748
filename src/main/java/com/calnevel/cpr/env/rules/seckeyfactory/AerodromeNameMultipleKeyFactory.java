package com.calnevel.cpr.env.rules.seckeyfactory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleKeysFactory;

/**
 * to create all secondary keys from the Aerodrome AO
 *
 */
public class AerodromeNameMultipleKeyFactory implements MultipleKeysFactory<AirportNameReadOnlyInterface, AerodromeReadOnlyInterface>{    
    
    /**
     * <p>This method allows to obtain all keys indexed in the map from a specific aerodrome.
     * @param anAO the the searched value attributes as read only
     * @return the keys as a read only list
     */
    @Override
    public ReadOnlyList<AirportNameReadOnlyInterface> getMultipleKeys(AerodromeReadOnlyInterface anAO){
        
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        
        // Each call builds a new list, so the returned keys are never shared between aerodromes.
        ArrayList<AirportNameReadOnlyInterface> allNames = new ArrayList<AirportNameReadOnlyInterface>();
        
        // Each aerodrome gets exactly one key, the ICAO name of its aerodrome id. Nothing is
        // null-checked, so a missing id throws NullPointerException.
        allNames.add(anAO.getTheAerodromeId().getTheIcaoName());  
                
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER,"");
        
        return allNames;
        
    }                    
    
    //
    // fields
    //
    
    /**
     * the logger attribute
     */
    private static final Logger LOGGER = Logger.Get_Logger("COMW_ENV");
}
