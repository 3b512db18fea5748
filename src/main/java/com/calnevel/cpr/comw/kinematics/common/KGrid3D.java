package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.grid.KGrid3DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.grid.KGridPointReadOnlyInterface;

/**
 * The main class for accessing  grid model objects.
 */
class KGrid3D implements KGrid3DReadOnlyInterface {
    /** The grid has a three-dimensional structure. */
    private KGridPoint[][][]      grid          = null;

    /**
     * Return a {@link KGridPoint} object.
     * 
     * @param longIndex
     *            the {@link KGridPoint} object longitude index
     * @param latIndex
     *            the {@link KGridPoint} object latitude index
     * @param levIndex
     *            the {@link KGridPoint} object level index
     */
    public KGridPoint get(int longIndex, int latIndex, int levIndex){
        // No bounds check here: an index outside the sizes given to the constructor throws
        // ArrayIndexOutOfBoundsException. A cell never filled by add returns null.
        return grid[longIndex][latIndex][levIndex];
    }

    @Override
    public KGridPointReadOnlyInterface getGridPoint(int longIndex, int latIndex, int levelIndex){

        KGridPointReadOnlyInterface result = null;

        // Same cell lookup as get, with the same out-of-range and null-cell behaviour, but typed
        // as the read-only interface.
        result = grid[longIndex][latIndex][levelIndex];

        return result;

    }

    /**
     * Constructor used to set the 3D grid size.
     * 
     * @param numPointsLong
     *            numGridPointsLong
     * @param numPointsLat
     *            numGridPointsLat
     * @param numPointsLevel
     *            numGridPointsLevel
     */
    KGrid3D(int numPointsLong, int numPointsLat, int numPointsLevel) {

        // Every cell starts null until add fills it. A size of zero gives an empty grid; a
        // negative size throws NegativeArraySizeException.
        grid = new KGridPoint[numPointsLong][numPointsLat][numPointsLevel];

    }

    /**
     * Add a {@link KGridPoint} to the grid {@link KGrid3D}.
     * 
     * @param longIndex
     *            the {@link KGridPoint} longitude index
     * @param latIndex
     *            the {@link KGridPoint} latitude index
     * @param levIndex
     *            the {@link KGridPoint} level index
     * @param gridPoint
     *            the {@link KGridPoint} to add
     */
    void add(int longIndex, int latIndex, int levIndex, KGridPoint gridPoint){

        // Replaces whatever point the cell held before. The indices follow the longitude,
        // latitude, level order used by the constructor.
        grid[longIndex][latIndex][levIndex] = gridPoint;

    }

}
