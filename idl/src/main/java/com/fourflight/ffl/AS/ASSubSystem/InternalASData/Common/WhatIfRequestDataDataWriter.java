package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: DCPS dataWriter of WhatIfRequestData.
public final class WhatIfRequestDataDataWriter extends DDS.DataWriterImpl<WhatIfRequestData> {
    public int get_key_value(WhatIfRequestDataHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
