/*
 * Declares read access to airspace geometry and related data. It covers ATSU airspaces and AOIs,
 * named airspace, control and interest volumes, user volumes, the TP area, elementary volumes with
 * their points and slopes, and cylindric and sloped volume collections, plus magnetic variation at
 * a point. Single items are fetched by a typed name or id and the rest as lists or collections.
 * Every method declares ENVProxyException.
 */
package com.calnevel.cpr.env.asp.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAOIReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.InterestVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.PointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.AbstractElementaryVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.CylindricVolumesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.ElementaryVolumeIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopeIdentifierReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumePointIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumePointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumesWithSlopesColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Volumes.TPAreaReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Volumes.UserVolumeReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

public interface VolumesAccess {
	/**
	 * Looks up the airspace of one ATSU by its ATSUNameReadOnlyInterface.
	 */
	ATSUAirspaceReadOnlyInterface getATSUAirspace(ATSUNameReadOnlyInterface ATSU) throws ENVProxyException;
	/**
	 * Airspace, control and interest volumes are all looked up with the same
	 * AirspaceVolumeNameReadOnlyInterface type, so the method chosen decides which kind is
	 * searched.
	 */
	AirspaceVolumeReadOnlyInterface getAirspaceVolume(AirspaceVolumeNameReadOnlyInterface airspaceVolumeName) throws ENVProxyException;
	/**
	 * Takes no argument and returns a single TP area object.
	 */
	TPAreaReadOnlyInterface getTPArea() throws ENVProxyException;
	ReadOnlyList<ControlVolumeReadOnlyInterface> getControlVolumesList() throws ENVProxyException;
	ControlVolumeReadOnlyInterface getControlVolume(AirspaceVolumeNameReadOnlyInterface controlVolumeName) throws ENVProxyException;
	/**
	 * Elementary volumes, volume points and slopes each have their own id type, so a geometry
	 * object is reached by the id of its part.
	 */
	AbstractElementaryVolumeReadOnlyInterface getElementaryVolume(ElementaryVolumeIdReadOnlyInterface elementaryVolumeId) throws ENVProxyException;
	VolumePointReadOnlyInterface getVolumePoint(VolumePointIdReadOnlyInterface volumePointId) throws ENVProxyException;
	SlopeReadOnlyInterface getSlope(SlopeIdentifierReadOnlyInterface slopeId) throws ENVProxyException;
	InterestVolumeReadOnlyInterface getInterestVolume(AirspaceVolumeNameReadOnlyInterface volumeName) throws ENVProxyException;
	ReadOnlyList<InterestVolumeReadOnlyInterface> getInterestVolumesList() throws ENVProxyException;
	ReadOnlyList<ATSUAOIReadOnlyInterface> getATSUAOIList() throws ENVProxyException;
	ReadOnlyList<UserVolumeReadOnlyInterface> getUserVolumeList() throws ENVProxyException;
	/**
	 * Despite the List suffix, these two return collection types rather than a ReadOnlyList.
	 */
	CylindricVolumesColReadOnlyInterface getCylindricVolumesList() throws ENVProxyException;
	VolumesWithSlopesColReadOnlyInterface getVolumesWithSlopesList() throws ENVProxyException;
	// Method to support magneticVariation calculation
	AngleDegreesReadOnlyInterface getMagneticVariation(PointReadOnlyInterface geographicPoint) throws ENVProxyException;
}
