/*
 * Read-only view of the deployment scheme list, keyed by an Integer.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface DeploymentSchemesColReadOnlyInterface extends
    DataWithKey<Integer>
{
    public ReadOnlyList<DeploymentSchemeReadOnlyInterface> getDeploymentSchemes();
}
