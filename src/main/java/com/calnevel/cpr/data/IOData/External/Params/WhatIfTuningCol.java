/*
 * Holds a single what-if tuning record and hands it back unchanged; unlike the transmission
 * holder, it implements no key interface.
 */
package com.calnevel.cpr.data.IOData.External.Params;

public class WhatIfTuningCol implements WhatIfTuningColReadOnlyInterface {

    private final WhatIfTuningReadOnlyInterface whatIfParams;

    public WhatIfTuningCol(WhatIfTuningReadOnlyInterface whatIfParams) {
        this.whatIfParams = whatIfParams;
    }

    @Override
    public WhatIfTuningReadOnlyInterface getWhatIfParams() {
        return whatIfParams;
    }
}
