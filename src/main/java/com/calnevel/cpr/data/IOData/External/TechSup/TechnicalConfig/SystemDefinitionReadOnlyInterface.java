/*
 * Read-only view of a system definition, keyed by a Boolean through DataWithKey. It exposes the
 * available states, the default deployment scheme and the dummy-key flag, which SystemDefinition
 * also returns as its key.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.SystemState;

public interface SystemDefinitionReadOnlyInterface extends DataWithKey<Boolean> {

    ReadOnlyList<SystemState> getAvailableStates();

    DeploymentSchemeReadOnlyInterface getDefaultDeploymentScheme();

    Boolean isDummyKey();
}
