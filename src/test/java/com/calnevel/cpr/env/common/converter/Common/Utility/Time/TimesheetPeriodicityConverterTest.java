/*
 * Round-trips a periodicity built with both constructor arguments null through the converter's
 * data-type form and back, checking that no period appears on the way.
 */
package com.calnevel.cpr.env.common.converter.Common.Utility.Time;

import static org.junit.jupiter.api.Assertions.assertNull;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimesheetPeriodicity;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimesheetPeriodicityReadOnlyInterface;

import org.junit.jupiter.api.Test;

/**
 * A time-sheet periodicity converted to its data type and back.
 */
class TimesheetPeriodicityConverterTest {

    @Test
    void periodicityWithoutPeriodComesBackWithoutPeriod() throws Exception {
        // The output of buildDataTypeFromAO feeds straight into buildAOFromDataType, so a single
        // assertion covers both directions. Either call may throw checked exceptions, hence throws
        // Exception.
        TimesheetPeriodicityReadOnlyInterface back = TimesheetPeriodicityConverter.buildAOFromDataType(
                TimesheetPeriodicityConverter.buildDataTypeFromAO(new TimesheetPeriodicity(null, null)));

        // Both fields must come back null, not as an empty or default value.
        assertNull(back.getPeriod());
        assertNull(back.getDayLevelPeriod());
    }
}
