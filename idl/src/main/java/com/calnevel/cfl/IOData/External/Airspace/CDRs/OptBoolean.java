package com.calnevel.cfl.IOData.External.Airspace.CDRs;

// The project's IDL-generated layer: optional value OptBoolean.
public final class OptBoolean {
    private boolean __discriminator;
    private boolean __value;

    public OptBoolean() {
    }

    /** @return true when a value is held */
    public boolean discriminator() {
        return __discriminator;
    }

    /** @return the value (the empty default while none is held) */
    public boolean value() {
        return __value;
    }

    /** Holds the value. */
    public void value(boolean value) {
        __discriminator = true;
        __value = value;
    }

    /** Marks the value absent. */
    public void Nothing(boolean nothing) {
        __discriminator = false;
    }
}
