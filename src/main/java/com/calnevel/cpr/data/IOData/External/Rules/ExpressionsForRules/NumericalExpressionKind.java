/*
 * Holds the data item that a numerical expression tests, together with three optional value lists
 * for flight levels, distances and pressures. The constructor sets all four values once and the
 * getters return them as stored. Nothing ties which list is filled to the data item. Any list may
 * be null, so readers should check the list that fits the data item rather than assume it is
 * present.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.PressureReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.FlightLevelReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MilesReadOnlyInterface;

public class NumericalExpressionKind
	implements
		NumericalExpressionKindReadOnlyInterface {

	private final NumericalDataItem kind;

	/**
	 * <i>
	 * default: null
	 * </i>
	 */
	private ReadOnlyList<FlightLevelReadOnlyInterface> fLvalue = null;

	/**
	 * <i>
	 * default: null
	 * </i>
	 */
	private ReadOnlyList<MilesReadOnlyInterface> distanceValue = null;

	/**
	 * <i>
	 * default: null
	 * </i>
	 */
	private ReadOnlyList<PressureReadOnlyInterface> pressureValue = null;

	/**
	 * The parameter FLvalue is stored in the field fLvalue. Each list is kept by reference and is
	 * not checked against MAX_NB_VALUES.
	 */
	public NumericalExpressionKind(
			final NumericalDataItem kind,
			final ReadOnlyList<FlightLevelReadOnlyInterface> FLvalue,
			final ReadOnlyList<MilesReadOnlyInterface> distanceValue,
			final ReadOnlyList<PressureReadOnlyInterface> pressureValue) {
		super();
		this.kind = kind;
		this.fLvalue = FLvalue;
		this.distanceValue = distanceValue;
		this.pressureValue = pressureValue;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.NumericalExpressionKindReadOnlyInterface#getFLvalue()
	 */
	@Override
	public ReadOnlyList<FlightLevelReadOnlyInterface> getFLvalue() {
		return this.fLvalue;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.NumericalExpressionKindReadOnlyInterface#getDistanceValue()
	 */
	@Override
	public ReadOnlyList<MilesReadOnlyInterface> getDistanceValue() {
		return this.distanceValue;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.NumericalExpressionKindReadOnlyInterface#getKind()
	 */
	@Override
	public NumericalDataItem getKind() {
		return this.kind;
	}

	/* (non-Javadoc)
	 * @see com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.NumericalExpressionKindReadOnlyInterface#getPressureValue()
	 */
	@Override
	public ReadOnlyList<PressureReadOnlyInterface> getPressureValue() {
		return this.pressureValue;
	}

}
