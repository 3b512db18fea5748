package com.calnevel.cfl.IOData.Common.BasicATM.Misc;

// The project's IDL-generated layer: optional value OptObject.
public final class OptObject {
    private boolean __discriminator;
    private short __value;

    public OptObject() {
    }

    /** @return true when a value is held */
    public boolean discriminator() {
        return __discriminator;
    }

    /** @return the value (the empty default while none is held) */
    public short value() {
        return __value;
    }

    /** Holds the value. */
    public void value(short value) {
        __discriminator = true;
        __value = value;
    }

    /** Marks the value absent. */
    public void Nothing(boolean nothing) {
        __discriminator = false;
    }
}
