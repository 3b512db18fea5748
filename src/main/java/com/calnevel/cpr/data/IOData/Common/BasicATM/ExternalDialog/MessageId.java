/*
 * Immutable message identifier wrapping one string. It orders by that string's natural order, and
 * it is equal, with a matching hash code, only to a MessageId of the same class holding an equal
 * value.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

public class MessageId implements MessageIdReadOnlyInterface {

    private final String theValue;
    public String getTheValue() { return theValue; }

    public MessageId(final String value) {
        this.theValue = value;
    }

    /**
     * Compares lexicographically with String.compareTo. Both values must be non-null, since
     * theValue is dereferenced without a check.
     */
    public int compareTo(MessageIdReadOnlyInterface o) {
        int result = 0;

        //Compare: value
        if (result == 0) result = theValue.compareTo(o.getTheValue());

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        boolean ret = true;
        if (this == obj) {
            ret = true;
        } else if ((obj == null) || (getClass() != obj.getClass())) {
            ret = false;
        } else {
            MessageId other = (MessageId) obj;
            if (this.theValue == null) {
                if (other.theValue != null) {
                    ret = false;
                }
            } else if (!this.theValue.equals(other.theValue)) {
                ret = false;
            }
        }
        return ret;
    }
    
    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        // A null value hashes to 31, which fits with equals treating two null values as equal.
        result = PRIME * result + ((theValue == null) ? 0 : theValue.hashCode());
        return result;
    }
}
