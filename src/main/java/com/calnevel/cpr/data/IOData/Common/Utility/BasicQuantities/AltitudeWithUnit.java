/*
 * Altitude tagged with one unit kind out of F, M, A and S, holding a separate value slot for each
 * kind. Only the slot matching the kind can be read: each getter switches on the kind and throws
 * UnsupportedOperationException for any other kind, so callers must check getKind first. Ordering
 * compares the kinds first and only then the values in the matching slot, reading the other object
 * through its getters.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.AltitudeUOM;

public class AltitudeWithUnit implements AltitudeWithUnitReadOnlyInterface {

    /**
     * Selects which one of the four value slots is meaningful, and drives every getter and
     * compareTo.
     */
    private final AltitudeUOM kind;

    private final AltitudeFLReadOnlyInterface valueFlightLevel;

    private final AltitudeTensOfMetersReadOnlyInterface valueMeters;

    /**
     * Read only when the kind is A; it shares the flight-level type with valueFlightLevel.
     */
    private final AltitudeFLReadOnlyInterface valueHundredFeets;

    /**
     * Read only when the kind is S; it shares the tens-of-meters type with valueMeters.
     */
    private final AltitudeTensOfMetersReadOnlyInterface valueMetricLevel;

    /**
     * Parameters run flight level, hundred feet, metric level, meters, which differs from the
     * field order, so positional calls must follow this list; slots the kind never reads are
     * stored but never returned.
     */
    public AltitudeWithUnit(AltitudeUOM kind, AltitudeFLReadOnlyInterface valueFlightLevel,
                            AltitudeFLReadOnlyInterface valueHundredFeets,
                            AltitudeTensOfMetersReadOnlyInterface valueMetricLevel,
                            AltitudeTensOfMetersReadOnlyInterface valueMeters) {
        super();
        this.kind = kind;
        this.valueFlightLevel = valueFlightLevel;
        this.valueHundredFeets = valueHundredFeets;
        this.valueMetricLevel = valueMetricLevel;
        this.valueMeters = valueMeters;
    }

    @Override
    public AltitudeFLReadOnlyInterface getValueFlightLevel() {
        // A null kind makes this switch throw NullPointerException rather than
        // UnsupportedOperationException.
        switch (this.kind) {
        case F:
            return this.valueFlightLevel;
        case M:
        case A:
        case S:
        default:
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public AltitudeTensOfMetersReadOnlyInterface getValueMeters() {
        switch (this.kind) {
        case M:
            return this.valueMeters;
        case F:
        case A:
        case S:
        default:
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public AltitudeFLReadOnlyInterface getValueHundredFeets() {
        // Kind A maps to the hundred-feet slot, not F, even though both slots hold flight-level
        // values.
        switch (this.kind) {
        case A:
            return this.valueHundredFeets;
        case F:
        case M:
        case S:
        default:
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public AltitudeTensOfMetersReadOnlyInterface getValueMetricLevel() {
        // Kind S maps to the metric-level slot, while M maps to the meters slot.
        switch (this.kind) {
        case S:
            return this.valueMetricLevel;
        case F:
        case M:
        case A:
        default:
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public AltitudeUOM getKind() {
        return this.kind;
    }

    /**
     * Orders first by unit kind, then by the value of that kind. Altitudes in different units are
     * never compared by value.
     */
    @Override
    public int compareTo(AltitudeWithUnitReadOnlyInterface o) {
        int result = 0;
        AltitudeWithUnitReadOnlyInterface comparable = o;

        if (result == 0) {
            // Kinds order by AltitudeUOM declaration order, so altitudes of different kinds are
            // separated before any value is looked at.
            result = this.kind.compareTo(comparable.getKind());
        }

        if (result == 0) {
            // Reaching this point means both kinds are equal, so the other object's getter for
            // that kind returns its slot instead of throwing.
            switch (this.kind) {
            case F:
                result = this.valueFlightLevel.compareTo(comparable.getValueFlightLevel());
                break;
            case M:
                result = this.valueMeters.compareTo(comparable.getValueMeters());
                break;
            case A:
                result = this.valueHundredFeets.compareTo(comparable.getValueHundredFeets());
                break;
            case S:
                result = this.valueMetricLevel.compareTo(comparable.getValueMetricLevel());
                break;
            // A kind without a case here leaves result at 0, so two such altitudes compare equal.
            default:
                break;
            }
        }

        return result;
    }

}
