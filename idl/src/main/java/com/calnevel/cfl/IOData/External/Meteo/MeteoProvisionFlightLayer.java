/*
 * Models an IDL enum as a class with nine singleton constants, ordinals 0 to 8 running from
 * ABOVE_465 down to BELOW_75. Each constructor registers its instance in __array so from_int can
 * map an ordinal back to it, and toString reads the matching entry of __names.
 */
package com.calnevel.cfl.IOData.External.Meteo;

// The project's IDL-generated layer: enum MeteoProvisionFlightLayer.
public final class MeteoProvisionFlightLayer {
    /**
     * Names must stay in ordinal order, because toString indexes this array by __value.
     */
    private static final String[] __names = {"MeteoProvisionFlightLayer_ABOVE_465", "MeteoProvisionFlightLayer_FROM_420_TO_465", "MeteoProvisionFlightLayer_FROM_365_TO_420", "MeteoProvisionFlightLayer_FROM_320_TO_365", "MeteoProvisionFlightLayer_FROM_270_TO_320", "MeteoProvisionFlightLayer_FROM_210_TO_270", "MeteoProvisionFlightLayer_FROM_140_TO_210", "MeteoProvisionFlightLayer_FROM_75_TO_140", "MeteoProvisionFlightLayer_BELOW_75"};
    /**
     * Declared before the constants so it exists when their constructors store into it; moved
     * below them, class initialisation would fail with a NullPointerException.
     */
    private static final MeteoProvisionFlightLayer[] __array = new MeteoProvisionFlightLayer[9];
    public static final MeteoProvisionFlightLayer MeteoProvisionFlightLayer_ABOVE_465 = new MeteoProvisionFlightLayer(0);
    public static final MeteoProvisionFlightLayer MeteoProvisionFlightLayer_FROM_420_TO_465 = new MeteoProvisionFlightLayer(1);
    public static final MeteoProvisionFlightLayer MeteoProvisionFlightLayer_FROM_365_TO_420 = new MeteoProvisionFlightLayer(2);
    public static final MeteoProvisionFlightLayer MeteoProvisionFlightLayer_FROM_320_TO_365 = new MeteoProvisionFlightLayer(3);
    public static final MeteoProvisionFlightLayer MeteoProvisionFlightLayer_FROM_270_TO_320 = new MeteoProvisionFlightLayer(4);
    public static final MeteoProvisionFlightLayer MeteoProvisionFlightLayer_FROM_210_TO_270 = new MeteoProvisionFlightLayer(5);
    public static final MeteoProvisionFlightLayer MeteoProvisionFlightLayer_FROM_140_TO_210 = new MeteoProvisionFlightLayer(6);
    public static final MeteoProvisionFlightLayer MeteoProvisionFlightLayer_FROM_75_TO_140 = new MeteoProvisionFlightLayer(7);
    public static final MeteoProvisionFlightLayer MeteoProvisionFlightLayer_BELOW_75 = new MeteoProvisionFlightLayer(8);
    private final int __value;

    private MeteoProvisionFlightLayer(int value) {
        __value = value;
        __array[value] = this;
    }

    /** @return the ordinal of this constant */
    public int value() {
        return __value;
    }

    /** @return the constant of that ordinal */
    public static MeteoProvisionFlightLayer from_int(int value) {
        // Rejects ordinals outside 0 to 8 with BAD_PARAM: from_int(9) throws, while from_int(3)
        // returns MeteoProvisionFlightLayer_FROM_320_TO_365.
        if (value < 0 || value >= __array.length) {
            throw new org.omg.CORBA.BAD_PARAM();
        }
        return __array[value];
    }

    @Override
    public String toString() {
        // For the constant of ordinal 8 this gives "MeteoProvisionFlightLayer_BELOW_75".
        return __names[__value];
    }
}
