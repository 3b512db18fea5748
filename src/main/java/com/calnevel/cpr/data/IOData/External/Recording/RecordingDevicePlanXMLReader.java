/*
 * Builds read-only RecordingDevicePlan objects from XML elements and records each in a static map
 * keyed by the plan's Boolean key. A plan holds the dummyKey flag, an ordered device id list, a
 * switch time and a switch threshold in megabytes. readAllItems returns only plans that buildAO
 * has already registered, normally through RecordingDevicePlanColXMLReader. setParser is empty,
 * because this reader loads no file itself.
 */
package com.calnevel.cpr.data.IOData.External.Recording;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.DeviceId;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.DeviceIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DayTimeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DayTimeXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RecordingDevicePlanXMLReader  implements ConstValuesReader<RecordingDevicePlanReadOnlyInterface>{

    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " RecordingDevicePlanXMLReader : element parameter is null ";
    private static final String DOM_EXCEPTION_MESSAGE = " RecordingDevicePlanXMLReader : DOMException : DOMString overloaded ";
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " RecordingDevicePlanXMLReader : NumberFormatException ";


    private static final String SWITCH_TIME_XML_READER_CONST = "switchTime";
    private static final String DUMMY_KEY_XML_READER_CONST = "dummyKey";
    private static final String SWITCH_THRESHOLD_INMB_XML_READER_CONST = "switchThresholdInMB";
    private static final String DEVICE_SEQUENCE_XML_READER_CONST = "deviceSequence";
   
 


/* Public  Methods */ 
	private static Map<Boolean, RecordingDevicePlanReadOnlyInterface> map = new HashMap<Boolean, RecordingDevicePlanReadOnlyInterface>();

	public final static  RecordingDevicePlanReadOnlyInterface getAO(Boolean key) {
		// Returns null when no plan with that key has been built.
		return map.get(key);
	}

	public final static  Map<Boolean, RecordingDevicePlanReadOnlyInterface> getAllInstances() {
		// Returns the live map, not a copy.
		return map;
	}

	
public static final RecordingDevicePlanReadOnlyInterface buildAO(Element element) throws AoCreationException {
	if (element==null){
		throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE); 
	}
	RecordingDevicePlanReadOnlyInterface ao=null ;
	NodeList elements=null;
	Element elem = element ;
	boolean dummyKey = true ;

	ArrayList<DeviceIdReadOnlyInterface> listdeviceSequence = new ArrayList<DeviceIdReadOnlyInterface>();
	DeviceIdReadOnlyInterface deviceSequence = null;
	DayTimeReadOnlyInterface switchTime = null ;
	short switchThresholdInMB = -1;
	try {


			/*Retrieving name att dummyKey*/
			dummyKey= java.lang.Boolean.parseBoolean(element.getAttribute(DUMMY_KEY_XML_READER_CONST));
			/*End of  att name parsing, value*/
			/*Retrieving name element name deviceSequence*/
			elements = element.getElementsByTagName(DEVICE_SEQUENCE_XML_READER_CONST);
			// Only direct deviceSequence children are taken, in document order, so device order
			// follows the XML.
			for (int index=0;index<elements.getLength();index++){
				elem = (Element)elements.item(index);
				if (element.equals(elem.getParentNode())) {
					{ 	
						String deviceSequenceName = null;
// The element's full text becomes the device id as it stands, including any whitespace around it.
deviceSequenceName = elem.getTextContent();
 
listdeviceSequence.add( new DeviceId( deviceSequenceName));
					}
				}
			}
			/*Retrieving isElement name deviceSequence*/

			/*Retrieving name element name switchTime*/
			elem = (Element)element.getElementsByTagName(SWITCH_TIME_XML_READER_CONST).item(0);
			// The first switchTime descendant is used; when there is none, null goes to
			// DayTimeXMLReader.
			switchTime = DayTimeXMLReader.buildAO(elem);
			/*Retrieving isElement name switchTime*/
			/*Retrieving name att switchThresholdInMB*/
			switchThresholdInMB= java.lang.Short.parseShort(element.getAttribute(SWITCH_THRESHOLD_INMB_XML_READER_CONST));
			/*End of  att name parsing, value*/
			ao = new RecordingDevicePlan( dummyKey, listdeviceSequence, switchTime, switchThresholdInMB );
			// The plan is registered only after it is fully built, so a parse failure leaves the
			// map unchanged.
			map.put(ao.getKey(),ao);
			return ao ;
	} catch (DOMException ex) {
	    throw new AoCreationException  (DOM_EXCEPTION_MESSAGE, ex);
	 } catch (NumberFormatException ex) {
	    throw new AoCreationException  (NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
	 }
 }



/**
	 * Build AO method using DOM Element as parameter
 	*/

public RecordingDevicePlanReadOnlyInterface  buildAOFromDomElement (Element element) throws AoCreationException  {
	return buildAO(element);
}

public String getInstanceIdentifier(){
    return "RecordingDevicePlan";

}



public List<RecordingDevicePlanReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
    Collection<RecordingDevicePlanReadOnlyInterface> collection = RecordingDevicePlanXMLReader.getAllInstances().values();
    // Builds the list from the map's current values, one entry per distinct key.
    return new ArrayList<RecordingDevicePlanReadOnlyInterface>(collection);
}

public void setParser() throws BadParameterException {
}



}
