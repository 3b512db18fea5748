/*
 * Holds an optional IOPId and an optional stamped local id; both start absent.
 */
package com.calnevel.cfl.IOData.Common.BasicATM.Misc;

// The project's IDL-generated layer: struct WhatIfContextValue.
public final class WhatIfContextValue {
    public OptCharSeq IOPId = new OptCharSeq();
    public OptStampedLocalWhatIfContextUID localId = new OptStampedLocalWhatIfContextUID();

    public WhatIfContextValue() {
    }
}
