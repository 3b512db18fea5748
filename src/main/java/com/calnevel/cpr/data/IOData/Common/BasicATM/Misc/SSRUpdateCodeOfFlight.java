/*
 * Associates an SSR code with a flow and a traffic category. Lombok's @Getter generates getValue,
 * getFlow and getCategory, which fulfil the read-only interface.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.FlowNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.SSRCodeReadOnlyInterface;

import lombok.Getter;

@Getter
public class SSRUpdateCodeOfFlight implements
        SSRUpdateCodeOfFlightReadOnlyInterface {
    private final FlowNameReadOnlyInterface flow;
    private final SSRUpdateTrafficCategory  category;
    private final SSRCodeReadOnlyInterface  value;
    
    /**
     * Parameters come value first, then flow and category, which differs from the field
     * declaration order.
     */
    public SSRUpdateCodeOfFlight(
            final SSRCodeReadOnlyInterface  value,
            final FlowNameReadOnlyInterface flow,
            final SSRUpdateTrafficCategory  category) {
        this.value= value;
        this.flow= flow;
        this.category= category;
    }
}
