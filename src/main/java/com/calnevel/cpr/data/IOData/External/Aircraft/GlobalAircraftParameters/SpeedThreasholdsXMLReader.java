/*
 * Reads the speed threshold attributes of one DOM element and builds a single SpeedThreasholds
 * object, returned through its read-only interface. The static buildAO does all the work. It
 * parses two plain float coefficients, twenty-two integer speeds wrapped as SpeedTenthsOfKnots and
 * one float wrapped as Machs. It then passes all twenty-five values to the constructor in a fixed
 * order. Parsing stops at the first bad attribute, and a DOMException or NumberFormatException is
 * rethrown as AoCreationException, so a caller gets either a complete object or an exception.
 * buildAOFromDomElement forwards to buildAO.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnotsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.MachsReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class SpeedThreasholdsXMLReader
{
	/**
	* This static method builds an AO of type SpeedThreasholdsReadOnlyInterface from
	* the XML DOM node given as parameter
	* @param   element A Speed Threasholds element from XML DOM model
	* @return     A SpeedThreasholdsReadOnlyInterface
	*/
	public static final SpeedThreasholdsReadOnlyInterface buildAO ( 
			final Element element 
			) 
			throws AoCreationException  {

		// A null element is rejected before any parsing, so the caller gets an AoCreationException
		// rather than a NullPointerException from getAttribute.
		if ( element==null ) {
			throw new AoCreationException( " SpeedThreasholdsXMLReader : " +
					"element parameter is null " );
		}
			
		// Stays null only until the constructor call at the end of the try block. Every early exit
		// throws, so the method never returns null.
		SpeedThreasholdsReadOnlyInterface ao = null ;

		//PhysicalDomain
		float cVMin = -1 ;
		// The -1 initial values never reach the constructor: a failed parse throws before the
		// constructor call, and a successful one overwrites them.
		float cVMinTo = -1 ;
		SpeedTenthsOfKnotsReadOnlyInterface vCl1 = null ;
		SpeedTenthsOfKnotsReadOnlyInterface vCl2 = null ;
		SpeedTenthsOfKnotsReadOnlyInterface vCl3 = null ;
		SpeedTenthsOfKnotsReadOnlyInterface vCl4 = null ;
		SpeedTenthsOfKnotsReadOnlyInterface vCl5 = null ;
		SpeedTenthsOfKnotsReadOnlyInterface vCl6 = null ;
		SpeedTenthsOfKnotsReadOnlyInterface vCl7 = null ;
		SpeedTenthsOfKnotsReadOnlyInterface vCl8 = null ;
		SpeedTenthsOfKnotsReadOnlyInterface vDes1 = null ;
		SpeedTenthsOfKnotsReadOnlyInterface vDes2 = null ;
		SpeedTenthsOfKnotsReadOnlyInterface vDes3 = null ;
		SpeedTenthsOfKnotsReadOnlyInterface vDes4 = null ;
		SpeedTenthsOfKnotsReadOnlyInterface vDes5 = null ;
		SpeedTenthsOfKnotsReadOnlyInterface vDes6 = null ;
		SpeedTenthsOfKnotsReadOnlyInterface vDes7 = null ;
		SpeedTenthsOfKnotsReadOnlyInterface vHold1 = null ;
		SpeedTenthsOfKnotsReadOnlyInterface vHold2 = null ;
		SpeedTenthsOfKnotsReadOnlyInterface vHold3 = null ;
		MachsReadOnlyInterface vHold4 = null ;
		SpeedTenthsOfKnotsReadOnlyInterface vBacktrack = null ;
		SpeedTenthsOfKnotsReadOnlyInterface vTaxi = null ;
		SpeedTenthsOfKnotsReadOnlyInterface vApron = null ;
		SpeedTenthsOfKnotsReadOnlyInterface vGate = null ;
		
		// Attributes are read one after another, and the first failure aborts the rest. Under the
		// DOM contract an absent attribute reads as an empty string, which the parse methods
		// reject with NumberFormatException, so every attribute listed here is mandatory.
		try {
			// cVMin and cVMinTo are kept as raw floats and are not wrapped in a unit type. For
			// example, "1.3" becomes 1.3f.
			cVMin = Float.parseFloat( 
					element.getAttribute( "cVMin" ) 
					) ;
			
			cVMinTo = Float.parseFloat( 
					element.getAttribute( "cVMinTo" ) 
					) ;
			
			//	Climb threasholds
			//----------------------------
			int vCl1Value = -1 ;
			// Integer.parseInt accepts only whole numbers, so the XML must already give the value
			// in the tenths unit. For example, "2500" is wrapped as 2500 tenths, while "250.0"
			// throws NumberFormatException and aborts the build.
			vCl1Value = Integer.parseInt( 
					element.getAttribute( "vCl1" ) 
					) ;
			// The same parse-then-wrap pattern repeats for vCl2 to vCl8, the descent, hold and
			// ground speeds. When adding a threshold, copy this pair and add the value to the
			// constructor call in the matching position.
			vCl1 = new com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots( 
					vCl1Value 
					) ;

			int vCl2Value = -1 ;
			vCl2Value = Integer.parseInt( 
					element.getAttribute( "vCl2" ) 
					) ;
			vCl2 = new com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots( 
					vCl2Value) ;

			int vCl3Value = -1 ;
			vCl3Value = Integer.parseInt( 
					element.getAttribute( "vCl3" ) 
					) ;
			vCl3 = new com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots( 
					vCl3Value) ;

			int vCl4Value = -1 ;
			vCl4Value = Integer.parseInt( 
					element.getAttribute( "vCl4" ) 
					) ;
			vCl4 = new com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots( 
					vCl4Value) ;

			int vCl5Value = -1 ;
			vCl5Value = Integer.parseInt( 
					element.getAttribute( "vCl5" ) 
					) ;
			vCl5 = new com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots( 
					vCl5Value) ;

			int vCl6Value = -1 ;
			vCl6Value = Integer.parseInt( 
					element.getAttribute( "vCl6" ) 
					) ;
			vCl6 = new com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots( 
					vCl6Value) ;

			int vCl7Value = -1 ;
			vCl7Value = Integer.parseInt( 
					element.getAttribute( "vCl7" ) 
					) ;
			vCl7 = new com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots( 
					vCl7Value) ;

			int vCl8Value = -1 ;
			vCl8Value = Integer.parseInt( 
					element.getAttribute( "vCl8" ) 
					) ;
			vCl8 = new com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots( 
					vCl8Value) ;

			//	Decent threasholds
			//--------------------------------
			int vDes1Value = -1 ;
			// Descent thresholds are seven values, one fewer than the eight climb thresholds. The
			// constructor call below relies on exactly this count.
			vDes1Value = Integer.parseInt( 
					element.getAttribute( "vDes1" ) 
					) ;
			vDes1 = new com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots( 
					vDes1Value) ;

			int vDes2Value = -1 ;
			vDes2Value = Integer.parseInt( 
					element.getAttribute( "vDes2" ) 
					) ;
			vDes2 = new com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots( 
					vDes2Value) ;

			int vDes3Value = -1 ;
			vDes3Value = Integer.parseInt( 
					element.getAttribute( "vDes3" ) 
					) ;
			vDes3 = new com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots( 
					vDes3Value) ;

			int vDes4Value = -1 ;
			vDes4Value = Integer.parseInt( 
					element.getAttribute( "vDes4" ) 
					) ;
			vDes4 = new com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots( 
					vDes4Value) ;

			int vDes5Value = -1 ;
			vDes5Value = Integer.parseInt( 
					element.getAttribute( "vDes5" ) 
					) ;
			vDes5 = new com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots( 
					vDes5Value) ;

			int vDes6Value = -1 ;
			vDes6Value = Integer.parseInt( 
					element.getAttribute( "vDes6" ) 
					) ;
			vDes6 = new com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots( 
					vDes6Value) ;

			int vDes7Value = -1 ;
			vDes7Value = Integer.parseInt( 
					element.getAttribute( "vDes7" ) 
					) ;
			vDes7 = new com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots( 
					vDes7Value) ;

			//	Hold threasholds
			//-------------------------------
			int vHold1Value = -1 ;
			// The first three hold thresholds follow the integer tenths pattern. The fourth is
			// read differently.
			vHold1Value = Integer.parseInt( 
					element.getAttribute( "vHold1" ) 
					) ;
			vHold1 = new com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots( 
					vHold1Value) ;
	
			int vHold2Value = -1 ;
			vHold2Value = Integer.parseInt( 
					element.getAttribute( "vHold2" ) 
					) ;
			vHold2 = new com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots( 
					vHold2Value ) ;

			int vHold3Value = -1 ;
			vHold3Value = Integer.parseInt( 
					element.getAttribute( "vHold3" ) 
					) ;
			vHold3 = new com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots( 
					vHold3Value ) ;

			// vHold4 is the only speed parsed as a float, because it is wrapped as Machs instead
			// of SpeedTenthsOfKnots. A value such as "0.82" is valid here but would fail in any
			// other speed attribute.
			float vHold4Value = -1 ;
			vHold4Value = Float.parseFloat( 
					element.getAttribute( "vHold4" ) 
					) ;
			vHold4 = new com.calnevel.cpr.data.IOData.Common.Utility.Units.Machs ( 
					vHold4Value 
					) ;

			//	GroundDomain
			//-------------------------------
			int vBacktrackValue = -1 ;
			// The ground speeds use the same integer tenths format as the climb, descent and hold
			// speeds.
			vBacktrackValue = Integer.parseInt( 
					element.getAttribute( "vBacktrack" ) 
					) ;
			vBacktrack = new com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots( 
					vBacktrackValue ) ;

			int vTaxiValue = -1 ;
			vTaxiValue = Integer.parseInt( 
					element.getAttribute( "vTaxi" ) 
					) ;
			vTaxi = new com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots( 
					vTaxiValue ) ;

			int vApronValue = -1 ;
			vApronValue = Integer.parseInt( 
					element.getAttribute( "vApron" ) 
					) ;
			vApron = new com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots( 
					vApronValue ) ;

			int vGateValue = -1 ;
			vGateValue = Integer.parseInt( 
					element.getAttribute( "vGate" ) 
					) ;
			vGate = new com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SpeedTenthsOfKnots( 
					vGateValue ) ;

			// Arguments are positional: cVMin and cVMinTo first, then climb 1 to 8, descent 1 to
			// 7, hold 1 to 4 and ground backtrack, taxi, apron, gate. Reordering or omitting one
			// shifts every later value into the wrong slot.
			ao = new com.calnevel.cpr.data.IOData.External.Aircraft.
			GlobalAircraftParameters.SpeedThreasholds( 
					cVMin , cVMinTo ,
					vCl1 , vCl2 , vCl3 , vCl4 ,	vCl5 , vCl6 , vCl7 , vCl8 ,
					vDes1 , vDes2 ,	vDes3 , vDes4 ,	vDes5 , vDes6 , vDes7 , 
					vHold1 , vHold2 ,	vHold3 , vHold4 ,
					vBacktrack , vTaxi , vApron , vGate ) ;
		} catch (DOMException ex) {
			// The original DOMException is kept as the cause, so the stack trace still shows where
			// reading failed.
			throw new AoCreationException( " SpeedThreasholdsXMLReader : " +
					"DOMException : DOMString overloaded " , ex ) ;
		} catch (NumberFormatException ex) {
			// The wrapped NumberFormatException names the unparsable text, but this message does
			// not say which attribute it came from.
			throw new AoCreationException( " SpeedThreasholdsXMLReader : " +
					"NumberFormatException " , ex ) ;
		}

		// Reached only after the constructor succeeded, so ao is non-null here.
		return ao ;
	}			


	/**
	* This method builds an AO of type SpeedThreasholdsReadOnlyInterface from
	* the XML DOM node given as parameter
	* @param   element A Speed Threasholds  element from XML DOM model
	* @return     A SpeedThreasholdsReadOnlyInterface
	*/
	public SpeedThreasholdsReadOnlyInterface buildAOFromDomElement ( 
			final Element element 
			) 
			throws AoCreationException  {
		// Instance entry point with the same contract as the static buildAO: same result, same
		// exceptions.
		return buildAO (element);
	}	
}
