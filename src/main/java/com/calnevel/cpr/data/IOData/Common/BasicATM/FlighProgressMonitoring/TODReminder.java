/*
 * Wraps one reminder reason and orders reminders by that reason's getTheReason() value.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.FlighProgressMonitoring;

import com.calnevel.cpr.data.IOData.Common.Utility.Technical.ReminderReasonReadOnlyInterface;

public class TODReminder implements TODReminderReadOnlyInterface
{
    private final ReminderReasonReadOnlyInterface theTODReminderReason;

    public TODReminder(final ReminderReasonReadOnlyInterface theTODReminderReason )
    {
        this.theTODReminderReason = theTODReminderReason;
    }

    /**
     * A plain method, not an override, since neither this class nor its interface declares
     * Comparable; a null reason on either side raises NullPointerException.
     */
    public int compareTo( final TODReminderReadOnlyInterface o ) {
        int result = 0;
        if ( result == 0 ) {
                result = theTODReminderReason.getTheReason().compareTo( o.getTheTODReminderReason().getTheReason() );
        }
        return result;
    }

    @Override
    public ReminderReasonReadOnlyInterface getTheTODReminderReason()  {
        return this.theTODReminderReason;
    }
}
