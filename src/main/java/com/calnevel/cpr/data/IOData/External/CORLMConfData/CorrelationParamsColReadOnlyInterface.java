package com.calnevel.cpr.data.IOData.External.CORLMConfData;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * Collection of the correlation parameters
 */
public interface CorrelationParamsColReadOnlyInterface extends DataWithKey<Boolean>
{
    /**
     * Getter of the CorrelationParams
     * @return The correlation parameters
     */
    public abstract CorrelationParamsReadOnlyInterface getTheCorrelationParams();
}
