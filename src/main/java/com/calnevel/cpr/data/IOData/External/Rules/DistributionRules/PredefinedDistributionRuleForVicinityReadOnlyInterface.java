/*
 * Read-only view of a predefined vicinity distribution rule. It extends the common vicinity-rule
 * view with role targets, role-family targets and a multi-criteria expression. It is keyed by rule
 * key name through DataWithKey. It declares only getters, and the role-family accessor is the
 * plural getRoleFamilies.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;

public interface PredefinedDistributionRuleForVicinityReadOnlyInterface extends AbstractDistributionRuleForVicinityReadOnlyInterface, DataWithKey<RuleKeyNameReadOnlyInterface>
{	
	/**
 	 * 
 	 * @return ReadOnlyList<RoleReadOnlyInterface> roles
 	 */
   	public ReadOnlyList<RoleReadOnlyInterface> getRoles();
    	/**
 	 * 
 	 * @return  ReadOnlyList<RoleFamilyReadOnlyInterface>  roleFamilies
 	 */
   public ReadOnlyList<RoleFamilyReadOnlyInterface> getRoleFamilies();
   /**
	    * 
	    * @return multiCriteria
	    */
    public RuleItemReadOnlyInterface getMultiCriteria();

    
}
