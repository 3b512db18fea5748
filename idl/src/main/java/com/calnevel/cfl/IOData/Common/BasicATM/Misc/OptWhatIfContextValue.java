package com.calnevel.cfl.IOData.Common.BasicATM.Misc;

// The project's IDL-generated layer: optional value OptWhatIfContextValue.
public final class OptWhatIfContextValue {
    private boolean __discriminator;
    private WhatIfContextValue __value = new WhatIfContextValue();

    public OptWhatIfContextValue() {
    }

    /** @return true when a value is held */
    public boolean discriminator() {
        return __discriminator;
    }

    /** @return the value (the empty default while none is held) */
    public WhatIfContextValue value() {
        return __value;
    }

    /** Holds the value. */
    public void value(WhatIfContextValue value) {
        __discriminator = true;
        __value = value;
    }

    /** Marks the value absent. */
    public void Nothing(boolean nothing) {
        __discriminator = false;
    }
}
