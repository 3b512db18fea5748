package com.calnevel.cpr.comw.kinematics.common;

/**
 * This class contains a 3D cartesian point, such as the Earth Centered Earth Fixed (ECEF)
 * coordinates of a geodetic point.
 *
 */
class KCartesianPoint3D
{
    /**
     * The X coordinate (meter).
     */
    private double coordinateX;

    /**
     * The Y coordinate (meter).
     */
    private double coordinateY;

    /**
     * The Z coordinate (meter).
     */
    private double coordinateZ;

    /**
     * This method with three parameters is the constructor of the class.
     *
     * @param coordinateX a double : the X coordinate (meter)
     * @param coordinateY a double : the Y coordinate (meter)
     * @param coordinateZ a double : the Z coordinate (meter)
     * @return a KCartesianPoint3D object
     */
    KCartesianPoint3D(double coordinateX, double coordinateY, double coordinateZ)
    {
        //bind arguments
        this.coordinateX = coordinateX;
        this.coordinateY = coordinateY;
        this.coordinateZ = coordinateZ;
    }

    /**
     * Getter
     *
     * @return a double : the X coordinate (meter)
     */
    double getCoordinatetX()
    {
        return this.coordinateX;
    }

    /**
     * Getter
     *
     * @return a double : the Y coordinate (meter)
     */
    double getCoordinateY()
    {
        return this.coordinateY;
    }

    /**
     * Getter
     *
     * @return a double : the Z coordinate (meter)
     */
    double getCoordinateZ()
    {
        return this.coordinateZ;
    }
}
