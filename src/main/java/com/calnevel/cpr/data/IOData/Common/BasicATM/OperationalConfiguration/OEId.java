package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

/** Implements OEIdReadOnlyInterface */
public class OEId implements OEIdReadOnlyInterface {

/** Basic OEId fields */

private final ATSUNameReadOnlyInterface cU;

private final MappingPartitionNameReadOnlyInterface mP;

private final OENameReadOnlyInterface oE;

    /**
     * OEId Constructor
     * @param CU cU of OEId
     * @param MP mP of OEId
     * @param OE oE of OEId
     */
    public OEId(final ATSUNameReadOnlyInterface CU,final MappingPartitionNameReadOnlyInterface MP,final OENameReadOnlyInterface OE) {
        // The fields keep the constructor's argument order: CU, MP, OE.
        super();
        this.cU = CU;
        this.mP = MP;
        this.oE = OE;
    }

    @Override
    public ATSUNameReadOnlyInterface getCU() {
        return cU;
    }

    @Override
    public MappingPartitionNameReadOnlyInterface getMP() {
        return mP;
    }

    @Override
    public OENameReadOnlyInterface getOE() {
        return oE;
    }
    
    /**
     * Joins the parts as cU,mP,oE with commas and no spaces. Every part must be non-null, or this
     * throws NullPointerException.
     */
    @Override
    public String toString() {
        return cU.toString()+","+mP.toString()+","+oE.toString();
    }

} // end of class
