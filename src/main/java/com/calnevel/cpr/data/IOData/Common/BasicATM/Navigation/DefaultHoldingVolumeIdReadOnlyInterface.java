/*
 * Read-only key of a default holding volume, made of entry and exit point keys and comparable so
 * ids can be sorted and matched.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;

public interface DefaultHoldingVolumeIdReadOnlyInterface extends Comparable<DefaultHoldingVolumeIdReadOnlyInterface> {

    /**
     * @return the entryPoint
     */
    SignificantPointKeyReadOnlyInterface getEntryPoint();

    /**
     * @return the exitPoint
     */
    SignificantPointKeyReadOnlyInterface getExitPoint();

}
