package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyIterator;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.kinematics.utility.DataManager;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.InvalidParameterException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.comw.kinematics.utility.exception.SemanticException;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2D;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.SlopePointReadOnlyInterface;

import java.util.ArrayList;

/**
 * Describes a slope. The family represents a flight field slope associated with a procedure.
 * The slope is described through three or more 3D geodesic positions.
 * It provides a convenient interface between the kinematics model and data layer.
 */
class KSlope 
{

	/**
	 * List of the slope points.
	 * <p>
	 * It is a list of three or more points describing the slope.
	 * <p>
	 *  <ul>
	 *    <li>Values are given by KGeoPoint with {@code altitude} 3D position: 
	 *     <ul>
	 *       <li>{@code geopoint} is a point (provided as an absolute point – see, {@link com.calnevel.cpr.comw.kinematics.common.KGeoPoint3D}) 
	 *      defining a segment of the slope area boundary</li>
	 *       <li>{@code altitude} is the altitude of the point</li>
	 *     </ul>
	 *  </li>
	 *   <li>As every 3D position is stored, the ordered point list P1, P2, ..., Pn shows all the segments included in the binary 
	 *   sequence P1-P2, P2-P3, ..., Pn-P1.</li>
	 * </ul>
	 *
	 */
	private  ArrayList<KGeoPoint3D> slopePoints = new ArrayList<KGeoPoint3D>();

	/**
	 * Describes a slope from already converted points.
	 * The given list is copied.
	 *
	 * @param slopePoints Slope points to be used for description.
	 */
	KSlope (ArrayList<KGeoPoint3D> slopePoints)
	{
		// The list is copied, so later changes to the caller's list do not reach this slope. No
		// same-position or alignment check runs on this path, so the points are taken as given.
		this.slopePoints = new ArrayList<KGeoPoint3D>(slopePoints);
	}

    /**
	 * Describes a slope.
	 * <p>
	 * Slope data are converted from SlopePoint data type to KGeoPoint3D data type.
	 *  <ul>
	 *    <li>Values are given by KGeoPoint with {@code altitude} 3D position: 
	 *     <ul>
	 *       <li>{@code geopoint} is a point (provided as an absolute point – see, {@link com.calnevel.cpr.comw.kinematics.common.KGeoPoint3D}) 
	 *      defining a segment of the slope area boundary</li>
	 *       <li>{@code altitude} is the altitude of the point</li>
	 *     </ul>
	 *  </li>
	 *   <li>As every 3D position is stored, the ordered point list P1, P2, ..., Pn shows all the segments included in the binary 
	 *   sequence P1-P2, P2-P3, ..., Pn-P1.</li>
	 * </ul>
	 *
	 * @param slopePoints Slope points to be used for description.
     * @throws InvalidParameterException if the input 2d geographic coordinates are out of range,
     * if two successive points share the same 2D position or if the first three points are aligned.
     * @throws InternalConstructionException if an internal object cannot be built.
	 */
    KSlope (ReadOnlyList<SlopePointReadOnlyInterface> slopePoints) throws  InvalidParameterException, InternalConstructionException
    {
         GeoPoint2DReadOnlyInterface slopePosition = null;
         KGeoPoint3D kSlopePoints = null;
         ArrayList<KGeoPoint3D> kGeoPoint3DList = new ArrayList<KGeoPoint3D>();
         float slopeLevel = 0;
    			
        /* Check the intervening exclusion criteria on the slope points.*/
        checkOnSlopePoints(slopePoints);

        // Conversion starts only after both checks have passed. Input order is kept, so the
        // boundary stays P1-P2, ..., Pn-P1.
        ReadOnlyIterator<SlopePointReadOnlyInterface> iterator = slopePoints.readOnlyIterator();
        while (iterator.hasNext()) {
			SlopePointReadOnlyInterface aSlopPoint = iterator.next();	
			// Only the altitude value is kept; the origin gives the 2D position of each point.
			slopeLevel = aSlopPoint.getAltitude().getValue();
			slopePosition = aSlopPoint.getOrigin().getPosition();
			kSlopePoints = new KGeoPoint3D(slopePosition, slopeLevel);
			kGeoPoint3DList.add(kSlopePoints);
        }
                
        /* Get the list of points describing the slope.  */
        this.slopePoints = kGeoPoint3DList;
	}

	/**
	 * Get the slope points.
	 * <p>
	 * It is a list of three or more points describing the slope.
	 * A copy of the internal list is returned.
	 *
	 * @return the slope points.
	 */
	public ArrayList<KGeoPoint3D> getSlopePointsList() 
	{
		// The caller gets its own list; adding or removing entries does not change this slope.
		ArrayList<KGeoPoint3D> result = null;
		/* Get the list of points describing the slope. */
		result = new ArrayList<KGeoPoint3D>(this.slopePoints);

		return result;
	}
    
    /** 
 	 * {@inheritDoc} 
 	 * @see java.lang.Object#toString()
 	 */
	@Override
	public String toString () {
		StringBuilder result = new StringBuilder ();
		final String NEW_LINE = "\n";
		
		result.append ("KSlope {");
		result.append (NEW_LINE);
		result.append (" slope points: ");
		// The list is printed through ArrayList.toString, which prints each KGeoPoint3D in list
		// order.
		result.append (this.slopePoints);
		result.append (NEW_LINE);
		
		result.append ("}");
		
		return result.toString ();
	}
	
	/**
	 * Checks (true or false) if the three points are aligned so the slope can't be defined.
	 * If the points are aligned result is {@code true}, {@code false} otherwise.
	 * <p>
	 * Alignment criteria is based on the comparison of the initial bearings, calculated on
	 * segments built from the different slope points.
	 *  
	 * @param firstSlopePosition First slope point. 
	 * @param secondSlopePosition Second slope point. 
	 * @param thirdSlopePosition Third slope point. 
	 * @param bearingThreshold angle for bearing equality.
	 * @return true if the slope points are aligned.
	 * @throws OutOfRangeException Out of range parameter exception.
	 */
    static boolean areAlignedPoints(KGeoPoint2D firstSlopePosition,	KGeoPoint2D secondSlopePosition, KGeoPoint2D thirdSlopePosition, double bearingThreshold) throws OutOfRangeException 
    {
         boolean result = false;
		 KSegment2D segment1_2 = null;
		 KSegment2D segment1_3 = null;
		 double initialBearing1_2 = 0.0;
		 double initialBearing1_3 = 0.0;
		 // Example: a 1-2 bearing of 0.5 rad and a 1-3 bearing of 0.5 + PI rad count as aligned,
		 // since the 1-3 bearing plus PI is normalized before the second comparison.
		 double angleNormalized = 0;
                
        /* Instantiates the local representation of the first segment based on first point and second point.*/
		segment1_2 = new KSegment2D(firstSlopePosition, secondSlopePosition);
                
        /* Instantiates the local representation of the second segment based on first point and thirdSlopePosition.*/
        segment1_3 = new KSegment2D(firstSlopePosition,	thirdSlopePosition);
                
        /* Gets the initial bearing of the 1-2 segment, in radians.*/
        initialBearing1_2 = segment1_2.getSegmentData().getInitialBearingAngle().getAngleRad();
                
        /* Gets the initial bearing of the 1-3 segment, in radians.*/
        initialBearing1_3 = segment1_3.getSegmentData().getInitialBearingAngle().getAngleRad();
        
        /* Normalizes the opposite bearing of the 1-3 segment.*/
        angleNormalized = KBearing.roundNormalization(initialBearing1_3+Math.PI);
        /* 
         * Checks if the initial bearing of the 1-2 segment is equal to that of the 1-3 segment 
         * or to the angle increased by PI, with a given angle precision.*/
        if (true == DataManager.isEqualTo(initialBearing1_2,	initialBearing1_3, bearingThreshold)
            || true == DataManager.isEqualTo(initialBearing1_2, angleNormalized, bearingThreshold))
        {
           // Reached when the third point lies on the line from the first point through the
           // second. It is either ahead of the first point (same bearing) or behind it (bearing
           // differs by PI).
           result = true;
        }

		return result;

	}
	
	
	
	/**
	 * Checks if the three first points are aligned so the slope can't be defined.
	 * If the points are aligned, data validation fails.
	 * <p>
	 * Alignment criteria is based on the comparison of the initial bearings, calculated on
	 * segments built from the different slope points.
	 *  
	 * @param slopePoints the slope points. 
	 * @return true if the slope points are aligned.
	 * @throws OutOfRangeException Out of range parameter exception.
	 * @throws InvalidParameterException Invalid parameter exception.
	 */
    private boolean checkOnAlignedPoints(ReadOnlyList<SlopePointReadOnlyInterface> slopePoints) throws OutOfRangeException, InvalidParameterException
    {
         boolean result = false;
            
		 KGeoPoint2D p1 = null;
		 KGeoPoint2D p2 = null;
		 KGeoPoint2D p3 = null;
		 int firstIndex = 0;
		 int secondIndex = 1;
		 int thirdIndex = 2;
                
         // Only the first three points are tested, so at least three points are required here. The
         // threshold passed below, 4.8481370029662685e-09 rad, is PI / (180 * 3600 * 1000), which
         // is one milliarcsecond.
         p1= new KGeoPoint2D(slopePoints.get(firstIndex).getOrigin().getPosition());
         p2 = new KGeoPoint2D(slopePoints.get(secondIndex).getOrigin().getPosition());
         p3 = new KGeoPoint2D(slopePoints.get(thirdIndex).getOrigin().getPosition());
                
        /* Checks if the three points are aligned, with a threshold of one milliarcsecond in radians.*/
        result = areAlignedPoints(p1, p2, p3, 4.8481370029662685e-09);
			
		return result;

	}

	/**
	 * Checks the slope points are aligned, or 2D position are equal.
	 * Data verification fails if one of the criteria fails.
	 * @param slopePoints Slope points to be used for description.
     * @throws InvalidParameterException if the input 2d geographic coordinates are out of range,
     * if two successive points share the same 2D position or if the first three points are aligned.
	 */
    private void checkOnSlopePoints(ReadOnlyList<SlopePointReadOnlyInterface> slopePoints) throws  InvalidParameterException, InternalConstructionException
    {
     	// check of the 2D position of the slope points.
        if (true == this.checkSame2DPosition(slopePoints))
        {
        	// This check runs before the alignment test, so neighbouring points among the first
        	// three already have distinct positions. A single-point list stops here because its
        	// point is compared with itself.
        	TraceAccess.getInstance().warning("COMW_FUNC_SRS_2092: at least two slopes points have the same 2D position.");
		 	throw new SemanticException("At least two slopes points have the same 2D position");
        }
        if (slopePoints.size() < 3)
        {
        	TraceAccess.getInstance().warning("COMW_FUNC_SRS_2092: less than three slope points are given.");
		 	throw new SemanticException("At least three slope points are required.");
        }
    	// check of the slope points.
        if (true == this.checkOnAlignedPoints(slopePoints))
        {
        	// The alignment test reads indexes 0 to 2, which the size check above guarantees exist.
        	TraceAccess.getInstance().warning("COMW_FUNC_SRS_2092: the slope points are aligned.");
		 	throw new SemanticException("The slope points are aligned.");
        }

	}

	/**
	 * Check the expected points are different.
     * 
	 * @return true if two successive positions in the slope points list are the same (false otherwise).
	 */
     private boolean checkSame2DPosition(ReadOnlyList<SlopePointReadOnlyInterface> slopePoints)
     {
          boolean result = false;
          // Positions are rebuilt as GeoPoint2D from latitude and longitude only, so equals
          // compares the 2D position and ignores altitude. Only neighbouring points are compared.
          GeoPoint2D firstPoint = null;
          GeoPoint2D secondPoint = null;
          int nextIndex = 0;

         /* Goes through all the points and compares each one with the next one (the last with the first).*/
         for (int index = 0; index < slopePoints.size(); ++index)
         {
            /* Obtains the index of the next point.*/
                 nextIndex = (index + 1) % slopePoints.size();

            /* Copies the given position in a new point.*/
            firstPoint = new GeoPoint2D(
               slopePoints.get(index).getOrigin().getPosition().getLatitude(),
               slopePoints.get(index).getOrigin().getPosition().getLongitude());
            /* Copies the next position in a new point.*/
            secondPoint = new GeoPoint2D(
                    slopePoints.get(nextIndex).getOrigin().getPosition().getLatitude(),
                    slopePoints.get(nextIndex).getOrigin().getPosition().getLongitude());

            /* Checks whether both points are the same.*/
            if (true == firstPoint.equals(secondPoint))
            {
               // One equal pair is enough to make the caller reject the whole slope.
               result = true;
               /* Finishes the loop when a couple of equal points is found.*/
               break;
            }
         }

        return result;
	}

}
