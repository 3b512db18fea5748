/*
 * Holds one predefined control distribution rule. The constructor hands index, reason, priority
 * and status to the inherited control-rule base and keeps the role list, role-family list and
 * multi-criteria expression in its own fields. Each getter returns the stored reference unchanged.
 * getKey reuses the inherited index so the rule can be handled as keyed data.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriorityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

public class PredefinedDistributionRuleForControl  extends AbstractDistributionRuleForControl
                                                   implements PredefinedDistributionRuleForControlReadOnlyInterface
{
    /**
     * Roles and role families are the rule's two target lists. Both start null and are assigned
     * only in the constructor, without copying, so callers get the exact list object that was
     * passed in.
     */
    private ReadOnlyList<RoleReadOnlyInterface> roles = null;
    private ReadOnlyList<RoleFamilyReadOnlyInterface> roleFamily = null;
    /**
     * Criteria expression attached to the rule; final, so it is fixed once construction ends.
     */
    private final RuleItemReadOnlyInterface multiCriteria;
                                                                                              
    public PredefinedDistributionRuleForControl(RuleKeyNameReadOnlyInterface theIndex, 
    		                                    DistributionReasonTextReadOnlyInterface reason, 
    		                                    DistribRulePriorityReadOnlyInterface priority,
    		                                    RuleStatus status, 
    		                                    ReadOnlyList<RoleReadOnlyInterface> roles, 
    		                                    ReadOnlyList<RoleFamilyReadOnlyInterface> roleFamily,
			                                    RuleItemReadOnlyInterface multiCriteria) 
    {
        // Shared rule data goes to the base class first, because Java requires the super call
        // before any field of this class is assigned.
        super(theIndex,reason,priority,status);
        this.roles = roles;
        this.roleFamily = roleFamily;
        this.multiCriteria = multiCriteria;
    }
    
	@Override
	public ReadOnlyList<RoleReadOnlyInterface> getRoles()
	{
		return this.roles;
	}

	@Override
	public ReadOnlyList<RoleFamilyReadOnlyInterface> getRoleFamily()
	{
		return this.roleFamily;
	}
    
	/**
	 * Meets the DataWithKey contract by returning the inherited index rather than a separate key
	 * field, so the key and the index cannot hold different values.
	 */
	@Override
	public RuleKeyNameReadOnlyInterface getKey()
	{
		return this.getTheIndex();
	}

	/**
	 * Returns the same expression object given at construction, which may be null if the caller
	 * passed null.
	 */
	@Override
	public RuleItemReadOnlyInterface getMultiCriteria()
	{
		return multiCriteria;
	}

}
