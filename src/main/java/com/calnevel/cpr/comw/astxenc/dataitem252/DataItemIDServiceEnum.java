package com.calnevel.cpr.comw.astxenc.dataitem252;

/** Enum for Service data items. */
public enum DataItemIDServiceEnum implements DataItemID {
    /**
     * Identifiers run 0x01 to 0x06 in declaration order and match the connection enum up to 0x04
     * only. DI_252_330 is the one optional item.
     */
    DI_252_010(0x01, true),
    DI_252_015(0x02, true),
    DI_252_020(0x03, true),
    DI_252_035(0x04, true),
    DI_252_110(0x05, true),
    DI_252_330(0x06, false);
    /** Identifier. */
    private int identifier;
    /** Is mandatory?. */
    private boolean mandatory;

    /**
     * Constructor.
     * 
     * @param aIdent identifier
     * @param aMandatory is the identifier mandatory
     */
    DataItemIDServiceEnum(final int aIdent, final boolean aMandatory) {
        this.identifier = aIdent;
        this.mandatory = aMandatory;
    }

    @Override
    public int identifier() {
        return identifier;
    }

    public boolean isMandatory() {
        return mandatory;
    }
}
