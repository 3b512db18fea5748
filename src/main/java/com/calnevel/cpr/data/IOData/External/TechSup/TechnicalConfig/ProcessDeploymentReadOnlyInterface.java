package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

/**
 * @stereotype SystemData
 *
 */
public interface ProcessDeploymentReadOnlyInterface extends DataWithKey<Integer>
{
	/**
	 * @aggregation shared
	 */
    public Integer getId();
	/**
	 * @aggregation shared
	 */	
    public NodeStaticTechReadOnlyInterface getTheNode();
	/**
	 * @aggregation shared
	 */	
    public ProcessStaticReadOnlyInterface getTheProcess();
	/**
	 * @aggregation shared
	 */	
    public ATSUReadOnlyInterface getTranslatorATSU();
}
