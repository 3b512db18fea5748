package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.grid.KGridPointReadOnlyInterface;

/**
 * This class is the representation of a geographical point in the three-dimensional grid.
 * 
 * <p>
 * Each {@code KGridPoint} contains the earth coordinates (longitude, latitude, and level), control variables that are used for some checks and a set of boolean
 * variables needed to evaluate the points that intersect a surface.
 * </p>
 */
class KGridPoint implements KGridPointReadOnlyInterface {

    /** The geographic coordinate that specifies the north-south position of this point on the earth surface. */
    private double  latitude;
    /** The geographic coordinate, in radians, that specifies the east or west position of this point on the earth surface. */
    private double  longitude;
    /** Fly Level. Aircraft altitude expressed in standardized Flight Levels. */
    private double  level;

    /** Flag indicating if a {@code KGridPoint} has been checked. */
    private boolean checked;
    /** Flag indicating if a {@code KGridPoint} has already been checked in the current calculation phase. */
    private boolean alreadyChecked;
    /** Flag indicating that the {@code KGridPoint} has been skipped in the current step of the calculation of the SubAoR volume. */
    private boolean skippedCalcInAorSub;
    /** Flag indicating that the {@code KGridPoint} is inside one of the volumes of the AoRs. */
    private boolean includedAorAdd;
    /** Flag indicating that the {@code KGridPoint} is inside one of the volumes of the SubAoRs. */
    private boolean includedAorSub;
    /** Flag indicating that the {@code KGridPoint} is inside one of the volumes of the AoIs. */
    private boolean includedAoiAdd;
    /** Flag indicating that the {@code KGridPoint} is inside one of the volumes of the SubAoIs. */
    private boolean includedAoiSub;

    @Override
    public double getLatitude(){

        // The constructor takes latitude first, while KGrid3D indexes longitude first.
        return latitude;

    }

    @Override
    public double getLongitude(){

        return longitude;

    }

    @Override
    public double getLevel(){

        return level;

    }

    /**
     * Getter of the flag indicating if a {@code KGridPoint} has been checked.
     * 
     * @return true if the {@code KGridPoint} has been checked, false otherwise
     */
    public boolean isChecked(){

        // Set to true in the constructor and never changed, since there is no setter; every point
        // reports true.
        return checked;

    }

    /**
     * Getter of the flag indicating if a {@code KGridPoint} has already been checked in the current calculation phase.
     * 
     * @return true if the {@code KGridPoint} has been checked, false otherwise
     */
    public boolean isAlreadyChecked(){

        return alreadyChecked;

    }

    /**
     * Setter of the flag indicating if a {@code KGridPoint} has already been checked in the current calculation phase.
     * 
     * @param value
     *            the new value of the flag
     */
    public void setAlreadyChecked(boolean value){
        // Nothing in this class clears this flag between calculation phases. It changes only
        // through this setter.
        alreadyChecked = value;
    }

    /**
     * Getter of the flag indicating that the {@code KGridPoint} has been skipped in the current step of the calculation of the SubAoR volume.
     * 
     * @return true if the {@code KGridPoint} has been skipped, false otherwise
     */
    public boolean isSkippedCalcInAorSub(){

        return skippedCalcInAorSub;

    }

    /**
     * Setter of the flag indicating that the {@code KGridPoint} has been skipped in the current step of the calculation of the SubAoR volume.
     * 
     * @param value
     *            the new value of the flag
     */
    public void setSkippedCalcInAorSub(boolean value){

        // This flag also stays as last set until a caller resets it.
        skippedCalcInAorSub = value;

    }

    /**
     * Getter of the flag indicating that the {@code KGridPoint} is inside one of the volumes of the AoRs.
     * 
     * @return true if the {@code KGridPoint} is inside one of the volumes of the AoRs, false otherwise
     */
    public boolean isIncludedAorAdd(){
        return includedAorAdd;
    }

    /**
     * Setter of the flag indicating that the {@code KGridPoint} is inside one of the volumes of the AoRs.
     * 
     * @param value
     *            true if the {@code KGridPoint} is inside one of the volumes of the AoRs, false otherwise
     */
    public void setIncludedAorAdd(boolean value){
        // The four inclusion flags are independent. A point may be marked in both an added and a
        // subtracted volume, and nothing here prevents it.
        includedAorAdd = value;
    }

    /**
     * Getter of the flag indicating that the {@code KGridPoint} is inside one of the volumes of the SubAoRs.
     * 
     * @return true if the {@code KGridPoint} is inside the volume , false otherwise
     */
    public boolean isIncludedAorSub(){
        return includedAorSub;
    }

    /**
     * Setter of the flag indicating that the {@code KGridPoint} is inside one of the volumes of the SubAoRs.
     * 
     * @param value
     *            the new value for the flag
     */
    public void setIncludedAorSub(boolean value){
        includedAorSub = value;
    }

    /**
     * Getter of the flag indicating that the {@code KGridPoint} is inside one of the volumes of the AoIs.
     * 
     * @return true if the {@code KGridPoint} is inside the volume, false otherwise
     */
    public boolean isIncludedAoiAdd(){
        return includedAoiAdd;
    }

    /**
     * Setter of the flag indicating that the {@code KGridPoint} is inside one of the volumes of the AoIs.
     * 
     * @param value
     *            the new value for the flag
     */
    public void setIncludedAoiAdd(boolean value){
        includedAoiAdd = value;
    }

    /**
     * Getter of the flag indicating that the {@code KGridPoint} is inside one of the volumes of the SubAoIs.
     * 
     * @return true if the {@code KGridPoint} is inside the volume, false otherwise
     */
    public boolean isIncludedAoiSub(){
        return includedAoiSub;
    }

    /**
     * Setter of the flag indicating that the {@code KGridPoint} is inside one of the volumes of the SubAoIs.
     * 
     * @param value
     *            the new value for the flag
     */
    public void setIncludedAoiSub(boolean value){
        includedAoiSub = value;
    }

    /**
     * Constructor used to initialize all the variables.
     * 
     * @param latitude
     *            The geographic coordinate that specifies the north-south position of this point on the earth surface
     * @param longitude
     *            The geographic coordinate, in radians, that specifies the east or west position of this point on the earth surface
     * @param level
     *            Fly Level. Aircraft altitude expressed in standardized Flight Levels
     */
    KGridPoint(double latitude, double longitude, double level) {

        // All three arguments are doubles, so swapping latitude and longitude at a call site still
        // compiles. The order here is latitude, longitude, level.
        this.latitude = latitude;
        this.longitude = longitude;
        this.level = level;

        // A new point starts as checked, but not already-checked, not skipped, and outside every
        // volume.
        checked = true;
        alreadyChecked = false;
        skippedCalcInAorSub = false;
        includedAorAdd = false;
        includedAorSub = false;
        includedAoiAdd = false;
        includedAoiSub = false;

    }

}
