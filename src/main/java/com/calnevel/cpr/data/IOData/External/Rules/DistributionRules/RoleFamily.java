/*
 * Holds a named family of roles: a name and a read-only list of roles, both set once in the
 * constructor. The name is the family's key, its sort order and the basis of equals and hashCode.
 * Two families with equal names but different role lists therefore compare as 0, are equal and
 * hash alike.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleFamilyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;

/**
 * {@inheritDoc}
 *
 */
public class RoleFamily implements RoleFamilyReadOnlyInterface
{
    private final RoleFamilyNameReadOnlyInterface name;

    /**
     * Not final, unlike the name, but only the constructor assigns it here. The role list takes no
     * part in ordering, equality or hashing.
     */
    private ReadOnlyList<RoleReadOnlyInterface> list = null;

    /**
     * @param name
     * @param list
     */
    public RoleFamily(RoleFamilyNameReadOnlyInterface name, ReadOnlyList<RoleReadOnlyInterface> list)
    {
        this.name = name;
        this.list = list;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RoleFamilyNameReadOnlyInterface getName()
    {
        return this.name;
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
    public RoleFamilyNameReadOnlyInterface getKey()
    {
        // Returns the name itself, which keeps hashCode in step with equals.
        return this.getName();
    }

    @Override
    public int compareTo(RoleFamilyReadOnlyInterface other)
    {
        int result = 0;
        RoleFamilyReadOnlyInterface comparable = other;

        if (result == 0)
        {
            // Delegates to the names' own ordering. A null other, or a null name on this object,
            // throws NullPointerException.
            result = this.name.compareTo(comparable.getName());
        }

        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Only RoleFamily instances can be equal. Another implementation of the interface with the
        // same name is not equal, even though compareTo would return 0 for it.
        return this == obj ? true : obj instanceof RoleFamily ? compareTo((RoleFamily) obj) == 0 : false;
    }

    @Override
    public int hashCode()
    {
        return this.getKey().hashCode();
    }
}
