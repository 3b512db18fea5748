/*
 * Couples an OE string, a ServedOEStatus and a short index; the full constructor stores its
 * arguments as given.
 */
package com.calnevel.cfl.IOData.Common.BasicATM.Misc;

// The project's IDL-generated layer: struct ServedOE.
public final class ServedOE {
    public String OE = "";
    /**
     * from_int(0) makes ServedOEStatus_ACKNOWLEDGED the default.
     */
    public ServedOEStatus status = ServedOEStatus.from_int(0);
    public short theOEIndex;

    public ServedOE() {
    }

    public ServedOE(String OE, ServedOEStatus status, short theOEIndex) {
        this.OE = OE;
        this.status = status;
        this.theOEIndex = theOEIndex;
    }
}
