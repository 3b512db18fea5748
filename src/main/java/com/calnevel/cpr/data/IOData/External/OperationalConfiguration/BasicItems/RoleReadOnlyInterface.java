package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleNameReadOnlyInterface;

/**
 * Read only part of the longitudinal role.
 * <br><b>Owning function:</b> IOFnc
 */
public interface RoleReadOnlyInterface extends DataWithKey<RoleNameReadOnlyInterface>, Comparable<RoleReadOnlyInterface> {

    /**
     * Maximum number of roles.
     */
    public static final short MAX_ROLES = 80;
    //-----------------------------------
    //---Primary Keys
    //-----------------------------------
    /**
     * The name of role
     * @return roleName The name of role
     */
    public RoleNameReadOnlyInterface getName();
    //-----------------------------------
    //---Attributes
    //-----------------------------------
    /**
     * Is control role?
     * @return isControl Is control role?
     */
    public boolean isControl();

    /**
     * Is tactical role?
     * @return isTactical Is tactical role?
     */
    public boolean isTactical();

    /**
     * The mapping type of the role
     * @return mappingType The mapping type of the role
     */
    public RoleMappingType getMappingType();

    /**
     * Is technical supervisor role?
     * @return isTechSup Is technical supervisor role?
     */
    public boolean isIsTechSup();

    /**
     * Is AMAN role?
     * @return isAMAN Is AMAN role?
     */
    public boolean isIsAMAN();

    /**
     * Is DMAN role?
     * @return isDMAN Is DMAN role?
     */
    public boolean isIsDMAN();

    /**
     * Is FDO role?
     * @return isFDO Is FDO role?
     */
    public boolean isIsFDO();

    /**
     * Is datalink role?
     * @return isDatalink Is datalink role?
     */
    public boolean isIsDatalink();
}
