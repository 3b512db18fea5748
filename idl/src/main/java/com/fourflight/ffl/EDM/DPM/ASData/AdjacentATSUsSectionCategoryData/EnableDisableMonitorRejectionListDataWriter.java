/*
 * Typed writer for EnableDisableMonitorRejectionList that adds a key lookup filling a
 * caller-supplied holder.
 */
package com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData;

// The project's IDL-generated layer: DCPS dataWriter of EnableDisableMonitorRejectionList.
public final class EnableDisableMonitorRejectionListDataWriter extends DDS.DataWriterImpl<EnableDisableMonitorRejectionList> {
    public int get_key_value(EnableDisableMonitorRejectionListHolder h, long handle) {
        // getKeyValue hands the key sample to this callback, which stores it in h.value, and it
        // also supplies the return code.
        return getKeyValue(v -> h.value = v, handle);
    }
}
