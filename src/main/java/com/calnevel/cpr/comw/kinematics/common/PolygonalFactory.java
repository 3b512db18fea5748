/*
 * Builds read-only KPolygonal objects from several input forms: ordered vertex lists with per-edge
 * bounding boxes or areas, bare vertex lists, lists of KVertex objects already built, or plain
 * point lists. Input vertices become KVertex objects made from their integer latitude, longitude
 * and angle. Per-edge bounding areas are paired through KBoundingBoxManage with the vertex that
 * starts the edge and the one after it, wrapping the last edge back to the first vertex. Before
 * building, each vertex-based overload rejects a two-vertex polygon whose angles are both zero, or
 * are nonzero and cancel each other, logging a warning through TraceAccess and throwing
 * SemanticException. The point-based overloads reject a two-point list with
 * InvalidParameterException instead. All methods are static and keep no state between calls.
 */
package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.kinematics.point.KGeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.point.KVertexReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.segment.KBoundingAreaReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.DataConverter;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.comw.kinematics.utility.exception.SemanticException;
import com.calnevel.cpr.comw.kinematics.utility.geoparameter.ThresholdParameters;
import com.calnevel.cpr.comw.kinematics.volume.KPolygonalReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.BoundingAreaReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.BoundingBoxReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.OrderedVertexReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.VertexReadOnlyInterface;

import java.util.ArrayList;

/**
 * A factory to get KPolygonal Objects
 */
public final class PolygonalFactory {

	// No constructors for Factories
	private PolygonalFactory() {
	}

	/**
	 * Creates an object KPolygonalReadOnlyInterface from a list of
	 * OrderedVertexReadOnlyInterface, a list of BoundingBoxReadOnlyInterface
	 * and a BoundingBoxReadOnlyInterface for the whole polygonal.
	 * 
	 * @param vertexList
	 *            , a list of OrderedVertexReadOnlyInterface
	 * @param boundingBoxList
	 *            a list of BoundingBoxReadOnlyInterface
	 * @param wholeBoundingBox
	 *            , a BoundingBoxReadOnlyInterface
	 * 
	 * @throws InternalConstructionException
	 * 
	 * @throws InvalidParameterException
	 */
	public static KPolygonalReadOnlyInterface
			createKPolygonal(
					final ReadOnlyList<OrderedVertexReadOnlyInterface> vertexList,
					final ReadOnlyList<BoundingBoxReadOnlyInterface> boundingBoxList,
					final BoundingBoxReadOnlyInterface wholeBoundingBox)
					throws InvalidParameterException,
					InternalConstructionException {

		KPolygonalReadOnlyInterface pol = null;
		KBoundingAreaReadOnlyInterface wkBA = null;
		GeoPoint2DReadOnlyInterface point2d = null;
		VertexReadOnlyInterface initialVertex = null;
		VertexReadOnlyInterface finalVertex = null;
		String firstVertexIdentifier = null;
		String secondVertexIdentifier = null;
		double firstAngleRad = 0.;
		double secondAngleRad = 0.;
		int latitude = 0;
		int longitude = 0;
		int angle = 0;
		int index = 0;
		int nextIndex = 0;
		// The two-vertex check below only runs when the list size is exactly this value; lists of
		// any other size skip it.
		int twoVertices = 2;
		// kvertexs receives one KVertex per input vertex in list order, and kBA receives one
		// bounding area per input box in box order, so edge i in kBA lines up with vertices i and
		// i+1.
		ArrayList<KVertexReadOnlyInterface> kvertexs = new ArrayList<KVertexReadOnlyInterface>();
		ArrayList<KBoundingAreaReadOnlyInterface> kBA = new ArrayList<KBoundingAreaReadOnlyInterface>();

		// Internal Calculus starts

		// Check if there are two vertexes with angle equals to 0 or with
		// equal angle but opposite sign

		if (vertexList.size() == twoVertices) {

			// get the angle of the two vertexes
			firstAngleRad = DataConverter.convMillisecToRad(vertexList
					.get(0).getVertex().getAngle().getValue());
			// Both angles are turned into radians so they can be compared with
			// ERROR_ANGLE_TO_DEFINE_ARC_RAD_THRESHOLD, which is a radian threshold.
			secondAngleRad = DataConverter.convMillisecToRad(vertexList
					.get(1).getVertex().getAngle().getValue());
			// The identifiers are read only so the warning and the exception can name the
			// offending vertices.
			firstVertexIdentifier = vertexList.get(0).getVertex()
					.getIdentifier().getIdentifier();
			secondVertexIdentifier = vertexList.get(1).getVertex()
					.getIdentifier().getIdentifier();

			// The polygon is rejected if both angles lie within the threshold of zero, or if
			// neither does and the first equals the negated second within a fixed tolerance.
			// Example: 0.5 rad and -0.5 rad are rejected, both near zero are rejected, and 0 with
			// 0.5 rad is accepted because exactly one angle is near zero.
			if (((DataManager.isEqualTo(firstAngleRad, 0,
					ThresholdParameters.ERROR_ANGLE_TO_DEFINE_ARC_RAD_THRESHOLD))
					&& (DataManager.isEqualTo(secondAngleRad, 0,
							ThresholdParameters.ERROR_ANGLE_TO_DEFINE_ARC_RAD_THRESHOLD)))
					|| (!((DataManager.isEqualTo(firstAngleRad, 0,
							ThresholdParameters.ERROR_ANGLE_TO_DEFINE_ARC_RAD_THRESHOLD)) || (DataManager
							.isEqualTo(secondAngleRad, 0,
									ThresholdParameters.ERROR_ANGLE_TO_DEFINE_ARC_RAD_THRESHOLD))) && ((DataManager
							.isEqualTo(firstAngleRad, -secondAngleRad,
									4.8481370029662685e-09))))) {
				// The warning is logged before the throw so the trace keeps the vertex identifiers
				// even if the caller swallows the exception.
				TraceAccess
						.getInstance()
						.warning(
								"The polygonal has only two vertexes, "
										+ firstVertexIdentifier
										+ " and "
										+ secondVertexIdentifier
										+ ", with null angle or it has two vertexes with equal angle "
										+ "but opposite sign.");
				// SemanticException is not in the throws clause, so it is unchecked and callers
				// are not forced to catch it.
				throw new SemanticException(
						"The polygonal has only two vertexes, "
								+ firstVertexIdentifier
								+ " and "
								+ secondVertexIdentifier
								+ ", with null angle or it has two vertexes with equal angle "
								+ "but opposite sign.");
			}
		}

		ReadOnlyIterator<OrderedVertexReadOnlyInterface> iterator = vertexList
				.readOnlyIterator();
		// Each input vertex is converted from the integer values of its angle and its origin's
		// latitude and longitude, keeping input order so the edge loop below can pair boxes with
		// vertices by index.
		while (iterator.hasNext()) {
			KVertexReadOnlyInterface akVertex = null;
			VertexReadOnlyInterface aVertex = iterator.next().getVertex();
			angle = aVertex.getAngle().getValue();
			point2d = aVertex.getOrigin().getPosition();
			latitude = point2d.getLatitude().getValue();
			longitude = point2d.getLongitude().getValue();
			akVertex = new KVertex(latitude, longitude, angle);
			kvertexs.add(akVertex);
		}

		ReadOnlyIterator<BoundingBoxReadOnlyInterface> iterator1 = boundingBoxList
				.readOnlyIterator();
		// The loop runs once per box. An empty box list adds nothing, and the modulo below is then
		// never evaluated, so it cannot divide by zero.
		while (iterator1.hasNext()) {
			BoundingBoxReadOnlyInterface aBoundingBox = iterator1.next();
			// The index wraps so the last box closes the polygon. With three boxes the pairs are
			// (0,1), (1,2) and (2,0).
			nextIndex = (index + 1) % boundingBoxList.size();
			// Vertices are fetched by box position, so the vertex list must have at least as many
			// entries as the box list.
			initialVertex = vertexList.get(index).getVertex();
			finalVertex = vertexList.get(nextIndex).getVertex();
			KBoundingAreaReadOnlyInterface aKba = KBoundingBoxManage
					.createKBoundingArea(aBoundingBox, initialVertex,
							finalVertex);
			kBA.add(aKba);
			index++;
		}

		// The whole-polygon box is reduced to its bounding area through getABoundingArea. That
		// area goes to the one-argument overload, which attaches no vertices.
		wkBA = KBoundingBoxManage.createKBoundingArea(wholeBoundingBox
				.getABoundingArea());

		pol = new KPolygonal(kvertexs, kBA, wkBA);

		return pol;
	}

	/**
	 * Creates an object KPolygonalReadOnlyInterface from a list of
	 * OrderedVertexReadOnlyInterface, a list of BoundingAreaReadOnlyInterface
	 * and a BoundingAreaReadOnlyInterface for the whole polygonal.
	 * 
	 * @param vertexList
	 *            , a list of OrderedVertexReadOnlyInterface
	 * @param boundingAreaList
	 *            a list of BoundingAreaReadOnlyInterface
	 * @param wholeBoundingArea
	 *            , a BoundingAreaReadOnlyInterface
	 * 
	 * @throws InternalConstructionException
	 * 
	 * @throws InvalidParameterException
	 */
	public static KPolygonalReadOnlyInterface
			createKPolygonal(
					final ReadOnlyList<OrderedVertexReadOnlyInterface> vertexList,
					final ReadOnlyList<BoundingAreaReadOnlyInterface> boundingAreaList,
					final BoundingAreaReadOnlyInterface wholeBoundingArea)
					throws InvalidParameterException,
					InternalConstructionException {

		KPolygonalReadOnlyInterface pol = null;
		KBoundingAreaReadOnlyInterface wkBA = null;
		GeoPoint2DReadOnlyInterface point2d = null;
		VertexReadOnlyInterface initialVertex = null;
		VertexReadOnlyInterface finalVertex = null;
		String firstVertexIdentifier = null;
		String secondVertexIdentifier = null;
		int latitude = 0;
		int longitude = 0;
		int angle = 0;
		int firstAngle = 0;
		int secondAngle = 0;
		int index = 0;
		int nextIndex = 0;
		int twoVertices = 2;
		ArrayList<KVertexReadOnlyInterface> kvertexs = new ArrayList<KVertexReadOnlyInterface>();
		ArrayList<KBoundingAreaReadOnlyInterface> kBA = new ArrayList<KBoundingAreaReadOnlyInterface>();

		// Internal Calculus starts

		// Check if there are two vertexes with angle equals to 0 or with
		// equal angle but opposite sign

		if (vertexList.size() == twoVertices) {

			// get the angle of the two vertexes
			firstAngle = vertexList.get(0).getVertex().getAngle().getValue();
			secondAngle = vertexList.get(1).getVertex().getAngle().getValue();
			firstVertexIdentifier = vertexList.get(0).getVertex()
					.getIdentifier().getIdentifier();
			secondVertexIdentifier = vertexList.get(1).getVertex()
					.getIdentifier().getIdentifier();

			// Here the angles stay as integers and are compared exactly, with no threshold.
			// Example: 1200 and -1200 are rejected, 1200 and -1199 pass, and 0 with 1200 passes
			// because only one angle is zero.
			if (((firstAngle == 0) && (secondAngle == 0))
					|| (!((firstAngle == 0) || (secondAngle == 0)) && ((firstAngle == -secondAngle)))) {
				TraceAccess
						.getInstance()
						.warning(
								"The polygonal has only two vertexes, "
										+ firstVertexIdentifier
										+ " and "
										+ secondVertexIdentifier
										+ ", with null angle or it has two vertexes with equal angle "
										+ "but opposite sign.");
				throw new SemanticException(
						"The polygonal has only two vertexes, "
								+ firstVertexIdentifier
								+ " and "
								+ secondVertexIdentifier
								+ ", with null angle or it has two vertexes with equal angle "
								+ "but opposite sign.");
			}
		}

		ReadOnlyIterator<OrderedVertexReadOnlyInterface> iterator = vertexList
				.readOnlyIterator();
		while (iterator.hasNext()) {
			KVertexReadOnlyInterface akVertex = null;
			VertexReadOnlyInterface aVertex = iterator.next().getVertex();
			angle = aVertex.getAngle().getValue();
			point2d = aVertex.getOrigin().getPosition();
			latitude = point2d.getLatitude().getValue();
			longitude = point2d.getLongitude().getValue();
			akVertex = new KVertex(latitude, longitude, angle);
			kvertexs.add(akVertex);
		}

		ReadOnlyIterator<BoundingAreaReadOnlyInterface> iterator1 = boundingAreaList
				.readOnlyIterator();
		while (iterator1.hasNext()) {
			BoundingAreaReadOnlyInterface aBoundingArea = iterator1.next();
			// The index wraps exactly as in the box overload, taking its modulus from the area
			// list size, so the last area runs from the last vertex back to the first.
			nextIndex = (index + 1) % boundingAreaList.size();
			initialVertex = vertexList.get(index).getVertex();
			finalVertex = vertexList.get(nextIndex).getVertex();
			KBoundingAreaReadOnlyInterface aKba = KBoundingBoxManage
					.createKBoundingArea(aBoundingArea, initialVertex,
							finalVertex);
			kBA.add(aKba);
			index++;
		}
		// Unlike the box overload, the whole area is converted directly, without unwrapping.
		wkBA = KBoundingBoxManage.createKBoundingArea(wholeBoundingArea);

		pol = new KPolygonal(kvertexs, kBA, wkBA);

		return pol;
	}

	/**
	 * Creates an object KPolygonalReadOnlyInterface from a list of
	 * OrderedVertexReadOnlyInterface.
	 * 
	 * @param vertexList
	 *            a list of OrderedVertexReadOnlyInterface
	 * @throws InternalConstructionException
	 * @throws InvalidParameterException
	 */
	public static KPolygonalReadOnlyInterface
			createKPolygonal(
					final ReadOnlyList<OrderedVertexReadOnlyInterface> vertexList)
					throws InvalidParameterException,
					InternalConstructionException {

		KPolygonalReadOnlyInterface pol = null;
		ArrayList<KVertexReadOnlyInterface> kvertexs = new ArrayList<KVertexReadOnlyInterface>();
		String firstVertexIdentifier = null;
		String secondVertexIdentifier = null;
		int latitude = 0;
		int longitude = 0;
		int angle = 0;
		int firstAngle = 0;
		int secondAngle = 0;
		int twoVertices = 2;

		// Internal Calculus starts

		if (vertexList.size() == twoVertices) {

			// get the angle of the two vertexes
			firstAngle = vertexList.get(0).getVertex().getAngle().getValue();
			secondAngle = vertexList.get(1).getVertex().getAngle().getValue();
			firstVertexIdentifier = vertexList.get(0).getVertex()
					.getIdentifier().getIdentifier();
			secondVertexIdentifier = vertexList.get(1).getVertex()
					.getIdentifier().getIdentifier();

			// These debug traces fire only for two-vertex lists, before the angle check, so they
			// mark that the check was reached, not its outcome.
			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0324: Step 1.");

			// Check if there are two vertexes with angle equals to 0 or with
			// equal angle but opposite sign

			TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0324: Step 2.");

			// This is the same exact integer test as the bounding-area overload: two zero angles,
			// or two nonzero angles of equal size and opposite sign, are rejected.
			if (((firstAngle == 0) && (secondAngle == 0))
					|| (!((firstAngle == 0) || (secondAngle == 0)) && ((firstAngle == -secondAngle)))) {
				TraceAccess
						.getInstance()
						.warning(
								"The polygonal has only two vertexes, "
										+ firstVertexIdentifier
										+ " and "
										+ secondVertexIdentifier
										+ ", with null angle or it has two vertexes with equal angle "
										+ "but opposite sign.");
				throw new SemanticException(
						"The polygonal has only two vertexes, "
								+ firstVertexIdentifier
								+ " and "
								+ secondVertexIdentifier
								+ ", with null angle or it has two vertexes with equal angle "
								+ "but opposite sign.");
			}
		}

		ReadOnlyIterator<OrderedVertexReadOnlyInterface> iterator = vertexList
				.readOnlyIterator();
		// Each vertex is converted to a KVertex from its angle and its origin's latitude and
		// longitude, in list order.
		while (iterator.hasNext()) {
			VertexReadOnlyInterface aVertex = iterator.next().getVertex();
			GeoPoint2DReadOnlyInterface point2d = null;
			KVertexReadOnlyInterface akVertex = null;

			angle = aVertex.getAngle().getValue();
			point2d = aVertex.getOrigin().getPosition();
			latitude = point2d.getLatitude().getValue();
			longitude = point2d.getLongitude().getValue();
			akVertex = new KVertex(latitude, longitude, angle);
			kvertexs.add(akVertex);
		}
		// The one-argument constructor is used, so the resulting polygon is given no per-edge or
		// whole bounding areas here.
		pol = new KPolygonal(kvertexs);

		return pol;
	}

	/**
	 * Creates an object KPolygonalReadOnlyInterface from an ArrayList of
	 * KVertexReadOnlyInterface.
	 * 
	 * @param vertexList
	 *            a list of KVertexReadOnlyInterface
	 * @throws InternalConstructionException
	 */
	public static KPolygonalReadOnlyInterface
			createKPolygonal(final ArrayList<KVertexReadOnlyInterface> vertexList)
					throws InternalConstructionException {

		KPolygonalReadOnlyInterface pol = null;
		int firstAngle = 0;
		int secondAngle = 0;
		int twoVertices = 2;

		// Internal Calculus starts

		if (vertexList.size() == twoVertices) {

			// get the angle of the two vertexes
			firstAngle = vertexList.get(0).getArcAngle();
			// The angles come from getArcAngle on the ready-made KVertex objects rather than from
			// input vertex data, and are compared as integers.
			secondAngle = vertexList.get(1).getArcAngle();

			// The message carries no vertex identifiers because only KVertex objects are available
			// here; the rejection rule matches the other overloads.
			if (((firstAngle == 0) && (secondAngle == 0))
					|| (!((firstAngle == 0) || (secondAngle == 0)) && ((firstAngle == -secondAngle)))) {
				TraceAccess
						.getInstance()
						.warning(
								"The polygonal has only two vertexes with null angle or it has two"
										+ " vertexes with equal angle but opposite sign.");
				throw new SemanticException(
						"The polygonal has only two vertexes with null angle or it has two"
								+ " vertexes with equal angle but opposite sign.");
			}
		}
		// The caller's list is passed on as it is; this method makes no copy of it.
		pol = new KPolygonal(vertexList);

		return pol;
	}

	/**
	 * Creates an object KPolygonalReadOnlyInterface from a list of
	 * KVertexReadOnlyInterface, a list of KBoundingAreaReadOnlyInterface and a
	 * KBoundingAreaReadOnlyInterface for the whole polygonal.
	 * 
	 * @param vertexPoints
	 *            , a list of KVertexReadOnlyInterface
	 * @param boundingAreas
	 *            a list of KBoundingAreaReadOnlyInterface
	 * @param wholeBoundingArea
	 *            , a KBoundingAreaReadOnlyInterface
	 * 
	 * @throws InternalConstructionException
	 */
	public static KPolygonalReadOnlyInterface createKPolygonal(
			final ArrayList<KVertexReadOnlyInterface> vertexPoints,
			final ArrayList<KBoundingAreaReadOnlyInterface> boundingAreas,
			final KBoundingAreaReadOnlyInterface wholeBoundingArea)
			throws InternalConstructionException {

		KPolygonalReadOnlyInterface pol = null;
		int firstAngle = 0;
		int secondAngle = 0;
		int twoVertices = 2;

		// Check if there are two vertexes with angle equals to 0 or with
		// equal angle but opposite sign

		if (vertexPoints.size() == twoVertices) {

			// get the angle of the two vertexes
			firstAngle = vertexPoints.get(0).getArcAngle();
			// The same two-vertex angle test as the other KVertex overload is applied before the
			// vertices and areas are combined.
			secondAngle = vertexPoints.get(1).getArcAngle();

			if (((firstAngle == 0) && (secondAngle == 0))
					|| (!((firstAngle == 0) || (secondAngle == 0)) && ((firstAngle == -secondAngle)))) {
				TraceAccess
						.getInstance()
						.warning(
								"The polygonal has only two vertexes with null angle or it has two"
										+ " vertexes with equal angle but opposite sign.");
				throw new SemanticException(
						"The polygonal has only two vertexes with null angle or it has two"
								+ " vertexes with equal angle but opposite sign.");
			}
		}
		// The vertices, per-edge areas and whole area are passed unchanged; this method does not
		// check that their counts match.
		pol = new KPolygonal(vertexPoints, boundingAreas, wholeBoundingArea);
		return pol;
	}

	/**
	 * Creates an object KPolygonalReadOnlyInterface from a list of
	 * GeoPoint2DReadOnlyInterface.
	 * 
	 * @param pointList
	 *            a list of GeoPoint2DReadOnlyInterface
	 * @throws InternalConstructionException
	 * @throws InvalidParameterException
	 */
	public static KPolygonalReadOnlyInterface
			createKPolygonalPoints(
					final ReadOnlyList<GeoPoint2DReadOnlyInterface> pointList)
					throws InvalidParameterException,
					InternalConstructionException {

		KPolygonalReadOnlyInterface pol = null;
		int twoVertices = 2;
		ArrayList<KVertexReadOnlyInterface> kvertexs = new ArrayList<KVertexReadOnlyInterface>();

		// Internal Calculus starts

		if (pointList.size() == twoVertices) {
			// Only a list of exactly two points is turned away here, with
			// InvalidParameterException rather than SemanticException. Lists of other sizes go
			// straight on to KPolygonal.
			TraceAccess.getInstance().warning(
					"Volume must have at least 3 vertex.");
			throw new InvalidParameterException(
					"Volume must have at least 3 vertex.");
		}

		ReadOnlyIterator<GeoPoint2DReadOnlyInterface> iterator = pointList
				.readOnlyIterator();
		while (iterator.hasNext()) {
			GeoPoint2DReadOnlyInterface point = iterator.next();
			// Each point becomes a vertex with angle 0, the value the vertex-based overloads treat
			// as a null angle in their two-vertex check.
			KVertexReadOnlyInterface akVertex = new KVertex(point, 0);
			kvertexs.add(akVertex);
		}
		pol = new KPolygonal(kvertexs);

		return pol;
	}

	/**
	 * Creates an object KPolygonalReadOnlyInterface from a list of
	 * KGeoPoint2DReadOnlyInterface.
	 * 
	 * @param pointList
	 *            a list of KGeoPoint2DReadOnlyInterface
	 * @throws InternalConstructionException
	 * @throws InvalidParameterException
	 */
	public static KPolygonalReadOnlyInterface
			createKPolygonalKPoints(
					final ArrayList<KGeoPoint2DReadOnlyInterface> pointList)
					throws InvalidParameterException,
					InternalConstructionException {
		KPolygonalReadOnlyInterface pol = null;
		ArrayList<KVertexReadOnlyInterface> kvertexs = new ArrayList<KVertexReadOnlyInterface>();
		// angle is never reassigned, so every vertex built below gets angle 0.
		int angle = 0;
		int twoVertices = 2;

		// Internal Calculus starts

		if (pointList.size() == twoVertices) {
			TraceAccess.getInstance().warning(
					"Volume must have at least 3 vertex.");
			throw new InvalidParameterException(
					"Volume must have at least 3 vertex.");

		}

		for (KGeoPoint2DReadOnlyInterface point : pointList) {
			// The point's getLatitude and getLongitude results go straight into the three-argument
			// KVertex constructor, whereas the GeoPoint2D overload hands the whole point to the
			// two-argument constructor.
			KVertexReadOnlyInterface akVertex = new KVertex(
					point.getLatitude(), point.getLongitude(), angle);
			kvertexs.add(akVertex);
		}
		pol = new KPolygonal(kvertexs);

		return pol;
	}

}
