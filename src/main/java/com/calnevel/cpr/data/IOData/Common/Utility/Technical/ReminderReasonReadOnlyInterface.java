package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * 
 * This interface gives Java constants describing the properties of the
 * reason of the production of the Reminder.
 * 
 * 
 */
public interface ReminderReasonReadOnlyInterface {

	/** Theoretical maximal length of the reason */
	public static final short MAX_LENGTH_REMINDER_REASON = 128;

	/**
	 * @return theReason
	 */
	public String getTheReason();

}
