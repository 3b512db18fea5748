package com.calnevel.cpr.env.asp.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointType;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName;
import com.calnevel.cpr.env.asp.proxy.NavigationAccess;
import com.calnevel.cpr.env.asp.proxy.VolumesAccess;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;

import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * ASP volumes and navigation, initialised as a component does: ATSU airspaces, volumes,
 * significant points and airways come from conf_common.xml (the collections shared with CONF).
 */
class ASPVolumesNavigationTest {

    @BeforeAll
    static void init() {
        ASPProxyImpl.getInstance().init(new org.omg.Components.SessionContext() { }, ASPProxyImplTest.DOMAIN_ID);
    }

    static Set<String> airwayNames(ReadOnlyList<AirwayReadOnlyInterface> airways) {
        return ASPProxyImplTest.names(airways, a -> a.getTheAirwayUid().getTheName().getName());
    }

    @Test
    void atsuAirspaceAndControlVolumes() {
        VolumesAccess access = ASPProxyImpl.getInstance().getVolumesAccess();
        assertEquals(Set.of("CV_N", "CV_S"), ASPProxyImplTest.names(
                access.getATSUAirspace(new ATSUName("PARIS")).getControlVolumes(),
                v -> v.getAirspaceVolume().getName().getDesignator()));
        assertEquals("CV_S", access.getControlVolume(new AirspaceVolumeName("CV_S")).getAirspaceVolume().getName().getDesignator());
        assertEquals(Set.of("CV_B", "CV_N", "CV_S"), ASPProxyImplTest.names(access.getControlVolumesList(),
                v -> v.getAirspaceVolume().getName().getDesignator()));
        assertThrows(ENVDataNotFoundException.class, () -> access.getControlVolume(new AirspaceVolumeName("IV_PARIS")));
    }

    @Test
    void significantPointAndAirwaysByNamePattern() {
        NavigationAccess access = ASPProxyImpl.getInstance().getNavigationAccess();
        ReadOnlyList<SignificantPointReadOnlyInterface> abb = access.getSignificantPoints(new SignificantPointName("ABB"));
        assertEquals(1, abb.size());
        assertEquals(SignificantPointType.VOR_DME, abb.get(0).getType());
        assertEquals(180486000, abb.get(0).getSignificantPointUID().getPosition().getLatitude().getValue());

        assertEquals(Set.of("UN1", "UN2"), airwayNames(access.getAirways(new AirwayName("UN*"), null, null, null)));
        assertEquals(Set.of("UN2"), airwayNames(access.getAirways(new AirwayName("UN2"), null, null, null)));
        // through a point: only the airway with a segment at ABB
        assertEquals(Set.of("UN1"), airwayNames(access.getAirways(new AirwayName("UN?"),
                abb.get(0).getSignificantPointUID(), null, null)));
        assertThrows(ENVDataNotFoundException.class, () -> access.getAirways(null, null, null, null));
    }
}
