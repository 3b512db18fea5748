/*
 * Holds a system definition: the list of available system states, the default deployment scheme
 * and a Boolean flag that also acts as the object's key under DataWithKey. The constructor sets
 * all three, and each getter returns the stored reference unchanged.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.SystemState;

public class SystemDefinition implements SystemDefinitionReadOnlyInterface
{
    /**
     * Unlike the other two fields, this one is not final, but nothing in the class reassigns it
     * after construction.
     */
    private ReadOnlyList<SystemState> availableStates = null;
    private final DeploymentSchemeReadOnlyInterface defaultDeploymentScheme;
    private final Boolean dummyKey;

    public SystemDefinition(Boolean dummyKey,
				ReadOnlyList<SystemState> availableStates,
				DeploymentSchemeReadOnlyInterface defaultDeploymentScheme
	    )
    {
        this.availableStates = availableStates;
        this.defaultDeploymentScheme = defaultDeploymentScheme;
        this.dummyKey = dummyKey;
    }

    @Override
    public ReadOnlyList<SystemState> getAvailableStates()
    {
        return availableStates;
    }

    @Override
    public DeploymentSchemeReadOnlyInterface getDefaultDeploymentScheme()
    {
        return defaultDeploymentScheme;
    }
    
    /**
     * getKey and isDummyKey read the same field, so the key is the flag itself; a null dummyKey
     * makes both return null.
     */
    @Override
    public Boolean getKey() {
	return dummyKey;
    }
    
    @Override
    public Boolean isDummyKey() {
	return dummyKey;
    }
}
