package com.calnevel.cfl.IOData.External.Airspace.TSAs;

// The project's IDL-generated layer: optional value OptString.
public final class OptString {
    private boolean __discriminator;
    private String __value = "";

    public OptString() {
    }

    /** @return true when a value is held */
    public boolean discriminator() {
        return __discriminator;
    }

    /** @return the value (the empty default while none is held) */
    public String value() {
        return __value;
    }

    /** Holds the value. */
    public void value(String value) {
        __discriminator = true;
        __value = value;
    }

    /** Marks the value absent. */
    public void Nothing(boolean nothing) {
        __discriminator = false;
    }
}
