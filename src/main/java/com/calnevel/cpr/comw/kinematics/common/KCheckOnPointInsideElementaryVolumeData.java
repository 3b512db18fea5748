package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KPointBelongingToElementaryVolumeReport;
import com.calnevel.cpr.comw.kinematics.enumeration.KVolumeSideType;
import com.calnevel.cpr.comw.kinematics.report.KCheckOnPointInsideElementaryVolumeDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.NotAvailableValues;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.NotAvailableObjectException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;

/**
 * Data indicating the position of a point with respect to an elementary
 * volume.
 */

class KCheckOnPointInsideElementaryVolumeData implements 
    KCheckOnPointInsideElementaryVolumeDataReadOnlyInterface
{	
    /**
     * Identifier of the side the point is associated with (only if it
     * is along a side).
     */
    private int sideIdentifier;
    /**
     * Report determining the position of the point with respect to the
     * elementary volume.
     */
    private KPointBelongingToElementaryVolumeReport pointVolumeReport;

    /**
     * Volume side report determining the attitude of the volume side when the
     * point is on the border of the volume.
     */
    private KVolumeSideType volumeSideTypeReport;
    /**
     * Constructor.
     * 
     * @param sideID
     * Specifies the side identifier only if the point is exactly along
     * the side of the elementary volume.
     * @param volReport
     * Report determining the position of the point with respect to the
     * elementary volume.
     * @param volSideReport
     * Volume side report determining the attitude of the volume side
     * when the point is on the border of the volume.
     * @throws OutOfRangeException
     * Data out of range.
     */
    KCheckOnPointInsideElementaryVolumeData(int sideID,
            KPointBelongingToElementaryVolumeReport volReport, 
            KVolumeSideType volSideReport) throws 
            OutOfRangeException
    {

    	// Checks if the given side identifier is in the range [ 0, 2³¹-1 ]
    	// or equal to the "not available" marker -2000000000.
        if (((sideID < 0) && (sideID != NotAvailableValues.NO_ASSOCIATED_SIDE_ID)))
        {
            TraceAccess.getInstance().warning("Side identifier out of "
                + "range.");
            throw new OutOfRangeException("Side identifier out of range"
                + ".");
        }
        // The -2000000000 marker passes validation and is stored unchanged. The getters below
        // treat it differently.
        this.sideIdentifier = sideID;
        this.pointVolumeReport = volReport;
        // Neither report is null-checked, and the side type is stored whatever the volume report
        // says.
        this.volumeSideTypeReport = volSideReport;
    }

    /**
     * @return the sideID
     */
    public int getSideID()
    {
        // Returns the raw field, including the -2000000000 marker, and never throws. Use
        // getSideIdentifier where absence must be signalled.
        return sideIdentifier;
    }

    /**
     * Get Side identifier, if the point is exactly along a side of
     * the airspace volume.
     * 
     * @return the sideID
     * @throws NotAvailableObjectException
     * Object not available.
     */
    @Override
    public int getSideIdentifier() throws 
        NotAvailableObjectException
    {
        int result = 0;
        // The marker means no side applies. Instead of returning the sentinel, this getter traces
        // a warning and throws NotAvailableObjectException. Callers must catch it whenever the
        // point may not lie along a side.
        if (this.sideIdentifier == NotAvailableValues.NO_ASSOCIATED_SIDE_ID)
        {
            TraceAccess.getInstance().warning("Try to get a not "
                + "available object.");
            throw new NotAvailableObjectException("Try to get a not "
                + "available object.");
        }
        result = this.sideIdentifier;
            return result;
    }

    /**
     * Get Side type report (Face or Prolonged Face) determining the
     * attitude of the side the point is along, when the point is along
     * the common border of the volume.
     *
     * @return the volumeSideTypeReport
     */
    @Override
    public KVolumeSideType getVolumeSideTypeReport()
    {
    	// NO_ASSOCIATED is only an initial value and is always overwritten by the stored report,
    	// which may be null.
    	KVolumeSideType result = KVolumeSideType.
    	    NO_ASSOCIATED;
    	
    	result = this.volumeSideTypeReport;      
        
    	return result;
    }

    /**
     * Get report determining the position of the point with respect to
     * the elementary volume.
     *
     * @return the pointVolumeReport
     */
    @Override
    public KPointBelongingToElementaryVolumeReport getPointVolumeReport()
    {
        // INSIDE_ELEM_VOLUME is always overwritten, so it is not a fallback.
        KPointBelongingToElementaryVolumeReport result = 
            KPointBelongingToElementaryVolumeReport.
            INSIDE_ELEM_VOLUME;
        result = this.pointVolumeReport;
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

            result.append("KCheckOnPointInsideElementaryVolumeData {");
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
            result.append(" volume report: ");
            result.append(this.pointVolumeReport);
            result.append(NEW_LINE);
            result.append(" volume side type: ");
            result.append(this.volumeSideTypeReport);
            result.append(NEW_LINE);
            result.append( "}");

            return result.toString();
        }

} // KCheckOnPointInsideElementaryVolumeData
