/*
 * Read-only view exposing a single recording device plan, with no key.
 */
package com.calnevel.cpr.data.IOData.External.Recording;

public interface RecordingDevicePlanColReadOnlyInterface {

	public RecordingDevicePlanReadOnlyInterface getTheRecordingDevicePlan();
}
