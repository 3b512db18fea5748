package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * Read only part of the roles collection.
 * <br><b>Owning function:</b> IOFnc
 */
public interface RolesColReadOnlyInterface extends DataWithKey<Integer> {

    /**
     * Returns all roles.
     * @return roles All roles.
     */
    public ReadOnlyList<RoleReadOnlyInterface> getRoles();
}
