package com.calnevel.cfl.IOData.Common.BasicATM.WhatIf;

// The project's IDL-generated layer: DCPS seqHolder of WhatIfContext.
public final class WhatIfContextSeqHolder {
    public WhatIfContext[] value;

    public WhatIfContextSeqHolder() {
    }
}
