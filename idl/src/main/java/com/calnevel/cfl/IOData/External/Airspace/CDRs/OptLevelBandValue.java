package com.calnevel.cfl.IOData.External.Airspace.CDRs;

// The project's IDL-generated layer: optional value OptLevelBandValue.
public final class OptLevelBandValue {
    private boolean __discriminator;
    private LevelBandValue __value = new LevelBandValue();

    public OptLevelBandValue() {
    }

    /** @return true when a value is held */
    public boolean discriminator() {
        return __discriminator;
    }

    /** @return the value (the empty default while none is held) */
    public LevelBandValue value() {
        return __value;
    }

    /** Holds the value. */
    public void value(LevelBandValue value) {
        __discriminator = true;
        __value = value;
    }

    /** Marks the value absent. */
    public void Nothing(boolean nothing) {
        __discriminator = false;
    }
}
