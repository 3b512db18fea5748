/*
 * Holds a read-only list of roles handed in by the caller and exposes it under a fixed key.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Basic implementation of the roles collection.
 * <br><b>Owning function:</b> IOFnc
 */
public class RolesCol implements RolesColReadOnlyInterface {

    private ReadOnlyList<RoleReadOnlyInterface> roles = null;

    public RolesCol(ReadOnlyList<RoleReadOnlyInterface> roles) {
        this.roles = roles;
    }

    public ReadOnlyList<RoleReadOnlyInterface> getRoles() {
        return roles;
    }

    /**
     * {@inheritDoc}
     */
    public Integer getKey() {
        return new Integer(1);
    }


}
