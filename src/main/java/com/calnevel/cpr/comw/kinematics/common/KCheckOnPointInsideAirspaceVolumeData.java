package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.enumeration.KPointBelongingToAirspaceVolumeReport;
import com.calnevel.cpr.comw.kinematics.report.KCheckOnPointInsideAirspaceVolumeDataReadOnlyInterface;

/**
 * Data file describing the position of a point with respect to an airspace
 * volume.
 */

class KCheckOnPointInsideAirspaceVolumeData implements KCheckOnPointInsideAirspaceVolumeDataReadOnlyInterface
{	
    /**
     * Report determining the position of the point with respect to the
     * volume.
     */
    private KPointBelongingToAirspaceVolumeReport pointVolumeReport;

    /**
     * Constructor.
     * 
     * @param volReport
     * Report determining the position of the point with respect to the
     * volume.
     */
    KCheckOnPointInsideAirspaceVolumeData(
            KPointBelongingToAirspaceVolumeReport volReport)
    {
    	// The report is stored without a null check. This class only holds it for read-only access
    	// through its interface.
    	this.pointVolumeReport = volReport;
    }

    /**
     * Get Report determining the position of the point with respect to the
     * volume.
     *
     * @return the pointVolumeReport
     */
    @Override
    public KPointBelongingToAirspaceVolumeReport getPointVolumeReport()
    {
    	// The OUTSIDE_AIRSPACE_VOLUME default is always replaced, so it is returned only when the
    	// stored report itself has that value.
    	KPointBelongingToAirspaceVolumeReport result = KPointBelongingToAirspaceVolumeReport.OUTSIDE_AIRSPACE_VOLUME;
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

            result.append("KCheckOnPointInsideAirspaceVolumeData {");
            result.append(NEW_LINE);
            result.append(" volume report:");
            // A null report prints as "null".
            result.append(this.pointVolumeReport);
            result.append(NEW_LINE);
            result.append( "}");

            return result.toString();
        }

} // KCheckOnPointInsideAirspaceVolumeData
