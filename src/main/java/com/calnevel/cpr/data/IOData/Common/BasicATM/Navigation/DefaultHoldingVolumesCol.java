/*
 * Wraps a read-only list of default holding volumes as keyed data; the list reference is kept as
 * passed in and returned unchanged by the getter.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class DefaultHoldingVolumesCol implements DefaultHoldingVolumesColReadOnlyInterface {

    private final ReadOnlyList<DefaultHoldingVolumeReadOnlyInterface> defaultHoldingVolumes;

    public DefaultHoldingVolumesCol(final ReadOnlyList<DefaultHoldingVolumeReadOnlyInterface> defaultHoldingVolumes) {
        super();
        this.defaultHoldingVolumes = defaultHoldingVolumes;
    }

    /* (non-Javadoc)
     *
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.DefaultHoldingVolumesColReadOnlyInterface#getDefaultHoldingVolumes() */
    @Override
    public ReadOnlyList<DefaultHoldingVolumeReadOnlyInterface> getDefaultHoldingVolumes() {
        return this.defaultHoldingVolumes;
    }

    /* (non-Javadoc)
     *
     * @see com.calnevel.cpr.comw.proxy.common.DataWithKey#getKey() */
    @Override
    public Boolean getKey() {
        // The key is the constant Boolean.TRUE, so every instance of this class reports the same
        // key.
        return Boolean.TRUE;
    }

}
