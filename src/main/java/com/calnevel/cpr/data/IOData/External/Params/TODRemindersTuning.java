/*
 * Holds one immutable set of tuning values for TOD reminders: a reminder distance, a reminder time
 * in seconds, an on/off flag and a default reminder text, plus a boolean key. The constructor
 * stores each argument as given, and every accessor returns the stored reference or flag, so the
 * object never changes after creation. The key is the dummyKey flag boxed as a Boolean. Both
 * getKey and compareTo use it, so instances are ordered and identified by that single flag.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPTODReminderDistanceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.ReminderReasonReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;

public class TODRemindersTuning implements TODRemindersTuningReadOnlyInterface{

	/**
	 * Serves only as the key; it carries no reminder setting.
	 */
	private final boolean dummyKey;
	private final SPTODReminderDistanceReadOnlyInterface tODReminderDistance;
	private final SPDurationSecondsReadOnlyInterface tODReminderTime;
	private final boolean tODReminderEnabling;
	private final ReminderReasonReadOnlyInterface tODReminderDefaultText;
	
	
	/**
	 * Arguments are stored without checks, so a null reference passed here comes back unchanged
	 * from the matching getter.
	 */
	public TODRemindersTuning(boolean dummyKey, SPTODReminderDistanceReadOnlyInterface tODReminderDistance,
			SPDurationSecondsReadOnlyInterface tODReminderTime, boolean tODReminderEnabling,
			ReminderReasonReadOnlyInterface tODReminderDefaultText) {
		super();
		this.dummyKey = dummyKey;
		this.tODReminderDistance = tODReminderDistance;
		this.tODReminderTime = tODReminderTime;
		this.tODReminderEnabling = tODReminderEnabling;
		this.tODReminderDefaultText = tODReminderDefaultText;
	}
	@Override
	public String toString() {
		// Only the key, the enabling flag and the default text appear in this text. The distance
		// and time are left out, so two objects that differ only in those print the same.
		return "TODRemindersTuning [dummyKey=" + dummyKey + ", TODReminderEnabling=" + tODReminderEnabling
				+ ", TODReminderDefaultText=" + tODReminderDefaultText + "]";
	}
	@Override
	public boolean isDummyKey() {
		return dummyKey;
	}
	@Override
	public SPTODReminderDistanceReadOnlyInterface getTODReminderDistance() {
		return tODReminderDistance;
	}
	@Override
	public SPDurationSecondsReadOnlyInterface getTODReminderTime() {
		return tODReminderTime;
	}
	@Override
	public boolean isTODReminderEnabling() {
		return tODReminderEnabling;
	}
	@Override
	public ReminderReasonReadOnlyInterface getTODReminderDefaultText() {
		return tODReminderDefaultText;
	}
	
	/**
	 * Autoboxes the primitive flag, so there are only two possible keys: false and true.
	 */
	@Override
	public Boolean getKey() {
		return dummyKey;
	}
	
	/**
	 * Delegates to Boolean.compareTo, which places false before true. Equal flags give 0, so two
	 * tunings with the same key compare as equal whatever their other values. A null argument
	 * throws NullPointerException when o.getKey() is called.
	 */
	public int compareTo(TODRemindersTuningReadOnlyInterface o) {
		return this.getKey().compareTo(o.getKey());
	}

}
