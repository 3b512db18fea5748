/*
 * Implements the SecKeyFactory contract to key a role for distribution by its role name, read from
 * the role it wraps and returned as is.
 */
package com.calnevel.cpr.env.param.factory.seckeyfactories;

import com.calnevel.cpr.comw.proxy.constvalues.SecKeyFactory;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.DistributionRules.RoleForDistributionReadOnlyInterface;

/**
 * Builds the secondary key of a role for distribution from its role name.
 */
public class RoleNameRoleForDistributionSecKeyFactory 
implements SecKeyFactory<RoleNameReadOnlyInterface,RoleForDistributionReadOnlyInterface> {

	@Override
	public RoleNameReadOnlyInterface getSecKey(RoleForDistributionReadOnlyInterface roleForDistribution) {
		// If getTheRoleForDistribution() returns null, the chained getName() call throws a
		// NullPointerException instead of returning a key.
		return roleForDistribution.getTheRoleForDistribution().getName();
	}
}
