/*
 * Wraps the list of ATSUs behind a read-only interface; the constructor keeps the given list
 * reference and getATSUs returns that same reference.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class ATSUsCol implements ATSUsColReadOnlyInterface {

    //***************************************************************************
    //                             VARIABLES
    //***************************************************************************
    private ReadOnlyList<ATSUReadOnlyInterface> aTSUs = null;
    

    //***************************************************************************
    //                             CONSTRUCTION
    //***************************************************************************
    public ATSUsCol(ReadOnlyList<ATSUReadOnlyInterface> ATSUs) {
        // No copy or size check is made, so a null list stays null and the MAX_ATSU limit from
        // ATSUReadOnlyInterface is not applied here.
        this.aTSUs = ATSUs;
    }

    
    //***************************************************************************
    //                              METHOD
    //***************************************************************************
    /**
     * @return aTSUs
     */
    @Override
    public ReadOnlyList<ATSUReadOnlyInterface> getATSUs() {
        return aTSUs;
    }    
}
