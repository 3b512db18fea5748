/*
 * Holds one status record in mutable public fields; the string and nested fields start non-null,
 * so a fresh instance can be read without null checks.
 */
package com.calnevel.cfl.IOData.External.Airspace.Navigation;

// The project's IDL-generated layer: struct OnlineStrategicConstraintStatus.
public final class OnlineStrategicConstraintStatus {
    public boolean isActivated;
    public String name = "";
    public com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp techStamp = new com.calnevel.cfl.IOData.Common.Utility.Technical.Stamp();
    public com.calnevel.cfl.IOData.External.Airspace.Aerodromes.OptRequestId theLatestRequestId = new com.calnevel.cfl.IOData.External.Airspace.Aerodromes.OptRequestId();

    public OnlineStrategicConstraintStatus() {
    }
}
