/*
 * Wraps the list of LP-to-ATSU correspondences behind a read-only interface, storing the given
 * list reference and returning it unchanged.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * The field is not final, but only the constructor assigns it.
 */
public class LpAtsuCorrespCol implements LpAtsuCorrespColReadOnlyInterface {

    //***************************************************************************
    //                             VARIABLES
    //***************************************************************************
    private ReadOnlyList<LpAtsuCorrespReadOnlyInterface> lpAtsuCorrespList = null;
    
    
    //***************************************************************************
    //                             CONSTRUCTION
    //***************************************************************************
    public LpAtsuCorrespCol(ReadOnlyList<LpAtsuCorrespReadOnlyInterface> lpAtsuCorrespList) {
        // No copy and no size check: the list may be null, and MAX_ATSU_LP_CORRESP from
        // LpAtsuCorrespReadOnlyInterface is not applied here.
        this.lpAtsuCorrespList = lpAtsuCorrespList;
    }


    //***************************************************************************
    //                              METHOD
    //***************************************************************************
    @Override
    public ReadOnlyList<LpAtsuCorrespReadOnlyInterface> getLPAtsuCorrespList() {
        // The getter spells LP in capitals to match the interface, not the field name.
        return lpAtsuCorrespList;
    }

}
