/*
 * Describes one LP by its short identifier and name, with an optional defaultComResp string and a
 * list of TargetLPCopyInfo entries.
 */
package com.calnevel.cfl.IOData.External.OperationalConfiguration.MappingConf;

// The project's IDL-generated layer: struct LPData.
public final class LPData {
    public com.calnevel.cfl.IOData.External.Airspace.TSAs.OptString defaultComResp = new com.calnevel.cfl.IOData.External.Airspace.TSAs.OptString();
    public short identifier;
    public String name = "";
    public TargetLPCopyInfo[] targetLPs = new TargetLPCopyInfo[0];

    public LPData() {
    }
}
