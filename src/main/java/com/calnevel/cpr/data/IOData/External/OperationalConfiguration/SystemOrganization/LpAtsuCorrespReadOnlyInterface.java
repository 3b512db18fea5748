/*
 * Read-only contract for one LP-to-ATSU correspondence, keyed by its LP through DataWithKey.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.LPReadOnlyInterface;

public interface LpAtsuCorrespReadOnlyInterface extends DataWithKey<LPReadOnlyInterface> {

    /**
     * Upper bound not applied by LpAtsuCorresp or LpAtsuCorrespCol, which accept a list of any
     * length.
     */
    public static final short MAX_ATSU_LP_CORRESP       = 50;

    
    /**
     * @return theLP
     */
    @Override
    public LPReadOnlyInterface getKey();
    

    /**
     * @return theLP
     */
    public LPReadOnlyInterface getTheLP();
    

    /**
     * @return theATSU
     */
    public ATSUNameReadOnlyInterface getTheATSU();
}
