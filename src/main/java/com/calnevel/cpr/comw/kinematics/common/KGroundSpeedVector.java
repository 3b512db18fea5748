package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.report.KGroundSpeedVectorDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.comw.kinematics.vector.KGroundSpeedVectorReadOnlyInterface;

/**
 * The given components of the aircraft speed can be used to compute the ground track and the ground speed.
 */
class KGroundSpeedVector implements KGroundSpeedVectorReadOnlyInterface { ///NOSONAR

    /** The component given for the x-coordinate of the speed in radians. */
    private double speedVx;

    /** The component given for the y-coordinate of the speed in radians. */
    private double speedVy;

    /**
     * Constructor used to create a KGroundSpeedVector object.
     * 
     * @param vx
     *            the component given for the x-coordinate of the speed in radians
     * @param vy
     *            the component given for the y-coordinate of the speed in radians
     * @throws InvalidParameterException
     *             if both the supplied speed components are zero
     */
    KGroundSpeedVector(double vx, double vy) throws InvalidParameterException{ ///NOSONAR

        // Rejects only when both components are exactly zero, using a tolerance of 0.0. A zero
        // vector has no direction, and Math.atan2(0, 0) would silently yield a track of 0. A very
        // small non-zero component is accepted.
        if ((DataManager.isEqualTo(vx, 0.0, 0.0)) && (DataManager.isEqualTo(vy, 0.0, 0.0))) {
            String warningMsg = "COMW_FUNC_SRS_2202: both the components of speed are null";
            TraceAccess.getInstance().warning(warningMsg);
            throw new InvalidParameterException("both the components of speed are null.");
        }

        speedVx = vx;
        speedVy = vy;

    }

    /**
     * Getter of the component given for the x-coordinate of the speed in radians.
     * 
     * @return the component given for the x-coordinate of the speed in radians
     */
    public double getSpeedVx(){

        return speedVx;

    }

    /**
     * Getter of the component given for the y-coordinate of the speed in radians.
     * 
     * @return the component given for the y-coordinate of the speed in radians
     */
    public double getSpeedVy(){

        return speedVy;

    }

    @Override
    public KGroundSpeedVectorDataReadOnlyInterface getGroundSpeedVector(){

        KGroundSpeedVectorDataReadOnlyInterface result = null;

        String debugMsg = "COMW_FUNC_SRS_2010: getGroundSpeedVector()";
        TraceAccess.getInstance().debugBegin(debugMsg);
        TraceAccess.getInstance().debugIn("GroundSpeedVector: ", this);
        TraceAccess.getInstance().debugIn("Speed Vx: ", speedVx);
        TraceAccess.getInstance().debugIn("Speed Vy: ", speedVy);

        KGroundSpeedVectorData groundSpeedVectorData = null;

        // The components are fixed at construction, so each call recomputes the same track and
        // speed into a new data object.
        groundSpeedVectorData = getGroundSpeedVectorCore(speedVx, speedVy);

        result = groundSpeedVectorData;

        TraceAccess.getInstance().debugOut("KGroundSpeedVectorDataReadOnlyInterface: ", result);
        debugMsg = "COMW_FUNC_SRS_2010: getGroundSpeedVector()";
        TraceAccess.getInstance().debugEnd(debugMsg);

        return result;

    }

    @Override
    public String toString(){
        StringBuilder result = new StringBuilder();
        String NEW_LINE = "\n";

        result.append("KGroundSpeedVector {");
        result.append(NEW_LINE);
        result.append(" Speed Vx:");
        result.append(speedVx);
        result.append(NEW_LINE);
        result.append(" Speed Vy:");
        result.append(speedVy);
        result.append(NEW_LINE);
        result.append("}");

        return result.toString();
    }

    // **************************************************************************************************************************************** //
    // ********* Private area ***************************************************************************************************************** //
    // **************************************************************************************************************************************** //

    /**
     * Returns the KGroundSpeedVectorData object by implementing the requirements.
     * 
     * @param vx
     *            the speed on x-axis
     * @param vy
     *            the speed on y-axis
     * @return the KGroundSpeedVectorData object obtained by the speed components
     */
    private KGroundSpeedVectorData getGroundSpeedVectorCore(double vx, double vy){

        KGroundSpeedVectorData result = null;
        String msg;
        double gT = 0.0;
        double gS = 0.0;
        int CONST_2 = 2;

        msg = "COMW_FUNC_SRS_2201: compute the clockwise measure of the angle from North (ground trackd)";
        TraceAccess.getInstance().debugInternal(msg);
        // The x component is passed first, so the angle is measured from the y axis toward the x
        // axis, clockwise from North. Example: vx = 1, vy = 0 gives pi/2; vx = 0, vy = -1 gives
        // pi.
        gT = Math.atan2(vx, vy);

        msg = "COMW_FUNC_SRS_2203: normalizing (0 - 360) ground track value computed";
        TraceAccess.getInstance().debugInternal(msg);
        // Math.atan2 returns values in (-pi, pi]; adding 2*pi maps negatives into [0, 2*pi).
        // Example: vx = -1, vy = 0 gives -pi/2, which is stored as 3*pi/2.
        if (DataManager.isLessThan(gT, 0.0, 0.0)) {
            gT = gT + (CONST_2 * Math.PI);
        }

        msg = "COMW_FUNC_SRS_2200: compute the module speed (ground speed)";
        TraceAccess.getInstance().debugInternal(msg);
        // Euclidean magnitude in the units of the inputs. Example: vx = 3, vy = 4 gives 5.
        gS = Math.sqrt(Math.pow(vx, CONST_2) + Math.pow(vy, CONST_2));

        result = new KGroundSpeedVectorData(gT, gS);

        return result;

    }

}
