/*
 * Builds PredefinedHoldingArea objects from DOM elements and keeps each one in a static map keyed
 * by its identifier, so getAO, getAllInstances and readAllItems see every area built so far.
 * buildAO reads the identifier, type, exit level, volume, optional exit point and associated
 * ATSUs, and resolves the referenced objects through other readers' static lookups. Those readers
 * must therefore have built their objects before this one runs, or the lookups come back empty and
 * the affected references stay null or raise an AoCreationException. readAllItems parses nothing
 * itself and only copies the map's current values.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.HoldingAreas;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.HoldingAreaType;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.HoldingAreaIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.HoldingAreaIdXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeWithUnitReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AltitudeWithUnitXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUXMLReader;
import com.calnevel.cpr.data.IOData.utils.AODataFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * XML Reader implementation for class {@link PredefinedHoldingArea}. This reader parses a text
 * representing a {@link PredefinedHoldingArea} instance in XML format.
 */
public class PredefinedHoldingAreaXMLReader implements ConstValuesReader<PredefinedHoldingAreaReadOnlyInterface>
{

    /** Map of the instances built by the current reader. */
    private static Map<HoldingAreaIdReadOnlyInterface, PredefinedHoldingAreaReadOnlyInterface> map = new HashMap<HoldingAreaIdReadOnlyInterface, PredefinedHoldingAreaReadOnlyInterface>();

    /**
     * Get the AO corresponding to the key passed as argument.
     * @param key the AO key.
     * @return the corresponding instance.
     */
    public static final PredefinedHoldingAreaReadOnlyInterface getAO(final HoldingAreaIdReadOnlyInterface key)
    {
	// Yields null when no area with an equal key has been built yet, since this is a plain HashMap
	// lookup.
	return map.get(key);
    }
    
    /**
     * Get the map of all AO instances.
     * @return the map of all AO instances.
     */
    public static final Map<HoldingAreaIdReadOnlyInterface, PredefinedHoldingAreaReadOnlyInterface> getAllInstances()
    {
	// Hands out the static map itself, so callers see areas added later and any change they make
	// affects getAO and readAllItems.
	return map;
    }
    
    /**
     * Build an instance of the class {@link PredefinedHoldingArea}.
     * @param element the DOM element to be transform into a AO. Must not be null.
     * @return an instance of {@link PredefinedHoldingArea}.
     * @throws AoCreationException if the element is null or something bad occurs during parsing.
     */
    public static final PredefinedHoldingAreaReadOnlyInterface buildAO(final Element element) throws AoCreationException
    {
	if (element == null)
	{
	    throw new AoCreationException(" " + PredefinedHoldingAreaXMLReader.class.getSimpleName() + " : element parameter is null ");
	}

	PredefinedHoldingAreaReadOnlyInterface ao = null;

	Element elem = element;

	// data
	HoldingAreaIdReadOnlyInterface identifier = null;
	HoldingAreaType type = null;
	AltitudeWithUnitReadOnlyInterface exitLevel = null;
	AirspaceVolumeReadOnlyInterface volume = null;
	SignificantPointReadOnlyInterface exitPoint = null;
	ArrayList<ATSUReadOnlyInterface> listassociatedATSUs = new ArrayList<ATSUReadOnlyInterface>();
	ATSUReadOnlyInterface associatedATSU = null;

	try
	{

	    // getElementsByTagName searches all descendants, so item(0) is the first identifier
	    // element in document order at any depth, or null when none exists.
	    elem = (Element) element.getElementsByTagName("identifier").item(0);
	    identifier = HoldingAreaIdXMLReader.buildAO(elem);
	    // DOM getAttribute gives an empty string for an absent attribute, so a missing type and an
	    // empty one both end here.
	    if (element.getAttribute("type").equals(""))
	    {
		throw new AoCreationException(" " + PredefinedHoldingAreaXMLReader.class.getSimpleName() + " : type can not be resolved (no specified value) ");
	    }
	    // valueOf accepts only the exact name of a HoldingAreaType constant; any other text throws
	    // IllegalArgumentException, which the catch clause below wraps.
	    type = HoldingAreaType.valueOf(element.getAttribute("type"));

	    elem = (Element) element.getElementsByTagName("exitLevel").item(0);
	    exitLevel = AltitudeWithUnitXMLReader.buildAO(elem);

	    // The volume key is the text of the first name element inside the first ref-volume
	    // element.
	    elem = (Element) element.getElementsByTagName("ref-volume").item(0);
	    String key = elem.getElementsByTagName("name").item(0).getTextContent();
	    AirspaceVolumeName volumeKey = new AirspaceVolumeName(key);
	    // An unknown name leaves volume null here, whereas the exit point and ATSU lookups below
	    // throw when they fail to resolve.
	    volume = AirspaceVolumeXMLReader.getAO(volumeKey);

	    NodeList exitPointNodeList = element.getElementsByTagName("ref-exitPoint");
	    // The exit point is optional: without a ref-exitPoint element, or without a
	    // significantPointUID inside it, exitPoint stays null.
	    if (exitPointNodeList.getLength() > 0)
	    {
		NodeList keyList = ((Element) exitPointNodeList.item(0)).getElementsByTagName("significantPointUID");
		if (keyList.getLength() > 0)
		{
		    SignificantPointKeyReadOnlyInterface significantPointKey = null;

		    elem = (Element) keyList.item(0);
		    String keyValue = keyList.item(0).getTextContent();
		    // The key is built from the element itself; keyValue, its text, is used only in the
		    // error message.
		    significantPointKey = AODataFactory.getSignificantPointKey(elem);
		    exitPoint = SignificantPointXMLReader.getAO(significantPointKey);
		    if (exitPoint == null)
		    {
			throw new AoCreationException(" " + PredefinedHoldingAreaXMLReader.class.getSimpleName() + " : exitPoint [key= " + keyValue + "] can not be resolved by " + SignificantPointXMLReader.class.getSimpleName() + " ");
		    }
		}
	    }

	    // Each ref-associatedATSUs element adds at most one ATSU, taken from its first ref-name,
	    // so the list follows document order and skips entries without ref-name.
	    NodeList associatedATSUsNodeList = element.getElementsByTagName("ref-associatedATSUs");
	    if (associatedATSUsNodeList.getLength() > 0)
	    {
		for (int i = 0; i < associatedATSUsNodeList.getLength(); i++)
		{
		    NodeList keyList = ((Element) associatedATSUsNodeList.item(i)).getElementsByTagName("ref-name");
		    if (keyList.getLength() > 0)
		    {
			ATSUAirspaceReadOnlyInterface atsuAirspaceKey = null;

			NodeList nameList = ((Element) keyList.item(0)).getElementsByTagName("name");
			ATSUNameReadOnlyInterface atsuName = null;
			String keyValue = "";

			// Without a name child, atsuAirspaceKey stays null and the ATSU lookup below runs with
			// a null key.
			if (nameList.getLength() > 0)
			{
			    keyValue = nameList.item(0).getTextContent();
			    atsuName = new ATSUName(keyValue);
			    // ATSUs resolve in two steps, name to ATSU airspace and then airspace to ATSU, so
			    // both of those readers must already be filled.
			    atsuAirspaceKey = ATSUAirspaceXMLReader.getAO(atsuName);
			    if (atsuAirspaceKey == null)
			    {
				throw new AoCreationException(" " + PredefinedHoldingAreaXMLReader.class.getSimpleName() + ": ATSUName [key=" + keyValue + "] can not be resolved by " + ATSUAirspaceXMLReader.class.getSimpleName() + " ");
			    }
			}

			associatedATSU = ATSUXMLReader.getAO(atsuAirspaceKey);
			if (associatedATSU == null)
			{
			    throw new AoCreationException(" " + PredefinedHoldingAreaXMLReader.class.getSimpleName() + " : associatedATSUs [key= " + keyValue + "] can not be resolved by " + ATSUXMLReader.class.getSimpleName() + " ");
			}

			listassociatedATSUs.add(associatedATSU);
		    }
		}
	    }

	    // Null values collected above, such as a missing volume or exit point, are passed on to
	    // the constructor as they are.
	    ao = new PredefinedHoldingArea(identifier, type, exitLevel, volume, exitPoint, listassociatedATSUs);

	    // A second area with an equal key replaces the first in the map, so only the one built
	    // last is returned by getAO and readAllItems.
	    map.put(ao.getKey(), ao);
	    return ao;
	}
	catch (DOMException ex)
	{
	    // Only DOMException, NumberFormatException and IllegalArgumentException are wrapped.
	    // Other runtime exceptions propagate unchanged.
	    throw new AoCreationException(" " + PredefinedHoldingAreaXMLReader.class.getSimpleName() + " : DOMException : DOMString overloaded ", ex);
	}
	catch (NumberFormatException ex)
	{
	    // NumberFormatException is a subclass of IllegalArgumentException, so this clause has to
	    // stay ahead of the next one for the code to compile and for this message to be used.
	    throw new AoCreationException(" " + PredefinedHoldingAreaXMLReader.class.getSimpleName() + " : NumberFormatException ", ex);
	}
	catch (IllegalArgumentException ex)
	{
	    // Reached mainly when valueOf rejects the type text, for example a misspelled constant
	    // name.
	    throw new AoCreationException(" " + PredefinedHoldingAreaXMLReader.class.getSimpleName() + " : IllegalArgumentException : unknown value ", ex);
	}
    }

    public PredefinedHoldingAreaReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException
    {
	// Instance entry point required by the reader interface; it delegates to the static builder,
	// so the result is also stored in the shared map.
	return buildAO(element);
    }

    @Override
    public String getInstanceIdentifier()
    {
	// Returns the simple class name of PredefinedHoldingArea.
	return PredefinedHoldingArea.class.getSimpleName();
    }

    /**
     * Get all instances of the {@link PredefinedHoldingArea} class built so far.
     *
     * @return the list of all {@link PredefinedHoldingArea} contained in a collection.
     * @throws ReadException declared by the reader interface.
     * @throws AoCreationException declared by the reader interface.
     */
    @Override
    public List<PredefinedHoldingAreaReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
    {
	// Only areas that buildAO has already built appear here; if none have been built, the result
	// is an empty list.
	Collection<PredefinedHoldingAreaReadOnlyInterface> collection = getAllInstances().values();
	// A new list is returned, so changes to it do not touch the map; its order is the HashMap's
	// iteration order, not document order.
	return new java.util.ArrayList<PredefinedHoldingAreaReadOnlyInterface>(collection);
    }

    /**
     * The body is empty, so calling this has no effect.
     */
    @Override
    public void setParser() throws BadParameterException
    {
    }

}
