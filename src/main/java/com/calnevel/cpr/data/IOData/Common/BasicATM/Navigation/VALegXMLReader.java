/*
 * Builds a VALeg from a DOM element that has a required numeric heading attribute, an optional
 * directionOfTurn attribute and an altitude child element, which is handed to
 * AltitudeWithUnitXMLReader.buildAO. DOM, number-format and enum errors are rethrown as
 * AoCreationException, and buildAOFromDomElement delegates to the static buildAO.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeWithUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeWithUnitXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegrees;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Description  : XMLReader class for creating an object implementing the VALegReadOnlyInterface interface.
 *  
 *
 */
public class VALegXMLReader
{

	/** 
	 * This method creates an object implementing the VALegReadOnlyInterface interface from an DOM element, and returns it.
	 * 
	 * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.VALegReadOnlyInterface
	 * @param element			The source element.
	 * @return com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.VALegReadOnlyInterface	
	 * @throws AoCreationException	thrown if one of the method and the constructor parameters is invalid.
	 */
    public static final VALegReadOnlyInterface buildAO( Element element )
            throws AoCreationException
    {
        if ( element == null )
            throw new AoCreationException( " VALegXMLReader : element parameter is null " );
      
        VALegReadOnlyInterface ao = null;
        


        Element elem = element;
        
		AngleDegreesReadOnlyInterface heading = null; 
		TurnDirection directionOfTurn = null; 
		AltitudeWithUnitReadOnlyInterface altitude = null; 

        try
        {

		    short headingValue = -1;
		    // heading is required: a missing attribute gives an empty string, which parseShort
		    // rejects with NumberFormatException. The value must fit a short, so "90" gives 90 and
		    // "-15" gives -15, but "40000" throws; this code makes no 0 to 359 range check.
		    headingValue  = Short.parseShort(element.getAttribute("heading"));
		    heading = new AngleDegrees( headingValue );
		       
		       
		    // An empty attribute leaves directionOfTurn null; any other value must exactly name a
		    // TurnDirection constant, or IllegalArgumentException follows.
		    if(!(element.getAttribute("directionOfTurn")).equals("")) 
		        directionOfTurn  = TurnDirection.valueOf(element.getAttribute("directionOfTurn")); 


		       
		    

		   // Takes the first altitude descendant at any depth; item(0) is null when there is none,
		   // and that null is passed on as is.
		   elem = (Element) element.getElementsByTagName( "altitude" ).item( 0 );
		    altitude = AltitudeWithUnitXMLReader.buildAO( elem );
		               


	
			ao = 
				new VALeg ( 
heading,
directionOfTurn,
altitude
 ); 
 			
			
        }
        catch(DOMException ex)
        {
            throw new AoCreationException( " VALegXMLReader : DOMException : DOMString overloaded ", ex );
        }        
        catch (NumberFormatException ex)
        {
            // Must precede the IllegalArgumentException catch, since NumberFormatException extends
            // it.
            throw new AoCreationException( " VALegXMLReader : NumberFormatException ", ex );
        }
        catch (IllegalArgumentException ex)
        {
            throw new AoCreationException( " VALegXMLReader : IllegalArgumentException ", ex );
        }

        return ao;
 
    }
	
	public VALegReadOnlyInterface buildAOFromDomElement( org.w3c.dom.Element element ) throws AoCreationException
	{
		return buildAO( element );
	}

}
