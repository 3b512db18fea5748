/*
 * Gives read-only access to a collection of compatibility rules, exposed as a ReadOnlyList.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public interface CompatibleRulesColReadOnlyInterface {
    
   
    
    public ReadOnlyList<CompatibleRuleReadOnlyInterface> getCompatibleRules();
  
   
}
