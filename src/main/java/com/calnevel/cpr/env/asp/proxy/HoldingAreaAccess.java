package com.calnevel.cpr.env.asp.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.HoldingAreaIdPartialReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOHoldingAreaReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.HoldingAreas.PredefinedHoldingAreasColReadOnlyInterface;

/**
 * Read access to holding areas. No method takes a stamp or declares an exception. A single holding
 * area is found by its partial key.
 */
public interface HoldingAreaAccess {	
	    /**
	     * It makes the ASP request to obtain the ASP (static) entity HoldingArea. See the semantics 
	     * in the ASP dataset for more details of this application object.
	     *   
	     * @param holding_area_id Reference by its partial key to find out the entity HoldingArea.
	     *  
	     * @return
	     * ReadOnly attribute View Interface containing the corresponding HoldingArea.
	     * 
	     */
	    public abstract AOHoldingAreaReadOnlyInterface getHoldingArea (HoldingAreaIdPartialReadOnlyInterface holding_area_id);
   
	    /**
	     * Request call from outsider world to ASP in order to get set of HoldingArea (static) entities.
	     * 
	     * @return
	     * ReadOnly attribute View Interface containing list of the selected HoldingAreas.
	     * 
	     */
	    public abstract ReadOnlyList<AOHoldingAreaReadOnlyInterface> getHoldingAreasList ();
	    
	    /**
	     * Request call from outsider world to ASP in order to get set of pre-defined Holding Areas (static) entities.
	     * 
	     * @return
	     * ReadOnly attribute View Interface containing the collection of pre-defined HoldingAreas.
	     * 
	     */
	    public abstract PredefinedHoldingAreasColReadOnlyInterface getPredefinedHoldingAreasCol();
}
