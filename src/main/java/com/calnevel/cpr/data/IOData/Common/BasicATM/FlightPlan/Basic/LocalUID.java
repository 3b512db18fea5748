/*
 * Wraps a string id with equality, hashing and ordering all based on that string.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic;

public class LocalUID implements LocalUIDReadOnlyInterface
{

    private final String value;

    public LocalUID(final String value)
    {
        this.value = value;
    }

    @Override
     public int compareTo( final LocalUIDReadOnlyInterface o ) {
        int result = 0;
        if ( result == 0 ) {
            // Uses String.compareTo, which compares character by character, so "A12" sorts before
            // "A2"; a null value on either side throws NullPointerException.
            result = value.compareTo( o.getValue() );
        }
        return result;
    }
    @Override
     public String getValue()
    {
        return value;
    }

    @Override
    public boolean equals( final Object obj ) {
      if ( this == obj ) {
        return true;
    }
    // Requires the exact LocalUID class, so a subclass or any other implementation of the
    // interface is never equal, even with the same value.
    if ( obj == null || getClass() != obj.getClass() ) {
        return false;
    }

    LocalUID other = (LocalUID) obj;

    if ( value == null ) {
        if ( other.value != null ) {
            return false;
        }
    } else if ( !value.equals( other.value ) ) {
        return false;
    }
    return true;
   }
    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;

        // Computes 31 * 1 + hash of value: a null value gives 31, and "a" (hash 97) gives 128.
        result = PRIME * result + ( value == null ? 0: value.hashCode() );

        return result;
    }
}
