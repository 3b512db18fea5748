/*
 * Lists four request kinds as constants; ConstantsReadOnlyInterface.NB_CORLM_FPM_COMMANDS is also
 * four, as its own literal.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

public enum CORLMAndFPMServiceType {

    CORRELATE,
    DECORRELATE,
    EXCLUDE_FPM,
    RE_INCLUDE_FPM
}
