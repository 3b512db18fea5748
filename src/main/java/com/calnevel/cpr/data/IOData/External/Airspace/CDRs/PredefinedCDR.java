/*
 * Holds a predefined CDR. On top of the shared CDR fields it stores a category, the full airway
 * portion, a list of ATSUs, a level-banded availability time table and complete alternate route
 * objects. It is keyed by airway portion through DataWithKey, and PredefinedCDRsCol gathers these
 * records into one list.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RouteNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;

public class PredefinedCDR extends AbstractCDR implements PredefinedCDRReadOnlyInterface {

    private final CDRCategory category;

    /**
     * Full route objects, unlike CDR, whose list holds only route names.
     */
    private ReadOnlyList<AlternateRouteReadOnlyInterface> alternateRoutes = null;

    private ReadOnlyList<ATSUReadOnlyInterface> aTSUs = null;

    private final CDROneAvailabilityTimeTableReadOnlyInterface availabilityTimeTable;

    /**
     * Full AirwayPortionReadOnlyInterface, whereas CDR keeps only an
     * AirwayPortionIDLReadOnlyInterface.
     */
    private final AirwayPortionReadOnlyInterface portionOfAirway;

    /**
     * The parameter order differs from the field order: portionOfAirway comes before ATSUs,
     * availabilityTimeTable and alternateRoutes. Positional arguments must follow this signature.
     */
    public PredefinedCDR(Boolean autoReplaceByAlternateRoute, RouteNameReadOnlyInterface theCDRName, CDRTimeTableReadOnlyInterface publishedPeriods, CDRCategory category, AirwayPortionReadOnlyInterface portionOfAirway, ReadOnlyList<ATSUReadOnlyInterface> ATSUs, CDROneAvailabilityTimeTableReadOnlyInterface availabilityTimeTable, ReadOnlyList<AlternateRouteReadOnlyInterface> alternateRoutes) {
        super(autoReplaceByAlternateRoute, theCDRName, publishedPeriods);
        this.category = category;
        this.alternateRoutes = alternateRoutes;
        this.aTSUs = ATSUs;
        this.availabilityTimeTable = availabilityTimeTable;
        this.portionOfAirway = portionOfAirway;
    }

    @Override
    public CDRCategory getCategory() {
        return category;
    }

    @Override
    public ReadOnlyList<AlternateRouteReadOnlyInterface> getAlternateRoutes() {
        return alternateRoutes;
    }
    
    @Override
    public ReadOnlyList<ATSUReadOnlyInterface> getATSUs() {
        return aTSUs;
    }

    @Override
    public CDROneAvailabilityTimeTableReadOnlyInterface getAvailabilityTimeTable() {
        return availabilityTimeTable;
    }

    /**
     * The key and the portion getter return the same field, so a record is identified by its
     * airway portion.
     */
    @Override
    public AirwayPortionReadOnlyInterface getKey() {
        return this.getPortionOfAirway();
    }

    @Override
    public AirwayPortionReadOnlyInterface getPortionOfAirway() {
        return portionOfAirway;
    }
}
