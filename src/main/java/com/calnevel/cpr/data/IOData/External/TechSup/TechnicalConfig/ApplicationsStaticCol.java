package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * 
 * Defines the collection class for ApplicationStaticReadOn interface
 * 
 **/
public class ApplicationsStaticCol implements ApplicationsStaticColReadOnlyInterface {

	private ReadOnlyList<ApplicationStaticReadOnlyInterface> applicationsStatic	= null;

	/**
	 * 
	 * Constructor of the collection class instance
	 * 
	 * @param applicationsStatic The list of concerned applications.
	 * @see ApplicationStaticReadOnlyInterface
	 * 
	 **/
	public ApplicationsStaticCol(ReadOnlyList<ApplicationStaticReadOnlyInterface> applicationsStatic) {
		super();
		this.applicationsStatic = applicationsStatic;
	}

	@Override
	public ReadOnlyList<ApplicationStaticReadOnlyInterface> getApplicationsStatic() {
		return this.applicationsStatic;
	}

	@Override
	public Integer getKey() {
		return (new Integer(1));
	}

}
