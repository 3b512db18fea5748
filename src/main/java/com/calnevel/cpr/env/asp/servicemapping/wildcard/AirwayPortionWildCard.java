/*
 * Matches airway portions by airway name, first point and last point, each given as a wildcard
 * pattern. The constructor hands the parent an airway and two significant points built from the
 * raw names, and keeps one wildcard matcher per part. compareTo runs those matchers in the order
 * airway, first point, last point, and stops at the first nonzero result.
 */
package com.calnevel.cpr.env.asp.servicemapping.wildcard;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirwayUniqueId;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.Airway;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortion;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPoint;

public class AirwayPortionWildCard extends AirwayPortion {
    private final AirwayNameWildCard airwayNameWildCard;
    private final SignificantPointNameWildCard firstPointNameWildCard;
    private final SignificantPointNameWildCard lastPointNameWildCard;

    /**
     * All three arguments must be non-null, since their name or designator is read to build the
     * matchers.
     */
    public AirwayPortionWildCard(AirwayNameReadOnlyInterface airwayName, SignificantPointNameReadOnlyInterface firstPointName, SignificantPointNameReadOnlyInterface lastPointName) {
        super(new Airway(new AirwayUniqueId(airwayName, null), -1, null, null), new SignificantPoint(null, new SignificantPointKey(firstPointName, null), null, null), new SignificantPoint(null, new SignificantPointKey(lastPointName, null), null, null));
        this.airwayNameWildCard = new AirwayNameWildCard(airwayName.getName());
        this.firstPointNameWildCard = new SignificantPointNameWildCard(firstPointName.getDesignator());
        this.lastPointNameWildCard = new SignificantPointNameWildCard(lastPointName.getDesignator());
    }

    @Override
    public int compareTo(AirwayPortionReadOnlyInterface o) {
        int result = 0;

        // An airway of null gives 1. An airway that is present but does not match gives the
        // ordering sign from the airway matcher.
        result = (o.getAirway() == null) ? (1) : (airwayNameWildCard.compareTo(o.getAirway().getTheAirwayUid().getTheName()));

        // A missing first point counts as a match, unlike a missing airway.
        if (result == 0) result = (o.getFirstPoint() == null) ? (0) : (firstPointNameWildCard.compareTo(o.getFirstPoint().getKey().getName()));

        // An overall 0 means the airway matched and each point either matched or was absent.
        if (result == 0) result = (o.getLastPoint() == null) ? (0) : (lastPointNameWildCard.compareTo(o.getLastPoint().getKey().getName()));

        return result;
    }

    @Override
    public boolean equals(Object o) {
        return (o == this) ? (true) : ((o != null) && (o instanceof AirwayPortionReadOnlyInterface) ? (compareTo((AirwayPortionReadOnlyInterface) o) == 0) : (false));
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

}
