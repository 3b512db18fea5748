package com.calnevel.cfl.IOData.Common.BasicATM.WhatIf;

// The project's IDL-generated layer: DCPS dataReaderHelper of WhatIfContext.
public final class WhatIfContextDataReaderHelper {
    private WhatIfContextDataReaderHelper() {
    }

    public static WhatIfContextDataReader narrow(DDS.DataReader r) {
        return (WhatIfContextDataReader) r;
    }
}
