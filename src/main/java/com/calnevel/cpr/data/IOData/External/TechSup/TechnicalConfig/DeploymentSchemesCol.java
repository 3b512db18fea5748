/*
 * Wraps the complete list of deployment schemes as a single keyed item. The key is a constant, so
 * every instance reports the same key, 1.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

public class DeploymentSchemesCol implements 
    DeploymentSchemesColReadOnlyInterface
{
    private ReadOnlyList<DeploymentSchemeReadOnlyInterface> deploymentSchemes = null;

    
    public DeploymentSchemesCol(
        ReadOnlyList<DeploymentSchemeReadOnlyInterface> deploymentSchemes)
    {
        super();
        this.deploymentSchemes = deploymentSchemes;
    }


    @Override
    public ReadOnlyList<DeploymentSchemeReadOnlyInterface> getDeploymentSchemes()
    {
        return deploymentSchemes;
    }


    /**
     * A fresh Integer holding 1 is built on each call; compare keys with equals, not ==.
     */
    @Override
    public Integer getKey()
    {
        return new Integer(1);
    }
}
