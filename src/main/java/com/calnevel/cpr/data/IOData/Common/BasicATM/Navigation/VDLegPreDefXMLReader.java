/*
 * Builds a VDLegPreDef from a DOM element that has two required numeric attributes, heading and
 * DMEDistance, an optional directionOfTurn attribute and an optional ref-DMEFix reference to a
 * significant point. The reference is resolved by building a SignificantPointKey from the name
 * attribute and position child of its first significantPointUID element and looking it up with
 * SignificantPointXMLReader.getAO, and a null result fails the build. Parsing and enum errors are
 * rethrown as AoCreationException.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegrees;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNm;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.DistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2D;
import com.calnevel.cpr.data.IOData.utils.AODataFactory;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Description  : XMLReader class for creating an object implementing the VDLegPreDefReadOnlyInterface interface.
 *  
 *
 */
public class VDLegPreDefXMLReader
{

	/** 
	 * This method creates an object implementing the VDLegPreDefReadOnlyInterface interface from an DOM element, and returns it.
	 * 
	 * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.VDLegPreDefReadOnlyInterface
	 * @param element			The source element.
	 * @return com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.VDLegPreDefReadOnlyInterface	
	 * @throws AoCreationException	thrown if one of the method and the constructor parameters is invalid.
	 */
    public static final VDLegPreDefReadOnlyInterface buildAO( Element element )
            throws AoCreationException
    {
        if ( element == null )
            throw new AoCreationException( " VDLegPreDefXMLReader : element parameter is null " );
      
        VDLegPreDefReadOnlyInterface ao = null;
        


        Element elem = element;
        
		AngleDegreesReadOnlyInterface heading = null; 
		TurnDirection directionOfTurn = null; 
		DistanceNmReadOnlyInterface DMEDistance = null; 
		SignificantPointReadOnlyInterface DMEFix = null; 

        try
        {

		    short headingValue = -1;
		    // heading is required: an absent attribute is an empty string, which parseShort
		    // rejects. Values must fit a short, so "90" gives 90 but "40000" throws
		    // NumberFormatException.
		    headingValue  = Short.parseShort(element.getAttribute("heading"));
		    heading = new AngleDegrees( headingValue );
		       
		       
		    // An empty attribute leaves directionOfTurn null; a non-empty value must exactly name
		    // a TurnDirection constant.
		    if(!(element.getAttribute("directionOfTurn")).equals("")) 
		        directionOfTurn  = TurnDirection.valueOf(element.getAttribute("directionOfTurn")); 


		       
		       

		    float DMEDistanceValue = -1;
		    // DMEDistance is also required: "12.5" parses to 12.5f, surrounding whitespace is
		    // ignored, and an empty or non-numeric value throws NumberFormatException before the
		    // fix is read.
		    DMEDistanceValue  = Float.parseFloat(element.getAttribute("DMEDistance"));
		    DMEDistance = new DistanceNm( DMEDistanceValue );
		       
		       
		    

		    // Only the first ref-DMEFix descendant and the first significantPointUID inside it are
		    // read; if either is missing, DMEFix stays null without error.
		    NodeList DMEFixNodeList = element.getElementsByTagName("ref-DMEFix");
		    if( DMEFixNodeList.getLength() > 0 ) //if exists
		    {
		       NodeList keyList = ((Element)DMEFixNodeList.item( 0 )).getElementsByTagName("significantPointUID");
		       if( keyList.getLength() > 0 )
		       {
		    	   SignificantPointKeyReadOnlyInterface key = null;
		    		
		           elem = (Element) keyList.item( 0 );
		           // The UID text is not used in the lookup key; it only labels the reference in
		           // the failure message below.
		           String keyValue = keyList.item( 0 ).getTextContent();		    		
		           
		           SignificantPointName DMEFixName = null;
		           if(!(elem.getAttribute("name")).equals("")) 
		        	   DMEFixName = new SignificantPointName( elem.getAttribute("name")  ) ;
		           GeoPoint2D DMEFixPosition = null; 
		           // Both key parts are optional: an empty name attribute leaves the name null,
		           // and item(0) returns null when no position descendant exists.
		           Element positionElem = (Element)  ((Element) keyList.item( 0 )).getElementsByTagName( "position" ).item( 0 );
		           if( positionElem != null ) //if exists
		        	   DMEFixPosition = AODataFactory.getGeoPoint2D( positionElem );
		             
		           		      
		           key= new SignificantPointKey(DMEFixName, DMEFixPosition);
		           DMEFix = SignificantPointXMLReader.getAO( key );
		           // A reference that is present but cannot be resolved aborts the build instead
		           // of yielding a leg with a null DMEFix.
		           if( DMEFix == null )
		           		throw new AoCreationException(" VDLegPreDefXMLReader : DMEFix [key= "+keyValue+"] can not be resolved by SignificantPointXMLReader " );		       
		       }
		    }


	
			ao = 
				new VDLegPreDef ( 
heading,
directionOfTurn,
DMEDistance,
DMEFix
 ); 
 			
			
        }
        catch(DOMException ex)
        {
            throw new AoCreationException( " VDLegPreDefXMLReader : DOMException : DOMString overloaded ", ex );
        }        
        catch (NumberFormatException ex)
        {
            // This catch must come before the IllegalArgumentException catch, because
            // NumberFormatException is its subclass.
            throw new AoCreationException( " VDLegPreDefXMLReader : NumberFormatException ", ex );
        }
        catch (IllegalArgumentException ex)
        {
            throw new AoCreationException( " VDLegPreDefXMLReader : IllegalArgumentException ", ex );
        }

        return ao;
 
    }
	
	public VDLegPreDefReadOnlyInterface buildAOFromDomElement( org.w3c.dom.Element element ) throws AoCreationException
	{
		return buildAO( element );
	}

}
