package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * 
 * Defines the collection class for ApplicationStaticReadOn interface
 * 
 **/
public interface ApplicationsStaticColReadOnlyInterface extends DataWithKey<Integer> {

	/**
	 * List of concerned applications.
	 * 
	 * @return List of concerned applications.
	 * @see ApplicationStaticReadOnlyInterface
	 * 
	 **/
	public ReadOnlyList<ApplicationStaticReadOnlyInterface> getApplicationsStatic();
}
