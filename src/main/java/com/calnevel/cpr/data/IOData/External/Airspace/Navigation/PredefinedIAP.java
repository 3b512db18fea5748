package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedProcLegPreDefReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedIAPUIDReadOnlyInterface;

/**
 * List of PreDefined IAP.
 */
public class PredefinedIAP implements PredefinedIAPReadOnlyInterface{
    // ======================================================================== //
    // ========================== Fields ====================================== //
    // ======================================================================== //
    /**
     * ID of the procedure 
     */
    private final PredefinedIAPUIDReadOnlyInterface uid;
    
    /**
     * Indicates whether the procedure is default one for the airport or not: 
     */
    private final boolean isDefault;
    
    /**
     *  MAPP describing the missed approach procedure 
     */
    private final MAPPReadOnlyInterface mapp;
   
    /**
     *  List of legs describing the procedure
     */
    private ReadOnlyList<OrderedProcLegPreDefReadOnlyInterface> legs = null;
    
     /**
     *  List of allternative Missed Approach procedure
     */
    private final ReadOnlyList<AlternativeMAPPReadOnlyInterface> alternativeMapps;
    
    
    // ======================================================================== //
    // ========================== Constructor ================================= //
    // ======================================================================== //
    /**
     * 
     * @param mapp MAPP describing the missed approach procedure 
     * @param alternativeMapps List of allternative Missed Approach procedure 
     * @param uid ID of the procedure 
     * @param isDefault if true, this procedure is the default one for airport
     * @param legs 
     */
    public PredefinedIAP(Boolean isDefault, MAPPReadOnlyInterface mapp,ReadOnlyList<OrderedProcLegPreDefReadOnlyInterface> legs, PredefinedIAPUIDReadOnlyInterface uid,  ReadOnlyList<AlternativeMAPPReadOnlyInterface> alternativeMapps) {
        // isDefault is a Boolean unboxed into the primitive field, so passing null throws
        // NullPointerException here. The other references, including the leg list, are stored as
        // passed without copies. compareTo later calls getLegs().size(), so a null leg list fails
        // there.
        this.isDefault = isDefault;
        this.mapp = mapp;
        this.legs = legs;
        this.uid = uid;
        this.alternativeMapps = alternativeMapps;
    }

    // ======================================================================== //
    // ========================= Getters  ===================================== //
    // ======================================================================== //
    /**
     * Get the uid of this procedure
     * @return 
     */
    @Override
    public PredefinedIAPUIDReadOnlyInterface getUid() {
        return uid;
    }

    /**
     * Get the uid
     * @return 
     */
    @Override
    public PredefinedIAPUIDReadOnlyInterface getKey() {
        // The key is the uid itself, so two procedures with equal uids share a key.
        return getUid();
    }

    /**
     * Get the MAPP describing the missed approach procedure
     * @return 
     */
    @Override
    public MAPPReadOnlyInterface getMapp() {
        return mapp;
    }

    /**
     * Get the list of the allternative Missed Approach procedure
     * @return 
     */
    @Override
    public ReadOnlyList<AlternativeMAPPReadOnlyInterface> getAlternativeMapps() {
        return alternativeMapps;
    }
    
 
    
    /**
     * Retrieve the IsDefault boolean.
     * @return if true, this procedure is the default one for airport.
     */
    @Override
    public Boolean isDefault() {
        // Returns the primitive field boxed, so the result is never null even though the type is
        // Boolean.
        return isDefault;
    }
    
    /**
     * To compare the objects in the Collection.
     *
     * @param o the object to compare.
     * @return an int less than (respectively equal to or greater than) 0 if the
     * containing object is less than (respectively equal to or greater than)
     * the specified object.
     */
    @Override
    public int compareTo(ProcedureLegsListReadOnlyInterface o) {
        // Ordering rule: a procedure with fewer legs sorts first (3 legs before 5, for example)
        // without looking at the legs themselves. Equal counts are compared leg by leg, and the
        // first non-zero result decides. Two empty leg lists compare equal.
        int result = 0;
        PredefinedIAPReadOnlyInterface comparable = null;
        if (o instanceof PredefinedIAPReadOnlyInterface) {
            comparable = (PredefinedIAPReadOnlyInterface) o;
        }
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
            // Any argument that is not a predefined IAP, including null, makes this instance sort
            // before it.
            result = -1;
        }
        return result; 
    }    
    
    /**
     * Get the list of legs describing the procedure.
     * @return The list of legs describing the procedure.
     */
    @Override
    public ReadOnlyList<OrderedProcLegPreDefReadOnlyInterface> getLegs() {
        return legs;
    }
 
}
