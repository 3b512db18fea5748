package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * The filter and treatment group name
 */
public interface FTGroupNameReadOnlyInterface {
	
	/**
	 * Upper bound for the length of getValue; implicitly public static final as an interface
	 * field.
	 */
	short MAX_LENGTH = 255;

	/**
	 * Get the group name
	 * 
	 * @return the group name
	 */
	public String getValue();

}
