package com.calnevel.cpr.comw.astxenc.record;

/**
 * Enumeration type of message.
 * 
 */
public enum TypeMessageAst252Enum {


    /**
     * Each constant pairs a family code with a nature code; both connection requests share family
     * 1 and differ only by nature.
     */
    REQUEST_FOR_CONNECTION(1, 1),

    REQUEST_FOR_DISCONNECTION(1, 2),


    SERVICE_CONTROL_REQUEST_RESTART(2, 7);

    private int family;
    private int nature;

    /**
     * Constructor setting message code value.
     * 
     * @param aFamily the type of message family.
     * @param aNature the type of message nature.
     */
    private TypeMessageAst252Enum(int aFamily, int aNature) {
        family = aFamily;
        nature = aNature;
    }

    /**
     * Return final enum value of the family.
     * 
     * @return the family.
     */
    public int family() {
        return family;
    }

    /**
     * Return final enum value of the nature.
     * 
     * @return the nature value.
     */
    public int nature() {
        return nature;
    }


}
