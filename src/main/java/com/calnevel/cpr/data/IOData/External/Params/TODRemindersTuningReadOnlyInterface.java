/*
 * Read-only contract for TOD reminder tuning, keyed by a Boolean through DataWithKey. The time is
 * given in seconds, while the distance and the default text use their own read-only types.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPTODReminderDistanceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.ReminderReasonReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;

public interface TODRemindersTuningReadOnlyInterface extends DataWithKey<Boolean>{

	/**
	 * In the implementation shown, this returns the same flag that getKey boxes.
	 */
	boolean isDummyKey();
	SPTODReminderDistanceReadOnlyInterface getTODReminderDistance();

	SPDurationSecondsReadOnlyInterface getTODReminderTime();

	boolean isTODReminderEnabling();

	ReminderReasonReadOnlyInterface getTODReminderDefaultText();
}
