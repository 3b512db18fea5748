/*
 * Holds one device name fixed at construction and returns it unchanged.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

public class DeviceId implements DeviceIdReadOnlyInterface {

    private final String name;

    public DeviceId(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
