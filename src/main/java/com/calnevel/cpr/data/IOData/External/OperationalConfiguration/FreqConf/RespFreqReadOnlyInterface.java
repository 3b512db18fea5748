package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FrequencyReadOnlyInterface;

/**
 * Read only part of the frequency specific responsibility.
 * <br><b>Owning function:</b> IOFnc
 */
public interface RespFreqReadOnlyInterface extends Comparable<RespFreqReadOnlyInterface>, DataWithKey<RespNameReadOnlyInterface> {

    /**
     * The reference to the operative responsibility.
     * @return resp The reference to the operative responsibility.
     */
    public RespNameReadOnlyInterface getResp();

    /**
     * The reference to the tuned frequency.
     * @return freq The reference to the tuned frequency.
     */
    public FrequencyReadOnlyInterface getFreq();

}
