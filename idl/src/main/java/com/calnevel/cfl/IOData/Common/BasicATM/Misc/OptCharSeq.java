package com.calnevel.cfl.IOData.Common.BasicATM.Misc;

// The project's IDL-generated layer: optional value OptCharSeq.
public final class OptCharSeq {
    private boolean __discriminator;
    private char[] __value = new char[0];

    public OptCharSeq() {
    }

    /** @return true when a value is held */
    public boolean discriminator() {
        return __discriminator;
    }

    /** @return the value (the empty default while none is held) */
    public char[] value() {
        return __value;
    }

    /** Holds the value. */
    public void value(char[] value) {
        __discriminator = true;
        __value = value;
    }

    /** Marks the value absent. */
    public void Nothing(boolean nothing) {
        __discriminator = false;
    }
}
