/*
 * Holds one predefined vicinity distribution rule and mirrors the control variant. Index, reason,
 * priority and status go to the inherited vicinity-rule base, while the role list, role-family
 * list and multi-criteria expression are kept here and returned by reference from the getters.
 * Note that the role-family getter is plural, getRoleFamilies, unlike the singular getRoleFamily
 * on the control rule. Code that handles both rule kinds has to call the matching name.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriorityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

public class PredefinedDistributionRuleForVicinity  extends AbstractDistributionRuleForVicinity
                                                    implements  PredefinedDistributionRuleForVicinityReadOnlyInterface
{
    /**
     * Target lists set only by the constructor and stored as passed, with no copy and no null
     * check; the null initialisers are overwritten there.
     */
    private ReadOnlyList<RoleReadOnlyInterface> roles = null;
    private ReadOnlyList<RoleFamilyReadOnlyInterface> roleFamilies = null;
    /**
     * Final criteria expression, fixed for the life of the rule once construction completes.
     */
    private final RuleItemReadOnlyInterface       multiCriteria;
                                                                                              
    public PredefinedDistributionRuleForVicinity(RuleKeyNameReadOnlyInterface theIndex, 
    		                                    DistributionReasonTextReadOnlyInterface reason, 
    		                                    DistribRulePriorityReadOnlyInterface priority,
    		                                    RuleStatus status, 
    		                                    ReadOnlyList<RoleReadOnlyInterface> roles, 
    		                                    ReadOnlyList<RoleFamilyReadOnlyInterface> roleFamilies,
			                                    RuleItemReadOnlyInterface           multiCriteria) 
    {
        // Base-class state is set up before this class assigns its own fields, as Java requires.
        super(theIndex, reason,priority,status);
        this.roles = roles;
        this.roleFamilies = roleFamilies;
        this.multiCriteria = multiCriteria;

    }

	@Override
	public ReadOnlyList<RoleReadOnlyInterface> getRoles()
	{
		return this.roles;
	}

	@Override
	public ReadOnlyList<RoleFamilyReadOnlyInterface> getRoleFamilies()
	{
		return this.roleFamilies;
	}

	/**
	 * The key comes from the inherited index, so keyed lookups and the index always agree.
	 */
	@Override
	public RuleKeyNameReadOnlyInterface getKey()
	{
		return this.getTheIndex();
	}

	/**
	 * Returns the stored expression reference unchanged.
	 */
	@Override
	public RuleItemReadOnlyInterface getMultiCriteria()
	{
		
		return this.multiCriteria;
	}
}
