/*
 * Fixed set of AFTN SFPL message titles, each written as AFTN_ plus a letter code. The ordinals
 * follow declaration order, so inserting a constant shifts the ordinals of every later one.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

public enum AFTNSfplMessageTitle
{
    AFTN_ACK,
    AFTN_ACP,
    AFTN_ALR,
    AFTN_ARR,
    AFTN_CDN,
    AFTN_CHG,
    AFTN_CNL,
    AFTN_CPL,
    AFTN_DEP,
    AFTN_DES,
    AFTN_DLA,
    AFTN_EFD,
    AFTN_EST,
    AFTN_FLS,
    AFTN_FPL,
    AFTN_FSA,
    AFTN_IACH,
    AFTN_IAFP,
    AFTN_IAPL,
    AFTN_IARR,
    AFTN_ICHG,
    AFTN_ICNL,
    AFTN_IDEP,
    AFTN_IDLA,
    AFTN_IFPL,
    AFTN_IRQP,
    AFTN_LAM,
    AFTN_REA,
    AFTN_REJ,
    AFTN_RQS,
    AFTN_SAM,
    AFTN_SLC,
    AFTN_SPL,
    AFTN_SRM
}
