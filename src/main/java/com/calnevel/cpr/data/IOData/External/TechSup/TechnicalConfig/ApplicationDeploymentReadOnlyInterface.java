package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Defines the restricted description of a process of deploying ProcessStatic in the context of an 
 * ApplicationStatic type.
 * 
 * 
 */
public interface ApplicationDeploymentReadOnlyInterface {

	/**
	 * The name of the 'parent' application static type defining the declaration of this application deployment.
	 * The value of this 'reference' is a concatenated String of the containing domain name + the name of the 
	 * application within that parent domain
	 * 
	 * @return The name of the 'parent' application static type defining the declaration of this application.
	 * @see ApplicationStaticReadOnlyInterface
	 **/
	public ApplicationStaticReadOnlyInterface getTheApplicationStatic();

	/**
	 * The list of the deployment of the process expected in this application deployment type. There is a correspondency
	 * between the process deployments in the list and the list of process static types in the ApplicationStatic flagged
	 * as 'mandatory' for a deployment.
	 * 
	 * @return The list of the deployment of the process expected in this application deployment type.
	 * @see ProcessDeploymentReadOnlyInterface
	 **/
	public ReadOnlyList<ProcessDeploymentReadOnlyInterface> getProcessList();

}
