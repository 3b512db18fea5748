/*
 * Builds one default airline performance preferences object from an XML element and registers it
 * in a static map keyed by its aircraft type. buildAO reads the aircraftType attribute and hands
 * the first cruise, climb and descent descendants to their own readers. It then stores the
 * finished object under ao.getKey(). The map is the only state, and getAO, getAllInstances and
 * readAllItems only look things up in it. They therefore return something only after buildAO has
 * run, for example through DefaultAirlinePerformancePreferencesColXMLReader.
 */
package com.calnevel.cpr.data.IOData.External.Aircraft.AirlinePerformances;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignator;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.ICAOAircraftTypeDesignatorReadOnlyInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Specific reader for the T.O.S. Item : [DefaultAirlinePerformancePreferences]
 * 
 */
public class DefaultAirlinePerformancePreferencesXMLReader
		implements
		ConstValuesReader<DefaultAirlinePerformancePreferencesReadOnlyInterface> {

	// map holding the static instances, by aircraft type
	private static Map<ICAOAircraftTypeDesignatorReadOnlyInterface, DefaultAirlinePerformancePreferencesReadOnlyInterface> map = new HashMap<ICAOAircraftTypeDesignatorReadOnlyInterface, DefaultAirlinePerformancePreferencesReadOnlyInterface>();

	// 1 by 1
	public final static DefaultAirlinePerformancePreferencesReadOnlyInterface getAO(
			ICAOAircraftTypeDesignatorReadOnlyInterface key) {
		// Returns null when nothing with that key has been built yet; the lookup relies on the
		// key's equals and hashCode.
		return map.get(key);
	}

	// all
	public final static Map<ICAOAircraftTypeDesignatorReadOnlyInterface, DefaultAirlinePerformancePreferencesReadOnlyInterface> getAllInstances() {
		// The live static map is returned, so changes by the caller or by later buildAO calls show
		// through it.
		return map;
	}

	/**
	 * buildAO
	 * 
	 * @param element
	 *            : DOM containing the underlying values
	 * @return DefaultAirlinePerformancePreferencesReadOnlyInterface
	 * @throws AoCreationException
	 */
	public final static DefaultAirlinePerformancePreferencesReadOnlyInterface buildAO(
			final Element element) throws AoCreationException {

		if (element == null) {
			throw new AoCreationException(
					" DefaultAirlinePerformancePreferencesXMLReader : element parameter is null "); //$NON-NLS-1$
		}

		DefaultAirlinePerformancePreferencesReadOnlyInterface ao = null;

		Element elem = element;

		ICAOAircraftTypeDesignatorReadOnlyInterface aircraftType = null;
		CruisePreferenceReadOnlyInterface cruise = null;
		ClimbPreferenceReadOnlyInterface climb = null;
		DescentPreferenceReadOnlyInterface descent = null;

		try {

			// aircraftType
			String aircraftTypeValue = null;
			// For an absent attribute, DOM getAttribute yields an empty value rather than null,
			// and that value is passed on as is.
			aircraftTypeValue = element.getAttribute("aircraftType"); //$NON-NLS-1$
			aircraftType = new ICAOAircraftTypeDesignator(aircraftTypeValue);

			// cruise
			elem = (Element) element.getElementsByTagName("cruise").item(0); //$NON-NLS-1$
			// getElementsByTagName searches all descendants in document order, so item(0) is the
			// first cruise element at any depth. If there is none, item(0) is null and that null
			// goes straight to CruisePreferenceXMLReader.buildAO.
			cruise = CruisePreferenceXMLReader.buildAO(elem);

			// climb
			elem = (Element) element.getElementsByTagName("climb").item(0); //$NON-NLS-1$
			climb = ClimbPreferenceXMLReader.buildAO(elem);

			// descent
			elem = (Element) element.getElementsByTagName("descent").item(0); //$NON-NLS-1$
			descent = DescentPreferenceXMLReader.buildAO(elem);

			// The object is put in the map right after it is built. A second element with the same
			// aircraft type therefore overwrites the first, and an element that fails at an
			// earlier step is never stored.
			ao = new DefaultAirlinePerformancePreferences(aircraftType, cruise,
					climb, descent);

			// storage in map
			map.put(ao.getKey(), ao);

		} catch (DOMException ex) {
			// Rewraps DOM and number-format failures so that callers see only AoCreationException,
			// with the original exception kept as the cause.
			throw new AoCreationException(
					" DefaultAirlinePerformancePreferencesXMLReader : DOMException : DOMString overloaded ", //$NON-NLS-1$
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					" DefaultAirlinePerformancePreferencesXMLReader : NumberFormatException ", //$NON-NLS-1$
					ex);
		}

		return ao;
	}

	public DefaultAirlinePerformancePreferencesReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException {

		return buildAO(element);
	}

	@Override
	public String getInstanceIdentifier() {
		// Fixed name under which this reader identifies its items.
		return "DefaultAirlinePerformancePreferences"; //$NON-NLS-1$
	}

	/*
	 * @see
	 * com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader#readAllItems()
	 */
	@Override
	public List<DefaultAirlinePerformancePreferencesReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {

		// Nothing is parsed here: the map's current values are copied into a new list. That list's
		// order follows HashMap iteration, not the order of the XML, and it is empty if buildAO
		// has not run yet.
		Collection<DefaultAirlinePerformancePreferencesReadOnlyInterface> collection = DefaultAirlinePerformancePreferencesXMLReader
				.getAllInstances().values();
		return new ArrayList<DefaultAirlinePerformancePreferencesReadOnlyInterface>(
				collection);
	}

	/*
	 * @see
	 * com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader#setParser()
	 */
	@Override
	public void setParser() throws BadParameterException {
		// do nothing
	}
}
