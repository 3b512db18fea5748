/*
 * Records which frequency is tuned for a responsibility name, with the responsibility as the key.
 * compareTo, equals and hashCode all rest on the responsibility alone, so the frequency plays no
 * part in identity or order.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf;

import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FrequencyReadOnlyInterface;

/**
 * Basic implementation of the frequency specific responsibilities.
 * <br><b>Owning function:</b> IOFnc
 */
public class RespFreq implements RespFreqReadOnlyInterface {

    private final RespNameReadOnlyInterface resp;
    private final FrequencyReadOnlyInterface freq;

    public RespFreq(RespNameReadOnlyInterface resp, FrequencyReadOnlyInterface freq) {
        this.resp = resp;
        this.freq = freq;
    }

    public RespNameReadOnlyInterface getResp() {
        return resp;
    }

    public FrequencyReadOnlyInterface getFreq() {
        return freq;
    }

    /**
     * {@inheritDoc}
     */
    public RespNameReadOnlyInterface getKey() {
        return getResp();
    }

    /**
     * {@inheritDoc}
     */
    public int compareTo(RespFreqReadOnlyInterface o) {
        int result = 0;

        final RespFreqReadOnlyInterface comparable = o;

        if (result == 0) {
            // For example, two entries for the same responsibility on different frequencies
            // compare as 0.
            result = this.resp.compareTo(comparable.getResp());
        }

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Any RespFreq, subclasses included, is equal when its responsibility compares equal;
        // other types and null give false.
        return this == obj ? true
                : obj instanceof RespFreq ? compareTo((RespFreq) obj) == 0 : false;
    }

    @Override
    public int hashCode() {
        // Hashes only the key, so entries that are equal by responsibility share a hash code.
        return getKey().hashCode();
    }
}
