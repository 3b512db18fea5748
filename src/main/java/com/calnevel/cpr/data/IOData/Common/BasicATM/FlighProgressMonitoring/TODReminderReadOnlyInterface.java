/*
 * Read-only view of a reminder, exposing only the reminder reason it holds.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlighProgressMonitoring;

import com.calnevel.cpr.data.IOData.Common.Utility.Technical.ReminderReasonReadOnlyInterface;

public interface TODReminderReadOnlyInterface {

    ReminderReasonReadOnlyInterface getTheTODReminderReason();


}
