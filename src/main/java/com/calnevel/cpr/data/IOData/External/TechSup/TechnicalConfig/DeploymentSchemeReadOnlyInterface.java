/*
 * Read-only view of a deployment scheme, keyed and sorted by its identifier.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.DeploymentSchemeIdReadOnlyInterface;

public interface DeploymentSchemeReadOnlyInterface extends
    DataWithKey<DeploymentSchemeIdReadOnlyInterface>,
    Comparable<DeploymentSchemeReadOnlyInterface>
{
    public DeploymentSchemeIdReadOnlyInterface getName();


    public ReadOnlyList<ApplicationDeploymentReadOnlyInterface> getApplications();
}
