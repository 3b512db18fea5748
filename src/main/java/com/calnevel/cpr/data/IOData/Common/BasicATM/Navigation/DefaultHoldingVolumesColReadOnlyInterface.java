/*
 * Read-only view of a list of default holding volumes, with a Boolean key and a declared limit of
 * 100 volumes.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface DefaultHoldingVolumesColReadOnlyInterface extends DataWithKey<Boolean> {

    public static final int MAX_DEFAULT_HOLDING_VOLUMES = 100;

    ReadOnlyList<DefaultHoldingVolumeReadOnlyInterface> getDefaultHoldingVolumes();

}
