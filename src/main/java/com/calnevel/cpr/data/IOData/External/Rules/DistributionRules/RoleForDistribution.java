/*
 * Pairs a role used for distribution with the list of its corresponding target roles, both final
 * and fixed at construction. The distributed role is the key and the only field compareTo reads,
 * so the target roles never affect ordering.
 */
package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;

/**
 * {@inheritDoc}
 *
 */
public class RoleForDistribution implements RoleForDistributionReadOnlyInterface
{
    private final RoleReadOnlyInterface theRoleForDistribution;

    /**
     * Held as a RoleListReadOnlyInterface wrapper rather than a bare list; RoleList returns the
     * same key for every instance.
     */
    private final RoleListReadOnlyInterface correspondingTargetRoles;

    /**
     * @param theRoleForDistribution
     * @param correspondingTargetRoles
     */
    public RoleForDistribution(RoleReadOnlyInterface theRoleForDistribution,
                               RoleListReadOnlyInterface correspondingTargetRoles)
    {
        this.theRoleForDistribution = theRoleForDistribution;
        this.correspondingTargetRoles = correspondingTargetRoles;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RoleReadOnlyInterface getTheRoleForDistribution()
    {
        return this.theRoleForDistribution;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RoleListReadOnlyInterface getCorrespondingTargetRoles()
    {
        return this.correspondingTargetRoles;
    }

    @Override
    public RoleReadOnlyInterface getKey()
    {
        // Returns the distributed role itself, the same field compareTo uses.
        return this.getTheRoleForDistribution();
    }

    @Override
    public int compareTo(RoleForDistributionReadOnlyInterface other)
    {
        int result = 0;

        RoleForDistributionReadOnlyInterface comparable = other;

        if (result == 0)
        {
            // Delegates to the roles' own compareTo, and a null other throws NullPointerException.
            // Two entries for the same role with different target roles compare as 0.
            result = this.theRoleForDistribution.compareTo(comparable.getTheRoleForDistribution());
        }

        return result;
    }
}
