package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FrequencyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

/**
 * Read only part of the predefined frequency specific responsibilities.
 * <br><b>Owning function:</b> IOFnc
 */
public interface PreDefRespFreqReadOnlyInterface {

    /**
     * The reference to the frequency.
     * @return freq The reference to the frequency.
     */
    public FrequencyReadOnlyInterface getFreq();

    /**
     * The reference to the responsibility to assign to the frequency.
     * @return resp The reference to the responsibility to assign to the frequency.
     */
    public ResponsibilityReadOnlyInterface getResp();
}
