package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedIAPUIDReadOnlyInterface;

/**
 * Interfaces of a predefined IAP.
 */
public interface PredefinedIAPReadOnlyInterface extends DataWithKey<PredefinedIAPUIDReadOnlyInterface>, AbstractIAPReadOnlyInterface {
    // ======================================================================== //
    // ========================= Getters  ===================================== //
    // ======================================================================== //
    /**
     * Get the uid of this procedure
     * @return 
     */
    public PredefinedIAPUIDReadOnlyInterface getUid();

}
