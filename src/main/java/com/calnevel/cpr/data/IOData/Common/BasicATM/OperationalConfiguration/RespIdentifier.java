/*
 * Wraps one short responsibility identifier; instances order numerically and print as the decimal
 * value.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

/** Implements RespIdentifierReadOnlyInterface */
public class RespIdentifier implements RespIdentifierReadOnlyInterface {

/** Basic RespIdentifier values */

private final short value;


/**
 * RespIdentifier Constructor
 * @param value value of RespIdentifier
 */
public RespIdentifier(final short value) {
    super();
    this.value = value;
}

@Override
    public short getValue() {
    return value;
    }

    @Override
    public int compareTo(final RespIdentifierReadOnlyInterface o) {
        int result = 0;
        final RespIdentifierReadOnlyInterface comparable = o;
        if (result == 0) {
            // Gives -1, 0 or 1 only; for example 12 against 4 gives 1.
            result =( (value < comparable.getValue()) ? -1 : ((value == comparable.getValue()) ? 0 : 1) );
        }
        return result;
    }

    @Override
    public String toString() {
        // Boxes the short into an Integer to print it, so a value of 255 prints as "255".
        return (new Integer(value)).toString()+"";
    }

} // end of class RespIdentifier
