package com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.KilogramsPerMinute;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.KilogramsPerMinutePerKN;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.KilogramsPerMinutePerKNperKnot;
import com.calnevel.cpr.data.IOData.Common.Utility.Units.KilogramsPerMinuteReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * The ThurstConsumptionXMLReader provides a manner to read from an Element the values of a ThurstConsumption AO 
 * and to build such an AO.
 */
public class ThurstConsumptionXMLReader {

	/**
	 * Returns an AO from the provided Element.
	 * @param element the Dom Element describing the AO.
	 * @return the created AO.
	 * @throws AoCreationException
	 */
	public static final  ThurstConsumptionReadOnlyInterface buildAO(Element element)
			throws AoCreationException {
		
		if(element==null){
			throw new AoCreationException(" ThurstConsumptionXMLReader"+" : "+"element parameter is null ");
		}
			
		ThurstConsumptionReadOnlyInterface ao = null;
		Element elem = element;
		KilogramsPerMinutePerKN kn = null;
		KilogramsPerMinutePerKNperKnot knot = null;
		KilogramsPerMinuteReadOnlyInterface pistonConsumption = null;
		try{
			
			// The first descendant element in document order carries the engine type as its tag
			// name, matched exactly against the AircraftEngineType constants.
			elem = (Element) element.getElementsByTagName("*").item(0);
			if(elem==null){
				throw new AoCreationException(" ThurstConsumptionXMLReader"+" : "+"element has no child element ");
			}
			
			AircraftEngineType discriminant;
			try{
				discriminant = AircraftEngineType.valueOf(elem.getTagName());
			}catch(IllegalArgumentException ex0){
				throw new AoCreationException(" ThurstConsumptionXMLReader"+" : "+"discriminant has an unknown value ",ex0);
			}
			// Each engine type reads its own attribute in its own unit: JET in kg/min per kN,
			// TURBOPROP in kg/min per kN per knot, PISTON in plain kg/min.
			switch(discriminant) {
				case JET:
					float jetConsumptionValue = -1;
					// A missing or non-numeric attribute raises NumberFormatException, which is
					// rethrown below as AoCreationException.
					jetConsumptionValue = Float.parseFloat(elem.getAttribute("jetConsumption"));
					
					kn = new KilogramsPerMinutePerKN(jetConsumptionValue);
					break;
				case TURBOPROP:
					float turbopropConsumptionValue = -1;
					turbopropConsumptionValue = Float.parseFloat(elem.getAttribute("turbopropConsumption"));
					
					knot = new KilogramsPerMinutePerKNperKnot(turbopropConsumptionValue);
					break;
				case PISTON:
					float pistonConsumptionValue = -1;
					pistonConsumptionValue = Float.parseFloat(elem.getAttribute("pistonConsumption"));
					
					// pistonConsumption is declared with its read-only interface type, so unlike
					// kn and knot it needs no cast at construction.
					pistonConsumption = new KilogramsPerMinute(pistonConsumptionValue);
					break;
				default:
					throw new AoCreationException(" ThurstConsumptionXMLReader"+" : "+"discriminant has an unknown value ");
			}
			
			// Two of the three consumption values stay null. Only the one matching the
			// discriminant is set.
			ao = new ThurstConsumption(discriminant,kn,
					knot, pistonConsumption);
			
		}catch(DOMException ex1){
			throw new AoCreationException(" ThurstConsumptionXMLReader"+" : "
		     +"DOMException : DOMString overloaded ",ex1);
		}
	    catch(NumberFormatException ex2){
	     	throw new AoCreationException(" ThurstConsumptionXMLReader"+" : "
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
	public ThurstConsumptionReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		// Instance entry point that delegates to the static builder and keeps no state of its own.
		return ThurstConsumptionXMLReader.buildAO(element);
	}
}
