package com.calnevel.cfl.IOData.Common.BasicATM.WhatIf;

// The project's IDL-generated layer: struct WhatIfContext.
public final class WhatIfContext {

    public WhatIfContext() {
    }
}
