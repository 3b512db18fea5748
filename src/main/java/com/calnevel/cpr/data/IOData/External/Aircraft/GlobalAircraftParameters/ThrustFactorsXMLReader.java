package com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Reads the two thrust coefficients from one DOM element; both attributes are required.
 */
public class ThrustFactorsXMLReader
{
	/**
	* This static method builds an AO of type ThrustFactorsReadOnlyInterface from
	* the XML DOM node given as parameter
	* @param   element A Thrust Factors element from XML DOM model
	* @return     A ThrustFactorsReadOnlyInterface
	*/
	public static final ThrustFactorsReadOnlyInterface buildAO ( 
			final Element element 
			) 
			throws AoCreationException  {

		if ( element==null ) {
			throw new AoCreationException( " ThrustFactorsXMLReader : " +
					"element parameter is null " );
		}
			
		ThrustFactorsReadOnlyInterface ao = null ;

		float takeoffThrustCoeff = -1 ;
		float maxCruiseThrustCoeff = -1 ;
		
		try {
			// A missing attribute gives "" and parseFloat throws, reported below as
			// AoCreationException. No range check is made, so negative values or "NaN" pass
			// through.
			takeoffThrustCoeff = Float.parseFloat( 
					element.getAttribute( 
							"takeoffThrustCoeff" 
							) 
					) ;
				
			maxCruiseThrustCoeff = Float.parseFloat( 
					element.getAttribute( 
							"maxCruiseThrustCoeff" 
							) 
					) ;
				
			
			ao = new com.calnevel.cpr.data.IOData.External.Aircraft.
				GlobalAircraftParameters.ThrustFactors( 
						takeoffThrustCoeff , 
						maxCruiseThrustCoeff) ;
		} catch (DOMException ex) {
			throw new AoCreationException( " ThrustFactorsXMLReader : " +
					"DOMException : DOMString overloaded " , ex ) ;
		} catch (NumberFormatException ex) {
			throw new AoCreationException( " ThrustFactorsXMLReader : " +
					"NumberFormatException " , ex ) ;
		}

		return ao ;
	}			


	/**
	* This method builds an AO of type ThrustFactorsReadOnlyInterface from
	* the XML DOM node given as parameter
	* @param   element A Thrust Factors element from XML DOM model
	* @return     A ThrustFactorsReadOnlyInterface
	*/
	public ThrustFactorsReadOnlyInterface buildAOFromDomElement ( 
			final Element element 
			) 
			throws AoCreationException  {
		// Instance entry point with the same rules as the static builder.
		return buildAO (element);
	}	
}
