package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;

/**
 * A role used for distribution, together with its corresponding target roles.
 * 
 * 
 */
public interface RoleForDistributionReadOnlyInterface extends DataWithKey<RoleReadOnlyInterface>,
            Comparable<RoleForDistributionReadOnlyInterface>
{

    /**
     * @return the roleForDistribution
     */
    RoleReadOnlyInterface getTheRoleForDistribution();

    /**
     * @return the correspondingTargetRoles
     */
    RoleListReadOnlyInterface getCorrespondingTargetRoles();

}
