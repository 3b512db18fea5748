package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;

/**
 * Represents a wrapper around a list of roles for distribution.
 * 
 * 
 */
public interface RoleListReadOnlyInterface extends DataWithKey<Integer>
{

    /**
     * @return The roles within the list.
     */
    ReadOnlyList<RoleReadOnlyInterface> getList();

}
