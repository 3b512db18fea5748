package com.calnevel.cfl.IOData.External.Airspace.Aerodromes;

// The project's IDL-generated layer: optional value OptNextAerodromeGroupConfig.
public final class OptNextAerodromeGroupConfig {
    private boolean __discriminator;
    private NextAerodromeGroupConfig __value = new NextAerodromeGroupConfig();

    public OptNextAerodromeGroupConfig() {
    }

    /** @return true when a value is held */
    public boolean discriminator() {
        return __discriminator;
    }

    /** @return the value (the empty default while none is held) */
    public NextAerodromeGroupConfig value() {
        return __value;
    }

    /** Holds the value. */
    public void value(NextAerodromeGroupConfig value) {
        __discriminator = true;
        __value = value;
    }

    /** Marks the value absent. */
    public void Nothing(boolean nothing) {
        __discriminator = false;
    }
}
