/*
 * Wraps a read-only list of compatibility rules behind CompatibleRulesColReadOnlyInterface. The
 * constructor stores the list reference and getCompatibleRules returns that same reference.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class CompatibleRulesCol implements CompatibleRulesColReadOnlyInterface {
   

   
    /**
     * Assigned only in the constructor; a null list passed there is returned unchanged by the
     * getter.
     */
    private ReadOnlyList<CompatibleRuleReadOnlyInterface> compatibleRules = null;
   

    public CompatibleRulesCol( ReadOnlyList<CompatibleRuleReadOnlyInterface> compatibleRules ) {
       
        this.compatibleRules = compatibleRules;
      
    }



    public ReadOnlyList<CompatibleRuleReadOnlyInterface> getCompatibleRules() {
        return compatibleRules;
    }


   

}
