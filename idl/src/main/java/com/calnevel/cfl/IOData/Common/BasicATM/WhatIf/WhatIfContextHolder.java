package com.calnevel.cfl.IOData.Common.BasicATM.WhatIf;

// The project's IDL-generated layer: DCPS holder of WhatIfContext.
public final class WhatIfContextHolder {
    public WhatIfContext value;

    public WhatIfContextHolder() {
    }
}
