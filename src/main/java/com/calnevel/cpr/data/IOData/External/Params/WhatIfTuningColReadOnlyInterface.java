/*
 * Read-only view exposing one what-if tuning record, with no key method.
 */
package com.calnevel.cpr.data.IOData.External.Params;

public interface WhatIfTuningColReadOnlyInterface {

    public WhatIfTuningReadOnlyInterface getWhatIfParams();
}
