/*
 * Builds a TFLegPreDef from a DOM element by reading two optional enum attributes, typeOfTurn and
 * directionOfTurn, and two optional references, ref-endFix and ref-startFix, to significant
 * points. Each reference is resolved by building a SignificantPointKey from the name attribute and
 * position child of its first significantPointUID element and passing it to
 * SignificantPointXMLReader.getAO. A lookup that returns null raises AoCreationException.
 * DOMException, NumberFormatException and IllegalArgumentException raised while reading are
 * rethrown as AoCreationException with the cause attached.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2D;
import com.calnevel.cpr.data.IOData.utils.AODataFactory;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Description  : XMLReader class for creating an object implementing the TFLegPreDefReadOnlyInterface interface.
 *  
 *
 */
public class TFLegPreDefXMLReader
{

	/** 
	 * This method creates an object implementing the TFLegPreDefReadOnlyInterface interface from an DOM element, and returns it.
	 * 
	 * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.TFLegPreDefReadOnlyInterface
	 * @param element			The source element.
	 * @return com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.TFLegPreDefReadOnlyInterface	
	 * @throws AoCreationException	thrown if one of the method and the constructor parameters is invalid.
	 */
    public static final TFLegPreDefReadOnlyInterface buildAO( Element element )
            throws AoCreationException
    {
        if ( element == null )
            throw new AoCreationException( " TFLegPreDefXMLReader : element parameter is null " );
      
        TFLegPreDefReadOnlyInterface ao = null;
        


        Element elem = element;
        
		// All four leg fields start as null, and each one stays null when its attribute or
		// reference element is absent, so the constructor can receive nulls.
		TurnTypes typeOfTurn = null; 
		SignificantPointReadOnlyInterface endFix = null; 
		TurnDirection directionOfTurn = null; 
		SignificantPointReadOnlyInterface startFix = null; 

        try
        {

		    // getAttribute returns an empty string for a missing attribute, so an absent
		    // typeOfTurn leaves the field null. A present value must match a TurnTypes constant
		    // name exactly, or valueOf throws IllegalArgumentException, which the last catch below
		    // wraps.
		    if(!(element.getAttribute("typeOfTurn")).equals("")) 
		        typeOfTurn  = TurnTypes.valueOf(element.getAttribute("typeOfTurn")); 


		       
		       
		    

		    // getElementsByTagName searches all descendants, not only direct children, and only
		    // the first match in document order is used; with no match, endFix stays null.
		    NodeList endFixNodeList = element.getElementsByTagName("ref-endFix");
		    if( endFixNodeList.getLength() > 0 ) //if exists
		    {
		       // A ref-endFix with no significantPointUID descendant is skipped without error,
		       // which also leaves endFix null.
		       NodeList keyList = ((Element)endFixNodeList.item( 0 )).getElementsByTagName("significantPointUID");
		       if( keyList.getLength() > 0 )
		       {
		    	   SignificantPointKeyReadOnlyInterface key = null;
		    		
		           elem = (Element) keyList.item( 0 );
		           // The UID text is not part of the lookup key; it is kept only to identify the
		           // reference in the error message below.
		           String keyValue = keyList.item( 0 ).getTextContent();		    		
		           
		           SignificantPointName endFixName = null;
		           // A missing name attribute yields an empty string, which leaves the name null
		           // rather than creating an empty SignificantPointName.
		           if(!(elem.getAttribute("name")).equals("")) 
		        	   endFixName = new SignificantPointName( elem.getAttribute("name")  ) ;
		           GeoPoint2D endFixPosition = null; 
		           // NodeList.item(0) returns null when there is no position descendant, so the
		           // key may hold a name alone, a position alone, or neither.
		           Element positionElem = (Element)  ((Element) keyList.item( 0 )).getElementsByTagName( "position" ).item( 0 );
		           if( positionElem != null ) //if exists
		        	   endFixPosition = AODataFactory.getGeoPoint2D( positionElem );
		             
		           		      
		           key= new SignificantPointKey(endFixName, endFixPosition);
		           endFix = SignificantPointXMLReader.getAO( key );
		           // A reference that is present but cannot be resolved stops the whole build,
		           // whereas an absent reference just yields a null fix.
		           if( endFix == null )
		           		throw new AoCreationException(" TFLegPreDefXMLReader : endFix [key= "+keyValue+"] can not be resolved by SignificantPointXMLReader " );		       
		       }
		    }
		       
		       
		    // Same rule as typeOfTurn: an empty attribute leaves directionOfTurn null, and any
		    // other value must exactly name a TurnDirection constant.
		    if(!(element.getAttribute("directionOfTurn")).equals("")) 
		        directionOfTurn  = TurnDirection.valueOf(element.getAttribute("directionOfTurn")); 


		       
		       
		    

		    // Resolved the same way as ref-endFix: first descendant match, its first
		    // significantPointUID, and a key built from that element's name attribute and position
		    // child.
		    NodeList startFixNodeList = element.getElementsByTagName("ref-startFix");
		    if( startFixNodeList.getLength() > 0 ) //if exists
		    {
		       NodeList keyList = ((Element)startFixNodeList.item( 0 )).getElementsByTagName("significantPointUID");
		       if( keyList.getLength() > 0 )
		       {
		    	   SignificantPointKeyReadOnlyInterface key = null;
		    		
		           elem = (Element) keyList.item( 0 );
		           String keyValue = keyList.item( 0 ).getTextContent();		    		
		           
		           SignificantPointName startFixName = null;
		           if(!(elem.getAttribute("name")).equals("")) 
		        	   startFixName = new SignificantPointName( elem.getAttribute("name")  ) ;
		           GeoPoint2D startFixPosition = null; 
		           Element positionElem = (Element)  ((Element) keyList.item( 0 )).getElementsByTagName( "position" ).item( 0 );
		           if( positionElem != null ) //if exists
		        	   startFixPosition = AODataFactory.getGeoPoint2D( positionElem );
		             
		           		      
		           key= new SignificantPointKey(startFixName, startFixPosition);
		           startFix = SignificantPointXMLReader.getAO( key );
		           if( startFix == null )
		           		throw new AoCreationException(" TFLegPreDefXMLReader : startFix [key= "+keyValue+"] can not be resolved by SignificantPointXMLReader " );		       
		       }
		    }


	
			// endFix comes before startFix in this argument list, and both have the same type, so
			// swapping them would still compile.
			ao = 
				new TFLegPreDef ( 
typeOfTurn,
endFix,
directionOfTurn,
startFix
 ); 
 			
			
        }
        catch(DOMException ex)
        {
            throw new AoCreationException( " TFLegPreDefXMLReader : DOMException : DOMString overloaded ", ex );
        }        
        catch (NumberFormatException ex)
        {
            // NumberFormatException extends IllegalArgumentException, so this catch must stay
            // above the next one, or the compiler rejects it as unreachable.
            throw new AoCreationException( " TFLegPreDefXMLReader : NumberFormatException ", ex );
        }
        catch (IllegalArgumentException ex)
        {
            throw new AoCreationException( " TFLegPreDefXMLReader : IllegalArgumentException ", ex );
        }

        return ao;
 
    }
	
	/**
	 * Instance entry point that only delegates to the static buildAO.
	 */
	public TFLegPreDefReadOnlyInterface buildAOFromDomElement( org.w3c.dom.Element element ) throws AoCreationException
	{
		return buildAO( element );
	}

}
