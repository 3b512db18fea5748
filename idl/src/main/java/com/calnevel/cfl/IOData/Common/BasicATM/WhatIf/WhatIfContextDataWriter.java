package com.calnevel.cfl.IOData.Common.BasicATM.WhatIf;

// The project's IDL-generated layer: DCPS dataWriter of WhatIfContext.
public final class WhatIfContextDataWriter extends DDS.DataWriterImpl<WhatIfContext> {
    public int get_key_value(WhatIfContextHolder h, long handle) {
        return getKeyValue(v -> h.value = v, handle);
    }
}
