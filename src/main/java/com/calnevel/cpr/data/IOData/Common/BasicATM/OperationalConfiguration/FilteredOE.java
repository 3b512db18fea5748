/*
 * Immutable pairing of an OE name with a read-only list of interface types, both stored as given
 * and returned as is. No equals or hashCode is defined, so equality is by identity.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.InterfaceType;

public class FilteredOE implements FilteredOEReadOnlyInterface {

    private final OENameReadOnlyInterface oE;
    private final ReadOnlyList<InterfaceType> filteredInterfaces;

    public FilteredOE(OENameReadOnlyInterface oE, ReadOnlyList<InterfaceType> filteredInterfaces) {

        this.oE = oE;
        this.filteredInterfaces = filteredInterfaces;
    }

    public OENameReadOnlyInterface getOE() {
        return oE;
    }

    public ReadOnlyList<InterfaceType> getFilteredInterfaces() {
        return filteredInterfaces;
    }

}
