/*
 * Read-only view of a numerical expression's target data item and its value lists, with one list
 * each for flight levels, miles and pressure. None of the getters promises a non-null list.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.PressureReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FlightLevelReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MilesReadOnlyInterface;

public interface NumericalExpressionKindReadOnlyInterface {

	ReadOnlyList<FlightLevelReadOnlyInterface> getFLvalue();

	ReadOnlyList<MilesReadOnlyInterface> getDistanceValue();

	NumericalDataItem getKind();

	ReadOnlyList<PressureReadOnlyInterface> getPressureValue();

}
