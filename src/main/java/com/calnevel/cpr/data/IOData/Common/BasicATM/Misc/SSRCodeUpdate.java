/*
 * Holds one SSR code update: the update type, the code, the affected segment SSR data, and a flow
 * id. It also holds a protection duration in minutes with a flag for whether to apply it, an
 * automatic-retention flag, and the retaining ATSU. All eight values are set once in the
 * constructor and returned unchanged through the read-only interface.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.SSRCodeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;

public class SSRCodeUpdate implements
SSRCodeUpdateReadOnlyInterface{

    private final SSRUpdateSegmentSSRDataReadOnlyInterface updatedCodes;
    private final SSRCodeUpdateType aUpdateType;
    private final SSRCodeReadOnlyInterface aCode;
    /**
     * Stored whatever the value of applyProtection, because the constructor does not tie the two
     * together. A duration can therefore be present while the flag is false.
     */
    private final DurationMinutesReadOnlyInterface  protection;
    private final SSRUpdateFlowIdReadOnlyInterface flightFlowId;
    private final boolean applyProtection;
    /**
     * Independent of retainingATSU, because nothing here requires a retaining ATSU when this flag
     * is set, or forbids one when it is clear.
     */
    private final boolean automaticallyRetained;
    private final ATSUNameReadOnlyInterface retainingATSU;
    
    /**
     * Positional constructor in which several parameters are interfaces and two adjacent booleans
     * can be swapped without a compile error. Callers must match the order exactly.
     */
    public SSRCodeUpdate(SSRUpdateSegmentSSRDataReadOnlyInterface updatedCodes,
                         SSRCodeUpdateType aUpdateType,
                         SSRCodeReadOnlyInterface aCode,
                         DurationMinutesReadOnlyInterface protection,
                         SSRUpdateFlowIdReadOnlyInterface flightFlowId,
                         boolean applyProtection,
                         boolean automaticallyRetained,
                         ATSUNameReadOnlyInterface retainingATSU) {
        this.updatedCodes = updatedCodes;
        this.aUpdateType = aUpdateType;
        this.aCode = aCode;
        this.protection = protection;
        this.flightFlowId = flightFlowId;
        this.applyProtection = applyProtection;
        this.automaticallyRetained = automaticallyRetained;
        this.retainingATSU = retainingATSU;
    }
    
    @Override
    public SSRUpdateSegmentSSRDataReadOnlyInterface getUpdatedCodes() {
        return updatedCodes;
    }
    
    @Override
    public SSRCodeUpdateType getAUpdateType() {
        return aUpdateType;
    }
    
    @Override
    public SSRCodeReadOnlyInterface getACode() {
        return aCode;
    }
    
    @Override
    public DurationMinutesReadOnlyInterface getProtection() {
        return protection;
    }
    
    @Override
    public SSRUpdateFlowIdReadOnlyInterface getFlightFlowId() {
        return flightFlowId;
    }
    
    @Override
    public boolean isApplyProtection() {
        return applyProtection;
    }
    
    @Override
    public boolean isAutomaticallyRetained() {
        return automaticallyRetained;
    }
    
    @Override
    public ATSUNameReadOnlyInterface getRetainingATSU() {
        return retainingATSU;
    }
}
