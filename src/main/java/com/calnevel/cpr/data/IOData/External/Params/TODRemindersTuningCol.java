/*
 * Wraps a single TOD reminders tuning object so it can be handled as keyed data with an Integer
 * key. The key is fixed at 1, so every instance reports the same key.
 */
package com.calnevel.cpr.data.IOData.External.Params;

public class TODRemindersTuningCol implements TODRemindersTuningColReadOnlyInterface{

	
	private final TODRemindersTuningReadOnlyInterface tODReminders;
	
	
	
	
	


	public TODRemindersTuningCol(TODRemindersTuningReadOnlyInterface TODReminders) {
		super();
		this.tODReminders = TODReminders;
	}





	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Params.TODRemindersTuningColReadOnlyInterface#getTODReminders()
	 */
	@Override
	public TODRemindersTuningReadOnlyInterface getTODReminders() {
		return tODReminders;
	}





	@Override
	public Integer getKey() {
		// Builds a new Integer on each call, so callers must compare keys with equals rather than
		// ==.
		return new Integer(1);
	}
}
