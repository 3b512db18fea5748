package com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common;

// The project's IDL-generated layer: DCPS seqHolder of WhatIfRequestData.
public final class WhatIfRequestDataSeqHolder {
    public WhatIfRequestData[] value;

    public WhatIfRequestDataSeqHolder() {
    }
}
