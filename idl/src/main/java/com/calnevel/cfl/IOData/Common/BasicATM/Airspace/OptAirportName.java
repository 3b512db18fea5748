package com.calnevel.cfl.IOData.Common.BasicATM.Airspace;

// The project's IDL-generated layer: optional value OptAirportName.
public final class OptAirportName {
    private boolean __discriminator;
    private char[] __value = new char[0];

    public OptAirportName() {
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
