/*
 * Wraps an int context id with equality, hashing and ordering all based on that number.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Basic;

public class LocalWhatIfContextUID implements LocalWhatIfContextUIDReadOnlyInterface
{

    private final int value;

    public LocalWhatIfContextUID(final int value)
    {
        this.value = value;
    }

    @Override
     public int compareTo( final LocalWhatIfContextUIDReadOnlyInterface o ) {
        int result = 0;
        if ( result == 0 ) {
            // The sign of the difference gives the order: 5 against 3 returns 2, so 5 sorts after
            // 3.
            result = value - o.getValue();
        }
        return result;
    }
    @Override
     public int getValue()
    {
        return value;
    }

    @Override
    public boolean equals( final Object obj ) {
          if ( this == obj ) {
              return true;
          }
          // Only another object of exactly this class can be equal; the ints are then compared
          // directly.
          if ( obj == null || getClass() != obj.getClass() ) {
              return false;
          }
          LocalWhatIfContextUID other = (LocalWhatIfContextUID) obj;
        if( value != other.value ) {
            return false;
        }

        return true;
    }
    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;

        // Computes 31 * 1 + value, so value 4 hashes to 35, and equal values hash alike.
        result = PRIME * result + value;

        return result;
    }


}
