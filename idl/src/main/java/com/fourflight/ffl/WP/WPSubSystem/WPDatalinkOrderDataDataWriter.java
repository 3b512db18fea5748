package com.fourflight.ffl.WP.WPSubSystem;

// The project's IDL-generated layer: DCPS dataWriter of WPDatalinkOrderData.
public final class WPDatalinkOrderDataDataWriter extends DDS.DataWriterImpl<WPDatalinkOrderData> {
    public int get_key_value(WPDatalinkOrderDataHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
