/*
 * Pairs a frequency with the responsibility that a pre-defined plan assigns to it, both fixed at
 * construction. It defines no key, order or equality of its own, so instances match only by
 * identity.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FrequencyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

/**
 * Basic implementation of the predefined frequency specific responsibilities.
 * <br><b>Owning function:</b> IOFnc
 */
public class PreDefRespFreq implements PreDefRespFreqReadOnlyInterface {

    private final FrequencyReadOnlyInterface freq;
    private final ResponsibilityReadOnlyInterface resp;

    public PreDefRespFreq(FrequencyReadOnlyInterface freq, ResponsibilityReadOnlyInterface resp) {
        this.freq = freq;
        this.resp = resp;
    }

    public FrequencyReadOnlyInterface getFreq() {
        return freq;
    }

    public ResponsibilityReadOnlyInterface getResp() {
        return resp;
    }
}
