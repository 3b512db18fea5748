/*
 * Immutable value type for an AFTN address held as one string. Equality and hash codes depend only
 * on that string, with a null address handled, so two instances with the same text act as the same
 * map key. Ordering uses the string's natural order.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

public class AFTNAddress implements AFTNAddressReadOnlyInterface {
    
    private final String address;

    public String getAddress() {
        return address;
    }

    public AFTNAddress(String address) {
        this.address = address;
    }

    /**
     * Compares lexicographically with String.compareTo. Both addresses must be non-null, because
     * the address is dereferenced directly.
     */
    public int compareTo(AFTNAddressReadOnlyInterface o) {
        int result = 0;
        //Compare: address
        if (result == 0) result = address.compareTo(o.getAddress());

        return result;
    }
    
    @Override
    public boolean equals(Object obj) {
        boolean ret = true;
        if (this == obj) {
            ret = true;
        } else if ((obj == null) || (this.getClass() != obj.getClass())) {
            ret = false;
        } else {
            AFTNAddress other = (AFTNAddress)obj;
            if (this.address == null) {
                if (other.address != null) {
                    ret = false;
                }
            } else if (!this.address.equals(other.address)) {
                ret = false;
            }
        }
        return ret;
    }
    
    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        // A null address hashes to 31, which fits with equals treating two null addresses as
        // equal.
        result = PRIME * result + ((address == null) ? 0 : address.hashCode());
        return result;
    }
}
