package com.calnevel.cfl.IOData.External.OperationalConfiguration.FreqConf;

// The project's IDL-generated layer: struct RespFreq.
public final class RespFreq {
    public int freq;
    public String resp = "";

    public RespFreq() {
    }
}
