/*
 * Groups ADEP, ADES, EOBD, EOBT, a callsign and a what-if context into one key; every field starts
 * non-null, so a new FlightKey has each optional part absent and an empty callsign.
 */
package com.calnevel.cfl.IOData.Common.BasicATM.FlightPlan.Basic;

// The project's IDL-generated layer: struct FlightKey.
public final class FlightKey {
    public com.calnevel.cfl.IOData.Common.BasicATM.Misc.OptCharSeq ADEP = new com.calnevel.cfl.IOData.Common.BasicATM.Misc.OptCharSeq();
    public com.calnevel.cfl.IOData.Common.BasicATM.Misc.OptCharSeq ADES = new com.calnevel.cfl.IOData.Common.BasicATM.Misc.OptCharSeq();
    public com.calnevel.cfl.IOData.Common.BasicATM.Misc.OptDate EOBD = new com.calnevel.cfl.IOData.Common.BasicATM.Misc.OptDate();
    public com.calnevel.cfl.IOData.Common.BasicATM.Misc.OptHHMM EOBT = new com.calnevel.cfl.IOData.Common.BasicATM.Misc.OptHHMM();
    /**
     * theCallsign has no discriminator, so an empty string cannot be told apart from an unset
     * callsign.
     */
    public String theCallsign = "";
    public com.calnevel.cfl.IOData.Common.BasicATM.Misc.OptWhatIfContextValue whatIfContext = new com.calnevel.cfl.IOData.Common.BasicATM.Misc.OptWhatIfContextValue();

    public FlightKey() {
    }
}
