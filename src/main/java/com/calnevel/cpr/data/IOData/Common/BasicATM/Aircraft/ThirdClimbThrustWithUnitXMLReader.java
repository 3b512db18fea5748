package com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.InverseSquaredFeet;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.KnotNewton;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Newton;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * The ThirdClimbThrustWithUnitXMLReader provides a manner to read from an Element the values of a ThirdClimbThrustWithUnit AO 
 * and to build such an AO.
 */
public class ThirdClimbThrustWithUnitXMLReader {

	/**
	 * Returns an AO from the provided Element.
	 * @param element the Dom Element describing the AO.
	 * @return the created AO.
	 * @throws AoCreationException
	 */
	public static final  ThirdClimbThrustWithUnitReadOnlyInterface buildAO(Element element)
			throws AoCreationException {
		
		if(element==null){
			throw new AoCreationException(" ThirdClimbThrustWithUnitXMLReader"+" : "+"element parameter is null ");
		}
			
		ThirdClimbThrustWithUnitReadOnlyInterface ao = null;
		Element elem = element;
		InverseSquaredFeet inverseSquaredFeet = null;
		Newton newton = null;
		KnotNewton knotNewton = null;
		try{
			
			// The first descendant element in document order carries the engine type as its tag
			// name, matched exactly against the AircraftEngineType constants.
			elem = (Element) element.getElementsByTagName("*").item(0);
			if(elem==null){
				throw new AoCreationException(" ThirdClimbThrustWithUnitXMLReader"+" : "+"element has no child element ");
			}
			
			AircraftEngineType discriminant = AircraftEngineType.valueOf(elem.getTagName());
			// Each engine type has its own attribute and unit. The mapping differs from
			// FirstClimbThrustWithUnit: here JET is InverseSquaredFeet, TURBOPROP is Newton and
			// PISTON is KnotNewton.
			switch(discriminant) {
				case JET:
					float jetCoefValue = -1;
					// A missing or non-numeric attribute raises NumberFormatException, which is
					// rethrown below as AoCreationException.
					jetCoefValue = Float.parseFloat(elem.getAttribute("jetCoef"));
					
					inverseSquaredFeet = new InverseSquaredFeet(jetCoefValue);
					break;
				case TURBOPROP:
					float turbopropCoefValue = -1;
					turbopropCoefValue = Float.parseFloat(elem.getAttribute("turbopropCoef"));
					
					newton = new Newton(turbopropCoefValue);
					break;
				case PISTON:
					float pistonCoefValue = -1;
					pistonCoefValue = Float.parseFloat(elem.getAttribute("pistonCoef"));
					
					knotNewton = new KnotNewton(pistonCoefValue);
					break;
				default:
					throw new AoCreationException(" ThirdClimbThrustWithUnitXMLReader"+" : "+"discriminant has an unknown value ");
			}
			
			// Two of the three unit values stay null. Only the one matching the discriminant is
			// set.
			ao = new ThirdClimbThrustWithUnit(discriminant,inverseSquaredFeet,
					newton, knotNewton);
			
		}catch(DOMException ex1){
			throw new AoCreationException(" ThirdClimbThrustWithUnitXMLReader"+" : "
		     +"DOMException : DOMString overloaded ",ex1);
		}
	    catch(NumberFormatException ex2){
	     	throw new AoCreationException(" ThirdClimbThrustWithUnitXMLReader"+" : "
	     	+"NumberFormatException ",ex2);	
	    }
	    catch(IllegalArgumentException ex3){
	     	throw new AoCreationException(" ThirdClimbThrustWithUnitXMLReader"+" : "
	     	+"discriminant has an unknown value ",ex3);	
	    }
	     
		return ao;
	}
	
	/**
	 * Returns an AO from the Dom Element describing the AO.
	 * Implements a one-pass instantiation.
	 * @param element
	 * @return the created AO
	 * @throws AoCreationException
	 */
	public ThirdClimbThrustWithUnitReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		// Instance entry point that delegates to the static builder and keeps no state of its own.
		return ThirdClimbThrustWithUnitXMLReader.buildAO(element);
	}
}
