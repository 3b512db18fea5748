/*
 * Wraps one short index value; instances order numerically by that value and print as its decimal
 * text.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

/** Implements OEIndexReadOnlyInterface */
public class OEIndex implements OEIndexReadOnlyInterface {

    /** Basic OEIndex values */

    private final short value;

    /**
     * OEIndex Constructor
     * @param value value of OEIndex
     */
    public OEIndex(final short value) {
        super();
        this.value = value;
    }

    @Override
    public short getValue() {
        return value;
    }

    @Override
    public int compareTo(final OEIndexReadOnlyInterface o) {
        int result = 0;
        final OEIndexReadOnlyInterface comparable = o;
        if (result == 0) {
            // The nested conditional yields only -1, 0 or 1; for example 3 against 7 gives -1 and
            // 7 against 7 gives 0.
            result =( (value < comparable.getValue()) ? -1 : ((value == comparable.getValue()) ? 0 : 1) );
        }
        return result;
    }

    @Override
    public String toString() {
        // The short is boxed as an Integer, so a value of -5 prints as "-5".
        return (new Integer(value)).toString()+"";
    }

} // end of class
