package com.calnevel.cpr.data.IOData.External.Meteo;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.OctantId;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimePeriodReadOnlyInterface;

/**
 * One forecast for an octant over a validity period, split into cells covering the area.
 */
public class MeteoPrediction implements MeteoPredictionReadOnlyInterface
{
	/** Validity period of the meteo parameters for the current entry.
     */
	private final TimePeriodReadOnlyInterface _validityPeriod;
	
	/**
	 * This instance contains the list of geographic areas where meteo parameters are valid.
	 */
    private ArrayList<MeteoCellReadOnlyInterface> _cells = null;

    /**
     * Octant the prediction belongs to
     */
    private final OctantId _theOctantId;

    /**
     * End of the last validity period
     */
    private final DateTimeReadOnlyInterface _lastEndValidityPeriod;

	/** 
	 * Creates a prediction from its validity period, cells, octant and last end of validity period.
	 */
	public MeteoPrediction(final TimePeriodReadOnlyInterface aValidityPeriod,
                           final ArrayList<MeteoCellReadOnlyInterface> aCells,
                           final OctantId anOctantId,
                           final DateTimeReadOnlyInterface aLastEndValidityPeriod)
	{
		_validityPeriod = aValidityPeriod;
        // The cell list is kept by reference. getWritableCells and getCells return the same
        // object, so edits through one show through the other.
        _cells = aCells;
        _theOctantId = anOctantId;
        _lastEndValidityPeriod = aLastEndValidityPeriod;
	}

    /**
     * Modifiable access to the same list that getCells exposes read-only.
     */
    public ArrayList<MeteoCellReadOnlyInterface> getWritableCells()
    {
        return _cells;
    }

    @Override
    public ReadOnlyList<MeteoCellReadOnlyInterface> getCells()
    {
        return _cells;
    }

    @Override
    public OctantId getTheOctantId()
    {
        return _theOctantId;
    }

    @Override
    public TimePeriodReadOnlyInterface getValidityPeriod()
    {
        return _validityPeriod;
    }

    @Override
    public DateTimeReadOnlyInterface getLastEndValidityPeriod()
    {
        return _lastEndValidityPeriod;
    }
}
