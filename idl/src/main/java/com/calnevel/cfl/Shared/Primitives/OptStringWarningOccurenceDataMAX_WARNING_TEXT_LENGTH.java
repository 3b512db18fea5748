package com.calnevel.cfl.Shared.Primitives;

// The project's IDL-generated layer: optional value OptStringWarningOccurenceDataMAX_WARNING_TEXT_LENGTH.
public final class OptStringWarningOccurenceDataMAX_WARNING_TEXT_LENGTH {
    private boolean __discriminator;
    private String __value = "";

    public OptStringWarningOccurenceDataMAX_WARNING_TEXT_LENGTH() {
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
