package com.calnevel.cpr.data.IOData.Common.BasicATM.Track;

/**
 * Used to identify the different surveillance system names.
 */
public interface SurvSystNameReadOnlyInterface extends Comparable<SurvSystNameReadOnlyInterface>  {
	
	/** Limit of Surveillance System Name data. */
	short MAX_LENGTH = 64;	
	
	/**
	 * Gets the name of surveillance system.
	 * 
	 * @return name of surveillance system
	 */
	String getName();

}
