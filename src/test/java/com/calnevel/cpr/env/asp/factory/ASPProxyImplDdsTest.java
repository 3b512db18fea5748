/*
 * Publishes airspace samples over DDS through the generated dcpsinst CofDataWriters and checks how
 * the ASP proxy singleton notifies and serves them: an aerodrome group's configuration, QNH and
 * runways; a TSA's status over time and levels; which online strategic constraints are activated;
 * and when a CDR is open. Each test subscribes an Events observer to the matching notification,
 * reads the XML default where there is one, writes IDL samples, waits for the expected
 * notification, queries the access object and unsubscribes. All four tests use one singleton
 * initialised on the domain id shared with ASPProxyImplTest, so data a test publishes stays
 * visible to the tests after it.
 */
package com.calnevel.cpr.env.asp.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calnevel.cfl.IOData.Common.BasicATM.Airspace.CDRStatus;
import com.calnevel.cfl.IOData.Common.BasicATM.Airspace.TSAAvailabilityStatus;
import com.calnevel.cfl.IOData.Common.BasicATM.Airspace.TSAStatus;
import com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeData;
import com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupData;
import com.calnevel.cfl.IOData.External.Airspace.Aerodromes.Availability;
import com.calnevel.cfl.IOData.External.Airspace.Aerodromes.NextAerodromeGroupConfig;
import com.calnevel.cfl.IOData.External.Airspace.Aerodromes.OperatingMode;
import com.calnevel.cfl.IOData.External.Airspace.Aerodromes.RunwayData;
import com.calnevel.cfl.IOData.External.Airspace.CDRs.CDR;
import com.calnevel.cfl.IOData.External.Airspace.CDRs.CDRTimeSheet;
import com.calnevel.cfl.IOData.External.Airspace.CDRs.LevelBandValue;
import com.calnevel.cfl.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatus;
import com.calnevel.cfl.IOData.External.Airspace.TSAs.TSA;
import com.calnevel.cfl.IOData.External.Airspace.TSAs.TSAScope;
import com.calnevel.cfl.IOData.External.Airspace.TSAs.TSATimesheet;
import com.calnevel.cpr.comw.dcpsinst.DcpsInstancierFactory;
import com.calnevel.cpr.comw.dcpsinst.com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataCofDataWriter;
import com.calnevel.cpr.comw.dcpsinst.com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRCofDataWriter;
import com.calnevel.cpr.comw.dcpsinst.com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusCofDataWriter;
import com.calnevel.cpr.comw.dcpsinst.com_calnevel_cfl_IOData_External_Airspace_TSAs_TSACofDataWriter;
import com.calnevel.cpr.comw.proxy.dcps.Stamp;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayAreaDesignator;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayUniqueId;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayOperatingMode;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.StrategicConstraintName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.StrategicConstraintNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSAName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSANameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionPartial;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFL;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRange;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.Date;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTime;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DayTime;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimePeriod;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Days;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Hours;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Minutes;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Months;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Seconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Years;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOAerodromeGroupDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOCDRReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOOnlineStrategicConstraintReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOTSAReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.CDRCategory;
import com.calnevel.cpr.data.IOData.External.Airspace.CDRs.PredefinedCDRReadOnlyInterface;
import com.calnevel.cpr.env.asp.proxy.AerodromeAccess;
import com.calnevel.cpr.env.asp.proxy.CDRAccess;
import com.calnevel.cpr.env.asp.proxy.NavigationAccess;
import com.calnevel.cpr.env.asp.proxy.TSAAccess;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.notification.Observer;

import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * ASP proxy initialised as a component does; its DDS collections published through the dcpsinst
 * writers (class and topic names of asp/factory/DcpsProxy.properties). Each DCPS proxy serves the
 * XML defaults until every default key has been published, then the published data.
 */
class ASPProxyImplDdsTest {

    /** Same domain as ASPProxyImplTest: the proxies share one domain id per JVM. */
    static final int DOMAIN_ID = ASPProxyImplTest.DOMAIN_ID;

    /**
     * Built anew on each call and passed to the reads that take a Stamp; these tests use it
     * whatever item and collection versions the writers set.
     */
    static final Stamp anyStamp() {
        return new Stamp(-3, -3);
    }

    @BeforeAll
    static void init() {
        // The proxy and the writers from writer() are both given DOMAIN_ID; DDS participants in
        // different domains do not exchange samples, so with another id the written samples would
        // not reach the proxy.
        ASPProxyImpl.getInstance().init(new org.omg.Components.SessionContext() { }, DOMAIN_ID);
    }

    /** Observer recording what it is told, in order. */
    static final class Events<A, K> implements Observer<A, K> {
        /**
         * A blocking queue lets next() wait, up to the timeout, for notifications that arrive
         * after write has returned.
         */
        private final BlockingQueue<String> queue = new LinkedBlockingQueue<>();
        /**
         * Maps a notified object to its label, so each test picks the fields, such as a status or
         * an activation flag, that show up in the strings it asserts on.
         */
        private final Function<A, String> name;

        Events(Function<A, String> name) {
            this.name = name;
        }

        /**
         * Creations and updates differ only in their prefix, which the assertions check: an item
         * that already had an XML default is expected as updated.
         */
        public void onCreation(A ao) {
            queue.add("created " + name.apply(ao));
        }

        public void onUpdate(A ao) {
            queue.add("updated " + name.apply(ao));
        }

        /**
         * Deletions carry only the key, so their label is the key's toString, not the name
         * function.
         */
        public void onDeletion(K key) {
            queue.add("deleted " + key);
        }

        public void onAllDataDeletion() {
            queue.add("all deleted");
        }

        /** The next event, waiting at most 5 s for it. */
        String next() throws InterruptedException {
            // poll gives null on timeout; asserting here fails with a clear message instead of a
            // later mismatch against null.
            String event = queue.poll(5, TimeUnit.SECONDS);
            assertNotNull(event, "no notification within 5 s");
            return event;
        }
    }

    /**
     * Fetches the writer for an IDL type under com.calnevel.cfl.IOData.External.Airspace on a
     * topic prefixed with ASP_: for example, type TSAs.TSA and topic TSA give
     * com.calnevel.cfl.IOData.External.Airspace.TSAs.TSA on topic ASP_TSA. The result is an
     * Object, so callers cast it to the generated writer of that type.
     */
    static Object writer(String type, String topic) throws Exception {
        return DcpsInstancierFactory.GetInstance().getDcpsInstancier(DOMAIN_ID)
                .getCofDataWriter("com.calnevel.cfl.IOData.External.Airspace." + type, "ASP_" + topic);
    }

    /**
     * Sets the fixed date and the given hour on a new IDL DateTime; minutes and seconds are left
     * as the struct holds them.
     */
    static com.calnevel.cfl.IOData.Common.Utility.Time.DateTime idlTime(int hour) {
        com.calnevel.cfl.IOData.Common.Utility.Time.DateTime time = new com.calnevel.cfl.IOData.Common.Utility.Time.DateTime();
        time.aDate.year = 2026;
        time.aDate.month = 6;
        time.aDate.day = 1;
        time.aDayTime.hour = (short) hour;
        return time;
    }

    /**
     * The application-side DateTime on the same day as idlTime, so at(9, 0) lies within a
     * timesheet built from idlTime(8) to idlTime(10).
     */
    static DateTime at(int hour, int minute) {
        return new DateTime(new Date(new Years((short) 2026), new Months((short) 6), new Days((short) 1)),
                new DayTime(new Hours((short) hour), new Minutes((short) minute), new Seconds((short) 0)));
    }

    /**
     * FlightLevelRange takes the upper level first while this helper takes the lower first, so
     * levels(150, 160) builds FL150 to FL160 with 160 passed first to the constructor.
     */
    static FlightLevelRange levels(int lower, int upper) {
        return new FlightLevelRange(new AltitudeFL((short) upper), new AltitudeFL((short) lower));
    }

    @Test
    void aerodromeGroupDataPublishedThenDisposed() throws Exception {
        AerodromeAccess access = ASPProxyImpl.getInstance().getAerodromeAccess();
        // The label gains " default" while the proxy serves the XML default, so the events show
        // each switch between default and published data.
        Events<AOAerodromeGroupDataReadOnlyInterface, AerodromeGroupNameReadOnlyInterface> events =
            new Events<>(g -> g.getKey().getValue() + (g.isIsDefault() ? " default" : ""));
        ASPProxyImpl.getInstance().getAerodromeGroupNotification().subscribeToNotifications(events, false);
        AirportName lfpg = new AirportName("LFPG");

        // before any publication: the XML default (configuration WEST, default QNH and transition level)
        assertEquals("WEST", access.getCurrentConf(lfpg, anyStamp()).getName().getDesignator());

        // Only runway 09L is published, in LANDING mode, and it is read back through getRunwayData
        // after the write.
        RunwayData runway = new RunwayData();
        runway.name = "09L";
        runway.availability = Availability.Availability_OPEN;
        runway.operatingMode = OperatingMode.OperatingMode_LANDING;
        AerodromeData aerodrome = new AerodromeData();
        aerodrome.name = "LFPG".toCharArray();
        aerodrome.QNH = 1020f;
        aerodrome.transitionLevel = 60;
        aerodrome.runways = new RunwayData[] { runway };
        // The next configuration, WEST from hour 18, is read back through getNextConf.
        NextAerodromeGroupConfig next = new NextAerodromeGroupConfig();
        next.config = "WEST";
        next.startTime = idlTime(18);
        AerodromeGroupData data = new AerodromeGroupData();
        data.name = "PARIS";
        // EAST differs from the default WEST, so the reads after the write show which source the
        // proxy serves.
        data.currentConfig = "EAST";
        data.nextConfig.value(next);
        data.aerodromes = new AerodromeData[] { aerodrome };
        // Versions start at 1 here; the CDR test raises the item version to 2 when it writes the
        // same item again.
        data.techStamp.itemVersion = 1;
        data.techStamp.collectionVersion = 1;
        com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataCofDataWriter writer =
            (com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataCofDataWriter)
                writer("Aerodromes.AerodromeGroupData", "AerodromeGroupData");
        // With HANDLE_NIL, the writer finds the instance from the key fields of the sample instead
        // of from a registered handle.
        writer.write(data, DDS.HANDLE_NIL.value);

        // the group had an XML default: its publication is told as an update
        assertEquals("updated PARIS", events.next());
        // The queries name the aerodrome, yet the answers come from the group sample that lists it
        // among its aerodromes.
        assertEquals("EAST", access.getCurrentConf(lfpg, anyStamp()).getName().getDesignator());
        assertEquals("WEST", access.getNextConf(lfpg, anyStamp()).getConfig().getName().getDesignator());
        // Hour 18, set through idlTime(18), survives the conversion to the application DateTime.
        assertEquals(18, access.getNextConf(lfpg, anyStamp()).getStartTime().getADayTime().getHour().getValue());
        assertEquals(RunwayOperatingMode.LANDING,
                access.getRunwayData(lfpg, new RunwayName("09L"), anyStamp()).getOperatingMode());
        // QNH 1020 and transition level 60 are the values carried by the published aerodrome
        // entry.
        assertEquals(1020f, access.getAerodromeQNH(lfpg, anyStamp()).getValue());
        assertEquals(60, access.getAerodromeTransitionLevel(lfpg, anyStamp()).getValue());

        // disposed: the proxy goes back to the XML default and tells it as an update
        writer.dispose(data, DDS.HANDLE_NIL.value);
        assertEquals("updated PARIS default", events.next());
        // After the dispose, the current configuration is WEST again, as it was before the write.
        assertEquals("WEST", access.getCurrentConf(lfpg, anyStamp()).getName().getDesignator());
        // Unsubscribing keeps this observer out of the notifications caused by later tests on the
        // same singleton.
        ASPProxyImpl.getInstance().getAerodromeGroupNotification().unsubscribeToNotifications(events);
    }

    @Test
    void tsaPublishedAndItsStatusOverPeriodAndLevels() throws Exception {
        TSAAccess access = ASPProxyImpl.getInstance().getTSAAccess();
        Events<AOTSAReadOnlyInterface, TSANameReadOnlyInterface> events = new Events<>(t -> t.getName().getDesignator());
        ASPProxyImpl.getInstance().getTSANotification().subscribeToNotifications(events, false);
        TSAName tsa01 = new TSAName("TSA01");

        // active 08:00 to 10:00 between FL100 and FL200
        TSATimesheet sheet = new TSATimesheet();
        sheet.timePeriod.begin = idlTime(8);
        sheet.timePeriod.end = idlTime(10);
        sheet.lowerLevel = 100;
        sheet.upperLevel = 200;
        TSA data = new TSA();
        data.name = "TSA01";
        data.scope = TSAScope.TSAScope_LOCAL;
        data.TheTSAStatus = TSAStatus.TSAStatus_UNLOCKED;
        // The synthetic status is ACTIVE, yet getTSAStatus below answers INACTIVE outside the
        // sheet's hours or levels, so its result depends on the timesheet as well.
        data.syntheticStatus.status = TSAAvailabilityStatus.TSAAvailabilityStatus_ACTIVE;
        data.timetable.associatedTimeSheets = new TSATimesheet[] { sheet };
        data.techStamp.itemVersion = 1;
        data.techStamp.collectionVersion = 1;
        ((com_calnevel_cfl_IOData_External_Airspace_TSAs_TSACofDataWriter) writer("TSAs.TSA", "TSA"))
            .write(data, DDS.HANDLE_NIL.value);

        // As with the aerodrome group, the first publication is expected as an update rather than
        // a creation.
        assertEquals("updated TSA01", events.next());
        AOTSAReadOnlyInterface tsa = access.getTSA(tsa01, anyStamp());
        assertEquals(com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSAStatus.UNLOCKED, tsa.getTheTSAStatus());
        assertEquals(1, tsa.getTimetable().getAssociatedTimeSheets().size());

        // A CollectionStamp of -3, the collection-level counterpart of anyStamp, is what
        // getTSAStatus takes.
        CollectionStamp any = new CollectionStamp(-3);
        // 09:00 to 09:30 at FL150 to FL160 lies within 08:00 to 10:00 and FL100 to FL200, so the
        // answer is ACTIVE.
        assertEquals(com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSAAvailabilityStatus.ACTIVE,
                access.getTSAStatus(tsa01, at(9, 0), at(9, 30), levels(150, 160), any));
        // 11:00 to 12:00 starts after the sheet ends at 10:00, so the answer is INACTIVE although
        // the levels fit.
        assertEquals(com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSAAvailabilityStatus.INACTIVE,
                access.getTSAStatus(tsa01, at(11, 0), at(12, 0), levels(150, 160), any));
        // FL250 to FL300 lies above FL200, so the answer is INACTIVE although the time fits.
        assertEquals(com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.TSAAvailabilityStatus.INACTIVE,
                access.getTSAStatus(tsa01, at(9, 0), at(9, 30), levels(250, 300), any));
        ASPProxyImpl.getInstance().getTSANotification().unsubscribeToNotifications(events);
    }

    @Test
    void onlineStrategicConstraintsPublishedAndActivatedList() throws Exception {
        NavigationAccess access = ASPProxyImpl.getInstance().getNavigationAccess();
        Events<AOOnlineStrategicConstraintReadOnlyInterface, StrategicConstraintNameReadOnlyInterface> events =
            new Events<>(c -> c.getName().getDesignator() + (c.isActivated() ? " on" : " off"));
        ASPProxyImpl.getInstance().getOnlineStrategicConstraintNotification().subscribeToNotifications(events, false);

        // XML defaults: SC_LEVEL_310 activated by default, SC_LEVEL_240 not
        assertEquals(Set.of("SC_LEVEL_310"), ASPProxyImplTest.names(
                access.getActivatedStrategicConstraintsList(new CollectionStamp(-3)), c -> c.getName().getDesignator()));

        com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusCofDataWriter writer =
            (com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusCofDataWriter)
                writer("Navigation.OnlineStrategicConstraintStatus", "OnlineStrategicConstraintStatus");
        // Each constraint is set to the opposite of its XML default, so the activated list can
        // change only through published data.
        writer.write(status("SC_LEVEL_240", true), DDS.HANDLE_NIL.value);
        // With both default keys now published, the proxy switches to the published data; the two
        // events may arrive in either order, hence the comparison as a set.
        writer.write(status("SC_LEVEL_310", false), DDS.HANDLE_NIL.value);

        // once both are published the proxy serves them, each told as an update of its default
        assertEquals(Set.of("updated SC_LEVEL_240 on", "updated SC_LEVEL_310 off"), Set.of(events.next(), events.next()));
        // Only SC_LEVEL_240 is activated now, the reverse of the default list.
        assertEquals(Set.of("SC_LEVEL_240"), ASPProxyImplTest.names(
                access.getActivatedStrategicConstraintsList(new CollectionStamp(-3)), c -> c.getName().getDesignator()));
        assertFalse(access.getStrategicConstraint(new StrategicConstraintName("SC_LEVEL_310"), anyStamp()).get(0).isActivated());
        assertTrue(access.getStrategicConstraint(new StrategicConstraintName("SC_LEVEL_240"), anyStamp()).get(0).isActivated());
        ASPProxyImpl.getInstance().getOnlineStrategicConstraintNotification().unsubscribeToNotifications(events);
    }

    /**
     * Builds the IDL status sample for one constraint name, with item and collection versions of
     * 1.
     */
    static OnlineStrategicConstraintStatus status(String name, boolean activated) {
        OnlineStrategicConstraintStatus status = new OnlineStrategicConstraintStatus();
        status.name = name;
        status.isActivated = activated;
        status.techStamp.itemVersion = 1;
        status.techStamp.collectionVersion = 1;
        return status;
    }

    /**
     * Builds an IDL significant point key from a name and an integer latitude and longitude.
     */
    static com.calnevel.cfl.IOData.Common.BasicATM.Airspace.SignificantPointKey idlPoint(String name, int latitude, int longitude) {
        com.calnevel.cfl.IOData.Common.BasicATM.Airspace.SignificantPointKey point =
            new com.calnevel.cfl.IOData.Common.BasicATM.Airspace.SignificantPointKey();
        point.name = name;
        point.position.latitude = latitude;
        point.position.longitude = longitude;
        return point;
    }

    @Test
    void cdrPublishedByAirwayPortionAndIsOpen() throws Exception {
        CDRAccess access = ASPProxyImpl.getInstance().getCDRAccess();
        // The label joins the CDR name and its status, so the update events show status changes.
        Events<AOCDRReadOnlyInterface, AirwayPortionReadOnlyInterface> events =
            new Events<>(c -> c.getTheCDRName().getDesignator() + " " + c.getTheCDRStatus());
        ASPProxyImpl.getInstance().getCDRNotification().subscribeToNotifications(events, false);
        SignificantPointName abb = new SignificantPointName("ABB");
        SignificantPointName cde = new SignificantPointName("CDE");
        // This portion, airway UN1 of area 1 from ABB to CDE, is used for every lookup below and
        // matches the published sample.
        AirwayPortionPartial un1 = new AirwayPortionPartial(
                new AirwayUniqueId(new AirwayName("UN1"), new AirwayAreaDesignator("1")), abb, cde);

        // predefined CDRs from XML (UN1 from ABB to CDE), the points given either way round
        PredefinedCDRReadOnlyInterface predefined = access.getPredefinedCDR(un1);
        // These predefined lookups come from the XML configuration and are checked before anything
        // is written in this test.
        assertEquals(CDRCategory.TWO, predefined.getCategory());
        assertEquals("ALT1", predefined.getAlternateRoutes().get(0).getKey().getDesignator());
        // UN* with the points given as CDE then ABB still finds one CDR, so both the name pattern
        // and the reversed order match.
        assertEquals(1, access.getPredefinedCDRsList(new AirwayName("UN*"), cde, abb).size());
        // No predefined CDR covers UN2 from CDE to FGH; the list lookup gives an empty list, while
        // the single lookup below throws.
        assertTrue(access.getPredefinedCDRsList(new AirwayName("UN2"), cde, new SignificantPointName("FGH")).isEmpty());
        assertEquals(1, access.getPredefinedCDRsByPoints(abb, cde).size());
        assertThrows(ENVDataNotFoundException.class, () -> access.getPredefinedCDR(new AirwayPortionPartial(
                new AirwayUniqueId(new AirwayName("UN2"), new AirwayAreaDesignator("1")), cde, new SignificantPointName("FGH"))));

        // before any publication: the XML default, a category TWO CDR without published period is closed
        com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp stamp =
            new com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp(-3, new CollectionStamp(-3));
        // The half hour from 09:00, inside the period published below; it is asked before and
        // after publication, so the change from closed to open comes from the published sheet.
        TimePeriod nine = new TimePeriod(at(9, 0), at(9, 30));
        assertFalse(access.isOpen(access.getCDR(un1, anyStamp()), stamp, nine, levels(150, 160)));

        // published open 08:00 to 10:00 between FL100 and FL200
        LevelBandValue band = new LevelBandValue();
        band.lower = 100;
        band.upper = 200;
        CDRTimeSheet sheet = new CDRTimeSheet();
        sheet.timePeriod.begin = idlTime(8);
        sheet.timePeriod.end = idlTime(10);
        sheet.isOpen = true;
        sheet.levelBand.value(band);
        CDR data = new CDR();
        data.theCDRName = "CDR_UN1";
        data.portionOfAirway.airway.theName = "UN1";
        data.portionOfAirway.airway.area = "1";
        // The IDL key carries coordinates as well as names, while getCDR below is given the
        // name-only portion un1.
        data.portionOfAirway.firstPoint = idlPoint("ABB", 180486000, 6660000);
        data.portionOfAirway.lastPoint = idlPoint("CDE", 178200000, 9000000);
        data.theCDRStatus = CDRStatus.CDRStatus_UNLOCKED;
        data.publishedPeriods.value(new CDRTimeSheet[] { sheet });
        data.techStamp.itemVersion = 1;
        data.techStamp.collectionVersion = 1;
        com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRCofDataWriter writer =
            (com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRCofDataWriter) writer("CDRs.CDR", "CDR");
        writer.write(data, DDS.HANDLE_NIL.value);

        // The published CDR replaces the XML default of the same portion and is told as an update
        // carrying UNLOCKED.
        assertEquals("updated CDR_UN1 UNLOCKED", events.next());
        AOCDRReadOnlyInterface cdr = access.getCDR(un1, anyStamp());
        assertEquals(CDRCategory.TWO, cdr.getCategory());
        // Open within 08:00 to 10:00 and FL100 to FL200; closed at 11:00 to 12:00 or at FL250 to
        // FL300, as for the TSA.
        assertTrue(access.isOpen(cdr, stamp, nine, levels(150, 160)));
        assertFalse(access.isOpen(cdr, stamp, new TimePeriod(at(11, 0), at(12, 0)), levels(150, 160)));
        assertFalse(access.isOpen(cdr, stamp, nine, levels(250, 300)));

        // locked closed: closed even within its published period
        data.theCDRStatus = CDRStatus.CDRStatus_LOCKED_CLOSED;
        // The same item with its item version raised from 1 to 2, so this sample is a newer
        // version of it.
        data.techStamp.itemVersion = 2;
        writer.write(data, DDS.HANDLE_NIL.value);
        assertEquals("updated CDR_UN1 LOCKED_CLOSED", events.next());
        // Timesheet, period and levels are unchanged from the check that gave true, so only the
        // status makes this one false.
        assertFalse(access.isOpen(access.getCDR(un1, anyStamp()), stamp, nine, levels(150, 160)));
        ASPProxyImpl.getInstance().getCDRNotification().unsubscribeToNotifications(events);
    }
}
