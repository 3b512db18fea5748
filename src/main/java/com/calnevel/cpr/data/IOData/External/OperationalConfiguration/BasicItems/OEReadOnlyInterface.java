/*
 * Read-only view of an OE, keyed by its name and comparable with other OEs. It exposes the OE's
 * responsibility, role and OE index.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEIndexReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;

public interface OEReadOnlyInterface extends DataWithKey<OENameReadOnlyInterface>, Comparable<OEReadOnlyInterface> {

    OENameReadOnlyInterface getName();

    ResponsibilityReadOnlyInterface getResponsibleOf();

    RoleReadOnlyInterface getRoleOf();

    // ----------------------------------------------------------------------
    // PUBLIC CONSTANTS
    // ----------------------------------------------------------------------
    short MAX_OE = 670;

    /**
     * Declared after the MAX_OE constant (670); member order in an interface has no effect, and
     * that constant is implicitly public static final.
     */
    OEIndexReadOnlyInterface getTheOEIndex();




}
