package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedICPUIDReadOnlyInterface;

/**
 * This interface defines the formatting (Getter Definition) to respect
 * to not alter the predefined ICP content.
 */
public interface PredefinedICPReadOnlyInterface extends AbstractICPReadOnlyInterface, DataWithKey<PredefinedICPUIDReadOnlyInterface>  {         
    // ======================================================================== //
    // ========================= Getters  ===================================== //
    // ======================================================================== //
    /**
     * Get the uid of this procedure
     * @return 
     */
    public PredefinedICPUIDReadOnlyInterface getUid();
    
}
