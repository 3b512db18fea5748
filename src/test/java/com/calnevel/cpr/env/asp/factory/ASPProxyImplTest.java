/*
 * Checks the ASP proxy singleton's aerodrome, SID/STAR and alternate-route lookups against a fixed
 * dataset. A one-time init binds the singleton to DOMAIN_ID. Each test then takes one access
 * object from the singleton and compares names or values. Names are gathered into sorted sets
 * through the names helper, so the order of the proxy's lists plays no part. A missing key is
 * expected to raise ENVDataNotFoundException.
 */
package com.calnevel.cpr.env.asp.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupConfigName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportFullTextName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RouteName;
import com.calnevel.cpr.env.asp.proxy.AerodromeAccess;
import com.calnevel.cpr.env.asp.proxy.CDRAccess;
import com.calnevel.cpr.env.asp.proxy.NavigationAccess;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;

import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * ASP proxy initialised as a component does (DATASET_HOME at the dataset: asp.xml for the ASP
 * collections, conf_common.xml for the shared ones).
 */
class ASPProxyImplTest {

    /**
     * Domain passed to init. ASPVolumesNavigationTest reuses it, so both classes initialise the
     * singleton on the same domain.
     */
    static final int DOMAIN_ID = 14;

    @BeforeAll
    static void init() {
        // Runs once for the whole class. The anonymous SessionContext adds no members of its own,
        // and every test reads from this same initialised instance.
        ASPProxyImpl.getInstance().init(new org.omg.Components.SessionContext() { }, DOMAIN_ID);
    }

    /**
     * Maps each element to a string and collects the results in a TreeSet, so duplicates collapse
     * and the order is lexical. For example, the list LFPO, LFPG, LFPO yields {LFPG, LFPO}, and an
     * empty list yields an empty set. Set.equals ignores order, so the sorting only makes failure
     * messages easier to read.
     */
    static <T> Set<String> names(ReadOnlyList<T> list, Function<T, String> name) {
        Set<String> result = new TreeSet<>();
        for (int i = 0; i < list.size(); i++) {
            result.add(name.apply(list.get(i)));
        }
        return result;
    }

    @Test
    void aerodromesGroupsAndDistantSets() {
        AerodromeAccess access = ASPProxyImpl.getInstance().getAerodromeAccess();
        assertEquals(70, access.getAerodrome(new AirportName("LFPG")).getDefaultTransitionLevel().getValue());
        assertEquals("LFPO", access.getAerodromeByFullName(new AirportFullTextName("PARIS ORLY"))
                .getTheAerodromeId().getTheIcaoName().getValue());
        // all names: the aerodromes and the distant aerodrome sets
        assertEquals(Set.of("EDDF", "EGLL", "LFPG", "LFPO"), names(access.getAllAerodromeName(), n -> n.getValue()));

        // The same group key is reused for the group lookup and for both configuration lookups:
        // WEST is flagged as default, and EAST lists two runways.
        AerodromeGroupName paris = new AerodromeGroupName("PARIS");
        assertEquals(Set.of("PARIS"), names(access.getAerodromeGroups(), n -> n.getValue()));
        assertEquals(2, access.getAerodromeGroup(paris).getGroupAerodromes().size());
        assertTrue(access.getAerodromeGroupConfiguration(paris, new AerodromeGroupConfigName("WEST")).isIsDefault());
        assertEquals(2, access.getAerodromeGroupConfiguration(paris, new AerodromeGroupConfigName("EAST")).getRunways().size());

        // EGLL is also found as a distant aerodrome set. Its point's latitude is compared as a raw
        // integer value.
        assertEquals(185028000, access.getDistantAerodromeSet(new AirportName("EGLL")).getDistantPoint().getLatitude().getValue());
    }

    @Test
    void sidsAndStarsOfAerodrome() {
        NavigationAccess access = ASPProxyImpl.getInstance().getNavigationAccess();
        // Designators are read through getName().toString() and compared as sets, so the order in
        // which the proxy lists the procedures does not matter.
        assertEquals(Set.of("LGL1A", "OPALE1A"),
                names(access.getSIDsOfAerodrome(new AirportName("LFPG")), s -> s.getDesignator().getName().toString()));
        assertEquals(Set.of("LORNI1A", "MOPAR1A"),
                names(access.getSTARsOfAerodrome(new AirportName("LFPG")), s -> s.getDesignator().getName().toString()));
        // LFPO is a known aerodrome (found by full name above), yet asking for its SIDs throws
        // rather than returning an empty list.
        assertThrows(ENVDataNotFoundException.class, () -> access.getSIDsOfAerodrome(new AirportName("LFPO")));
    }

    @Test
    void alternateRoutesFromXml() {
        CDRAccess access = ASPProxyImpl.getInstance().getCDRAccess();
        // The shortening flag is false for ALT1 and true for ALT2. An unknown route name throws
        // rather than returning null.
        assertFalse(access.getAlternateRoute(new RouteName("ALT1")).isCdrIsShortening());
        assertTrue(access.getAlternateRoute(new RouteName("ALT2")).isCdrIsShortening());
        assertThrows(ENVDataNotFoundException.class, () -> access.getAlternateRoute(new RouteName("ALT9")));
    }
}
