/*
 * Read-only access to a list of context communication entries, keyed by an Integer;
 * TestContextCommsCol always uses key 1.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface TestContextCommsColReadOnlyInterface extends DataWithKey<Integer> {

    /**
     * "0..*"
     */
    public ReadOnlyList<ContextCommsReadOnlyInterface> getTheContextsComms();
}
