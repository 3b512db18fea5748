/*
 * Read-only view of a predefined control distribution rule. It adds role targets, role-family
 * targets and a multi-criteria expression to the common control-rule view, and through DataWithKey
 * it exposes the rule key name. Collections of these rules can therefore be keyed by that name.
 * Only getters are declared, so code holding this type can read the rule but has no setter to
 * change it.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

public interface PredefinedDistributionRuleForControlReadOnlyInterface extends AbstractDistributionRuleForControlReadOnlyInterface,
                                                                               DataWithKey<RuleKeyNameReadOnlyInterface>
{
    /**
    * 
    * @return roles
    */
    public ReadOnlyList<RoleReadOnlyInterface> getRoles();

    /**
     * 
     * @return roleFamily
     */
    public ReadOnlyList<RoleFamilyReadOnlyInterface> getRoleFamily();
    
    /**
     * 
     * @return multiCriteria
     */
    public RuleItemReadOnlyInterface getMultiCriteria();
}
