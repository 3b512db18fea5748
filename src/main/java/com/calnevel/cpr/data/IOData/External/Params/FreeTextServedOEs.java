/*
 * Holds a read-only list of operational entity entries together with a Boolean flag. The same flag
 * is returned by both isDummyKey and getKey, so any two instances built with equal flags report
 * the same key.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;

public class FreeTextServedOEs implements FreeTextServedOEsReadOnlyInterface {

    private ReadOnlyList<OEReadOnlyInterface> servedOEs = null;

    private final Boolean dummyKey;

    /**
     * @param dummyKey
     * @param servedOEs
     */
    public FreeTextServedOEs(Boolean dummyKey, ReadOnlyList<OEReadOnlyInterface> servedOEs) {
        this.dummyKey = dummyKey;
        // Only the reference is stored, so getServedOEs returns exactly the list the caller passed
        // in.
        this.servedOEs = servedOEs;
    }

    /**
     * @return <p>
     *         served Operational Entities
     */
    public ReadOnlyList<OEReadOnlyInterface> getServedOEs() {
        return servedOEs;
    }

    public Boolean isDummyKey() {
        return dummyKey;
    }

    /**
     * Returns the same Boolean object as isDummyKey, which is null if the constructor was given
     * null.
     */
    public Boolean getKey() {
        return dummyKey;
    }

}
