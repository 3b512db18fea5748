package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: DCPS dataReaderHelper of WhatIfRequestData.
public final class WhatIfRequestDataDataReaderHelper {
    private WhatIfRequestDataDataReaderHelper() {
    }

    public static WhatIfRequestDataDataReader narrow(DDS.DataReader r) {
        return (WhatIfRequestDataDataReader) r;
    }
}
