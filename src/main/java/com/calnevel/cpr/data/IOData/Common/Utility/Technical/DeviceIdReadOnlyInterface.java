/*
 * Exposes a device name; its MAX_LENGTH, 64, differs from ConstantsReadOnlyInterface.MAX_LENGTH.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

public interface DeviceIdReadOnlyInterface {

    short MAX_LENGTH = 64;

    String getName();
}
