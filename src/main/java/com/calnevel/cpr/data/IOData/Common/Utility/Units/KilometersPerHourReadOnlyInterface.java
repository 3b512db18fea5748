/*
 * Read-only view of a speed in kilometres per hour, with zero as its null value.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Units;

public interface KilometersPerHourReadOnlyInterface
{



	float NULL_KILOMETERS_PER_HOUR = 0.0f;


	float getValue();
}
