package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionPartialReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;

/**
 * <p> Interface for all additional parameter that come along comparator and can be provided as extra information in rule expressions</p>
 * <ul>
 * <li>Corresponding internal class: {@link Parameter}</li>
 * <li>Corresponding output interface: {@link ParameterType}</li>
 * </ul>
 * @see ParameterType
 * @see Parameter
 */
public interface ParameterReadOnlyInterface {
	/**
     * Returns the StringParameter values
     * @return the StringParameter values
     * @throws UnsupportedOperationException
     */
	StringParameterReadOnlyInterface getStringData();
	/**
     * Returns the ParameterKind values
     * @return the ParameterKind values
     */
	ParameterKind getKind();
	/**
     * Returns the dummy value
     * @return the dummy value
     * @throws UnsupportedOperationException
     */
	boolean isDummy();
	/**
     * Returns the DistanceNm values
     * @return the DistanceNm values
     * @throws UnsupportedOperationException
     */
    DistanceNmReadOnlyInterface getDistanceData();
    /**
     * Returns the FlightLevelLayer values
     * @return the FlightLevelLayer values
     * @throws UnsupportedOperationException
     */
    FlightLevelRangeReadOnlyInterface getLevelLayer();
    /**
     * Returns the AirwayPortionPartial values
     * @return the AirwayPortionPartial values
     * @throws UnsupportedOperationException
     */
    AirwayPortionPartialReadOnlyInterface getIDofCDR();
}
