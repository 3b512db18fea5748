/*
 * Checks the ASP proxy singleton's volume and navigation lookups: control volumes per ATSU,
 * elementary volumes, magnetic variation at points given in three ways, significant points,
 * airways and default routes. The class initialises the singleton with ASPProxyImplTest's domain
 * and reuses that class's names helper, so expected names are compared as sorted sets. Name
 * arguments may be patterns using * and ?. A lookup that finds nothing throws
 * ENVDataNotFoundException for volumes, airways and magnetic variation, but returns an empty list
 * for default routes.
 */
package com.calnevel.cpr.env.asp.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.Point;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.PointKind;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RangeBearingDescription;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.BasicFlight.FlightRuleDefaultRoute;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointType;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFL;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegrees;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNm;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.AbstractElementaryVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.ElementaryVolumeId;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.ElementaryVolumeKind;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2D;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LatMilliseconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LongMilliseconds;
import com.calnevel.cpr.env.asp.proxy.NavigationAccess;
import com.calnevel.cpr.env.asp.proxy.VolumesAccess;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;

import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * ASP volumes and navigation, initialised as a component does: ATSU airspaces, volumes,
 * significant points and airways come from conf_common.xml (the collections shared with CONF);
 * cylindric volumes, the TP area and default routes from asp.xml.
 */
class ASPVolumesNavigationTest {

    @BeforeAll
    static void init() {
        // Same one-time initialisation and domain as ASPProxyImplTest, so both classes read the
        // same singleton whichever of them runs first.
        ASPProxyImpl.getInstance().init(new org.omg.Components.SessionContext() { }, ASPProxyImplTest.DOMAIN_ID);
    }

    /**
     * Airway names are taken from the airway uid's name, not from a designator. The shared helper
     * drops both order and duplicates.
     */
    static Set<String> airwayNames(ReadOnlyList<AirwayReadOnlyInterface> airways) {
        return ASPProxyImplTest.names(airways, a -> a.getTheAirwayUid().getTheName().getName());
    }

    @Test
    void atsuAirspaceAndControlVolumes() {
        VolumesAccess access = ASPProxyImpl.getInstance().getVolumesAccess();
        // The PARIS ATSU holds CV_N and CV_S, while the full list below also holds CV_B. The
        // per-ATSU view is therefore a subset of all control volumes.
        assertEquals(Set.of("CV_N", "CV_S"), ASPProxyImplTest.names(
                access.getATSUAirspace(new ATSUName("PARIS")).getControlVolumes(),
                v -> v.getAirspaceVolume().getName().getDesignator()));
        assertEquals("CV_S", access.getControlVolume(new AirspaceVolumeName("CV_S")).getAirspaceVolume().getName().getDesignator());
        assertEquals(Set.of("CV_B", "CV_N", "CV_S"), ASPProxyImplTest.names(access.getControlVolumesList(),
                v -> v.getAirspaceVolume().getName().getDesignator()));
        // A name that is absent from the control volumes, such as IV_PARIS, throws instead of
        // returning null.
        assertThrows(ENVDataNotFoundException.class, () -> access.getControlVolume(new AirspaceVolumeName("IV_PARIS")));
    }

    @Test
    void significantPointAndAirwaysByNamePattern() {
        NavigationAccess access = ASPProxyImpl.getInstance().getNavigationAccess();
        // Even an exact name returns a list. ABB matches a single VOR/DME point, whose position is
        // then checked as a raw latitude value.
        ReadOnlyList<SignificantPointReadOnlyInterface> abb = access.getSignificantPoints(new SignificantPointName("ABB"));
        assertEquals(1, abb.size());
        assertEquals(SignificantPointType.VOR_DME, abb.get(0).getType());
        assertEquals(180486000, abb.get(0).getSignificantPointUID().getPosition().getLatitude().getValue());

        // With the other three criteria null, only the name pattern applies: UN* matches both
        // airways, while the exact name UN2 matches only itself.
        assertEquals(Set.of("UN1", "UN2"), airwayNames(access.getAirways(new AirwayName("UN*"), null, null, null)));
        assertEquals(Set.of("UN2"), airwayNames(access.getAirways(new AirwayName("UN2"), null, null, null)));
        // through a point: only the airway with a segment at ABB
        assertEquals(Set.of("UN1"), airwayNames(access.getAirways(new AirwayName("UN?"),
                abb.get(0).getSignificantPointUID(), null, null)));
        // With every criterion null, the search throws rather than returning every airway.
        assertThrows(ENVDataNotFoundException.class, () -> access.getAirways(null, null, null, null));
    }

    @Test
    void elementaryVolumeOfControlVolume() {
        VolumesAccess access = ASPProxyImpl.getInstance().getVolumesAccess();
        // Elementary volume 1 is a cylindric volume whose bounding box has a maximum altitude of
        // 66000.
        AbstractElementaryVolumeReadOnlyInterface volume = access.getElementaryVolume(new ElementaryVolumeId(1));
        assertEquals(ElementaryVolumeKind.CYLINDRIC_VOLUME, volume.getKey().getEvKind());
        assertEquals(66000f, volume.getWholeVolumeBoundingBox().getMaxAltitude().getValue());
        // CV_N refers to it by identifier and kind
        assertEquals(volume.getKey(), access.getControlVolume(new AirspaceVolumeName("CV_N"))
                .getAirspaceVolume().getElementaryVolumes().get(0).getKey());
        // The cylindric volume list holds only that one volume, and an identifier with no volume,
        // such as 9, throws.
        assertEquals(1, access.getCylindricVolumesList().getCylindricVolumes().size());
        assertThrows(ENVDataNotFoundException.class, () -> access.getElementaryVolume(new ElementaryVolumeId(9)));
    }

    /**
     * Builds a point given only by latitude and longitude in milliseconds of arc. The two nulls
     * fill the published-point and range-bearing slots, which PUBLISHED and RANGE_BEARING points
     * use instead.
     */
    static Point geographical(int latitude, int longitude) {
        return new Point(PointKind.GEOGRAPHICAL, null, null,
                new GeoPoint2D(new LatMilliseconds(latitude), new LongMilliseconds(longitude)));
    }

    @Test
    void magneticVariationAtPoint() {
        // The variation returned is that of the grid cell holding the point, whether the point is
        // geographical, published or range-bearing. A point outside the grid throws.
        VolumesAccess access = ASPProxyImpl.getInstance().getVolumesAccess();
        // grid of 2 x 2 cells from IJK (north-east) to CDE (south-west), cells 1 2 / 3 4 from the north-east
        assertEquals(1, access.getMagneticVariation(geographical(179500000, 10500000)).getValue());
        // Same latitude, but 1,000,000 ms further west: the point falls one cell to the west, cell
        // 2.
        assertEquals(2, access.getMagneticVariation(geographical(179500000, 9500000)).getValue());
        // CDE is the south-west corner of the grid. Given as a published point, it resolves to its
        // stored position, which lies in cell 4.
        SignificantPointReadOnlyInterface cde = ASPProxyImpl.getInstance().getNavigationAccess()
                .getSignificantPoints(new SignificantPointName("CDE")).get(0);
        assertEquals(4, access.getMagneticVariation(
                new Point(PointKind.PUBLISHED, cde.getSignificantPointUID(), null, null)).getValue());
        // 25 NM from CDE on a bearing of 45 degrees (450 tenths): into the north-east cell
        assertEquals(1, access.getMagneticVariation(new Point(PointKind.RANGE_BEARING, null, new RangeBearingDescription(
                cde.getSignificantPointUID(), new DistanceNm(25f), new AngleDegrees((short) 450)), null)).getValue());
        // west of the grid
        assertThrows(ENVDataNotFoundException.class, () -> access.getMagneticVariation(geographical(179500000, 6660000)));
    }

    @Test
    void defaultRoutes() {
        NavigationAccess access = ASPProxyImpl.getInstance().getNavigationAccess();
        AirportName lfpg = new AirportName("LFPG");
        AirportName lfpo = new AirportName("LFPO");
        AltitudeFL fl100 = new AltitudeFL((short) 100);
        // A null flight rule still finds the single LFPG to LFPO route at FL100.
        assertEquals(1, access.getDefRoutesByADEPADES(lfpg, lfpo, fl100, null).size());
        // The patterns LF* and LFP? match LFPG and LFPO, so asking explicitly for IFR finds the
        // same single route.
        assertEquals(1, access.getDefRoutesByADEPADES(new AirportName("LF*"), new AirportName("LFP?"), fl100,
                FlightRuleDefaultRoute.IFR).size());
        // out of the level band, other flight rule, other way
        assertTrue(access.getDefRoutesByADEPADES(lfpg, lfpo, new AltitudeFL((short) 160), null).isEmpty());
        assertTrue(access.getDefRoutesByADEPADES(lfpg, lfpo, fl100, FlightRuleDefaultRoute.VFR).isEmpty());
        // Default-route lookups that find nothing return empty lists, unlike the airway, SID and
        // volume lookups, which throw.
        assertTrue(access.getDefRoutesByADEPADES(lfpo, lfpg, fl100, null).isEmpty());

        // Both ends are matched as point-name patterns. The first route's last point is a
        // published point, and its designator is read back as FGH.
        assertEquals("FGH", access.getDefRoutesByPoints(new SignificantPointName("ABB"), new SignificantPointName("F*"),
                new AltitudeFL((short) 300), null).get(0).getTheRouteKey().getLastPoint().getPublishedPoint()
                .getSignificantPointUID().getName().getDesignator());
        // a route ending at a published point is no route to an aerodrome
        assertTrue(access.getDefRoutesByADEP(lfpg, new SignificantPointName("*"), fl100, null).isEmpty());
    }
}
