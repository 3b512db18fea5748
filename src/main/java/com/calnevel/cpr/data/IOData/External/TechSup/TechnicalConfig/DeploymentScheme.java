/*
 * Immutable-by-use record pairing a deployment scheme identifier with its list of application
 * deployments. The identifier serves both as key and as sort criterion, so the ordering matches
 * the key. The list reference is stored as passed and handed back as is.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.DeploymentSchemeIdReadOnlyInterface;

public class DeploymentScheme implements DeploymentSchemeReadOnlyInterface
{
    private final DeploymentSchemeIdReadOnlyInterface name;
    /**
     * Not final, but only the constructor assigns it, so the null initializer is always
     * overwritten by the argument, which may itself be null.
     */
    private ReadOnlyList<ApplicationDeploymentReadOnlyInterface> applications = null;
    
    
    public DeploymentScheme(
        DeploymentSchemeIdReadOnlyInterface name,
        ReadOnlyList<ApplicationDeploymentReadOnlyInterface> applications)
    {
        super();
        this.name = name;
        this.applications = applications;
    }


    @Override
    public DeploymentSchemeIdReadOnlyInterface getName()
    {
        return name;
    }


    @Override
    public ReadOnlyList<ApplicationDeploymentReadOnlyInterface> getApplications()
    {
        return applications;
    }


    @Override
    public DeploymentSchemeIdReadOnlyInterface getKey()
    {
        return this.getName();
    }


    /**
     * Ordering comes from the scheme identifier only, so two schemes with the same name compare as
     * 0 even when their application lists differ.
     */
    @Override
    public int compareTo(DeploymentSchemeReadOnlyInterface o)
    {
        int result = 0;
        
        DeploymentSchemeReadOnlyInterface comparable = o;
        
        if (result == 0)
            result = name.compareTo(comparable.getName());
        
        return result;
    }
}
