package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KPointBelongingToUnionVolumeReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KVolumeSideType;
import com.calnevel.cpr.comw.kinematics.report.KCheckOnPointInsideUnionVolumeDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.NotAvailableValues;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;

/**
 * Data describing the position of a point with respect to the union of
 * volumes.
 */

class KCheckOnPointInsideUnionVolumeData implements KCheckOnPointInsideUnionVolumeDataReadOnlyInterface
{	
    /**
     * Identifier of the side the point is associated with (only if it
     * is exactly along the border of one of the sides).
     */
    private int sideIdentifier;

    /**
     * Report determining the position of the point with respect to the
     * union of elementary volumes.
     */
    private KPointBelongingToUnionVolumeReport pointVolumeReport;

    /**
     * Side type report determining the attitude of the side the point is
     * along, when the point is along the common border of the volume.
     */
    private KVolumeSideType volumeSideTypeReport;

    /**
     * Constructor.
     * 
     * @param sideID
     * Specifies the side identifier only if the point is exactly
     * along the border of one of the union of elementary volumes.
     * @param volReport
     * Report determining the position of the point with respect to
     * the union of elementary volumes.
     * @param volSideReport
     * Side type report determining the attitude of the side the point
     * is along, when the point is along the common border of the
     * volume.
     * @throws OutOfRangeException
     * Data out of range.
     */
    KCheckOnPointInsideUnionVolumeData(int sideID,
            KPointBelongingToUnionVolumeReport volReport, KVolumeSideType 
            volSideReport) throws OutOfRangeException
    {

        // Checks if the given side identifier is in the range [ 0, 2^31-1 ]
        // or equal to the "not available" marker -2000000000.
        if (((sideID < 0) && (sideID != NotAvailableValues.NO_ASSOCIATED_SIDE_ID)))
        {
            // The warning is traced before throwing, so the rejected identifier is logged even if
            // the caller catches the exception.
            TraceAccess.getInstance().warning("Side identifier out of "
                + "range.");
            throw new OutOfRangeException("Side identifier out of range"
                + ".");
        }

        // The -2000000000 marker passes validation and is stored unchanged.
        this.sideIdentifier = sideID;

        // Neither report is null-checked.
        this.pointVolumeReport = volReport;

        this.volumeSideTypeReport = volSideReport;
    }

    /**
     * Get Side identifier of the side the point is associated with
     * (only if it is exactly along the border of one of the sides).
     *
     * @return the sideIdentifier
     */
    @Override
    public int getSideIdentifier()
    {
        // Unlike the elementary-volume data, this getter returns the marker unchanged rather than
        // throwing. Callers must compare against -2000000000 themselves.
        return this.sideIdentifier;
    }

    /**
     * Get report determining the position of the point with respect to
     * the union of elementary volumes.
     *
     * @return the pointVolumeReport
     */
    @Override
    public KPointBelongingToUnionVolumeReport getPointVolumeReport()
    {
    	// OUTSIDE_UNION_VOLUME is always overwritten by the stored report, so it never acts as a default.
    	KPointBelongingToUnionVolumeReport result = KPointBelongingToUnionVolumeReport.OUTSIDE_UNION_VOLUME;

    	result = this.pointVolumeReport;

        return result;
    }

    /**
     * Get side type report determining the attitude of the side the
     * point is along, when the point is along the common border of the
     * volume.
     *
     * @return the volumeSideTypeReport
     */
    @Override
    public KVolumeSideType getVolumeSideTypeReport()
    {
    	// NO_ASSOCIATED is always overwritten by the stored side type.
    	KVolumeSideType result = KVolumeSideType.NO_ASSOCIATED;

    	result = this.volumeSideTypeReport;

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

            result.append("KCheckOnPointInsideUnionVolumeData {");
            result.append(NEW_LINE);
            result.append(" side identifier: ");
            // Printed raw, so the marker appears as -2000000000, not as "Not available" as in the
            // other check-data classes.
            result.append(this.sideIdentifier);
            result.append(NEW_LINE);
            result.append(" volume union report:");
            result.append(this.pointVolumeReport);
            result.append(NEW_LINE);
            result.append(" volume side type: ");
            result.append(this.volumeSideTypeReport);
            result.append(NEW_LINE);
            result.append( "}");

            return result.toString();
        }

} // KCheckOnPointInsideUnionVolumeData
