/*
 * Holds a list of control volumes behind the read-only collection interface and returns that same
 * list reference.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Class ControlVolumesCol.
 * 
 */
public class ControlVolumesCol implements ControlVolumesColReadOnlyInterface {

    /**
     * Field controlVolumes.
     */
    private ReadOnlyList<ControlVolumeReadOnlyInterface> controlVolumes = null;

    /**
     * Constructor for ControlVolumesCol.
     * 
     * @param controlVolumes
     *            ReadOnlyList<ControlVolumeReadOnlyInterface>
     */
    public ControlVolumesCol(ReadOnlyList<ControlVolumeReadOnlyInterface> controlVolumes) {
        // Nothing is copied or checked, so the list passed here, null included, is exactly what
        // getControlVolumes returns.
        this.controlVolumes = controlVolumes;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumesColReadOnlyInterface
     * #getControlVolumes()
     */
    @Override
    public ReadOnlyList<ControlVolumeReadOnlyInterface> getControlVolumes() {
        return this.controlVolumes;
    }

}
