/*
 * Read-only view of a compatibility rule: DataWithKey makes the role its key, and Comparable lets
 * rules be sorted or searched against each other.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface CompatibleRuleReadOnlyInterface extends DataWithKey<RoleReadOnlyInterface>, Comparable<CompatibleRuleReadOnlyInterface>{
    
  
    
    public RoleReadOnlyInterface getCompatibleRole() ;
    public ReadOnlyList<LPCategoryReadOnlyInterface> getCompatibleLPCategories();
    
   
}
