package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KCheckOnPointReport;
import com.calnevel.cpr.comw.kinematics.report.KCheckOnPointDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.NotAvailableValues;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;

/**
 * Data relating the position of a point with respect to the dividing line
 * of an airspace volume.
 */

class KCheckOnPointData implements KCheckOnPointDataReadOnlyInterface
{
    /**
     * Identifier of the side the point is associated with (only if it is
     * along a side).
     */
    private int sideIdentifier;
    /**
     * Report determining the position of the point with respect to the
     * element of the airspace volume.
     */
    private KCheckOnPointReport pointReport;

    /**
     * Constructor.
     * 
     * @param sideID
     * Side identifier.
     * @param report
     * Point and route airspace volume report.
     * @throws OutOfRangeException
     * Data out of range.
     */
    KCheckOnPointData(int sideID, KCheckOnPointReport report)
        throws OutOfRangeException
    {

    	// Checks if the given side identifier is in the range [ 0, 2^31-1 ]
    	// or equal to the "not available" marker -2000000000.
        if (((sideID < 0) && (sideID != NotAvailableValues.NO_ASSOCIATED_SIDE_ID)))
        {
            // The warning is traced before throwing, so the rejected identifier is logged even if
            // the exception is caught and ignored.
            TraceAccess.getInstance().warning("Side identifier out of "
                + "range.");
            throw new OutOfRangeException("Side identifier out of range"
                + ".");
        }
        // The stored value may be the -2000000000 marker. Unlike the elementary-volume data, this
        // class returns the marker from getSideIdentifier instead of throwing.
        this.sideIdentifier = sideID;
        // The report is not null-checked.
        this.pointReport = report;
    }

    /**
     * Get Side identifier, if the point is exactly along a side of the
     * airspace volume.
     *
     * @return the sideIdentifier
     */
    @Override
    public int getSideIdentifier()
    {
    	// The initial 0 is always overwritten. The stored identifier is returned as is, marker
    	// included, so callers must test for -2000000000 themselves.
    	int result = 0;
    	result = sideIdentifier;
        return result;
    }

    /**
     * Get position report of the point with respect to the side.
     *
     * @return the pointReport
     */
    @Override
    public KCheckOnPointReport getPointReport()
    {
    	KCheckOnPointReport result = KCheckOnPointReport.ALONG_POLYG;
    	result = this.pointReport;
        return result;
    }

    /**
     * Returns a string representation of the object.
     * 
     * @return string representation of the object.
     */
    @Override
        public String toString()
        {
            StringBuilder result = new StringBuilder();

            String NEW_LINE = "\n";

            result.append("KCheckOnPointData {");
            result.append(NEW_LINE);
            result.append(" side identifier: ");
            // The marker is printed as "Not available" rather than as the raw number.
            if (this.sideIdentifier == NotAvailableValues.NO_ASSOCIATED_SIDE_ID)
            {
                result.append(" Not available");
            }
            else
            {
                result.append(this.sideIdentifier);
            }
            result.append(NEW_LINE);
            result.append(" report: ");
            result.append(this.pointReport);
            result.append(NEW_LINE);
            result.append( "}");

            return result.toString();
        }

} // KCheckOnPointData
