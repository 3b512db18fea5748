/*
 * Builds objects that pair a TacticalInputType key with a comms-duration value, reading each one
 * from a DOM element, and keeps every object it builds in one static map that the whole class
 * shares. buildAO reads the theTacticalInput attribute and hands the first "Value" descendant to
 * SPDurationSecondsForCommsXMLReader.buildAO. It then constructs
 * SPDurationSecondsForCommsPerOrigin and stores the result under ao.getKey(). getAO,
 * getAllInstances and readAllItems only read that map, so they show an entry only after buildAO
 * has handled its element. The instance methods delegate to the static members, so every reader
 * instance sees the same map.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.TacticalInputType;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Represents a Service Parameter group .
 */
public class SPDurationSecondsForCommsPerOriginXMLReader implements ConstValuesReader<SPDurationSecondsForCommsPerOriginReadOnlyInterface>{

    private static final String	NULL_ELEMENT_EXCEPTION_MESSAGE = " SPDurationSecondsForCommsPerOriginXMLReader : element parameter is null ";
    private static final String	DOM_EXCEPTION_MESSAGE = " SPDurationSecondsForCommsPerOriginXMLReader : DOMException : DOMString overloaded ";
    private static final String	NUMBER_FORMAT_EXCEPTION_MESSAGE = " SPDurationSecondsForCommsPerOriginXMLReader : NumberFormatException ";
	private static final String  VALUE_XML_READER_CONST = "Value";
    private static final String THE_TACTICAL_INPUT_XML_READER_CONST = "theTacticalInput";
    
    /**
     * HashMap.get returns null when nothing has been stored under key, including before any
     * buildAO call.
     */
    public static final SPDurationSecondsForCommsPerOriginReadOnlyInterface getAO(TacticalInputType key) { return map.get(key); }

    /**
     * Returns the map field itself, not a copy, so the result reflects entries added by later
     * buildAO calls.
     */
    public static final Map<TacticalInputType,SPDurationSecondsForCommsPerOriginReadOnlyInterface> getAllInstances() { return map; }
    
    // ===========  static constructor-like operation : XML reader from DOM elements ====================================
   private static Map<TacticalInputType,SPDurationSecondsForCommsPerOriginReadOnlyInterface> map = new HashMap<TacticalInputType,SPDurationSecondsForCommsPerOriginReadOnlyInterface>();

   public static final SPDurationSecondsForCommsPerOriginReadOnlyInterface buildAO(Element element) throws AoCreationException{

	   if (element == null) {
		   throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
	   }

	   SPDurationSecondsForCommsPerOriginReadOnlyInterface ao = null;

	   Element elem = element;

	   com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.TacticalInputType theTacticalInput = null;
	   com.calnevel.cpr.data.IOData.External.Params.SPDurationSecondsForCommsReadOnlyInterface value = null;

	   try {
		   // item #1 : value of type="com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.Profile.TacticalInputType" of multiplicity 1
		   // the variable elem is the containing element . It is the element of the item being processed
		   elem = element;

		   //        first read container element attribute
		   if(element.getAttribute("theTacticalInput").equals("")) throw new AoCreationException(" SPDurationSecondsForCommsPerOriginXMLReader : theTacticalInput can not be resolved (no specified value) ");
		   // getAttribute yields "" for an absent attribute, so the test above rejects both a
		   // missing and an empty value. valueOf needs the exact constant name, case included, and
		   // throws IllegalArgumentException otherwise, which the last catch below wraps.
		   theTacticalInput = TacticalInputType.valueOf(element.getAttribute("theTacticalInput"));

		   // getElementsByTagName searches all descendants, so this takes the first "Value" in
		   // document order, even a nested one. With no such element, item(0) is null and the
		   // nested buildAO throws AoCreationException for it.
		   elem = (Element)element.getElementsByTagName(VALUE_XML_READER_CONST).item(0);
		   value = SPDurationSecondsForCommsXMLReader.buildAO(elem);

		   ao = new SPDurationSecondsForCommsPerOrigin(theTacticalInput, value);
		   
		   // Reached only after construction succeeds, so a failing element leaves the map
		   // unchanged. An equal key replaces the earlier entry, so the last element built for a
		   // key wins.
		   map.put(ao.getKey(), ao);

	   } catch (DOMException ex) { // DOMException while invoking getAttribute
		   throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
	   } catch (NumberFormatException ex) { // NumberFormatException
		   // NumberFormatException extends IllegalArgumentException, so this clause must stay
		   // before the next one or it could never be reached.
		   throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
	   } catch (IllegalArgumentException ex) { // unknown enum constant name
		   throw new AoCreationException(" SPDurationSecondsForCommsPerOriginXMLReader : IllegalArgumentException ", ex);
	   }

	   return ao;
   }

   public SPDurationSecondsForCommsPerOriginReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
	   return SPDurationSecondsForCommsPerOriginXMLReader.buildAO(element);
   }

   private static final String CLASS_NAME = "SPDurationSecondsForCommsPerOrigin";
   public String getInstanceIdentifier() {
   	return CLASS_NAME;
   }

   public void setParser() throws BadParameterException {
   }

	@Override
	public List<SPDurationSecondsForCommsPerOriginReadOnlyInterface> readAllItems() throws ReadException,
			AoCreationException {
		final Collection<SPDurationSecondsForCommsPerOriginReadOnlyInterface> collection = getAllInstances().values();
		// The copy follows HashMap iteration order, not the order in which buildAO stored the
		// items; an empty map gives an empty list.
		return new ArrayList<SPDurationSecondsForCommsPerOriginReadOnlyInterface>(collection);
	}

}
