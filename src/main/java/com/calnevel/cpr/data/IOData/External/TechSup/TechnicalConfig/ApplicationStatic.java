package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * Represents the static definition of an application in the CALNEVEL system.
 * 
 * 
 */
public class ApplicationStatic implements ApplicationStaticReadOnlyInterface {

	/**
	 * The name is the identity of this application: getKey returns it and compareTo orders by it.
	 */
	private final TechObjectNameReadOnlyInterface name;
	private ReadOnlyList<ComponentGroupReadOnlyInterface> componentGroupList	= null;
	
	/**
	 * Constructs an ApplicationStatic instance.
	 * 
	 * @param name The name of the application. This is the basic type name of the application.
	 * @param componentGroupList The list of the component types securing some functional integration in this
	 * application.
	 * @see TechObjectNameReadOnlyInterface
	 * @see ComponentGroupReadOnlyInterface
	 **/
	public ApplicationStatic(	TechObjectNameReadOnlyInterface name, 
							ReadOnlyList<ComponentGroupReadOnlyInterface> componentGroupList) {
		super();
		
		this.name = name;
		this.componentGroupList	= componentGroupList;
	}
	
	@Override
	public TechObjectNameReadOnlyInterface getName() {
		return this.name;
	}

	@Override
	public ReadOnlyList<ComponentGroupReadOnlyInterface> getComponentGroupList() {
		return this.componentGroupList;
	}

	@Override
	public TechObjectNameReadOnlyInterface getKey() {
		return (this.getName());
	}

	/**
	 * Orders by name alone, consistent with getKey; componentGroupList takes no part. A null
	 * argument or a null stored name throws NullPointerException.
	 */
	@Override
	public int compareTo(ApplicationStaticReadOnlyInterface o) {
		
		int result = 0;
		ApplicationStaticReadOnlyInterface comparable = o;
		if(result == 0) {
			result = this.name.compareTo(comparable.getName());
		}
		return (result);
	}
}
