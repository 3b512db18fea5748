package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/* *****************
 * D E S C R I P T I O N
 * -------------------------------------------------------------
 * This enum defines all possible types of update category
 * for update request.
 *
 */

public enum UpdateCategory {
    /**
     * Alphabetical order; ordinals follow it, so a new constant shifts those after it.
     */
    DAD_TIMER_UPD,

    ENV_UPDATE,

    FDM_TIMER_UPD,

    GGDC_EXCHANGE_FAILURE,

    IOP_UPDATE,

    MANUAL_UPDATE,

    MSG_UPDATE,

    PRO_TIMER_UPD,

    RADAR_UPDATE,

    SSR_TIMER_UPD
}
