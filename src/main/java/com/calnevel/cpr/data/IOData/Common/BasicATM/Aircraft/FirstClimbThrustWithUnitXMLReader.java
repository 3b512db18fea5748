package com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.KnotNewton;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.Newton;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * The FirstClimbThrustWithUnitXMLReader provides a manner to read from an Element the values of a FirstClimbThrustWithUnit AO 
 * and to build such an AO.
 */
public class FirstClimbThrustWithUnitXMLReader {

	/**
	 * Returns an AO from the provided Element.
	 * @param element the Dom Element describing the AO.
	 * @return the created AO.
	 * @throws AoCreationException
	 */
	public static final  FirstClimbThrustWithUnitReadOnlyInterface buildAO(Element element)
			throws AoCreationException {
		
		if(element==null){
			throw new AoCreationException(" FirstClimbThrustWithUnitXMLReader"+" : "+"element parameter is null ");
		}
			
		FirstClimbThrustWithUnitReadOnlyInterface ao = null;
		Element elem = element;
		Newton newton = null;
		KnotNewton knotNewton = null;
		try{
			
			// The first descendant element in document order names the engine type. Its tag, not
			// an attribute, selects which value is read.
			elem = (Element) element.getElementsByTagName("*").item(0);
			if(elem==null){
				throw new AoCreationException(" FirstClimbThrustWithUnitXMLReader"+" : "+"element has no child element ");
			}
			
			// The tag must equal an AircraftEngineType constant name exactly, including case.
			AircraftEngineType discriminant;
			try{
				discriminant = AircraftEngineType.valueOf(elem.getTagName());
			}catch(IllegalArgumentException ex3){
				throw new AoCreationException(" FirstClimbThrustWithUnitXMLReader"+" : "+"discriminant has an unknown value ",ex3);
			}
			switch(discriminant) {
				// PISTON and JET share the "jetPiston" attribute and the Newton unit. TURBOPROP
				// uses "turbo" with KnotNewton.
				case PISTON: case JET:
					float jetPistonValue = -1;
					jetPistonValue = Float.parseFloat(elem.getAttribute("jetPiston"));
					
					newton = new Newton(jetPistonValue);
					break;
				case TURBOPROP:
					float turboValue = -1;
					turboValue = Float.parseFloat(elem.getAttribute("turbo"));
					
					knotNewton = new KnotNewton(turboValue);
					break;
				default:
					throw new AoCreationException(" FirstClimbThrustWithUnitXMLReader"+" : "+"discriminant has an unknown value ");
			}
			
			// Only one of newton and knotNewton is set and the other is passed as null. The
			// discriminant tells readers which one holds the value.
			ao = new FirstClimbThrustWithUnit(discriminant,newton, knotNewton);
			
		}catch(DOMException ex1){
			throw new AoCreationException(" FirstClimbThrustWithUnitXMLReader"+" : "
		     +"DOMException : DOMString overloaded ",ex1);
		}
	    catch(NumberFormatException ex2){
	     	throw new AoCreationException(" FirstClimbThrustWithUnitXMLReader"+" : "
	     	+"NumberFormatException ",ex2);	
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
	public FirstClimbThrustWithUnitReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		// Instance entry point that delegates to the static builder and keeps no state of its own.
		return FirstClimbThrustWithUnitXMLReader.buildAO(element);
	}
}
