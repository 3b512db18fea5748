package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.grid.KGrid3DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.grid.KGridDataReadOnlyInterface;

/**
 * Stores all the data structure 3D grid and the variables needed to count the points inside the grid. This class implements all the methods used by the modules
 * that perform the three-dimensional grid methods.
 */
class KGridData implements KGridDataReadOnlyInterface {

    /** Variable that contains all the information on the 3D grid. */
    private KGrid3D grid;
    /** The number of grid points along the longitude. */
    private int     numGridPointsLong;
    /** The number of grid points along the latitude. */
    private int     numGridPointsLat;
    /** The number of grid points along the level. */
    private int     numGridPointsLevel;

    /** Total number of AOR volumes to process. */
    private int     numAorVolumesToProcess;
    /** Total number of points checked. */
    private int     numPointsChecked;
    /** Total number of points inside an AoR. */
    private int     numPointsInsideAora;
    /** Total number of points inside a subtracted AoR. */
    private int     numPointsInsideAors;
    /** Total number of points inside an AoI. */
    private int     numPointsInsideAoia;
    /** Total number of points inside a subtracted AoI. */
    private int     numPointsInsideAois;
    /** Total number of points already checked. */
    private int     numPointsAlreadyChecked;
    /** Total number of points already checked for the AORs subtraction. */
    private int     numPointsSkippedFromCalcAors;
    /** Total number of points on the perimeter of a AoR ellipse. */
    private int     numCheckPointOnPolygonalAora;
    /** Total number of points on the perimeter of a subtracted AoR ellipse. */
    private int     numCheckPointOnPolygonalAors;
    /** Total number of points on the perimeter of an AoI ellipse. */
    private int     numCheckPointOnPolygonalAoia;
    /** Total number of points on the perimeter of a subtracted AoI ellipse. */
    private int     numCheckPointOnPolygonalAois;

    /**
     * Getter of the grid.
     * 
     * @return grid
     */
    public KGrid3D getGrid(){

        // Returns the grid as the concrete type, so package code can call add on it. get3DGrid
        // returns the same instance through the read-only interface.
        return grid;

    }

    /**
     * Getter of the number of grid points along the longitude.
     * 
     * @return the number of grid points along the longitude
     */
    @Override
    public int getNumGridPointsLong(){

        // Fixed at construction with no setter, so this always matches the first dimension of the
        // grid array.
        return numGridPointsLong;

    }

    /**
     * Getter of the number of grid points along the latitude.
     * 
     * @return the number of grid points along the latitude
     */
    @Override
    public int getNumGridPointsLat(){

        return numGridPointsLat;

    }

    /**
     * Getter of the number of grid points along the level.
     * 
     * @return the number of grid points along the level
     */
    @Override
    public int getNumGridPointsLevel(){

        return numGridPointsLevel;

    }

    /**
     * Getter of the total number of AOR volumes to check.
     * 
     * @return the total number of AOR volumes to check
     */
    @Override
    public int getNumAorVolumesToProcess(){
        return numAorVolumesToProcess;
    }

    /**
     * Setter for total number of AOR volumes that are to be checked.
     * 
     * @param value
     *            the new value for the total number of AOR volumes that are to be checked
     */
    public void setNumAorVolumesToProcess(int value){
        // Setters here store the value as given, with no range check and no increment. Callers
        // that count must read, add and write back themselves.
        numAorVolumesToProcess = value;
    }

    /**
     * Getter of the total number of checked points.
     * 
     * @return the total number of checked points
     */
    @Override
    public int getNumPointsChecked(){
        return numPointsChecked;
    }

    /**
     * Setter for total number of checked points.
     * 
     * @param value
     *            the total number of checked points
     */
    public void setNumPointsChecked(int value){
        // Overwrites the previous count; a negative or wrapped int is stored unchanged.
        numPointsChecked = value;
    }

    /**
     * Getter of the total number of points inside the checked AoRs.
     * 
     * @return the total number of points inside the checked AoRs
     */
    @Override
    public int getNumPointsInsideAora(){
        return numPointsInsideAora;
    }

    /**
     * Setter of the total number of points inside the checked AoRs.
     * 
     * @param value
     *            the total number of points inside the checked AoRs
     */
    public void setNumPointsInsideAora(int value){
        numPointsInsideAora = value;
    }

    /**
     * Getter of the total number of points inside the AoRs subtraction.
     * 
     * @return the total number of points inside the AoRs subtraction
     */
    @Override
    public int getNumPointsInsideAors(){
        return numPointsInsideAors;
    }

    /**
     * Setter of the total number of points inside the AoRs subtraction.
     * 
     * @param value
     *            the total number of points inside the AoRs subtraction
     */
    public void setNumPointsInsideAors(int value){
        numPointsInsideAors = value;
    }

    /**
     * Getter of the total number of points inside the AoIs.
     * 
     * @return the total number of points inside the AoIs
     */
    @Override
    public int getNumPointsInsideAoia(){
        return numPointsInsideAoia;
    }

    /**
     * Setter of the total number of points inside the AoIs.
     * 
     * @param value
     *            the total number of points inside the AoIs
     */
    public void setNumPointsInsideAoia(int value){
        numPointsInsideAoia = value;
    }

    /**
     * Getter of the total number of points inside the AoIs subtraction.
     * 
     * @return the total number of points inside the AoIs subtraction
     */
    @Override
    public int getNumPointsInsideAois(){
        return numPointsInsideAois;
    }

    /**
     * Setter of the total number of points inside the AoIs subtraction.
     * 
     * @param value
     *            the total number of points inside the AoIs subtraction
     */
    public void setNumPointsInsideAois(int value){
        numPointsInsideAois = value;
    }

    /**
     * Getter of the total number of already checked points.
     * 
     * @return the total number of points already checked
     */
    @Override
    public int getNumPointsAlreadyChecked(){
        return numPointsAlreadyChecked;
    }

    /**
     * Setter of the total number of already checked points.
     * 
     * @param value
     *            the total number of points already checked
     */
    public void setNumPointsAlreadyChecked(int value){
        numPointsAlreadyChecked = value;
    }

    /**
     * Getter of the total number of points already checked for the AoRs subtraction.
     * 
     * @return the total number of points already checked for the AoRs subtraction
     */
    @Override
    public int getNumPointsSkippedFromCalcAors(){
        // Kept apart from numPointsAlreadyChecked. The two counters are set independently, and
        // nothing here keeps them consistent.
        return numPointsSkippedFromCalcAors;
    }

    /**
     * Setter of the total number of points already checked for the AoRs subtraction.
     * 
     * @param value
     *            the total number of points already checked for the AoRs subtraction
     */
    public void setNumPointsSkippedFromCalcAors(int value){
        numPointsSkippedFromCalcAors = value;
    }

    /**
     * Getter of the total number of the points on the perimeter of the AoRs ellipse.
     * 
     * @return the total number of the points on the perimeter of the AoRs ellipse
     */
    @Override
    public int getNumCheckPointOnPolygonalAora(){
        return numCheckPointOnPolygonalAora;
    }

    /**
     * Setter of the total number of the points on the perimeter of the AoRs ellipse.
     * 
     * @param value
     *            the total number of the points on the perimeter of the AoRs ellipse
     */
    public void setNumCheckPointOnPolygonalAora(int value){
        numCheckPointOnPolygonalAora = value;
    }

    /**
     * Getter of the total number of the points on the perimeter of the subtracted AoRs ellipse.
     * 
     * @return the total number of the points on the perimeter of the subtracted AoRs ellipse
     */
    @Override
    public int getNumCheckPointOnPolygonalAors(){
        return numCheckPointOnPolygonalAors;
    }

    /**
     * Setter of the total number of the points on the perimeter of the subtracted AoRs ellipse.
     * 
     * @param value
     *            the total number of the points on the perimeter of the subtracted AoRs ellipse
     */
    public void setNumCheckPointOnPolygonalAors(int value){
        numCheckPointOnPolygonalAors = value;
    }

    /**
     * Getter of the total number of the points on the perimeter of the AoIs ellipse.
     * 
     * @return the total number of the points on the perimeter of the AoIs ellipse
     */
    @Override
    public int getNumCheckPointOnPolygonalAoia(){
        return numCheckPointOnPolygonalAoia;
    }

    /**
     * Setter of the total number of the points on the perimeter of the AoIs ellipse.
     * 
     * @param value
     *            the total number of the points on the perimeter of the AoIs ellipse
     */
    public void setNumCheckPointOnPolygonalAoia(int value){
        numCheckPointOnPolygonalAoia = value;
    }

    /**
     * Getter of the total number of the points on the perimeter of the subtracted AoIs ellipse.
     * 
     * @return the total number of the points on the perimeter of the subtracted AoIs ellipse
     */
    @Override
    public int getNumCheckPointOnPolygonalAois(){
        return numCheckPointOnPolygonalAois;
    }

    /**
     * Setter of the total number of the points on the perimeter of the subtracted AoIs ellipse.
     * 
     * @param value
     *            the total number of the subtracted AoIs ellipse perimeter points
     */
    public void setNumCheckPointOnPolygonalAois(int value){
        numCheckPointOnPolygonalAois = value;
    }

    /**
     * Constructor used to initialize the data structures used for the 3D grid management.
     * 
     * @param numGridPointsLong
     *            the number of grid points along the longitude
     * @param numGridPointsLat
     *            the number of grid points along the latitude
     * @param numGridPointsLevel
     *            the number of grid points along the level
     */
    KGridData(int numGridPointsLong, int numGridPointsLat, int numGridPointsLevel) {

        // The grid array and the three size fields come from the same arguments, so the sizes
        // reported by the getters are the array bounds. No value is checked here; a negative count
        // fails inside KGrid3D.
        grid = new KGrid3D(numGridPointsLong, numGridPointsLat, numGridPointsLevel);

        this.numGridPointsLong = numGridPointsLong;
        this.numGridPointsLat = numGridPointsLat;
        this.numGridPointsLevel = numGridPointsLevel;

        // Every counter starts at zero, so a fresh KGridData reports no processing done. Java
        // would zero these fields anyway; the assignments keep the starting state visible.
        numAorVolumesToProcess = 0;
        numPointsChecked = 0;
        numPointsInsideAora = 0;
        numPointsInsideAors = 0;
        numPointsInsideAoia = 0;
        numPointsInsideAois = 0;
        numPointsAlreadyChecked = 0;
        numPointsSkippedFromCalcAors = 0;
        numCheckPointOnPolygonalAora = 0;
        numCheckPointOnPolygonalAors = 0;
        numCheckPointOnPolygonalAoia = 0;
        numCheckPointOnPolygonalAois = 0;

    }

    @Override
    public KGrid3DReadOnlyInterface get3DGrid(){
        // Same object as getGrid, so points added through the concrete grid are seen by readers of
        // this view.
        return grid;
    }

}
