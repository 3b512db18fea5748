package com.calnevel.cpr.data.IOData.External.Airspace.CDRs;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RouteName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RouteNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.AirwayPortionXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * XML Reader implementation for class {@link PredefinedCDR}. This reader parses a text
 * representing a {@link PredefinedCDR} instance in XML format.
 */
public class PredefinedCDRXMLReader implements ConstValuesReader<PredefinedCDRReadOnlyInterface>
{

    /** Map of the instances created by this reader. */
    private static Map<AirwayPortionReadOnlyInterface, PredefinedCDRReadOnlyInterface> map = new HashMap<AirwayPortionReadOnlyInterface, PredefinedCDRReadOnlyInterface>();

    /**
     * Get an instance of the class {@link PredefinedCDR} identified by a value of
     * type {@link AirwayPortionReadOnlyInterface}.
     *
     * @param key the AO identifier.
     * @return the corresponding instance.
     */
    public static final PredefinedCDRReadOnlyInterface getAO(final AirwayPortionReadOnlyInterface key)
    {
        // Returns null when no CDR with this airway portion has been built yet. Entries exist only
        // after buildAO has run for them.
        return map.get(key);
    }

    /**
     * Get all instances of the class {@link PredefinedCDR} identified by a value of
     * type {@link AirwayPortionReadOnlyInterface}.
     *
     * @return a map of PredefinedCDR instances.
     */
    public static final Map<AirwayPortionReadOnlyInterface, PredefinedCDRReadOnlyInterface> getAllInstances()
    {
        // Returns the shared map itself, not a copy, so CDRs built later appear in it and changes
        // made through it affect getAO.
        return map;
    }

    /**
     * Build an instance of the class {@link PredefinedCDR}.
     * @param element the DOM element to be transformed into a AO. Must not be null.
     * @return an instance of {@link PredefinedCDR}.
     * @throws AoCreationException if the element is null or something bad occurs during parsing.
     */
    public static final PredefinedCDRReadOnlyInterface buildAO(final Element element) throws AoCreationException
    {
	if (element == null)
	{
	    throw new AoCreationException(" " + PredefinedCDRXMLReader.class.getSimpleName() + " : element parameter is null ");
	}

	PredefinedCDRReadOnlyInterface ao = null;

	Element elem = element;

	// attribute
	Boolean autoReplaceByAlternateRoute = null;

	// data
	RouteNameReadOnlyInterface theCDRName = null;
	CDRTimeTableReadOnlyInterface publishedPeriods = null;
	CDRCategory category = null;
	AirwayPortionReadOnlyInterface portionOfAirway = null;
	ArrayList<ATSUReadOnlyInterface> listATSUs = new ArrayList<ATSUReadOnlyInterface>();
	ATSUReadOnlyInterface ATSU = null;
	CDROneAvailabilityTimeTableReadOnlyInterface availabilityTimeTable = null;
	ArrayList<AlternateRouteReadOnlyInterface> listalternateRoutes = new ArrayList<AlternateRouteReadOnlyInterface>();
	AlternateRouteReadOnlyInterface alternateRoute = null;

	try
	{

	    // xml attributes
	    if (!element.getAttribute("autoReplaceByAlternateRoute").equals(""))
		autoReplaceByAlternateRoute = Boolean.parseBoolean(element.getAttribute("autoReplaceByAlternateRoute"));

	    // xml data
	    String cdrName = null;
	    cdrName = element.getAttribute("theCDRName");
	    theCDRName = new RouteName(cdrName);

	    if (!element.getElementsByTagName("publishedPeriods").equals(""))
	    {
		// Absent publishedPeriods leaves item(0) null, so publishedPeriods stays null. Only the
		// first matching descendant is read.
		elem = (Element) element.getElementsByTagName("publishedPeriods").item(0);
		if (elem != null)
		    publishedPeriods = CDRTimeTableXMLReader.buildAO(elem);
	    }

	    // An empty or absent category is rejected here with AoCreationException. Any other value
	    // goes to CDRCategory.valueOf unchanged and must be a name it accepts.
	    if (element.getAttribute("category").equals(""))
		throw new AoCreationException(" " + PredefinedCDRXMLReader.class.getSimpleName() + " : category can not be resolved (no specified value) ");
	    category = CDRCategory.valueOf(element.getAttribute("category"));

	    // No null check: a missing portionOfAirway passes null to AirwayPortionXMLReader.buildAO,
	    // which decides the outcome. This value ends up as the map key.
	    elem = (Element) element.getElementsByTagName("portionOfAirway").item(0);
	    portionOfAirway = AirwayPortionXMLReader.buildAO(elem);

	    // getElementsByTagName matches descendants at any depth, not only direct children, in
	    // document order.
	    NodeList ATSUsNodeList = element.getElementsByTagName("ref-ATSUs");
	    if (ATSUsNodeList.getLength() > 0)
	    {
		for (int i = 0; i < ATSUsNodeList.getLength(); i++)
		{
		    // Each ref-ATSUs entry adds at most one ATSU, from its first ref-name. Entries without
		    // ref-name are skipped.
		    NodeList keyList = ((Element) ATSUsNodeList.item(i)).getElementsByTagName("ref-name");
		    if (keyList.getLength() > 0)
		    {
			ATSUAirspaceReadOnlyInterface atsuAirspaceKey = null;

			NodeList nameList = ((Element) keyList.item(0)).getElementsByTagName("name");
			ATSUNameReadOnlyInterface atsuName = null;
			String keyValue = "";

			// When ref-name has no name child, atsuAirspaceKey stays null, the ATSU lookup below
			// runs with a null key, and the error message shows an empty key.
			if (nameList.getLength() > 0)
			{
			    keyValue = nameList.item(0).getTextContent();
			    atsuName = new ATSUName(keyValue);
			    atsuAirspaceKey = ATSUAirspaceXMLReader.getAO(atsuName);
			    if (atsuAirspaceKey == null)
			    {
				throw new AoCreationException(" " + PredefinedCDRXMLReader.class.getSimpleName() + ": ATSUName [key=" + keyValue + "] can not be resolved by " + ATSUAirspaceXMLReader.class.getSimpleName() + " ");
			    }
			}

			// Resolution is two-step, name to ATSU airspace to ATSU, and only looks up existing
			// objects. Any unresolved step aborts this CDR.
			ATSU = ATSUXMLReader.getAO(atsuAirspaceKey);
			if (ATSU == null)
			{
			    throw new AoCreationException(" " + PredefinedCDRXMLReader.class.getSimpleName() + " : ATSUs [key= " + keyValue + "] can not be resolved by " + ATSUXMLReader.class.getSimpleName() + " ");
			}

			// List order follows document order. Repeated references are kept as duplicates.
			listATSUs.add(ATSU);
		    }
		}
	    }

	    // availabilityTimeTable is optional and stays null when the element is absent.
	    elem = (Element) element.getElementsByTagName("availabilityTimeTable").item(0);
	    if (elem != null)
		availabilityTimeTable = CDROneAvailabilityTimeTableXMLReader.buildAO(elem);

	    NodeList alternateRoutesNodeList = element.getElementsByTagName("ref-alternateRoutes");
	    if (alternateRoutesNodeList.getLength() > 0)
	    {
		for (int i = 0; i < alternateRoutesNodeList.getLength(); i++)
		{
		    NodeList keyList = ((Element) alternateRoutesNodeList.item(i)).getElementsByTagName("name");
		    if (keyList.getLength() > 0)
		    {
			RouteNameReadOnlyInterface routeKey = null;

			elem = (Element) keyList.item(0);
			String keyValue = keyList.item(0).getTextContent();
			routeKey = new RouteName(keyValue);
			// Alternate routes are only looked up, never built here. An unknown route name aborts
			// this CDR.
			alternateRoute = AlternateRouteXMLReader.getAO(routeKey);
			if (alternateRoute == null)
			{
			    throw new AoCreationException(" " + PredefinedCDRXMLReader.class.getSimpleName() + " : alternateRoutes [key= " + keyValue + "] can not be resolved by " + AlternateRouteXMLReader.class.getSimpleName() + " ");
			}

			listalternateRoutes.add(alternateRoute);
		    }
		}
	    }

	    // autoReplaceByAlternateRoute is null, not false, when the attribute is absent. Any
	    // present value other than "true" (any case) gives false. Both lists may be empty.
	    ao = new PredefinedCDR(autoReplaceByAlternateRoute, theCDRName, publishedPeriods, category, portionOfAirway, listATSUs, availabilityTimeTable, listalternateRoutes);

	    // A later CDR with an equal key replaces the earlier one. The map changes only after
	    // construction succeeds.
	    map.put(ao.getKey(), ao);
	    return ao;
	}
	catch (DOMException ex)
	{
	    // Only DOMException, NumberFormatException and IllegalArgumentException are wrapped. Any
	    // other runtime exception leaves the method unchanged.
	    throw new AoCreationException(" " + PredefinedCDRXMLReader.class.getSimpleName() + " : DOMException : DOMString overloaded ", ex);
	}
	catch (NumberFormatException ex)
	{
	    throw new AoCreationException(" " + PredefinedCDRXMLReader.class.getSimpleName() + " : NumberFormatException ", ex);
	}
	catch (IllegalArgumentException ex)
	{
	    throw new AoCreationException(" " + PredefinedCDRXMLReader.class.getSimpleName() + " : IllegalArgumentException : unknown value ", ex);
	}
    }

    /**
     * Delegates to the static buildAO, so results go into the shared static map.
     */
    public PredefinedCDRReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException
    {
	return buildAO(element);
    }

    @Override
    public String getInstanceIdentifier()
    {
	return PredefinedCDR.class.getSimpleName();
    }

    /**
     * Get all instances of the {@link PredefinedCDR} class built so far.
     *
     * @return the list of all {@link PredefinedCDR} contained in a collection.
     * @throws ReadException declared by the reader interface.
     * @throws AoCreationException declared by the reader interface.
     */
    @Override
    public List<PredefinedCDRReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
    {
	// Returns a new list of the CDRs built so far without parsing anything. Its order follows
	// HashMap iteration and is unspecified.
	Collection<PredefinedCDRReadOnlyInterface> collection = getAllInstances().values();
	return new java.util.ArrayList<PredefinedCDRReadOnlyInterface>(collection);
    }

    /**
     * Left empty: instances come only from buildAO calls.
     */
    @Override
    public void setParser() throws BadParameterException
    {
    }

}
