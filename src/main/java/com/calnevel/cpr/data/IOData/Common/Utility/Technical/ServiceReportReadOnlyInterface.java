package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * This interface defines the services and getters for the service report
 * 
 * 
 */
public interface ServiceReportReadOnlyInterface {

	/**
	 * @return the result
	 */
	public ErrorKind getResult();

	/**
	 * @return the description
	 */
	public DescriptionReadOnlyInterface getADescription();

	/**
	 * @return the technicalStamp
	 */
	public StampReadOnlyInterface getTechnicalStamp();

}
