package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * Represents the static definition of an application in the CALNEVEL system.
 * 
 * 
 */
public interface ApplicationStaticReadOnlyInterface extends Comparable<ApplicationStaticReadOnlyInterface>, DataWithKey<TechObjectNameReadOnlyInterface> {

	/**
	 * The name of the application. This is the basic type name of the application.
	 * 
	 * @return The basic type name of the application.
	 * @see TechObjectNameReadOnlyInterface
	 **/
	public TechObjectNameReadOnlyInterface getName();

	/**
	 * The list of the component types securing some functional integration in this application. Only one component group
	 * can be present in the application.
	 * 
	 * @return The list of the component types securing some functional integration in this application.
	 * @see ComponentGroupReadOnlyInterface
	 **/
	public ReadOnlyList<ComponentGroupReadOnlyInterface> getComponentGroupList();

}
