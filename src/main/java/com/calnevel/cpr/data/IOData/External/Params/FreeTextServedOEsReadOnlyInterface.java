/*
 * Read-only view of a served operational entity list keyed by a Boolean. isDummyKey is declared as
 * a Boolean object rather than a primitive, matching the key type.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;

public interface FreeTextServedOEsReadOnlyInterface extends DataWithKey<Boolean> {

    public ReadOnlyList<OEReadOnlyInterface> getServedOEs();

    public Boolean isDummyKey();
}
