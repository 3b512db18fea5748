/*
 * Checks the CONF proxy's read access to the operational configuration loaded from the dataset.
 * Each test gets the singleton through initialised(), which runs init with the shared context and
 * domain before returning it. The test then reads ATSUs, responsibilities, OEs, LPs, roles and
 * predefined mappings through the proxy's access objects. names() reduces list results to sorted
 * name sets, so the assertions do not depend on list order. An object from one access, such as an
 * OE definition, is passed to another access to check the links between them.
 */
package com.calnevel.cpr.env.conf.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleName;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.MappingConf.PreDefAndPreDefSysMappingListReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.conf.proxy.ConfUnitAccess;
import com.calnevel.cpr.env.conf.proxy.OEAccess;
import com.calnevel.cpr.env.conf.proxy.RespAccess;
import com.calnevel.cpr.env.conf.proxy.RoleAccess;

import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;

import org.junit.jupiter.api.Test;
import org.omg.Components.SessionContext;

/**
 * CONF proxy initialised as a component does (DATASET_HOME at the dataset: conf_common.xml for the
 * shared collections, conf.xml for the CONF ones), read from XML. The proxy is a singleton that other
 * test classes of the same run also initialise (domain 14 for all), so init here is idempotent.
 */
class CONFProxyImplTest {

    static final int DOMAIN_ID = 14;

    static final SessionContext CONTEXT = new SessionContext() { };

    /**
     * Runs init on every call and returns the same instance, so any test works whether or not it
     * runs first. This relies on a repeated init leaving the proxy as it was.
     */
    static CONFProxy initialised() {
        CONFProxyImpl.getInstance().init(CONTEXT, DOMAIN_ID);
        return CONFProxyImpl.getInstance();
    }

    /**
     * Maps each element through the naming function into a TreeSet, so duplicates collapse and
     * list order is lost. For example, a list holding OE2 then OE1 gives {OE1, OE2}, which equals
     * Set.of("OE1", "OE2").
     */
    static <T> Set<String> names(ReadOnlyList<T> list, Function<T, String> name) {
        Set<String> result = new TreeSet<>();
        for (int i = 0; i < list.size(); i++) {
            result.add(name.apply(list.get(i)));
        }
        return result;
    }

    @Test
    void atsusAndControlledSystemInstance() {
        CONFProxy proxy = initialised();
        ConfUnitAccess access = proxy.getConfUnitAccess();
        // The ATSU's getName() gives a name object whose own getName() leads to the designator
        // string.
        assertEquals("PARIS", access.getATSU(new ATSUName("PARIS")).getName().getName().getDesignator());
        OEReadOnlyInterface oe3 = proxy.getOEAccess().getOEDef(new OEName("OE3"));
        // OE3 is resolved through the OE access and its ATSU through the conf unit access, so this
        // checks the link between the two collections.
        assertEquals("BREST", access.getATSUofOE(oe3).getName().getName().getDesignator());
        assertEquals("PARIS_CTRL", access.getMySystemInstanceName().getDesignator());
        // Of the ATSUs named here, only PARIS is internal; BREST, used below, is reported as
        // external.
        assertEquals(Set.of("PARIS"), names(access.getInternalATSUList(), a -> a.getName().getName().getDesignator()));
        assertTrue(access.isExternal(access.getATSU(new ATSUName("BREST"))));
        // An unknown ATSU name is reported by exception, not by a null result.
        assertThrows(ENVDataNotFoundException.class, () -> access.getATSU(new ATSUName("NOWHERE")));
    }

    @Test
    void responsibilitiesAndTheirOEs() {
        CONFProxy proxy = initialised();
        RespAccess resps = proxy.getRespAccess();
        ResponsibilityReadOnlyInterface north = resps.getRespDef(new RespName("RESP_N"));
        assertTrue(north.isRequiringFreq());
        assertEquals(Set.of("RESP_B", "RESP_N", "RESP_S"),
                names(resps.getAllResponsibilities(), r -> r.getName().getDesignator()));
        OEAccess oes = proxy.getOEAccess();
        // For the same data the two lookups give different sets: RESP_N maps to OE1 only, while
        // the EXEC role, below, covers OE1 and OE2.
        assertEquals(Set.of("OE1"), names(oes.getOEsofResp(north), o -> o.getName().getDesignator()));
        RoleAccess roles = proxy.getRoleAccess();
        assertEquals(Set.of("OE1", "OE2"),
                names(oes.getOEsByRole(roles.getRoleDef(new RoleName("EXEC"))), o -> o.getName().getDesignator()));
    }

    @Test
    void lpsRolesAndRoleFamilies() {
        CONFProxy proxy = initialised();
        assertEquals(Set.of("LP1", "LP2"), names(proxy.getLPAccess().getAllLPs(), l -> l.getName().getDesignator()));
        // The LP id is a value of its own, looked up from the name; LP2 has id 2.
        assertEquals(2, proxy.getLPAccess().getLPIdFromLPName(new LPName("LP2")).getValue());
        RoleAccess roles = proxy.getRoleAccess();
        assertEquals(Set.of("EXEC", "PLAN"), names(roles.getAllRoles().getRoles(), r -> r.getName().getDesignator()));
        assertEquals(Set.of("CTRL"), names(roles.getAllRoleFamilies().getRoleFamilies(), f -> f.getName().getDesignator()));
        OEReadOnlyInterface oe3 = proxy.getOEAccess().getOEDef(new OEName("OE3"));
        // getRoleFamilyOfOE returns a list, here holding only the CTRL family.
        assertEquals(Set.of("CTRL"), names(roles.getRoleFamilyOfOE(oe3), f -> f.getName().getDesignator()));
    }

    @Test
    void predefinedMappingsOfPartition() {
        CONFProxy proxy = initialised();
        MappingPartitionName p1 = new MappingPartitionName("P1");
        PreDefAndPreDefSysMappingListReadOnlyInterface all = proxy.getPreDefMappingAccess().getPreDefined(p1);
        assertEquals(Set.of("MAP_DAY", "MAP_NIGHT"),
                names(all.getPreDefMappingList(), m -> m.getUid().getName().getDesignator()));
        assertEquals("MAP_DAY", proxy.getPreDefMappingAccess().getDefault(p1).getPreDefMapping().getUid().getName().getDesignator());
        // The default of P1 holds a predefined mapping, MAP_DAY, but no predefined system mapping,
        // which reads back as null.
        assertNull(proxy.getPreDefMappingAccess().getDefault(p1).getPreDefSysMapping());
    }
}
