package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: struct WhatIfRequestData.
public final class WhatIfRequestData {

    public WhatIfRequestData() {
    }
}
