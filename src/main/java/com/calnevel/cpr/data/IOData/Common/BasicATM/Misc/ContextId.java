/*
 * Wraps a single short context value and orders ids numerically. compareTo, equals, hashCode and
 * toString all derive from that value, so equal ids hash alike and print as the plain decimal
 * number.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

public class ContextId implements ContextIdReadOnlyInterface
{
	private final short value;

	public ContextId(final short v)
	{
		value = v;
	}

	@Override
	public short getValue()
	{
		return value;
	}
    
    @Override
    public int compareTo(final ContextIdReadOnlyInterface o) {
        int result = 0;
        final ContextIdReadOnlyInterface comparable = o;
        if (result == 0) {
            // Three-way comparison: 3 against 7 gives -1, 7 against 7 gives 0, and 9 against 7
            // gives 1.
            result = value < comparable.getValue() ? -1 : (value == comparable.getValue() ? 0 : 1);
        }
        return result;
    }
    
    @Override
    public boolean equals(final Object obj) {
        return this == obj || obj instanceof ContextId && this.compareTo((ContextId) obj) == 0;
    }
    
    @Override
	public int hashCode(){
		// The short widens to int, so the value -5 hashes to -5.
		return getValue();
	}
    
    @Override
	public String toString(){
        return new Integer(value).toString();
	}
    
}
