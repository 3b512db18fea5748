package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Builds TechnicalTuning instances and registers each in a static map keyed by its Boolean key.
 * readAllItems serves that map instead of parsing a file.
 */
public class TechnicalTuningXMLReader implements ConstValuesReader<TechnicalTuningReadOnlyInterface> {

// private exceptions message
private static final String NULL_ELEMENT_EXCEPTION_MESSAGE=" TechnicalTuningXMLReader : element parameter is null ";
private static final String DOM_EXCEPTION_MESSAGE=" TechnicalTuningXMLReader : DOMException : DOMString overloaded ";
private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE=" TechnicalTuningXMLReader : NumberFormatException ";

// XML readers RFA_CONSTANTES
private static final String DUMMY_KEY_XML_READER_CONST="dummyKey";
private static final String MAX_TIME_SPEED_XML_READER_CONST="maxTimeSpeed";
private static final String SUPERVISION_DATA_EXPORTATION_PERIOD_XML_READER_CONST="supervisionDataExportationPeriod";

// static variables
private static Map<Boolean,TechnicalTuningReadOnlyInterface> map=new HashMap<Boolean,TechnicalTuningReadOnlyInterface>();

/**
 * return the instance identified by the key
 * @param key Key : Boolean
 * @return  TechnicalTuningReadOnlyInterface : initialized instance
*/
public static final TechnicalTuningReadOnlyInterface getAO(Boolean key){
	return map.get(key);
}

/**
 * return all available instances in memory
 * @return Map<Boolean,TechnicalTuningReadOnlyInterface> : the map
 */
public static final Map<Boolean,TechnicalTuningReadOnlyInterface> getAllInstances(){
	// Returns the map itself, so changes made through it are seen by getAO and readAllItems.
	return map;
}


/**
 * parse and read a DOM node to create a TechnicalTuning.
 * 
 * @param element node to read
 * @return initialized instance
 * @throws AoCreationException
 */
public static final TechnicalTuningReadOnlyInterface buildAO(Element element) throws AoCreationException{
	if(element==null){
		throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
	}
	TechnicalTuningReadOnlyInterface ao=null;
	Element elem=element;

	boolean dummyKey=true;
	SPDurationSecondsReadOnlyInterface supervisionDataExportationPeriod=null;
	SPUnsignedShortReadOnlyInterface maxTimeSpeed=null;

	try{
		// parseBoolean gives true only for "true" in any letter case. An absent attribute reads as
		// an empty string and gives false, so the initial true never survives.
		dummyKey=Boolean.parseBoolean(element.getAttribute(DUMMY_KEY_XML_READER_CONST));
		// Both values take the first matching descendant at any depth, and neither is checked for
		// null here. A missing element reaches the nested reader as null.
		elem=(Element)element.getElementsByTagName(SUPERVISION_DATA_EXPORTATION_PERIOD_XML_READER_CONST).item(0);
		supervisionDataExportationPeriod=SPDurationSecondsXMLReader.buildAO(elem);
		elem=(Element)element.getElementsByTagName(MAX_TIME_SPEED_XML_READER_CONST).item(0);
		maxTimeSpeed=SPUnsignedShortXMLReader.buildAO(elem);
		ao=new TechnicalTuning(dummyKey,supervisionDataExportationPeriod,maxTimeSpeed);
		// Registered only after a successful build. A later instance with the same key replaces
		// the earlier one.
		map.put(ao.getKey(),ao);
	}catch(DOMException ex){
		throw new AoCreationException(DOM_EXCEPTION_MESSAGE,ex);
	}catch(NumberFormatException ex){
		throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE,ex);
	}

	return ao;
}

/**
 * parse and read a DOM node to create a TechnicalTuning.
 * 
 * @param element node to read
 * @return initialized instance
 * @throws AoCreationException
*/
public TechnicalTuningReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
	return buildAO(element);
}

/**
 * return identifier of instance used to identify it in the list to read in xml files
 * @return String : instance identifier
 */
public String getInstanceIdentifier() {
	// The returned name identifies this class's entries among the items read from the XML files.
	return "TechnicalTuning";
}


/**
 * return all instances of this class already built in memory.
 * 
 * @return list of the instances
 * @throws ReadException
 * @throws AoCreationException
 */
@Override
public List<TechnicalTuningReadOnlyInterface> readAllItems() throws ReadException,AoCreationException{
	// Returns only what buildAO has registered so far, and is empty before any build. No file is
	// read.
	Collection<TechnicalTuningReadOnlyInterface> collection=getAllInstances().values();
	return new ArrayList<TechnicalTuningReadOnlyInterface>(collection);
}

/**
 * no parser is needed: instances are registered by buildAO
 * @throws BadParameterException
 */
@Override
public void setParser() throws BadParameterException {
}
}
