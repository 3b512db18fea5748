/*
 * Records one correspondence from an LP to the name of an ATSU, with the LP as the DataWithKey
 * key. The ATSU is referenced by its name object rather than an ATSU instance, so the ATSU's
 * settings are not reachable from this object.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;

public class LpAtsuCorresp implements LpAtsuCorrespReadOnlyInterface {

    //***************************************************************************
    //                             VARIABLES
    //***************************************************************************
    private final LPReadOnlyInterface theLP;
    private final ATSUNameReadOnlyInterface theATSU;

    
    //***************************************************************************
    //                             CONSTRUCTION
    //***************************************************************************
    public LpAtsuCorresp(LPReadOnlyInterface theLP, ATSUNameReadOnlyInterface theATSU) {

        // Neither argument is checked for null; both fields are set once here.
        this.theLP = theLP;
        this.theATSU = theATSU;
    }

    
    //***************************************************************************
    //                              METHOD
    //***************************************************************************
    @Override
    public LPReadOnlyInterface getTheLP() {
        return theLP;
    }


    @Override
    public ATSUNameReadOnlyInterface getTheATSU() {
        return theATSU;
    }

    @Override
    public LPReadOnlyInterface getKey() {
        // getKey and getTheLP return the same field, so keyed collections index correspondences by
        // LP, and two entries for one LP would share a key.
        return theLP;
    }
}
