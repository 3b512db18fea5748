package com.calnevel.cpr.data.IOData.External.Rules.LOAs;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Map of AObjects built from XML file
 * Creates an Object implementing the readonly interface.
 */
public class LOAXMLReader implements ConstValuesReader<LOAReadOnlyInterface>
{
	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " LOAXMLReader : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE = " LOAXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " LOAXMLReader : NumberFormatException ";
	
	private static final String UID_XML_READER_CONST = "uid";
	private static final String NONCOP_COORDINATION_DATA_SET_XML_READER_CONST = "nonCOPCoordinationDataSet";
	private static final String COMMON_DEFAULTXFL_XML_READER_CONST = "commonDefaultXFL";
	private static final String COMMON_COORDINATION_PARAMETERS_XML_READER_CONST = "commonCoordinationParameters";

	/**
	 * Shared by every LOAXMLReader and filled as a side effect of buildAO. A later LOA whose key
	 * equals an earlier one replaces it.
	 */
	private static Map<LOAUidReadOnlyInterface, LOAReadOnlyInterface> map = new HashMap<LOAUidReadOnlyInterface, LOAReadOnlyInterface> ();

	/**
	 * Returns null when no LOA with an equal key has been built yet.
	 */
	static public final LOAReadOnlyInterface getAO (LOAUidReadOnlyInterface key)
	{
		return map.get (key);
	}

	/**
	 * Returns map of AO created with LOAXMLReader
	 * @return Map containing all AObjects created by this XMLReader
	 */
	static public final Map<LOAUidReadOnlyInterface, LOAReadOnlyInterface> getAllInstances ()
	{
		// This is the live map, not a copy, so callers see every LOA built after this call.
		return map;
	}

	/**
	 * Builds an LOA AO from the commonDefaultXFL, commonCoordinationParameters and uid elements
	 * and the theLOAConditionsWithCoordSet children of the element, and registers it in the map.
	 * <br>
	 * See DTD file for further details about the expected format.
	 * @param element Node extracted from the XML file containing the definition of an LOA.
	 * @return an LOA
	 * @throws AoCreationException if any inconsistency has been identified.
	 */
	static public final LOAReadOnlyInterface buildAO (Element element) throws AoCreationException
	{

		if (element == null)
		{
			throw new AoCreationException (NULL_ELEMENT_EXCEPTION_MESSAGE);
		}

		LOAReadOnlyInterface ao = null;
		
		NodeList elements = null;
		Element elem = element;
		
		DefaultXFLReadOnlyInterface commonDefaultXFL = null;
		CoordinationParametersReadOnlyInterface commonCoordinationParameters = null;
		LOAUidReadOnlyInterface uid = null;
		ArrayList<LOAConditionWithCoordSetReadOnlyInterface> listtheLOAConditionsWithCoordSet = new ArrayList<> ();
		LOAConditionWithCoordSetReadOnlyInterface theLOAConditionsWithCoordSet = null;

		try
		{
			// commonDefaultXFL is a DefaultXFL Aobject
			elem = (Element) element.getElementsByTagName (COMMON_DEFAULTXFL_XML_READER_CONST).item (0);
			commonDefaultXFL = DefaultXFLXMLReader.buildAO (elem);
			
			// commonCoordinationParameters is a CoordinationParameters Aobject
			elem = (Element) element.getElementsByTagName (COMMON_COORDINATION_PARAMETERS_XML_READER_CONST).item (0);
			commonCoordinationParameters = CoordinationParametersXMLReader.buildAO (elem);
			
			// uid is a LOAUid AO
			elem = (Element) element.getElementsByTagName (UID_XML_READER_CONST).item (0);
			// When no uid element exists, item(0) gives null and LOAUidXMLReader rejects it with
			// AoCreationException.
			uid = LOAUidXMLReader.buildAO (elem);
			
			elem = (Element) element.getElementsByTagName (NONCOP_COORDINATION_DATA_SET_XML_READER_CONST).item (0);
			//---- theLOAConditionsWithCoordSet
			elements = element.getElementsByTagName ("theLOAConditionsWithCoordSet");
			// getElementsByTagName returns matches at any depth. The parent check below keeps
			// nested elements with the same tag out of this LOA.
			for (int index = 0; index < elements.getLength (); index++)
			{
				elem = (Element) elements.item (index);
				// Only keep the direct children of the LOA element
				if (element.equals (elem.getParentNode ()))
				{
					theLOAConditionsWithCoordSet = LOAConditionWithCoordSetXMLReader.buildAO (elem);					
					listtheLOAConditionsWithCoordSet.add (theLOAConditionsWithCoordSet);
				}
			}
			// The stored list follows LOAConditionWithCoordSet.orderComparator rather than
			// document order.
			Collections.sort (listtheLOAConditionsWithCoordSet, new Comparator<LOAConditionWithCoordSetReadOnlyInterface> ()
			{
				@Override
				public int compare (LOAConditionWithCoordSetReadOnlyInterface o1, LOAConditionWithCoordSetReadOnlyInterface o2)
				{
					return LOAConditionWithCoordSet.orderComparator (o1, o2);
				}
			});
			
			ao = new LOA (commonDefaultXFL, commonCoordinationParameters, uid, listtheLOAConditionsWithCoordSet);
			// The LOA is registered only after every part was built. Any exception above leaves
			// the map unchanged.
			map.put (ao.getKey (), ao);
		}
		catch (DOMException ex)
		{
			throw new AoCreationException (DOM_EXCEPTION_MESSAGE, ex);
		}
		catch (NumberFormatException ex)
		{
			throw new AoCreationException (NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		}

		return ao;
	}

  /* buildAOFromDomElement */
	public LOAReadOnlyInterface buildAOFromDomElement (Element element)
			throws AoCreationException
	{
		return buildAO (element);
	}
	/**
	 * Does nothing; this reader has no parser to configure.
	 */
	public void setParser () throws BadParameterException
	{
	}
	/**
   * Returns a list of all LOAs built so far.
   * @return a list of LOAs, that can be empty.
   */
  public List<LOAReadOnlyInterface> readAllItems () 
  		throws ReadException, AoCreationException  
  {
  	// Built from the shared map, so the list is empty before any buildAO call. Its order follows
  	// HashMap iteration, not the file.
  	Collection<LOAReadOnlyInterface> collection = getAllInstances ().values ();  	
  	return new ArrayList<> (collection);
  }
	/**
	 * Returns the instance identifier
	 * @return the instance identifier
	 */
	public String getInstanceIdentifier ()
	{
		// Fixed identifier "LOA", the same for every instance.
		return "LOA";
	}
}
