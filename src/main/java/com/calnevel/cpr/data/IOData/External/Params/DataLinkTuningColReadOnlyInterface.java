/*
 * Read-only view of a Boolean-keyed collection that exposes one data link tuning set.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * DataLink parameters collection Interface
 */
public interface DataLinkTuningColReadOnlyInterface extends DataWithKey<Boolean> {

    DataLinkTuningReadOnlyInterface getDataLinks();

}
