/*
 * Holds one compatibility rule that pairs a role with a read-only list of LP categories. The rule
 * is keyed and ordered by that role alone. Both values are set once by the constructor. Two rules
 * with the same role compare as 0 whatever their category lists hold.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class CompatibleRule implements CompatibleRuleReadOnlyInterface {
   

    private final RoleReadOnlyInterface compatibleRole;
    /**
     * Not final, unlike the role, but only the constructor assigns it, so the null initializer is
     * always overwritten there, possibly with null again.
     */
    private ReadOnlyList<LPCategoryReadOnlyInterface> compatibleLPCategories = null;
   



    public CompatibleRule( RoleReadOnlyInterface compatibleRole, ReadOnlyList<LPCategoryReadOnlyInterface> compatibleLPCategories ) {
       
            this.compatibleRole = compatibleRole;
            this.compatibleLPCategories = compatibleLPCategories;
               
    }

    @Override
    public RoleReadOnlyInterface getKey() {
        // Delegates to getCompatibleRole, so the DataWithKey key and the ordering key are the same
        // role.
        return getCompatibleRole();
    }



    public RoleReadOnlyInterface getCompatibleRole() {
        return compatibleRole;
    }

    @Override
    public int compareTo( CompatibleRuleReadOnlyInterface o ) {
        int result = 0;
        CompatibleRuleReadOnlyInterface comparable = o;

        // Ordering comes only from the role's own compareTo; a null argument or a null stored role
        // throws NullPointerException here.
        if (result == 0) result = compatibleRole.compareTo(comparable.getCompatibleRole() );

        return result;
    }

    @Override
    public ReadOnlyList<LPCategoryReadOnlyInterface> getCompatibleLPCategories() {
        return compatibleLPCategories;
    }


   

}
