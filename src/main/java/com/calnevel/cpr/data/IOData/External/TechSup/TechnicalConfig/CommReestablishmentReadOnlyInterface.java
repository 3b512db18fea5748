package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

/**
 * Defines the definition of a Communication re-establishment.
 * 
 **/
public interface CommReestablishmentReadOnlyInterface {

	/**
	 * Is auto re-establishment of communication allowed?
	 * 
	 * @return Is auto re-establishment of communication allowed?
	 **/
	public boolean isAutoReestablishAllowed();
	
	/**
	 * Delay to re-initiate a new communication with the same partner application, after end or failure of the
	 * previous session.  When set to zero this criterion is disabled.
	 * 
	 * @return Delay to re-initiate a new communication with the same partner application, after end or failure of the
	 * previous session.  When set to zero this criterion is disabled.
	 **/
	public Integer getRetryDelay();
	
	/**
	 * Number of auto re-establishment of communication.  When set to zero this criterion is disabled.
	 * 
	 * @return Number of auto re-establishment of communication.  When set to zero this criterion is disabled.
	 **/
	public Integer getNbAutoReestablish();
}
