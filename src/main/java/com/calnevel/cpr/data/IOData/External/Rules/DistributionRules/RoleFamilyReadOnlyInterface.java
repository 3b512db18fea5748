/*
 * Read-only view of a role family that exposes its name and its roles. It extends DataWithKey
 * keyed by the family name and is Comparable with itself. RoleFamily returns the name as its key
 * and orders families by it.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleFamilyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;

public interface RoleFamilyReadOnlyInterface extends Comparable<RoleFamilyReadOnlyInterface>,
            DataWithKey<RoleFamilyNameReadOnlyInterface>
{

    /**
     * @return name of the Role Family.
     */
    RoleFamilyNameReadOnlyInterface getName();

    /**
     * @return the roles
     */
    ReadOnlyList<RoleReadOnlyInterface> getList();
}
