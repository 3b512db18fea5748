/*
 * Holds numerical comparison values as a tagged union with three branches: short flight levels,
 * float distances or float pressures. The NumericalDataItem discriminator decides which branch
 * applies. One-argument setters tag their branch with a fixed default kind, while two-argument
 * setters accept any kind valid for that branch and throw BAD_PARAM for the rest. Getters return
 * the stored array whatever the discriminator says.
 */
package com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules;

// The project's IDL-generated layer: union NumericalExpressionKind.
public final class NumericalExpressionKind {
    /**
     * from_int(0) returns NumericalDataItem_AFL, so a fresh instance reports the flight-level
     * branch.
     */
    private NumericalDataItem __discriminator = NumericalDataItem.from_int(0);
    private short[] __FLvalue = new short[0];
    private float[] __distanceValue = new float[0];
    private float[] __pressureValue = new float[0];

    public NumericalExpressionKind() {
    }

    /** @return the kind of the branch held */
    public NumericalDataItem discriminator() {
        return __discriminator;
    }

    public short[] FLvalue() {
        return __FLvalue;
    }

    public void FLvalue(short[] value) {
        // The one-argument form always tags the values as NumericalDataItem_AFL.
        __discriminator = NumericalDataItem.NumericalDataItem_AFL;
        __FLvalue = value;
    }

    public void FLvalue(NumericalDataItem discriminator, short[] value) {
        // Blocks the two distance and two pressure kinds, so any of the other eight kinds is
        // accepted. For example, NumericalDataItem_RFL passes, while NumericalDataItem_QNH_ADES
        // throws.
        if (discriminator == NumericalDataItem.NumericalDataItem_AOR_ENTRY_LONGITUDINAL_DISTANCE || discriminator == NumericalDataItem.NumericalDataItem_LONGITUDINAL_DISTANCE || discriminator == NumericalDataItem.NumericalDataItem_QNH_ADEP || discriminator == NumericalDataItem.NumericalDataItem_QNH_ADES) {
            throw new org.omg.CORBA.BAD_PARAM();
        }
        __discriminator = discriminator;
        __FLvalue = value;
    }

    public float[] distanceValue() {
        return __distanceValue;
    }

    public void distanceValue(float[] value) {
        // The one-argument form always tags the values as
        // NumericalDataItem_AOR_ENTRY_LONGITUDINAL_DISTANCE.
        __discriminator = NumericalDataItem.NumericalDataItem_AOR_ENTRY_LONGITUDINAL_DISTANCE;
        __distanceValue = value;
    }

    public void distanceValue(NumericalDataItem discriminator, float[] value) {
        // Only the two distance kinds pass; for example, NumericalDataItem_AFL throws BAD_PARAM
        // here.
        if (discriminator != NumericalDataItem.NumericalDataItem_AOR_ENTRY_LONGITUDINAL_DISTANCE && discriminator != NumericalDataItem.NumericalDataItem_LONGITUDINAL_DISTANCE) {
            throw new org.omg.CORBA.BAD_PARAM();
        }
        __discriminator = discriminator;
        __distanceValue = value;
    }

    public float[] pressureValue() {
        return __pressureValue;
    }

    public void pressureValue(float[] value) {
        // The one-argument form always tags the values as NumericalDataItem_QNH_ADEP.
        __discriminator = NumericalDataItem.NumericalDataItem_QNH_ADEP;
        __pressureValue = value;
    }

    public void pressureValue(NumericalDataItem discriminator, float[] value) {
        // Only the two QNH kinds pass; for example, NumericalDataItem_QNH_ADES is accepted, while
        // NumericalDataItem_EFL throws.
        if (discriminator != NumericalDataItem.NumericalDataItem_QNH_ADEP && discriminator != NumericalDataItem.NumericalDataItem_QNH_ADES) {
            throw new org.omg.CORBA.BAD_PARAM();
        }
        __discriminator = discriminator;
        __pressureValue = value;
    }
}
