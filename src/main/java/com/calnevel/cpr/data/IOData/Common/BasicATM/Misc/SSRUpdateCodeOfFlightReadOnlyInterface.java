package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.FlowNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.SSRCodeReadOnlyInterface;

/**
 * Read-only view of one SSR code tied to a flow name and a traffic category, implemented by
 * SSRUpdateCodeOfFlight through generated getters.
 */
public interface SSRUpdateCodeOfFlightReadOnlyInterface {
        public SSRCodeReadOnlyInterface  getValue();
        public FlowNameReadOnlyInterface getFlow();
        public SSRUpdateTrafficCategory  getCategory();
}
