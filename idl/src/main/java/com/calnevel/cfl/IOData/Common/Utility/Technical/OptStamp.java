package com.calnevel.cfl.IOData.Common.Utility.Technical;

// The project's IDL-generated layer: optional value OptStamp.
public final class OptStamp {
    private boolean __discriminator;
    private Stamp __value = new Stamp();

    public OptStamp() {
    }

    /** @return true when a value is held */
    public boolean discriminator() {
        return __discriminator;
    }

    /** @return the value (the empty default while none is held) */
    public Stamp value() {
        return __value;
    }

    /** Holds the value. */
    public void value(Stamp value) {
        __discriminator = true;
        __value = value;
    }

    /** Marks the value absent. */
    public void Nothing(boolean nothing) {
        __discriminator = false;
    }
}
