package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;

/**
 * Read-only view of a request originator: a read-only list of OE names, system state info, and a
 * read-only list of SSR code updates.
 */
public interface RequestOriginatorIdReadOnlyInterface {
    public ReadOnlyList<OENameReadOnlyInterface> getListOfOEs();
    public SystemStateInfoReadOnlyInterface getStateInfo();
    public ReadOnlyList<SSRCodeUpdateReadOnlyInterface> getOPESysSSRUpdates();
}
