package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegrees;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Description  : XMLReader class for creating an object implementing the VILegReadOnlyInterface interface.
 *  
 *
 */
public class VILegXMLReader
{

	/** 
	 * This method creates an object implementing the VILegReadOnlyInterface interface from an DOM element, and returns it.
	 * 
	 * @see com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.VILegReadOnlyInterface
	 * @param element			The source element.
	 * @return com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.VILegReadOnlyInterface	
	 * @throws AoCreationException	thrown if one of the method and the constructor parameters is invalid.
	 */
    public static final VILegReadOnlyInterface buildAO( Element element )
            throws AoCreationException
    {
        // A null element is rejected before any attribute is read.
        if ( element == null )
            throw new AoCreationException( " VILegXMLReader : element parameter is null " );
      
        VILegReadOnlyInterface ao = null;
        


        
		AngleDegreesReadOnlyInterface heading = null; 
		TurnDirection directionOfTurn = null; 
		TurnTypes typeOfTurn = null; 

        try
        {

		    // heading is mandatory. An absent attribute arrives as an empty string and makes
		    // parseShort throw NumberFormatException, reported as AoCreationException.
		    short headingValue = -1;
		    headingValue  = Short.parseShort(element.getAttribute("heading"));
		    heading = new AngleDegrees( headingValue );
		       
		       
		    // Optional; absent leaves the value null. Present text must be an exact constant name.
		    if(!(element.getAttribute("directionOfTurn")).equals("")) 
		        directionOfTurn  = TurnDirection.valueOf(element.getAttribute("directionOfTurn")); 


		       
		       
		    // Optional; same rule as directionOfTurn, against TurnTypes.
		    if(!(element.getAttribute("typeOfTurn")).equals("")) 
		        typeOfTurn  = TurnTypes.valueOf(element.getAttribute("typeOfTurn")); 


		       
		       

	
			ao = 
				new VILeg ( 
heading,
directionOfTurn,
typeOfTurn
 ); 
 			
			
        }
        catch(DOMException ex)
        {
            throw new AoCreationException( " VILegXMLReader : DOMException : DOMString overloaded ", ex );
        }        
        catch (NumberFormatException ex)
        {
            throw new AoCreationException( " VILegXMLReader : NumberFormatException ", ex );
        }
        catch (IllegalArgumentException ex)
        {
            throw new AoCreationException( " VILegXMLReader : IllegalArgumentException ", ex );
        }

        return ao;
 
    }
	
	/**
	 * Instance entry point that delegates to the static buildAO.
	 */
	public VILegReadOnlyInterface buildAOFromDomElement( org.w3c.dom.Element element ) throws AoCreationException
	{
		return buildAO( element );
	}

}
