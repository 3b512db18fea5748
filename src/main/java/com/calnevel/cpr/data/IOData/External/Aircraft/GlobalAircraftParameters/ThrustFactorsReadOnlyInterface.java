/*
 * Read-only access to the two thrust coefficients, with no setters.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters;

public interface ThrustFactorsReadOnlyInterface {


    float getTakeoffThrustCoeff();

    float getMaxCruiseThrustCoeff();

}
