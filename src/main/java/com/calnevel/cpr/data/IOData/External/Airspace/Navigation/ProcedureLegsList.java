package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedProcLegPreDefReadOnlyInterface;

/**
 * List of ordered Legs for procedures.
 */
public class ProcedureLegsList implements ProcedureLegsListReadOnlyInterface{
    // ======================================================================== //
    // ========================== Fields ====================================== //
    // ======================================================================== //
    /**
     *  List of ordered legs:
     */
    private ReadOnlyList<OrderedProcLegPreDefReadOnlyInterface> legs = null;
    
    
    // ======================================================================== //
    // ========================== Constructor ================================= //
    // ======================================================================== //
    /**
     * Constructor of an procedure legs list 
     * @param legs  List of ordered legs composing the procedure.
     */
    public ProcedureLegsList(ReadOnlyList<OrderedProcLegPreDefReadOnlyInterface> legs) {
        // The list is stored without a copy. compareTo and hashCode both dereference it, so it
        // must be non-null.
        this.legs = legs;
    }
    
    
   // ======================================================================== //
    // ========================= Getters  ===================================== //
    // ======================================================================== //
    /**
     * List of ordered legs composing the procedure.
     * @return The list of ordered legs composing the procedure.
     */
    @Override
    public ReadOnlyList<OrderedProcLegPreDefReadOnlyInterface> getLegs() {
        return legs;
    }
    
    /**
     * To compare the objects in the Collection.
     * @param o the object to compare.
     * @return an int less than (respectively equal to or greater than) 0 if the
     * containing object is less than (respectively equal to or greater than)
     * the specified object.
     */
    @Override
    public int compareTo(ProcedureLegsListReadOnlyInterface o) {
        // Fewer legs sort first (3 legs before 5, for example). Equal counts are compared leg by
        // leg, and the first differing pair decides. A null argument returns -1, placing this list
        // first.
        int result = 0;
        ProcedureLegsListReadOnlyInterface comparable = o;
        if (comparable != null) {
            // First comparison of list length
            result = getLegs().size() > comparable.getLegs().size() ? 1 : 0;
            if (result == 0) {
                result = getLegs().size() < comparable.getLegs().size() ? -1 : 0;
            }
            if (result == 0) {
                // Both profiles have same number of legs:
                for (int i = 0; i < getLegs().size(); i++) {
                    result = getLegs().get(i).compareTo(comparable.getLegs().get(i));
                    if (result != 0) {
                        break;
                    }
                }
            }
        } else {
            result = -1;
        }
        return result; 
    }       
    
    /**
     * Comparison to the given object
     * @param obj The object to compare to.
     * @return Comparison result.
     */
    @Override
    public boolean equals(Object obj) {        
        // First comparison is for identity
        if (this == obj) {
            return true;
        } else if (obj instanceof ProcedureLegsList) {
            // Equality means compareTo returns 0, so two distinct lists with equal legs are equal.
            // Only ProcedureLegsList instances qualify, so other implementations of the interface
            // never equal this one.
            return compareTo((ProcedureLegsList)obj) == 0;
        }
        return false;        
    }    
    
    /**
     * Hash Code
     * @return  The hashcode value for the object.
     */
    @Override
    public int hashCode() {
        // Delegates to the leg list, so a null list throws NullPointerException here.
        return legs.hashCode();
    }            
}
