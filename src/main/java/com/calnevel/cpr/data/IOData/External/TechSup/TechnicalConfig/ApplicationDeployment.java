package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Defines the restricted description of a process of deploying ProcessStatic in the context of an 
 * ApplicationStatic type.
 * 
 * 
 */
public class ApplicationDeployment implements ApplicationDeploymentReadOnlyInterface {

	/**
	 * Both the application static and the process list are held as given, with no null check.
	 */
	private final ApplicationStaticReadOnlyInterface theApplicationStatic;
	private ReadOnlyList<ProcessDeploymentReadOnlyInterface> processList	= null;
	
	/**
	 * 
	 * Constructs an ApplicationDeployment instance.
	 * 
	 * @param theApplicationStatic The application static object type that this application deployment object
	 * is deploying.
	 * @param processList The list of process deployments for this application deployment.
	 * @see ApplicationStaticReadOnlyInterface
	 * @see ProcessDeploymentReadOnlyInterface
	 **/
	public ApplicationDeployment(	ApplicationStaticReadOnlyInterface theApplicationStatic, 
																ReadOnlyList<ProcessDeploymentReadOnlyInterface> processList) {
		super();
		
		this.theApplicationStatic = theApplicationStatic;
		this.processList	= processList;
	}

	@Override
	public ApplicationStaticReadOnlyInterface getTheApplicationStatic() {
		return this.theApplicationStatic;
	}

	@Override
	public ReadOnlyList<ProcessDeploymentReadOnlyInterface> getProcessList() {
		return this.processList;
	}

}
