package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.report.KGroundSpeedVectorDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;

/**
 * Contains the data returned in the output by the services that provide the ground speed and the ground track.
 */
class KGroundSpeedVectorData implements KGroundSpeedVectorDataReadOnlyInterface { ///NOSONAR

    /** The heading of the aircraft in ground radians. */
    private double groundTrack;

    /** The speed of the aircraft relative to the ground. */
    private double groundSpeed;

    /**
     * Constructor used to create an KGroundSpeedVectorData object.
     * 
     * @param gT
     *            the ground track
     * @param gS
     *            the ground speed
     */
    KGroundSpeedVectorData(double gT, double gS) {

        // No validation: both values are stored as computed by the caller, with the track in
        // radians.
        groundSpeed = gS;
        groundTrack = gT;

    }

    @Override
    public int getGroundTrack(){
        int result = 0;
        // The track stays in radians internally and is converted on every read. toString prints
        // the raw radian value instead.
        result = DataConverter.convRadToMillisec(groundTrack);
        return result;
    }

    @Override
    public double getGroundSpeed(){
        return groundSpeed;
    }

    @Override
    public String toString(){
        StringBuilder result = new StringBuilder();
        String NEW_LINE = "\n";

        result.append("KGroundSpeedVectorData {");
        result.append(NEW_LINE);
        result.append(" Ground Track:");
        result.append(groundTrack);
        result.append(NEW_LINE);
        result.append(" Ground Speed:");
        result.append(groundSpeed);
        result.append(NEW_LINE);
        result.append("}");

        return result.toString();
    }

}
