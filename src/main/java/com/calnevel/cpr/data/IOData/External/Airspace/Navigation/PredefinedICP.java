/*
 * Predefined initial climb procedure made of a uid, a default flag and an ordered leg list, and
 * keyed by its uid. When procedures are ordered, the leg count is compared first and then the legs
 * pair by pair, so a procedure with fewer legs sorts first.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedProcLegPreDefReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedICPUIDReadOnlyInterface;

/**
 * Predefined Intial Climb Procedure
 */
public class PredefinedICP implements PredefinedICPReadOnlyInterface {
    
    // ======================================================================== //
    // ========================== Fields ====================================== //
    // ======================================================================== //
    /**
     * ID of the procedure 
     */
    private final PredefinedICPUIDReadOnlyInterface uid;
    
    /**
     * Indicates whether the procedure is default one for the airport or not: 
     */
    private final boolean isDefault;
    
    /**
     *  List of legs describing the procedure
     */
    private ReadOnlyList<OrderedProcLegPreDefReadOnlyInterface> legs = null;
    
    /**
     * Constructor
     * @param uid
     * @param isDefault
     * @param legs 
     */
    public PredefinedICP(PredefinedICPUIDReadOnlyInterface uid, boolean isDefault, ReadOnlyList<OrderedProcLegPreDefReadOnlyInterface> legs) {
        this.uid = uid;
        this.isDefault = isDefault;
        // The leg list is stored by reference; getLegs and compareTo both read this same instance.
        this.legs = legs;
    }

    @Override
    public PredefinedICPUIDReadOnlyInterface getUid() {
        return uid;
    }

    /**
     * Get key
     * @return 
     */
    @Override
    public PredefinedICPUIDReadOnlyInterface getKey() {
        // The key is the uid, so a keyed lookup identifies a procedure by its uid alone.
        return getUid();
    }

    @Override
    public boolean isDefault() {
        return isDefault;
    }
    
    @Override
    public ReadOnlyList<OrderedProcLegPreDefReadOnlyInterface> getLegs() {
        return legs;
    }

    /**
     * Compare
     * @param o
     * @return 
     */
    @Override
    public int compareTo(ProcedureLegsListReadOnlyInterface o) {
        int result = 0;
        PredefinedICPReadOnlyInterface comparable = null;
        // Only another predefined ICP is compared by content; any other leg list type, or null,
        // fails this test.
        if (o instanceof PredefinedICPReadOnlyInterface) {
            comparable = (PredefinedICPReadOnlyInterface) o;
        }
        if (comparable != null) {
            // First comparison of list length
            result = getLegs().size() > comparable.getLegs().size() ? 1 : 0;
            if (result == 0) {
                // This is reached only when this list is not longer than the other; for example, 3
                // legs against 5 gives -1, while 5 against 3 already gave 1 above.
                result = getLegs().size() < comparable.getLegs().size() ? -1 : 0;
            }
            if (result == 0) {
                // Both profiles have same number of legs:
                for (int i = 0; i < getLegs().size(); i++) {
                    // With equal lengths, the first leg pair that differs decides; if every pair
                    // compares equal, the result stays 0.
                    result = getLegs().get(i).compareTo(comparable.getLegs().get(i));
                    if (result != 0) {
                        break;
                    }
                }
            }
        } else {
            // An argument that is not an ICP, or is null, makes this procedure sort first.
            result = -1;
        }
        return result;         
    }
}
