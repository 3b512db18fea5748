/*
 * Builds IOPComms objects that are alike in every field but their partner lists, and checks that
 * compareTo gives zero for equal lists and nonzero when one partner name differs, so the
 * comparison looks inside the partners, not only at how many there are.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceName;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.SystemInstance;

import org.junit.jupiter.api.Test;

/**
 * IOP communication settings that differ at most in their distant partners.
 */
class IOPCommsTest {

    /**
     * Each name gives a partner whose address and system instance both come from it; every other
     * argument is fixed, so two calls differ only through the names.
     */
    private static IOPComms comms(String... partnerNames) {
        ArrayList<IOPPartnerWebAccessReadOnlyInterface> partners = new ArrayList<>();
        for (String name : partnerNames) {
            partners.add(new IOPPartnerWebAccess("https://" + name,
                    new SystemInstance(new SystemInstanceName(name), true, null, null, null, false, null, null, null)));
        }
        return new IOPComms(1, "keystore", "password", new IOPDDSIPMAddress(new byte[] {(byte) 239, 1, 2, 3}),
                new IpComm(new TechObjectName("iop"), null, null, new byte[] {10, 0, 0, 1}, 4000, null), partners);
    }

    @Test
    void partnerListsAreComparedPartnerByPartner() {
        assertEquals(0, comms("ATC1", "ATC2").compareTo(comms("ATC1", "ATC2")));
        // Both lists hold two partners, so a comparison by size alone would give zero here.
        assertNotEquals(0, comms("ATC1", "ATC2").compareTo(comms("ATC1", "ATC3")));
    }
}
