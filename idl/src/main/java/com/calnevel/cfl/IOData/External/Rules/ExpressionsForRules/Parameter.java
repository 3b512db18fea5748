/*
 * Holds exactly one of five payload kinds, chosen by a ParameterKind tag: a float distance, a
 * boolean flag, an airway portion, a level layer or a string. Each one-argument setter stores its
 * payload and forces one fixed tag. The two-argument setters let the caller pick among the several
 * tags that share the boolean or string payload, and reject any other tag with BAD_PARAM. Getters
 * return the stored field without checking the tag.
 */
package com.calnevel.cfl.IOData.External.Rules.ExpressionsForRules;

// The project's IDL-generated layer: union Parameter.
public final class Parameter {
    /**
     * A fresh instance is tagged AERODROME_NAME (ordinal 0) with an empty string, so it already
     * reads as a valid string branch.
     */
    private ParameterKind __discriminator = ParameterKind.from_int(0);
    private float __distanceData;
    private boolean __dummy;
    private com.calnevel.cfl.IOData.Common.BasicATM.Navigation.AirwayPortionPartial __idOfCDR = new com.calnevel.cfl.IOData.Common.BasicATM.Navigation.AirwayPortionPartial();
    private LevelLayer __levelLayer = new LevelLayer();
    private String __stringData = "";

    public Parameter() {
    }

    /** @return the kind of the branch held */
    public ParameterKind discriminator() {
        return __discriminator;
    }

    public float distanceData() {
        return __distanceData;
    }

    public void distanceData(float value) {
        // Fields of other branches keep their earlier values: after stringData("ABC") then
        // distanceData(2.5f), stringData() still returns "ABC" while the tag says NAUTICAL_VALUE.
        __discriminator = ParameterKind.ParameterKind_NAUTICAL_VALUE;
        __distanceData = value;
    }

    public boolean dummy() {
        return __dummy;
    }

    public void dummy(boolean value) {
        __discriminator = ParameterKind.ParameterKind_DOWNSTREAM_OF_RESP_TRAVERSAL;
        __dummy = value;
    }

    public void dummy(ParameterKind discriminator, boolean value) {
        // Six tags share the boolean payload. A tag of another branch, such as NAUTICAL_VALUE, is
        // refused before any field changes.
        if (discriminator != ParameterKind.ParameterKind_DOWNSTREAM_OF_RESP_TRAVERSAL && discriminator != ParameterKind.ParameterKind_FIRST_OF_A_SEGMENT && discriminator != ParameterKind.ParameterKind_LAST_OF_A_SEGMENT && discriminator != ParameterKind.ParameterKind_TRANSACTION_APPLICATION_POINT && discriminator != ParameterKind.ParameterKind_TRANSACTION_TRACK_POSITION && discriminator != ParameterKind.ParameterKind_UPSTREAM_OF_RESP_TRAVERSAL) {
            throw new org.omg.CORBA.BAD_PARAM();
        }
        __discriminator = discriminator;
        __dummy = value;
    }

    public com.calnevel.cfl.IOData.Common.BasicATM.Navigation.AirwayPortionPartial idOfCDR() {
        return __idOfCDR;
    }

    public void idOfCDR(com.calnevel.cfl.IOData.Common.BasicATM.Navigation.AirwayPortionPartial value) {
        __discriminator = ParameterKind.ParameterKind_CDR_ID;
        __idOfCDR = value;
    }

    public LevelLayer levelLayer() {
        return __levelLayer;
    }

    public void levelLayer(LevelLayer value) {
        __discriminator = ParameterKind.ParameterKind_FLIGHT_LEVEL_LAYER;
        __levelLayer = value;
    }

    public String stringData() {
        return __stringData;
    }

    public void stringData(String value) {
        __discriminator = ParameterKind.ParameterKind_AERODROME_NAME;
        __stringData = value;
    }

    public void stringData(ParameterKind discriminator, String value) {
        // Eight tags share the string payload. Together with the six boolean tags and the three
        // single-tag branches, this covers all seventeen ParameterKind values.
        if (discriminator != ParameterKind.ParameterKind_AERODROME_NAME && discriminator != ParameterKind.ParameterKind_SFPL_RESPONSIBILITY_NAME && discriminator != ParameterKind.ParameterKind_ENV_RESPONSIBILITY_NAME && discriminator != ParameterKind.ParameterKind_LIST_OF_POINTS && discriminator != ParameterKind.ParameterKind_POINT_NAME && discriminator != ParameterKind.ParameterKind_RUNWAY_NAME && discriminator != ParameterKind.ParameterKind_STACK_AMA_NAME && discriminator != ParameterKind.ParameterKind_TSA_NAME) {
            throw new org.omg.CORBA.BAD_PARAM();
        }
        __discriminator = discriminator;
        __stringData = value;
    }
}
