/*
 * Read-only view of a responsibility, keyed and ordered by its name. It exposes the flags,
 * compatible roles, an eligibility area of control volumes, and the identifiers.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUIdentifierReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespIdentifierReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;

public interface ResponsibilityReadOnlyInterface extends Comparable<ResponsibilityReadOnlyInterface>,
        DataWithKey<RespNameReadOnlyInterface> {

    /**
     * Interface fields are public static final even without these modifiers. MAX_VOL_ELIG_AREA is
     * 30 and MAX_RESP is 480, and both can be read without an instance.
     */
    public static final short MAX_VOL_ELIG_AREA = 30;
    public static final short MAX_RESP = 480;

    RespNameReadOnlyInterface getName();

    boolean isControl();

    boolean isRequiringFreq();

    ReadOnlyList<RoleReadOnlyInterface> getCompatibleRoles();

    ReadOnlyList<ControlVolumeReadOnlyInterface> getEligibilityArea();

    ATSUIdentifierReadOnlyInterface getATSUIdentifier();

    RespIdentifierReadOnlyInterface getRespIdentifier();

}
