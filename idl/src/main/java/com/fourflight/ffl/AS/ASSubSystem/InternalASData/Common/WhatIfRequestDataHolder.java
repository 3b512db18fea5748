package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: DCPS holder of WhatIfRequestData.
public final class WhatIfRequestDataHolder {
    public WhatIfRequestData value;

    public WhatIfRequestDataHolder() {
    }
}
