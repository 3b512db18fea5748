package com.calnevel.cpr.data.IOData.External.Meteo;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.OctantId;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DateTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimePeriodReadOnlyInterface;

/**
 * Read-only view of one octant's prediction. MAX_CELL is declared here as the cell limit, but
 * nothing in this view enforces it on getCells.
 */
public interface MeteoPredictionReadOnlyInterface
{

    /**
     * This constant is the maximum number of meteo cells.
     */
    public final static short MAX_CELL = 5330;

    /**
     * Return the value of this._cells
     */
    public ReadOnlyList<MeteoCellReadOnlyInterface> getCells();

    /**
     * Get the octant ID where the meteo validity area belongs to
     */
    public OctantId getTheOctantId();

	/**
	 * This member reports the period where the predictions in the meteo data
	 * are considered valid.
	 */
    public TimePeriodReadOnlyInterface getValidityPeriod();

    /**
     * This variable contains the end date time of the last validity period.
     */
    public DateTimeReadOnlyInterface getLastEndValidityPeriod();
}
