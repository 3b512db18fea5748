/*
 * Builds read-only RecordingConfig objects from XML elements and records each one in a static map
 * keyed by its config id. A config holds an isDefault flag, a name and a list of per-object
 * recording tunings, each parsed by RecordingTuningOfOfflineObjectXMLReader. The class reads no
 * file of its own: readAllItems only returns what buildAO has already registered, usually through
 * RecordingConfigsColXMLReader. So buildAO must run before getAO, getAllInstances or readAllItems
 * can return anything.
 */
package com.calnevel.cpr.data.IOData.External.Recording;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RecordingConfigXMLReader  implements ConstValuesReader<RecordingConfigReadOnlyInterface>{


/* Public  Methods */ 
 	

	private static Map<RecordingConfigIdReadOnlyInterface, RecordingConfigReadOnlyInterface> map = new HashMap<RecordingConfigIdReadOnlyInterface, RecordingConfigReadOnlyInterface>();

	public final static  RecordingConfigReadOnlyInterface getAO(RecordingConfigIdReadOnlyInterface key) {
		// Returns null for a key that no buildAO call has registered.
		return map.get(key);
	}

	public final static  Map<RecordingConfigIdReadOnlyInterface, RecordingConfigReadOnlyInterface> getAllInstances() {
		// Returns the live registry itself, so a change made by a caller changes what later
		// lookups see.
		return map;
	}

/**
	 * Build AO method
	 *
	 */
	public static final RecordingConfigReadOnlyInterface buildAO(Element element) throws AoCreationException {
	if (element==null){
		throw new AoCreationException(" RecordingConfigXMLReader : element parameter is null "); 
	}
	RecordingConfigReadOnlyInterface ao=null ;
	Element elem = element ;
	NodeList elements=null ;
	
	boolean isDefault = true;

	RecordingConfigIdReadOnlyInterface name = null;
	ArrayList<RecordingTuningOfOfflineObjectReadOnlyInterface> listrecordingTuningPerObject = new ArrayList<RecordingTuningOfOfflineObjectReadOnlyInterface>();
	RecordingTuningOfOfflineObjectReadOnlyInterface recordingTuningPerObject =null ;
	try {


			/*Retrieving isDefault att name*/
			isDefault= java.lang.Boolean.parseBoolean(element.getAttribute("isDefault"));
			/*End of  att name parsing, value*/
			/*Retrieving name att name*/
			String nameAttribute = null;
			nameAttribute = element.getAttribute("name");
RecordingConfigId id = new RecordingConfigId( nameAttribute );
			/*End of  att name parsing, value*/
			/*Retrieving name element name recordingTuningPerObject*/
			elements = element.getElementsByTagName("recordingTuningPerObject");
			// getElementsByTagName also returns nested descendants. The parent check keeps only
			// direct children, in document order. With none found, the list stays empty.
			for (int index=0;index<elements.getLength();index++){
				elem = (Element)elements.item(index);
				if (element.equals(elem.getParentNode())) {
					recordingTuningPerObject =RecordingTuningOfOfflineObjectXMLReader.buildAO(elem);
					listrecordingTuningPerObject.add(recordingTuningPerObject);
				}
			}
			/*Retrieving isElement name recordingTuningPerObject*/
			ao = new RecordingConfig(isDefault,  id, listrecordingTuningPerObject);
			// Registration happens only after the object is fully built, so a failed parse leaves
			// the registry unchanged.
			map.put(ao.getKey(),ao);
			return ao ;
	} catch (DOMException ex) {
	    throw new AoCreationException  (" RecordingConfigXMLReader : DOMException : DOMString overloaded ", ex);
	 } catch (NumberFormatException ex) {
	    throw new AoCreationException  (" RecordingConfigXMLReader : NumberFormatException ", ex);
	 }
 }



/**
	 * Build AO method using DOM Element as parameter
 	*/


public RecordingConfigReadOnlyInterface  buildAOFromDomElement (Element element) throws AoCreationException  {
	return this.buildAO(element);
}

public String getInstanceIdentifier(){
    return "RecordingConfig";

}



public List<RecordingConfigReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
    // Copies the registry's values into a new list, so the caller gets a snapshot in the map's
    // iteration order.
    Collection<RecordingConfigReadOnlyInterface> collection = RecordingConfigXMLReader.getAllInstances().values();
    return new java.util.ArrayList<RecordingConfigReadOnlyInterface>(collection);
}

/**
 * Does nothing, because this reader has no parser to set up.
 */
public void setParser() throws BadParameterException {
}



}
