package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

/**
 * This type defines the title of an OLDI message.
 * An S-PFL Message which is received from or sent to OLDI has one of the messages types defined by
 * this type.
 */
public enum OLDISfplMessageTitle {
    /**
     * Ordinals follow this alphabetical order. OLDI_LAM here is a different constant from
     * OLDIEnvMessageTitle.OLDI_LAM and AFTNSfplMessageTitle.AFTN_LAM.
     */
    OLDI_ABI,

    OLDI_ACP,

    OLDI_ACT,

    OLDI_AMA,

    OLDI_BFD,

    OLDI_CDN,

    OLDI_CFD,

    OLDI_COD,

    OLDI_COF,

    OLDI_CRP,

    OLDI_CRQ,

    OLDI_HOP,

    OLDI_INF,

    OLDI_LAM,

    OLDI_LOF,

    OLDI_MAC,

    OLDI_MAS,

    OLDI_NAN,

    OLDI_OCM,

    OLDI_PAC,

    OLDI_PNT,

    OLDI_RAP,

    OLDI_REV,

    OLDI_RJC,

    OLDI_RLS,

    OLDI_ROC,

    OLDI_ROF,

    OLDI_RRQ,

    OLDI_RRV,

    OLDI_RTI,

    OLDI_SBY,

    OLDI_SCO,

    OLDI_SDM,

    OLDI_SKC,

    OLDI_TIM,

    OLDI_TIP
}
