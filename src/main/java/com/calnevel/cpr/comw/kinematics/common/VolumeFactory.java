package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.kinematics.enumeration.KElemVolumeKind;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.comw.kinematics.utility.exception.SemanticException;
import com.calnevel.cpr.comw.kinematics.utility.geoparameter.ThresholdParameters;
import com.calnevel.cpr.comw.kinematics.volume.KAirspaceVolumeColReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.volume.KAirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.volume.KCircularVolumeReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.volume.KElementaryVolumeReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.volume.KOriginVolumeReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.volume.KPolygonalReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ControlVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.Constraints.NonPredefinedHoldingVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.AbstractElementaryVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.BoundingAreaReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.BoundingBoxReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.CylindricVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.ElementaryVolumeKind;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint3DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.OrderedVertexDataReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.OrderedVertexReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopePointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VertexReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VertexWithAltitudeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VolumeWithSlopeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.CORLMConfData.Aerodromes.AerodromeCorrelVolReadOnlyInterface;

import java.util.ArrayList;

/**
 * The purpose of the class is to manages {@code Volume} data received as input, creating the 
 * corresponding internal volume data.
 * The input data received can be as following:
 * <ol>
 * <li>{@code CylindricalVolume}</li>
 * <li>{@code VolumeWithSlope}</li>
 * <li>{@code AirspaceVolume}</li>
 * <li>{@code AerodromeCenter}</li>
 * <li>{@code NonPredefinedHoldingVolume}
 * </ol>
 * The internal volume data created can be as following:
 * <ol>
 * <li>{@code KElementaryVolume}</li>
 * <li>{@code KOriginVolume}</li>
 * <li>{@code KAirspaceVolume}</li>
 * <li>{@code KAirspaceVolumeCol}</li>
 * <li>{@code KCircularVolume}</li>
 * </ol>
 */
final public class VolumeFactory {

	/**
	 * Constructor. 
	 */
	private VolumeFactory () {
	}

	/**
	 * To create a KElementaryVolume.
	 * @param volume The client constructed {@code AbstractElementaryVolume}.
	 * @return The internal constructed {@code KElementaryVolume}.
	 * @throws InternalConstructionException In case any of the permitted geometric volumes is
	 * internally constructed not properly.
	 * @throws InvalidParameterException In case the check on the input data is not passed
	 * correctly.
	 */
	public static KElementaryVolumeReadOnlyInterface createKElementaryVolume (final AbstractElementaryVolumeReadOnlyInterface volume)
			throws InternalConstructionException, InvalidParameterException {
		
		KElementaryVolumeReadOnlyInterface kelem = null;
		
		// Every kind other than CYLINDRIC_VOLUME is cast to a volume with slope, so the object
		// must really be one; otherwise the cast throws ClassCastException.
		if (volume.getAbstractElementaryVolumeUID()
				.getEvKind().equals(ElementaryVolumeKind.CYLINDRIC_VOLUME)) {
			
			// Conversion of the volume
			kelem = VolumeFactory.createKElementaryVolume((CylindricVolumeReadOnlyInterface) volume);
		} else {
			
			// Conversion of the volume
			kelem = VolumeFactory.createKElementaryVolume((VolumeWithSlopeReadOnlyInterface) volume);
		}

		return kelem;
	}

	/**
	 * To create a KOriginVolume.
	 * @param volume The client constructed {@code AbstractElementaryVolume}.
	 * @return The internal constructed {@code KOriginVolume}.
	 * @throws InvalidParameterException If the check on the input data is not passed
	 * correctly.
	 * @throws InternalConstructionException In case the internal constructed data are not
	 * coherent. 
	 */
	public static KOriginVolumeReadOnlyInterface createKOriginVolume (final AbstractElementaryVolumeReadOnlyInterface volume)
			throws InvalidParameterException, InternalConstructionException {
		
		KOriginVolumeReadOnlyInterface originVolume = null;
		
		// This is the same dispatch as in createKElementaryVolume: anything not cylindric must be
		// a volume with slope.
		if (volume.getAbstractElementaryVolumeUID().getEvKind().equals(ElementaryVolumeKind.CYLINDRIC_VOLUME)) {
			
			// Conversion of the volume
			originVolume = VolumeFactory.createKOriginVolume((CylindricVolumeReadOnlyInterface)volume);
			
		} else {

			// Conversion of the volume
			originVolume = VolumeFactory.createKOriginVolume((VolumeWithSlopeReadOnlyInterface)volume);
		}

		return originVolume;
	}
		
	/**
	 * To create a correlation circular volume.
	 * @param aerodromeCentre The client constructed aerodrome center.
	 * @param correlationVolume The client constructed correlation volume.
	 * @return The internal constructed {@code KCircularVolume}.
	 * @throws InvalidParameterException If the check on the input data is not passed
	 * correctly.
	 */
	public static KCircularVolumeReadOnlyInterface createKCorrelationVolume (
			final GeoPoint3DReadOnlyInterface aerodromeCentre,
			final AerodromeCorrelVolReadOnlyInterface correlationVolume)
			throws InvalidParameterException {
			
		float maxLevel = 0;				// Max altitude of the correlation volume
		KCircle circularBasis = null;
		KCircularVolumeReadOnlyInterface circularVolume = null;
			
		// Initializations
		final float RADIUS = correlationVolume.getRadius().getValue();
		final float AERODROME_LEVEL = aerodromeCentre.getAltitude().getValue();
		final float VOLUME_LEVEL = correlationVolume.getHeight().getValue();
		final GeoPoint2DReadOnlyInterface centerGeoPoint = aerodromeCentre.getPosition2D();
				
		// The volume starts at the aerodrome altitude and rises by the volume height. For example,
		// altitude 500 and height 3000 give a range of 500 to 3500 in the input unit.
		maxLevel = AERODROME_LEVEL + VOLUME_LEVEL;
				
		// Creation of the circular basis of the bounding cylindric volume
		circularBasis = (KCircle) ArcFactory.createKCircle(centerGeoPoint, RADIUS);

		// Creation of the circular volume
		circularVolume =
				new KCircularVolume(circularBasis, AERODROME_LEVEL, maxLevel);

		return circularVolume;
	}
	
	/**
	 * To create a KAirspaceVolume.
	 * @param airspaceVolume The client constructed {@code AirspaceVolume}.
	 * @return The internal constructed {@code KAirspaceVolume}.
	 * @throws InvalidParameterException If the check on the input data is not passed correctly.
	 * @throws InternalConstructionException In case any of the permitted geometric volumes is
	 * internally constructed not properly.
	 */
	public static KAirspaceVolumeReadOnlyInterface createKAirspaceVolume (final AirspaceVolumeReadOnlyInterface airspaceVolume)
			throws InvalidParameterException, InternalConstructionException {
			
		// Initializations and declarations
		KAirspaceVolumeReadOnlyInterface airVol = null;
		KElementaryVolume akEV = null;						// KAirspaceVolume element
		KElementaryVolumeManager akEVM = null;				// KAirspaceVolume element manager
		ArrayList<KElementaryVolumeManager> addVol = new ArrayList<>();
		ArrayList<KElementaryVolumeManager> subVol = new ArrayList<>();
		ReadOnlyList<AbstractElementaryVolumeReadOnlyInterface> addedVolumes = null;
		ReadOnlyList<AbstractElementaryVolumeReadOnlyInterface> subtractedVolumes = null;
		final int index1 = 0;
		final int index2 = 0;
		int subIndex = index1;
		int subVolID = index2;
		boolean subFound = false;

		// ************** Check for at least one added elementary volume ***** //
		if (airspaceVolume.getElementaryVolumes().isEmpty()) {
			
			// Trace
			TraceAccess.getInstance().warning("Airspace volume doesn't contain any defined elementary volumes.");
			
			throw new InvalidParameterException(
					"Airspace volume doesn't contain any defined elementary volumes.");
		} else {
		
			// Elementary added and subtracted volumes acquisition
			addedVolumes = airspaceVolume.getElementaryVolumes();
			subtractedVolumes = airspaceVolume.getSubtractedElementaryVolumes();
		}
		
		// ********** COMW_FUNC_SRS_2400: creation of internal added volume list ************** //
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2400: Creation of internal added volume list");	
		
		// Iterator on the elementary volumes
		ReadOnlyIterator<AbstractElementaryVolumeReadOnlyInterface> iterator = addedVolumes.readOnlyIterator();

		while (iterator.hasNext()) {
			
			final AbstractElementaryVolumeReadOnlyInterface aVolume = iterator.next();
			final int ADDED_VOL_ID = aVolume.getKey()
					.getIdentifier().getIdentifier();

			// An added volume is dropped when any subtracted volume has the same identifier. Only
			// the numeric identifier is compared, not the volume kind. The scan restarts from the
			// first subtracted volume for every added volume, so the cost grows as added count
			// times subtracted count.
			while (!subFound && subIndex < subtractedVolumes.size()) {
				// Comparison loop over the elementary volumes
				
				// Subtracted volume identifier
				subVolID = subtractedVolumes.get(subIndex)
						.getKey().getIdentifier().getIdentifier();
				
			    if (ADDED_VOL_ID == subVolID) {
			    	subFound = true;
			    }

			    subIndex ++;
			} // endwhile

			// Volumes dropped here are still converted in the subtracted loop below, so a volume
			// listed in both lists ends up only among the subtracted ones. If every added volume
			// is matched, the airspace volume is built with an empty added list.
			if (!subFound) {
				
				// Creation of the new KElementaryVolume from AbstractElementaryVolume
				akEV = (KElementaryVolume) createKElementaryVolume(aVolume);
				
				// Creation of the KElementaryVolume Manager
				akEVM = new KElementaryVolumeManager(akEV);
				
				// Insertion of the KElementaryVolumeManager in the AirspaceVolume
				addVol.add(akEVM);
			}
			
			// Initialization
			subFound = false;
			// Both must be reset before the next added volume. Otherwise one match would hide
			// every later added volume, and the next scan would start past the end of the
			// subtracted list.
			subIndex = 0;
		} // endwhile
		
		// ********** COMW_FUNC_SRS_2400: creation of internal subtracted volume list ************** //
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_2400: Creation of internal subtracted volume list");
		
		// Iterator on the elementary volumes
		ReadOnlyIterator<AbstractElementaryVolumeReadOnlyInterface> iterator1 = subtractedVolumes.readOnlyIterator();

		while (iterator1.hasNext()) {

			final AbstractElementaryVolumeReadOnlyInterface aVolume = iterator1.next();

			// Creation of the new KElementaryVolume from AbstractElementaryVolume
			akEV = (KElementaryVolume) createKElementaryVolume(aVolume);
			
			// Creation of the KElementaryVolume Manager
			akEVM = new KElementaryVolumeManager(akEV);
			
			// Insertion of the KElementaryVolumeManager in the AirspaceVolume
			subVol.add(akEVM);
		} // endwhile
		
		for (int index = 0; index < addVol.size(); index++) {
			// Positions in the trace are counted from 1.
			TraceAccess.getInstance().debugInternal("Added volume " + (index + 1) + ": identifier = " +
					addVol.get(index).getElementaryVolume().getVolumeIdentifier());
		}

		for (int index = 0; index < subVol.size(); index++) {
			TraceAccess.getInstance().debugInternal("Subtracted volume " + (index + 1) + ": identifier = " +
					subVol.get(index).getElementaryVolume().getVolumeIdentifier());
		}
		
		airVol = new KAirspaceVolume(addVol, subVol);
		
		return airVol;
	}

	/**
	 * To create a KAirspaceVolumeCol.
	 * @param aSATransmittedAirspaceVolumeCol The client constructed 
	 * {@code ATSUAirspaceReadOnlyInterface}.
	 * @return The internal constructed {@code KAirspaceVolumeCol}.
	 * @throws InvalidParameterException If the check on the input data is not passed
	 * correctly.
	 * @throws InternalConstructionException In case any of the permitted geometric volumes is
	 * internally constructed not properly.
	 */
	public static KAirspaceVolumeColReadOnlyInterface createKAirspaceVolumeCol (final ATSUAirspaceReadOnlyInterface aSATransmittedAirspaceVolumeCol)
			throws InvalidParameterException, InternalConstructionException {
			
		KAirspaceVolume aKAirspaceVolume = null;
		KAirspaceVolumeColReadOnlyInterface airVolCol = null;
		ArrayList<KAirspaceVolume> airspaceList = new ArrayList<>();
	
		// ****************** Check on the presence of any airspace volume **************** //
		if (aSATransmittedAirspaceVolumeCol.getControlVolumes().isEmpty()) {

			// Trace
			TraceAccess.getInstance().warning("Airspace volume collection doesn't contain any controlled volumes.");
			
			throw new InvalidParameterException(
					"Airspace volume collection doesn't contain any controlled volumes.");
		}

		// Iterator on the control volumes
		ReadOnlyIterator<ControlVolumeReadOnlyInterface> iterator =
				aSATransmittedAirspaceVolumeCol.getControlVolumes().readOnlyIterator();
			
		while (iterator.hasNext()) {

			final ControlVolumeReadOnlyInterface aControlVolume = iterator.next();
			aKAirspaceVolume = (KAirspaceVolume) createKAirspaceVolume(aControlVolume.getAirspaceVolume());
			airspaceList.add(aKAirspaceVolume);
		} // end while

		airVolCol = new KAirspaceVolumeCol(airspaceList);
		
		return airVolCol;
	}

	/**
	 * To create a KAirspaceVolume holding volume.
	 * @param volume The client constructed {@code NonPredefinedHoldingVolume}.
	 * @return The internal constructed {@code KAirspaceVolume}.
	 * @throws InvalidParameterException If the check on the input data is not passed
	 * correctly.
	 * @throws InternalConstructionException In case any of the permitted geometric volumes is
	 * internally constructed not properly.
	 */
	public static KAirspaceVolumeReadOnlyInterface createKHoldingVolume (final NonPredefinedHoldingVolumeReadOnlyInterface volume)
			throws InvalidParameterException, InternalConstructionException {
		
		// Initializations
		KAirspaceVolumeReadOnlyInterface result = null;
		int elemVolId = 0;							// Elementary volume identifier
		int numHoldingVertexes = 4;					// Number of vertexes of the holding volume
		KElemVolumeKind elemVolKind = KElemVolumeKind.CYLINDRIC_VOLUME;
		ArrayList<KVertex> vertexList = new ArrayList<>();
		ArrayList<KBoundingArea> wallBoundingAreaList = new ArrayList<>();
		ArrayList<KElementaryVolumeManager> addedVolumes = new ArrayList<>();
		ArrayList<KElementaryVolumeManager> subtractedVolumes = new ArrayList<>();
		KBoundingArea wholeBoundingArea = null;
		KSlope ceilSlope = null;
		KSlope floorSlope = null;
		OrderedVertexDataReadOnlyInterface orderedVertex = null;
		KVertex vertex = null;
		KOriginVolume originVolume = null;
		KElementaryVolume holdingVolume = null;	// The KElementaryVolume representing the Holding Volume
		KElementaryVolumeManager holdingVolumeManager = null;
		float minLevel = 0.0f;						// Minimum level of the volume
		float maxLevel = 0.0f;						// Maximum level of the volume

		// ******** Check on the number of holding volume vertexes ******* //
		if (volume.getBase().getVertices().size() != numHoldingVertexes) {

			// Additional trace
			TraceAccess.getInstance()
				.debugInternal("COMW_FUNC_SRS_3130: Check on number of vertexes of the holding rectangular basis.");

			// Trace
			TraceAccess.getInstance().warning("The number of vertexes of the holding rectangular basis is not equal to four.");

			throw new InvalidParameterException(
						"The number of vertexes of the holding rectangular basis is not equal to four.");
		}
		
		// Iterator on the holding vertexes
		ReadOnlyIterator<OrderedVertexDataReadOnlyInterface> iterator = volume.getBase().getVertices().readOnlyIterator();
		
		while (iterator.hasNext()) {
			
			// Acquisition of the next ordered vertex
			orderedVertex = iterator.next();
			
			// Creation of the internal vertex from the origin of the ordered vertex 
			vertex = new KVertex(orderedVertex.getVertex().getOrigin(), elemVolId);
					
			vertexList.add(vertex);
		} // endwhile	

		// The levels are passed on as received, without feet-to-metre conversion.
		minLevel = volume.getAltRange().getLower().getValue();
		maxLevel = volume.getAltRange().getUpper().getValue();
	
		// Creation of the KOriginVolume
		originVolume = 
				new KOriginVolume(elemVolId, elemVolKind, minLevel, maxLevel, vertexList,
							wallBoundingAreaList, wholeBoundingArea, ceilSlope, floorSlope);
		
		// Creation of the KElementaryVolume associated to the KOriginVolume
		holdingVolume = (KElementaryVolume) originVolume.fillElementaryVolume();
		
		// Creation of the KElementaryVolumeManager associated to the KElementaryVolume
		holdingVolumeManager = new KElementaryVolumeManager(holdingVolume);
		
		// Addition of the holding volume manager to the added volume list
		addedVolumes.add(holdingVolumeManager);
	
		// Trace
		TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_3131: Creation of an Holding volume");

		// The subtracted list is always empty, so the holding volume is the only added volume.
		result = new KAirspaceVolume(addedVolumes, subtractedVolumes);
		
		return result;
	}

	/**
	 * To create a KElementaryVolume.
	 * @param volume The client constructed {@code CylindricVolume}.
	 * @return The internal constructed {@code KElementaryVolume}.
	 * @throws InvalidParameterException If the check on the input data is not passed
	 * correctly.
	 * @throws InternalConstructionException In case the internal constructed data are not
	 * coherent.
	 */
	private static KElementaryVolumeReadOnlyInterface createKElementaryVolume (final CylindricVolumeReadOnlyInterface volume)
			throws InvalidParameterException, InternalConstructionException {
			
		// Initialization and declaration
		KElementaryVolumeReadOnlyInterface result = null;		// The resulting KElementaryVolume
		KPolygonalReadOnlyInterface pol = null;				// The polygon
		ArrayList<Double> levelCeil = new ArrayList<>();			// Ceiling level list of the ceil plane [m]
		ArrayList<Double> levelFloor = new ArrayList<>();		// Floor level list of the floor plane [m]
		KBoundingBox wholeBoundingBox = null;			// The whole bounding box converted container if present
		ArrayList<KBoundingBox> wallsBoundingBoxList = new ArrayList<>();	// List converted container for the bounding box associated to each edge of the base if present
		KPlaneData ceilData = null;							// The data containing the ceil plane
		KPlaneData floorData = null;							// The data containing the floor plane
		KElemVolumeKind kind = null;							// The elementary volume kind
		VertexReadOnlyInterface initialVertex = null;						// The i-th vertex of the base
		VertexReadOnlyInterface finalVertex = null;							// The (i+1)-th vertex of the base
		KBoundingBox boundingBox = null;
		double minLevel = 0;
		double maxLevel = 0;
		int volID = 0;						// Elementary volume identifier
		int index = 0;
		int nextIndex = 0;

		// Elementary volume identifier acquisition
		volID = volume.getAbstractElementaryVolumeUID().getIdentifier().getIdentifier();
		
		 // Assignment of the kind according to the input data
		kind = KElemVolumeKind.CYLINDRIC_VOLUME;

		// **************************** COMW_FUNC_SRS_2095: check for volume not empty ********* //
		if (volume.getWholeVolumeBoundingBox() == null) {

			// Here "empty" means no whole bounding box was received. Both the polygon and the
			// whole bounding box are built from it.
			TraceAccess.getInstance().warning("COMW_FUNC_SRS_2095: the volume is empty");

			throw new InvalidParameterException("The volume is empty.");
		}

		// ************** Creation of the polygonal N-agonal ************ //
		// ************** in the horizontal layer of the space **************** //
		// Acquisition of the base of the ceil plane of the elementary volume
		pol = PolygonalFactory.createKPolygonal(volume.getBase().getVertices(),
					volume.getWallsBoundingBoxes(), volume.getWholeVolumeBoundingBox());

		// Only this path converts the altitude range with convFeetToMeter. The origin, holding and
		// slope paths pass the received values on unchanged.
		minLevel = DataConverter.convFeetToMeter(volume.getAltRange().getLower().getValue());
		maxLevel = DataConverter.convFeetToMeter(volume.getAltRange().getUpper().getValue());

		// Assignment of the plane level to the z constant for all the vertexes
		// of the polygonal
		for (int i = 0; i < pol.getVertexList().size(); i++) {
			levelCeil.add(maxLevel);
			levelFloor.add(minLevel);
		}

		// Creation of the ceil and floor planes data manager
		ceilData = new KPlaneData(levelCeil);
		floorData = new KPlaneData(levelFloor);

		// ************** Creation of the whole bounding ****** //
		// ************* box container //
		wholeBoundingBox = KBoundingBoxManage.createKBoundingBox(volume.getWholeVolumeBoundingBox());

		// Creation all the walls bounding box container if there are bounding boxes
		// Management of wall bounding boxes list for each wall

		ReadOnlyIterator<BoundingBoxReadOnlyInterface> iterator = volume.getWallsBoundingBoxes().readOnlyIterator();

		while (iterator.hasNext()) {

			// Index of the next vertex
			nextIndex = (index + 1) % volume.getWallsBoundingBoxes().size();
			
			initialVertex = volume.getBase().getVertices().get(index).getVertex();
			finalVertex = volume.getBase().getVertices().get(nextIndex).getVertex();
			boundingBox = 
					KBoundingBoxManage.createKBoundingBox(iterator.next(), initialVertex, finalVertex);
									
			wallsBoundingBoxList.add(boundingBox);

			index++;
		} // end next

		// Creation of the KElementaryVolume
		result = 
				new KElementaryVolume(volID, kind, ceilData, floorData, (KPolygonal) pol,
						wholeBoundingBox, wallsBoundingBoxList);
			
		return result;
	}

	/**
	     * To create a KElementaryVolume.
	     * @param volume The client constructed {@code VolumeWithSlope}.
	     * @return The internal constructed {@code KElementaryVolume}.
	     * @throws InvalidParameterException If the check on the input data is not passed
	     * correctly.
	     * @throws InternalConstructionException In case the internal constructed data are not
	     * coherent.
	     */
	private static KElementaryVolumeReadOnlyInterface createKElementaryVolume (final VolumeWithSlopeReadOnlyInterface volume)
			throws InvalidParameterException, InternalConstructionException {

		// Initialization and declaration
		KElementaryVolumeReadOnlyInterface result = null;
		KBoundingBox wholeBoundingBox = null;
		KBoundingBox boundingBox = null;
		ArrayList<KBoundingBox> wallsBoundingBoxList = new ArrayList<>();
		KPolygonalReadOnlyInterface pol = null;
		KElemVolumeKind kind = null;
		KPlaneData ceilData = null;
		KPlaneData floorData = null;
		final int N_COEFF = 4;
		double[] ceilCoefficents = new double[N_COEFF];
		double[] floorCoefficents = new double[N_COEFF];
		ArrayList<Float> levelCeil = new ArrayList<>();
		ArrayList<Float> levelFloor = new ArrayList<>();
		VertexReadOnlyInterface initialVertex = null;
		VertexReadOnlyInterface finalVertex = null;
		final int volID;						// Elementary volume identifier
		int index = 0;
		int nextIndex = 0;

		// Elementary volume identifier acquisition
		volID = volume.getAbstractElementaryVolumeUID().getIdentifier().getIdentifier();

		// Assignment of the kind according to the input data
		kind = KElemVolumeKind.VOLUME_WITH_SLOPE;

		// **************************** COMW_FUNC_SRS_2095: check for volume not empty ********* //
		if (volume.getWholeVolumeBoundingBox() == null) {

			// As for the cylindric volume, a volume with slope without a whole bounding box is
			// rejected.
			TraceAccess.getInstance().warning("COMW_FUNC_SRS_2095: the volume with slope is empty");

			throw new InvalidParameterException("The volume with slope is empty.");
		}

		// Creation of the polygonal N-agonal ////
		// Acquisition of the base of the ceil plane of the elementary volume
		pol =
				PolygonalFactory.createKPolygonal(volume.getContainerVolume().getBase().getVertices(),
						volume.getWallsBoundingBoxes(), volume.getWholeVolumeBoundingBox());

		// Acquisition of the ceiling plane coefficients
		ceilCoefficents = volume.getCeilingCoeffs().getCoefficient();

		// Acquisition of the floor plane coefficients
		floorCoefficents = volume.getFloorCoeffs().getCoefficient();

		// Assignment of the plane level for all the vertexes
		// of the polygonal of the considered plane
		for (int i = 0; i < pol.getVertexList().size(); i++) {
			// The altitude lists are indexed by polygon vertex, so each must hold at least as many
			// entries as the polygon has vertexes; extra entries are ignored.
			levelCeil
							.add(volume.getCeilingCoeffs().getVerticesWithAltitude().get(i).getTheAltitude()
									.getValue());
			levelFloor
							.add(volume.getFloorCoeffs().getVerticesWithAltitude().get(i).getTheAltitude()
									.getValue());
		}

		// Creation of the ceil and floor planes data manager
		ceilData = new KPlaneData(ceilCoefficents, levelCeil);
		floorData = new KPlaneData(floorCoefficents, levelFloor);

		// Creation of the whole bounding box container ///
		wholeBoundingBox = KBoundingBoxManage.createKBoundingBox(volume.getWholeVolumeBoundingBox());

		// Creation all the walls bounding box container if there are bounding boxes
		// Management of wall bounding boxes list for each wall

		ReadOnlyIterator<BoundingBoxReadOnlyInterface> iterator = volume.getWallsBoundingBoxes().readOnlyIterator();

		while (iterator.hasNext()) {

			// Index of the next vertex
			nextIndex = (index + 1) % volume.getWallsBoundingBoxes().size();

			// Acquisition of the i-th and the (i+1)-th vertex of the polygonal
			initialVertex = volume.getContainerVolume().getBase().getVertices().get(index).getVertex();

			finalVertex = volume.getContainerVolume().getBase().getVertices().get(nextIndex).getVertex();

			boundingBox = KBoundingBoxManage.createKBoundingBox(iterator.next(), initialVertex, finalVertex);

			wallsBoundingBoxList.add(boundingBox);

			index++;
		}

		// Creation of the KElementaryVolume
		result =
				new KElementaryVolume(volID, kind, ceilData, floorData, (KPolygonal) pol,
						wholeBoundingBox, wallsBoundingBoxList);

		return result;
	}

	/**
	 * To create a KOriginVolume starting from a cylindric shaped elementary volume.
	 * @param volume The {@code CylindricVolume} data manager.
	 * @return The {@code KOriginVolume} data manager.
	 * @throws InvalidParameterException In case the check on the input data 
	 * ({@code COMW_FUNC_SRS_2095}) is not passed correctly.
	 * @throws InternalConstructionException In case the internal constructed 
	 * {@code KOriginVolume} data are not coherent.
	 */
	private static KOriginVolumeReadOnlyInterface createKOriginVolume (final CylindricVolumeReadOnlyInterface volume)
			throws InvalidParameterException, InternalConstructionException {
		
		// Initialization and declaration
		KOriginVolumeReadOnlyInterface result = null;
		ArrayList<KVertex> kVertexList = new ArrayList<>();
		ReadOnlyList<OrderedVertexReadOnlyInterface> vertexList = null;

		// Placeholders
		ArrayList<KBoundingArea> wallBoundingAreaList = new ArrayList<>();
		KBoundingArea wholeBoundingArea = null;
		KSlope ceilSlope = null;
		KSlope floorSlope = null;
		KElemVolumeKind kind = null;
		VertexReadOnlyInterface aVertex = null;
		GeoPoint2DReadOnlyInterface point2d = null;
		String firstVertexIdentifier = null;
		String secondVertexIdentifier = null;

		// Constants
		final int TWO = 2;

		// Variables
		int volumeID = 0;						// OriginVolume identifier
		float minLevel = 0.0f;						// Minimum level of the volume
		float maxLevel = 0.0f;						// Maximum level of the volume
		KVertex akVertex = null;
		int latitude = 0;
		int longitude = 0;
		int angle = 0;
		int firstAngle = 0;
		int secondAngle = 0;

		// ***************************** COMW_FUNC_SRS_2095: check for volume not full ***** //
		if (volume.getWholeVolumeBoundingBox() != null) {

			// Trace
			TraceAccess.getInstance().warning("COMW_FUNC_SRS_2095: the volume is full");

			throw new InvalidParameterException("The volume is full.");
		}

		// Assignment of the kind according to the input data
		TraceAccess.getInstance()
			.debugInternal("COMW_FUNC_SRS_2103: Assign the volume kind according to"
				+ "the input data.");
		kind = KElemVolumeKind.CYLINDRIC_VOLUME;

		// Assignment of the volume identifier according to the input data
		TraceAccess.getInstance()
			.debugInternal("COMW_FUNC_SRS_2103: Assign the volume identifier according to"
				+ "the input data.");
		volumeID = volume.getAbstractElementaryVolumeUID().getIdentifier().getIdentifier();

		minLevel = volume.getAltRange().getLower().getValue();
		maxLevel = volume.getAltRange().getUpper().getValue();

		vertexList = volume.getBase().getVertices();

		// Check for the case two overlapping vertexes
		if (vertexList.size() == TWO) {

			firstAngle = vertexList.get(0).getVertex().getAngle().getValue();
			secondAngle = vertexList.get(1).getVertex().getAngle().getValue();
			firstVertexIdentifier = vertexList.get(0).getVertex().getIdentifier().getIdentifier();
			secondVertexIdentifier = vertexList.get(1).getVertex().getIdentifier().getIdentifier();

			// Check on overlapping vertexes
			if (((firstAngle == 0) && (secondAngle == 0))
					|| ((firstAngle != 0) && (secondAngle != 0) && ((firstAngle == -secondAngle)))) {
				
				// Trace
				TraceAccess.getInstance().warning("The volume " + volumeID +
						" has only two vertexes, " + firstVertexIdentifier +
						" and " + secondVertexIdentifier +
								", with null angle or it has two vertexes with equal angle but opposite sign.");

				throw new SemanticException("The volume " + volumeID +
						" has only two vertexes, " + firstVertexIdentifier +
						" and " + secondVertexIdentifier +
								", with null angle or it has two vertexes with equal angle but opposite sign.");
			}
		} // endif

		// Iterator on the vertexes list
		ReadOnlyIterator<OrderedVertexReadOnlyInterface> iterator = vertexList.readOnlyIterator();

		while (iterator.hasNext()) {
			
			// Acquisition of the next vertex
			aVertex = iterator.next().getVertex();

			angle = aVertex.getAngle().getValue();
			point2d = aVertex.getOrigin().getPosition();

			// Latitude and longitude of the point
			latitude = point2d.getLatitude().getValue();
			longitude = point2d.getLongitude().getValue();
				
			// Creation of the vertex in internal format.
			akVertex = new KVertex(latitude, longitude, angle);
				
			// Addition of the vertex to the internal vertex list
			kVertexList.add(akVertex);
		} //endwhile
			
		// Creation of the volume
		result =
				new KOriginVolume(volumeID, kind, minLevel, maxLevel, kVertexList,
						wallBoundingAreaList, wholeBoundingArea, ceilSlope, floorSlope);
			
		return result;
	}

	/**
	 * To create a KOriginVolume starting from a volume with slope.
	 * @param volume The {@code VolumeWithSlope} generic container data manager
	 * @return The {@code KOriginVolume} data manager.
	 * @throws InvalidParameterException In case the check on the input data 
	 * ({@code COMW_FUNC_SRS_2095}) is not passed correctly.
	 * @throws InternalConstructionException In case the internal constructed 
	 * {@code KOriginVolume} data are not coherent.
	 */
	private static KOriginVolumeReadOnlyInterface createKOriginVolume (final VolumeWithSlopeReadOnlyInterface volume)
			throws InvalidParameterException, InternalConstructionException {
			
		// Initializations and declarations
		KOriginVolumeReadOnlyInterface result = null;
		KElemVolumeKind kind = null;					// Kind of the volume
		VertexReadOnlyInterface aVertex = null;
		GeoPoint2DReadOnlyInterface point2d = null;
		ArrayList<KVertex> kVertexList = new ArrayList<>();
		ReadOnlyList<OrderedVertexReadOnlyInterface> vertexList = null;
		ReadOnlyList<SlopePointReadOnlyInterface> ceilSlopePointList = null;
		ReadOnlyList<SlopePointReadOnlyInterface> floorSlopePointList = null;
		KSlope kCeilSlope = null;						// Ceil slope internal format
		KSlope kFloorSlope = null;					// Floor slope internal format
		BoundingAreaReadOnlyInterface wholeBA = null;
		KBoundingArea wholeBoundingArea = null;		// The whole bounding area converted container if present
		ArrayList<KBoundingArea> wallBoundingAreaList = new ArrayList<>();
		ReadOnlyList<BoundingBoxReadOnlyInterface> boundingBoxList = null;
		VertexReadOnlyInterface initialVertex = null;				// The i-th vertex of the base
		VertexReadOnlyInterface finalVertex = null;				// The (i+1)-th vertex of the base
			
		KBoundingArea wallBoundingArea = null;
		int volumeID = 0;								// Volume identifier
		float minLevel = 0.0f;						// Minimum level of the volume
		float maxLevel = 0.0f;						// Maximum level of the volume
		KVertex akVertex = null;
		int latitude = 0;
		int longitude = 0;
		int angle = 0;
		int index = 0;
		int nextIndex = 0;

		// Constants
		final int CONST_0 = 0;
		final int CONST_1 = 1;
		final int CONST_2 = 2;

		// ***************************** COMW_FUNC_SRS_2095: check for container volume not empty ***** //
		if (volume.getContainerVolume().getWholeVolumeBoundingBox() == null) {

			// Warnings
			TraceAccess.getInstance().warning("COMW_FUNC_SRS_2095: the container volume is empty");

			throw new InvalidParameterException("The container volume is empty.");
		}

		// ********* check on ceil and floor slopes (COMW_FUNC_SRS_2094) ******** //
		if ((volume.getCeilingSlope() == null) && (volume.getFloorSlope() == null)) {

			// Warnings
			TraceAccess.getInstance()
				.warning("COMW_FUNC_SRS_2094: ceilSlope and floorSlope received, are both null.");

			throw new InvalidParameterException("ceilSlope and floorSlope received, are both null.");
		}
		
		minLevel = volume.getContainerVolume().getAltRange().getLower().getValue();
		maxLevel = volume.getContainerVolume().getAltRange().getUpper().getValue();
			
		// ************************ Creation of slope ************** //
		// All the ceiling slope points belong to the ceiling plane or to the floor plane
		if (volume.getCeilingSlope() != null) {

			ceilSlopePointList = volume.getCeilingSlope().getSlopePoints();
			kCeilSlope = new KSlope(ceilSlopePointList);

			// Check for the case every ceil slope points belong to ceiling plane
			if ((DataManager.isEqualTo(maxLevel, ceilSlopePointList.get(CONST_0)
							.getAltitude().getValue(), ThresholdParameters.ERROR_HEIGHT_THRESHOLD)
						&& DataManager.isEqualTo(maxLevel, ceilSlopePointList.get(CONST_1)
								.getAltitude().getValue(), ThresholdParameters.ERROR_HEIGHT_THRESHOLD)
						&& DataManager.isEqualTo(maxLevel, ceilSlopePointList.get(CONST_2)
								.getAltitude().getValue(), ThresholdParameters.ERROR_HEIGHT_THRESHOLD))

					// Check for the case every ceil slope points belong to floor plane
					|| (DataManager.isEqualTo(minLevel, ceilSlopePointList.get(CONST_0)
								.getAltitude().getValue(), ThresholdParameters.ERROR_HEIGHT_THRESHOLD)
							&& DataManager.isEqualTo(minLevel, ceilSlopePointList.get(CONST_1)
								.getAltitude().getValue(), ThresholdParameters.ERROR_HEIGHT_THRESHOLD)
							&& DataManager.isEqualTo(minLevel, ceilSlopePointList.get(CONST_2)
								.getAltitude().getValue(), ThresholdParameters.ERROR_HEIGHT_THRESHOLD))) {

				// Trace
				TraceAccess.getInstance().warning(
						"COMW_FUNC_SRS_2092: all ceiling slope points belong to the ceiling or floor Plane.");

				throw new SemanticException("all ceiling slope points belong to the ceiling or floor Plane");
			}
		} // endif

		if (volume.getFloorSlope() != null) {

			floorSlopePointList = volume.getFloorSlope().getSlopePoints();
			kFloorSlope = new KSlope(floorSlopePointList);

			// Check for the case every floor slope points belong to ceiling plane
			if ((DataManager.isEqualTo(maxLevel, floorSlopePointList.get(CONST_0)
							.getAltitude().getValue(), ThresholdParameters.ERROR_HEIGHT_THRESHOLD)
						&& DataManager.isEqualTo(maxLevel, floorSlopePointList.get(CONST_1)
								.getAltitude().getValue(), ThresholdParameters.ERROR_HEIGHT_THRESHOLD)
						&& DataManager.isEqualTo(maxLevel, floorSlopePointList.get(CONST_2)
								.getAltitude().getValue(), ThresholdParameters.ERROR_HEIGHT_THRESHOLD))

						// Check for the case every floor slope points belong to floor plane
					|| (DataManager.isEqualTo(minLevel, floorSlopePointList.get(CONST_0)
								.getAltitude().getValue(), ThresholdParameters.ERROR_HEIGHT_THRESHOLD)
							&& DataManager.isEqualTo(minLevel, floorSlopePointList.get(CONST_1).getAltitude()
								.getValue(), ThresholdParameters.ERROR_HEIGHT_THRESHOLD)
							&& DataManager.isEqualTo(minLevel, floorSlopePointList.get(CONST_2).getAltitude()
											.getValue(), ThresholdParameters.ERROR_HEIGHT_THRESHOLD))) {

				// Trace
				TraceAccess.getInstance()
					.warning("COMW_FUNC_SRS_2092: all floor slope points belong to ceiling or floor Plane.");
				throw new SemanticException("all floor slope points belong to ceiling or floor Plane");
			}
		} // endif

		// Assignment of the kind according to the input data
		TraceAccess.getInstance()
			.debugInternal("COMW_FUNC_SRS_2103: Assign the volume kind according to the input data.");
		kind = KElemVolumeKind.VOLUME_WITH_SLOPE;

		// Assignment of the volume identifier according to the input data
		TraceAccess.getInstance()
			.debugInternal(
				"COMW_FUNC_SRS_2103: Assign the volume identifier according to the input data.");
		volumeID = volume.getAbstractElementaryVolumeUID().getIdentifier().getIdentifier();
		
		// 	Acquisition vertex list
		vertexList = volume.getContainerVolume().getBase().getVertices();

		// Iterator on the vertexes list
		ReadOnlyIterator<OrderedVertexReadOnlyInterface> iterator = vertexList.readOnlyIterator();
			
		while (iterator.hasNext()) {
			
			// Acquisition of the next vertex
			aVertex = iterator.next().getVertex();

			angle = aVertex.getAngle().getValue();
			point2d = aVertex.getOrigin().getPosition();

			// Latitude and longitude of the point
			latitude = point2d.getLatitude().getValue();
			longitude = point2d.getLongitude().getValue();

			// Creation of the vertex in internal format.
			akVertex = new KVertex(latitude, longitude, angle);

			// Addition of the vertex to the internal vertex list
			kVertexList.add(akVertex);
		} // endwhile

		// Acquisition of the whole bounding area.
		wholeBA = volume.getContainerVolume().getWholeVolumeBoundingBox().getABoundingArea();

		// Creation of the whole bounding area container.
		wholeBoundingArea = (KBoundingArea) KBoundingBoxManage.createKBoundingArea(wholeBA);

		/*
		 * Creation all the walls bounding box container if there are bounding boxes
		 */

		// Acquisition of wall bounding box list
		boundingBoxList = volume.getContainerVolume().getWallsBoundingBoxes();
		
		ReadOnlyIterator<BoundingBoxReadOnlyInterface> iterator1 = boundingBoxList.readOnlyIterator();
		
		while (iterator1.hasNext()) {
			
			final BoundingBoxReadOnlyInterface aBoundingBox = iterator1.next();

			// Index of the next vertex
			nextIndex = (index + 1) % boundingBoxList.size();
			
			initialVertex = vertexList.get(index).getVertex();
			finalVertex = vertexList.get(nextIndex).getVertex();
			wallBoundingArea = (KBoundingArea) KBoundingBoxManage.createKBoundingArea(aBoundingBox,
						initialVertex, finalVertex);

			wallBoundingAreaList.add(wallBoundingArea);
			index++;
		} // end next

		// Creation of the volume
		result =
				new KOriginVolume(volumeID, kind, minLevel, maxLevel, kVertexList,
						wallBoundingAreaList, wholeBoundingArea, kCeilSlope, kFloorSlope);

		return result;
	}
}
