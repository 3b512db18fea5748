/*
 * Read-only view of the wrapper around the TOD reminders tuning, keyed by an Integer through
 * DataWithKey.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface TODRemindersTuningColReadOnlyInterface extends DataWithKey<Integer>{


	TODRemindersTuningReadOnlyInterface getTODReminders();

}
