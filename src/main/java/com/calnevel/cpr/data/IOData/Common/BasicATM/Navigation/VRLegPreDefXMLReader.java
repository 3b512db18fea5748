/*
 * Builds a VRLegPreDef from a DOM element that has two required short attributes, heading and
 * VORRadial, two optional enum attributes, directionOfTurn and typeOfTurn, and an optional
 * ref-VORFix reference. The reference is resolved by passing a SignificantPointKey, made from the
 * name attribute and position child of the first significantPointUID, to
 * SignificantPointXMLReader.getAO, and a null result fails the build. Attributes are read in the
 * order shown, so the first bad one stops the parse. Errors are rethrown as AoCreationException.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegrees;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2D;
import com.calnevel.cpr.data.IOData.utils.AODataFactory;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Description  : XMLReader class for creating an object implementing the VRLegPreDefReadOnlyInterface interface.
 *  
 *
 */
public class VRLegPreDefXMLReader
{

	/** 
	 * This method creates an object implementing the VRLegPreDefReadOnlyInterface interface from an DOM element, and returns it.
	 * 
	 * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.VRLegPreDefReadOnlyInterface
	 * @param element			The source element.
	 * @return com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.VRLegPreDefReadOnlyInterface	
	 * @throws AoCreationException	thrown if one of the method and the constructor parameters is invalid.
	 */
    public static final VRLegPreDefReadOnlyInterface buildAO( Element element )
            throws AoCreationException
    {
        if ( element == null )
            throw new AoCreationException( " VRLegPreDefXMLReader : element parameter is null " );
      
        VRLegPreDefReadOnlyInterface ao = null;
        


        Element elem = element;
        
		AngleDegreesReadOnlyInterface heading = null; 
		TurnDirection directionOfTurn = null; 
		AngleDegreesReadOnlyInterface VORRadial = null; 
		TurnTypes typeOfTurn = null; 
		SignificantPointReadOnlyInterface VORFix = null; 

        try
        {

		    short headingValue = -1;
		    // heading is required: a missing attribute is an empty string, which parseShort
		    // rejects. "90" gives 90, while a value outside the short range, such as "40000",
		    // throws NumberFormatException.
		    headingValue  = Short.parseShort(element.getAttribute("heading"));
		    heading = new AngleDegrees( headingValue );
		       
		       
		    // An empty attribute leaves directionOfTurn null; a non-empty value must exactly name
		    // a TurnDirection constant.
		    if(!(element.getAttribute("directionOfTurn")).equals("")) 
		        directionOfTurn  = TurnDirection.valueOf(element.getAttribute("directionOfTurn")); 


		       
		    

		    short VORRadialValue = -1;
		    // VORRadial follows the same rule as heading: "270" gives 270, while an empty value
		    // throws before typeOfTurn or VORFix is read.
		    VORRadialValue  = Short.parseShort(element.getAttribute("VORRadial"));
		    VORRadial = new AngleDegrees( VORRadialValue );
		       
		       
		    // Optional like directionOfTurn; a value that is not an exact TurnTypes constant name
		    // throws IllegalArgumentException.
		    if(!(element.getAttribute("typeOfTurn")).equals("")) 
		        typeOfTurn  = TurnTypes.valueOf(element.getAttribute("typeOfTurn")); 


		       
		    

		    // Only the first ref-VORFix descendant and its first significantPointUID are used; if
		    // either is missing, VORFix stays null.
		    NodeList VORFixNodeList = element.getElementsByTagName("ref-VORFix");
		    if( VORFixNodeList.getLength() > 0 ) //if exists
		    {
		       NodeList keyList = ((Element)VORFixNodeList.item( 0 )).getElementsByTagName("significantPointUID");
		       if( keyList.getLength() > 0 )
		       {
		    	   SignificantPointKeyReadOnlyInterface key = null;
		    		
		           elem = (Element) keyList.item( 0 );
		           // The UID text serves only to label the reference in the failure message and is
		           // not part of the key.
		           String keyValue = keyList.item( 0 ).getTextContent();		    		
		           
		           SignificantPointName VORFixName = null;
		           if(!(elem.getAttribute("name")).equals("")) 
		        	   VORFixName = new SignificantPointName( elem.getAttribute("name")  ) ;
		           GeoPoint2D VORFixPosition = null; 
		           // The name is null when its attribute is empty, and the position is null when
		           // item(0) finds no position descendant.
		           Element positionElem = (Element)  ((Element) keyList.item( 0 )).getElementsByTagName( "position" ).item( 0 );
		           if( positionElem != null ) //if exists
		        	   VORFixPosition = AODataFactory.getGeoPoint2D( positionElem );
		             
		           		      
		           key= new SignificantPointKey(VORFixName, VORFixPosition);
		           VORFix = SignificantPointXMLReader.getAO( key );
		           // A reference that is present but unresolved fails the whole build.
		           if( VORFix == null )
		           		throw new AoCreationException(" VRLegPreDefXMLReader : VORFix [key= "+keyValue+"] can not be resolved by SignificantPointXMLReader " );		       
		       }
		    }


	
			// heading and VORRadial share a type, so swapping them here would still compile.
			ao = 
				new VRLegPreDef ( 
heading,
directionOfTurn,
VORRadial,
typeOfTurn,
VORFix
 ); 
 			
			
        }
        catch(DOMException ex)
        {
            throw new AoCreationException( " VRLegPreDefXMLReader : DOMException : DOMString overloaded ", ex );
        }        
        catch (NumberFormatException ex)
        {
            // This catch must stay above the IllegalArgumentException catch, which
            // NumberFormatException extends.
            throw new AoCreationException( " VRLegPreDefXMLReader : NumberFormatException ", ex );
        }
        catch (IllegalArgumentException ex)
        {
            throw new AoCreationException( " VRLegPreDefXMLReader : IllegalArgumentException ", ex );
        }

        return ao;
 
    }
	
	public VRLegPreDefReadOnlyInterface buildAOFromDomElement( org.w3c.dom.Element element ) throws AoCreationException
	{
		return buildAO( element );
	}

}
