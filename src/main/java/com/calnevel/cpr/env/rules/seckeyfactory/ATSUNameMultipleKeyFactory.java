package com.calnevel.cpr.env.rules.seckeyfactory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.env.common.proxy.constvaluesproxy.MultipleKeysFactory;

/**
 * Class which provides the secondary keys from an ATSU.
 *
 */
public class ATSUNameMultipleKeyFactory implements MultipleKeysFactory<ATSUNameReadOnlyInterface, ATSUReadOnlyInterface>{ 
    
    /**
     * <p>This method allows to obtain all keys indexed in the map from a specific ATSU.
     * 
     * @param anAO the the searched value attributes as read only
     * @return the keys as a read only list
     */
    @Override
    public ReadOnlyList<ATSUNameReadOnlyInterface> getMultipleKeys(ATSUReadOnlyInterface anAO){
        
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER,"");
        
        // Each call builds a new list, so the returned keys are never shared between ATSUs.
        ArrayList<ATSUNameReadOnlyInterface> allNames = new ArrayList<ATSUNameReadOnlyInterface>();
        
        // Each ATSU gets exactly one key, the name held inside its name attribute. Nothing is
        // null-checked, so an ATSU without a name throws NullPointerException.
        allNames.add(anAO.getName().getName()); 
                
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
