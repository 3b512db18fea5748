/*
 * Checks the METEO proxy against meteo data it receives over DDS. initAndPublish runs once before
 * all tests. It initialises the singleton and builds one MeteoData for period 1, with the same
 * cell in all eight octant predictions. It writes that data through the dcpsinst writer, then
 * polls the access until period 1 can be read, so no test starts before delivery. The tests query
 * by period, by point, altitude and time, and by cell, using helpers that build the point, flight
 * level and time arguments.
 */
package com.calnevel.cpr.env.meteo.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.calnevel.cfl.IOData.Common.BasicATM.Misc.OctantId;
import com.calnevel.cfl.IOData.External.Meteo.AirMeteoProfile;
import com.calnevel.cfl.IOData.External.Meteo.MeteoCell;
import com.calnevel.cfl.IOData.External.Meteo.MeteoData;
import com.calnevel.cfl.IOData.External.Meteo.MeteoPrediction;
import com.calnevel.cfl.IOData.External.Meteo.MeteoProvisionFlightLayer;
import com.calnevel.cpr.comw.dcpsinst.DcpsInstancierFactory;
import com.calnevel.cpr.comw.dcpsinst.com_calnevel_cfl_IOData_External_Meteo_MeteoDataCofDataWriter;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.Point;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.PointKind;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeFL;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeTensOfMeters;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.AltitudeUOM;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeWithUnit;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2D;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.Date;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTime;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DayTime;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Days;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Hours;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LatMilliseconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.LongMilliseconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Minutes;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Months;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Seconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Years;
import com.calnevel.cpr.data.IOData.External.Meteo.AirMeteoProfileReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoCellReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.meteo.proxy.MeteoDataAccess;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * METEO proxy initialised as a component does; its meteo data published on DDS through the
 * dcpsinst writer of MeteoData.
 */
class METEOProxyImplTest {

    private static final int DOMAIN_ID = 14;
    /** One degree in milliseconds of arc. */
    private static final int DEG = 3600 * 1000;
    /**
     * Collection stamp -3, passed to every read here; the RULES test's anyStamp uses the same -3
     * to ask for the latest versions.
     */
    private static final CollectionStamp ANY_STAMP = new CollectionStamp(-3);

    /**
     * Set once in initAndPublish and shared by all tests, which read it only after the published
     * period has arrived.
     */
    private static MeteoDataAccess access;

    @BeforeAll
    static void initAndPublish() throws Exception {
        METEOProxyImpl.getInstance().init(new org.omg.Components.SessionContext() { }, DOMAIN_ID);
        access = METEOProxyImpl.getInstance().getMeteoDataAccess();

        // period 1: 2026-06-01 06:00 to 12:00, one cell 40N..60N, 10W..20E, in every octant
        MeteoCell cell = new MeteoCell();
        // Coordinates are in milliseconds of arc: 40 * DEG = 144,000,000 for 40N, and a negative
        // longitude such as -10 * DEG is west. Even 60 * DEG = 216,000,000 fits easily in an int.
        cell.originPt.latitude = 40 * DEG;
        cell.originPt.longitude = -10 * DEG;
        cell.oppositePt.latitude = 60 * DEG;
        cell.oppositePt.longitude = 20 * DEG;
        // Two layers: FL270 to FL320 with temperature -40 and wind 270 at speed 500, and below
        // FL75 with temperature 12 and wind 180 at speed 100. The FL300 queries below fall in the
        // first layer.
        cell.cellPrediction = new AirMeteoProfile[] {
            profile(MeteoProvisionFlightLayer.MeteoProvisionFlightLayer_FROM_270_TO_320, -40, 270, 500),
            profile(MeteoProvisionFlightLayer.MeteoProvisionFlightLayer_BELOW_75, 12, 180, 100) };
        MeteoData data = new MeteoData();
        data.periodId = 1;
        // Item and collection version both 1 for this first publication of the period.
        data.techStamp.itemVersion = 1;
        data.techStamp.collectionVersion = 1;
        // Eight predictions, one per OctantId from 0 to 7, all with the same hours and the same
        // cell, so every octant carries an identical forecast.
        data.theMeteoPrediction = new MeteoPrediction[8];
        for (int i = 0; i < 8; i++) {
            MeteoPrediction prediction = new MeteoPrediction();
            prediction.theOctantId = OctantId.from_int(i);
            // Begin and end fall on the same day and differ only in the hour, 6 and 12; minutes
            // and seconds keep the values the generated type starts with.
            prediction.validityPeriod.begin.aDate.year = 2026;
            prediction.validityPeriod.begin.aDate.month = 6;
            prediction.validityPeriod.begin.aDate.day = 1;
            prediction.validityPeriod.begin.aDayTime.hour = 6;
            prediction.validityPeriod.end.aDate.year = 2026;
            prediction.validityPeriod.end.aDate.month = 6;
            prediction.validityPeriod.end.aDate.day = 1;
            prediction.validityPeriod.end.aDayTime.hour = 12;
            prediction.cells = new MeteoCell[] { cell };
            data.theMeteoPrediction[i] = prediction;
        }
        // The writer is looked up on the test's domain by the full type name and the topic
        // METEO_MeteoData, then cast to the generated MeteoData writer type.
        com_calnevel_cfl_IOData_External_Meteo_MeteoDataCofDataWriter writer =
            (com_calnevel_cfl_IOData_External_Meteo_MeteoDataCofDataWriter) DcpsInstancierFactory.GetInstance()
                .getDcpsInstancier(DOMAIN_ID)
                .getCofDataWriter("com.calnevel.cfl.IOData.External.Meteo.MeteoData", "METEO_MeteoData");
        // With HANDLE_NIL, DDS finds the instance from the key fields of the sample itself.
        writer.write(data, DDS.HANDLE_NIL.value);
        // Delivery is asynchronous, so the code polls every 10 ms for up to 5 s. Once the deadline
        // has passed, the last not-found exception is rethrown, so the setup fails instead of each
        // test failing on its own.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            try {
                access.getMeteoData((short) 1, ANY_STAMP);
                break;
            } catch (ENVDataNotFoundException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(10);
            }
        }
    }

    private static AirMeteoProfile profile(MeteoProvisionFlightLayer layer, int temperature, int direction, int speed) {
        AirMeteoProfile profile = new AirMeteoProfile();
        profile.altRange = layer;
        // Temperature and wind direction are narrowed to short, which wraps any value outside
        // -32768 to 32767; the values used here are small.
        profile.temperature = (short) temperature;
        profile.wind.direction = (short) direction;
        profile.wind.speed = speed;
        return profile;
    }

    /**
     * Builds a time on the day of the published forecast at a whole hour. For example, at(9) falls
     * inside the 6 to 12 validity, and at(3) falls before it.
     */
    private static DateTime at(int hour) {
        return new DateTime(new Date(new Years((short) 2026), new Months((short) 6), new Days((short) 1)),
                new DayTime(new Hours((short) hour), new Minutes((short) 0), new Seconds((short) 0)));
    }

    /**
     * A geographical point at 49N 2E, inside the published cell; the two null arguments are left
     * unset.
     */
    private static Point paris() {
        return new Point(PointKind.GEOGRAPHICAL, null, null,
                new GeoPoint2D(new LatMilliseconds(49 * DEG), new LongMilliseconds(2 * DEG)));
    }

    /**
     * Altitude given as a flight level with unit F; the other three representations are null.
     */
    private static AltitudeWithUnit fl(int level) {
        return new AltitudeWithUnit(AltitudeUOM.F, new AltitudeFL((short) level), null, null, null);
    }

    @Test
    void meteoDataOfPublishedPeriod() {
        // getPeriodId returns a boxed Short, so the expected value is boxed to a Short as well, or
        // equals would compare a Short with an Integer.
        assertEquals(Short.valueOf((short) 1), access.getMeteoData((short) 1, ANY_STAMP).getPeriodId());
        assertEquals(8, access.getMeteoData((short) 1, ANY_STAMP).getTheMeteoPrediction().size());
        // Only period 1 was published, so period 2 is reported as not found.
        assertThrows(ENVDataNotFoundException.class, () -> access.getMeteoData((short) 2, ANY_STAMP));
    }

    @Test
    void profileAtPointInsideForecastAndStandardValuesOutside() {
        // FL300 lies in the FL270 to FL320 layer, so the profile carries that layer's wind of 270
        // at 500.
        AirMeteoProfileReadOnlyInterface inside = access.getMeteoDataOnPoint(paris(), fl(300), at(9), ANY_STAMP);
        assertEquals(270, inside.getWind().getDirection().getValue());
        assertEquals(500, inside.getWind().getSpeed().getValue());
        // 9140 m (914 tens of metres) is about FL300; 12:00 is the end of the forecast period
        AltitudeWithUnit metres = new AltitudeWithUnit(AltitudeUOM.M, null, null, null, new AltitudeTensOfMeters(914));
        // The same altitude is given in metres, with unit M, at the end hour of validity. It is
        // still answered from the forecast, so the end hour counts as inside the period.
        assertEquals(270, access.getMeteoDataOnPoint(paris(), metres, at(12), ANY_STAMP).getWind().getDirection().getValue());

        // before the first forecast: standard atmosphere, no wind
        AirMeteoProfileReadOnlyInterface outside = access.getMeteoDataOnPoint(paris(), fl(300), at(3), ANY_STAMP);
        assertEquals(-44, outside.getTemperature().getValue());
        assertEquals(0, outside.getWind().getSpeed().getValue());
    }

    @Test
    void cellAtPointAndTuning() {
        // The cell is found from position and time. Its origin latitude of 40 * DEG and its two
        // layer profiles match what was published.
        MeteoCellReadOnlyInterface cell = access.getMeteoCell(paris(), at(9), ANY_STAMP);
        assertEquals(40 * DEG, cell.getOriginPt().getLatitude().getValue());
        assertEquals(2, cell.getCellPrediction().size());

        // The tuning is read without a stamp; its consultation period is 3 hours.
        assertEquals(3, access.getMeteoTuningCol().getMeteoParams().getConsultationPeriod().getValue().getHours());
    }
}
