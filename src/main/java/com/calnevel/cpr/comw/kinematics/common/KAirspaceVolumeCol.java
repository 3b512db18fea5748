package com.calnevel.cpr.comw.kinematics.common;

import com.calnevel.cpr.comw.kinematics.report.KQuadrangleSurfaceDataReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.utility.TraceAccess;
import com.calnevel.cpr.comw.kinematics.utility.exception.InternalConstructionException;
import com.calnevel.cpr.comw.kinematics.utility.exception.IntersectionAreaException;
import com.calnevel.cpr.comw.kinematics.utility.exception.OutOfRangeException;
import com.calnevel.cpr.comw.kinematics.volume.KAirspaceVolumeColReadOnlyInterface;
import com.calnevel.cpr.comw.kinematics.volume.KAirspaceVolumeReadOnlyInterface;

import java.util.ArrayList;

/**
 * Collection of airspace volumes.
 * 
 */
class KAirspaceVolumeCol implements KAirspaceVolumeColReadOnlyInterface 
{
    /**
     * List of airspace volumes.
     */
    private ArrayList<KAirspaceVolume>          controlVolumes         = new ArrayList<KAirspaceVolume>(); 
    
    /**
     * Constructs an object representing a collection of airspace volumes.
     * @param controlVolumeList a list of airspace volumes
     */
    KAirspaceVolumeCol(ArrayList<KAirspaceVolume> controlVolumeList)
    {
        // Copies the list so that later additions or removals in the caller's list do not change
        // this collection. The volume objects themselves are shared.
        controlVolumes = new ArrayList<KAirspaceVolume>(controlVolumeList);
    }    

    /**
     * Retrieves the collection of airspace volumes.
     * @return the collection of airspace volumes
     */
    @Override
    public ArrayList<KAirspaceVolumeReadOnlyInterface> getControlVolumesList()
    {
        // A new list is required because ArrayList<KAirspaceVolume> is not assignable to
        // ArrayList<KAirspaceVolumeReadOnlyInterface>. It also keeps callers from changing the
        // internal list.
        ArrayList<KAirspaceVolumeReadOnlyInterface> result = new ArrayList<KAirspaceVolumeReadOnlyInterface> ();
        
        for (KAirspaceVolume controlVol  : controlVolumes)
        {
               result.add(controlVol);
        }
            
        return result;
    }

    /**
     * Calculates the bounding surface area for all airspace volumes and returns an instance of KQuadrangleSurfaceData.
     * @return the bounding surface area for all airspace volumes
     * @see  KQuadrangleSurfaceData 
     * @throws InternalConstructionException  The class cannot be created.
     */    
    @Override
    public KQuadrangleSurfaceDataReadOnlyInterface getQuadrangleSurface() 
    	throws InternalConstructionException
    {
    	KQuadrangleSurfaceDataReadOnlyInterface  result      = null;
    	KBoundingArea                            resultArea  = null;
    	
	    	TraceAccess.getInstance().debugBegin("COMW_FUNC_SRS_0392: getQuadrangleSurface()");
	    	TraceAccess.getInstance().debugIn("Airspace volume collection: ",this);
	    	
	    	// Only IntersectionAreaException is turned into an empty KQuadrangleSurfaceData.
	    	// OutOfRangeException from the core computation is not caught and reaches the caller.
	    	try
	    	{
	    		resultArea = getQuadrangleSurfaceCore();
	    		result = KBoundingArea.getQuadrangleSurfaceArea(resultArea);
	    		TraceAccess.getInstance().debugOut("KQuadrangleSurfaceData: ",result);
	    	}
	     	catch (IntersectionAreaException iae)
	    	{
	    		TraceAccess.getInstance().debugInternal("The quadrangle bounding area data is not available");
	    		// Reached when the collection is empty or when no volume yields a bounding area.
	    		result = new KQuadrangleSurfaceData();
	    		TraceAccess.getInstance().debugOut("KQuadrangleSurfaceData: ", result);
	    	}
	    	
		    TraceAccess.getInstance().debugEnd("COMW_FUNC_SRS_0392: getQuadrangleSurface()");
		    
		    return result;
    }    

    /**
     * Represents an airspace volume as a Text string.
     * @see Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder result  = new StringBuilder();
        String        NEW_LINE = "\n";

        result.append("KAirspaceVolumeCol {");
        result.append(NEW_LINE);
        
        if (controlVolumes.isEmpty()) {
            result.append("  airspace volumes: EMPTY");
            result.append(NEW_LINE);
        }
        else {
            result.append("  airspace volumes:");
            result.append(NEW_LINE);
            result.append(controlVolumes);
            result.append(NEW_LINE);
        }            
        result.append("}");
        return result.toString();
    }
    
    // Other public methods
	/**
	 * Gets the list of airspace volumes.
	 * @return the list of airspace volumes.
	 */
	public  ArrayList<KAirspaceVolume> getControlVolumes()
    {
        ArrayList<KAirspaceVolume> result = null;

        // Returns a copy, so adding or removing entries does not affect this collection.
        result = new ArrayList<KAirspaceVolume>(controlVolumes);
        
        return result;
    }      

    /**
     * Computes the bounding area that includes the bounding areas of all airspace volumes of the collection.
     * @return the bounding area of the airspace volume collection
     * @throws OutOfRangeException a computed value is out of range
     * @throws IntersectionAreaException <br>
     * The quadrangle bounding area is not available.
     */    
	KBoundingArea getQuadrangleSurfaceCore()
    	throws OutOfRangeException, IntersectionAreaException
    {
    	ArrayList<KBoundingArea>  boundingAreas = new ArrayList<KBoundingArea>();
    	
    	KAirspaceVolume            airspaceVolume = null;
    	KBoundingArea              resultArea     = null;
    	KBoundingArea              airspaceVolumeArea = null;
    	
	    	TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0370: Intersection algorithm is called.");
	    	
			for (int indexAV = 0; indexAV < controlVolumes.size(); indexAV++) 
		    {
			        airspaceVolume = controlVolumes.get(indexAV);
			        
				    TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0370: Step 1.");
			        
			        // A volume without a bounding area is skipped with a warning, so the remaining
			        // volumes still contribute.
			        try {
			           airspaceVolumeArea = airspaceVolume.getQuadrangleSurfaceCore();
			           boundingAreas.add(airspaceVolumeArea);
			        } catch (IntersectionAreaException e1) {
			           TraceAccess.getInstance().warning("Result bounding area is null.");
			       }
		    }	    
			
			// Throws only when the collection is empty or every volume failed. A single usable
			// area is enough to produce a result.
			if (!boundingAreas.isEmpty())
			{
			  //2. Compute a bounding area that includes all bounding area in list.
			    TraceAccess.getInstance().debugInternal("COMW_FUNC_SRS_0370: Step 2.");
			
			    resultArea = KBoundingArea.computeBoundingAreaFromList(boundingAreas);
			}
			else
			{
			    // no airspace volume provided a bounding area
				 TraceAccess.getInstance().warning("Result bounding area is null.");
                 throw new IntersectionAreaException("Result bounding area is null.");
			}
	    	
	    	
	    	return resultArea;
    	
    }
}
