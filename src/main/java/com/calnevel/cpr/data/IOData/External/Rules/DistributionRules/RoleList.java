/*
 * Wraps a read-only list of roles so it can be passed as keyed data.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;

/**
 * {@inheritDoc}
 *
 */
public class RoleList implements RoleListReadOnlyInterface
{
    private ReadOnlyList<RoleReadOnlyInterface> list = null;

    /**
     * @param list
     */
    public RoleList(ReadOnlyList<RoleReadOnlyInterface> list)
    {
        this.list = list;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ReadOnlyList<RoleReadOnlyInterface> getList()
    {
        return this.list;
    }

    @Override
    public Integer getKey()
    {
        // Every RoleList returns a key equal to 1, whatever its contents, so keys cannot tell two
        // lists apart. A new Integer is made on each call, so compare keys with equals, not ==.
        return new Integer(1);
    }
}
