/*
 * Distance tagged with one of four unit kinds, DIST_KM, DIST_M, DIST_FT and DIST_NM, with one
 * value slot per kind. Each getter switches on the kind, returns its own slot only when the kind
 * matches and otherwise throws UnsupportedOperationException, so callers check getKind before
 * reading. No ordering is defined for it.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities;

import com.calnevel.cpr.data.IOData.Common.Utility.Units.DistanceUOM;

public class DistanceWithUnit implements DistanceWithUnitReadOnlyInterface {

    /**
     * Picks the single readable slot among the four value fields.
     */
    private final DistanceUOM kind;

    private final DistanceKmReadOnlyInterface valueKm;

    private final DistanceMetersReadOnlyInterface valueMeters;

    private final DistanceFeetReadOnlyInterface valueFeet;

    private final DistanceNmReadOnlyInterface valueNm;

    /**
     * Arguments follow the field order km, meters, feet, nautical miles; slots not matching the
     * kind are stored but can never be read back.
     */
    public DistanceWithUnit(DistanceUOM kind, DistanceKmReadOnlyInterface valueKm,
                            DistanceMetersReadOnlyInterface valueMeters,
                            DistanceFeetReadOnlyInterface valueFeet, DistanceNmReadOnlyInterface valueNm) {
        super();
        this.kind = kind;
        this.valueKm = valueKm;
        this.valueMeters = valueMeters;
        this.valueFeet = valueFeet;
        this.valueNm = valueNm;
    }

    @Override
    public DistanceUOM getKind() {
        return this.kind;
    }

    @Override
    public DistanceKmReadOnlyInterface getValueKm() {
        // A null kind makes this switch throw NullPointerException instead.
        switch (this.kind) {
        case DIST_KM:
            return this.valueKm;
        case DIST_M:
        case DIST_FT:
        case DIST_NM:
        default:
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public DistanceMetersReadOnlyInterface getValueMeters() {
        switch (this.kind) {
        case DIST_M:
            return this.valueMeters;
        case DIST_KM:
        case DIST_FT:
        case DIST_NM:
        default:
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public DistanceFeetReadOnlyInterface getValueFeet() {
        switch (this.kind) {
        case DIST_FT:
            return this.valueFeet;
        case DIST_M:
        case DIST_KM:
        case DIST_NM:
        default:
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public DistanceNmReadOnlyInterface getValueNm() {
        switch (this.kind) {
        case DIST_NM:
            return this.valueNm;
        case DIST_M:
        case DIST_KM:
        case DIST_FT:
        default:
            throw new UnsupportedOperationException();
        }
    }

}
