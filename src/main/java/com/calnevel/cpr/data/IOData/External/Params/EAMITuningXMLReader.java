package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationHoursReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationHoursXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPHHMMReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPHHMMXMLReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Class implementing XML Reader for Data Set : Data Set SET (upon Brick List):
 * EAMITuning<br>
 * <br>
 * Standard implementation interface for reading a SE (Single Element), described in
 * SHE XML file(s).
 * <p>
 * 
 * <b>Description : </b><br>
 * Read all value of the container, returns a list.
 * 
 */
public class EAMITuningXMLReader implements
		ConstValuesReader<EAMITuningReadOnlyInterface> {

	/**
	 * Map used to store instances
	 */
	private static Map<Boolean, EAMITuningReadOnlyInterface> map = new HashMap<Boolean, EAMITuningReadOnlyInterface>();

	/**
	 * Get instance given Primary Key parameter
	 * 
	 * @param key
	 *            target instance's primary key
	 * @return instance described by Primary Key
	 */
	public final static EAMITuningReadOnlyInterface getAO(Boolean key) {
		// return instance using Primary Key
		return map.get(key);
	}

	/**
	 * Get all instances of this AO factory
	 * 
	 * @return all instances of this AO factory, as a map whose keys are primary
	 *         keys
	 */
	public final static Map<Boolean, EAMITuningReadOnlyInterface> getAllInstances() {
		// Returns the static map itself, not a copy, so changes made through it reach later getAO
		// calls and readAllItems.
		return map;
	}

	/**
	 * Creates an AO from element received in parameter.<br>
	 * Method that builds a Brick List SE by XML data extraction.<br>
	 * Subnode' are transformed to AO's which are transmitted to
	 * EAMITuning AO.
	 * <p>
	 * <b>Description : </b><br>
	 * <br>
	 * 
	 * @param element
	 *            DOM element
	 * @return created EAMITuning {@link EAMITuning}
	 * @throws AoCreationException
	 *             wrapping various exceptions, and giving context into
	 *             exception message
	 */
	public static final EAMITuningReadOnlyInterface buildAO(
			final Element element) throws AoCreationException {

		// This is where a missing theeAMITuning element ends up, since EAMITuningColXMLReader
		// passes the lookup result through unchecked.
		if (element == null) {
			throw new AoCreationException(
					" EAMITuningXMLReader : element parameter is null ");
		}

		// result :
		EAMITuningReadOnlyInterface ao = null;

		// elements target by findings :
		Element elem = element;

		// Explicit inner varibles
		SPHHMMReadOnlyInterface eAMIRequestTime = null;
		SPDurationHoursReadOnlyInterface eAMIRequestPeriod = null;
		boolean dummyKey = true;
		SPDurationSecondsReadOnlyInterface eAMIRequestTimeout = null;

		// Each sub-element is the first match at any depth in document order, not only a direct
		// child.
		try {
			// getting inner objects and attributes
			elem = (Element) element.getElementsByTagName("eAMIRequestTime")
					.item(0);
			eAMIRequestTime = SPHHMMXMLReader.buildAO(elem);

			elem = (Element) element.getElementsByTagName("eAMIRequestPeriod")
					.item(0);
			eAMIRequestPeriod = SPDurationHoursXMLReader.buildAO(elem);

			// parseBoolean never throws. Only "true" in any letter case gives true; any other
			// value, or an absent attribute, gives false.
			dummyKey = Boolean.parseBoolean(element.getAttribute("dummyKey"));

			elem = (Element) element.getElementsByTagName("eAMIRequestTimeout")
					.item(0);
			eAMIRequestTimeout = SPDurationSecondsXMLReader.buildAO(elem);

			// The map is keyed by a Boolean, so it holds at most one instance per key value.
			// Building another element with the same key replaces the earlier one.
			ao = new EAMITuning(eAMIRequestTime, eAMIRequestPeriod, dummyKey,
					eAMIRequestTimeout);
			// Putting AO in map, using primary key
			EAMITuningXMLReader.map.put(ao.getKey(), ao);

		} catch (DOMException ex) {
			throw new AoCreationException(
					" EAMITuningXMLReader : DOMException : DOMString overloaded ",
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					" EAMITuningXMLReader : NumberFormatException ", ex);
		}
		return ao;
	}

	/**
	 * @param element
	 * @return EAMITuningReadOnlyInterface
	 * @throws AoCreationException
	 */
	public EAMITuningReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {
		return EAMITuningXMLReader.buildAO(element);
	}

	/**
	 * @return instanceIdentifier
	 */
	public String getInstanceIdentifier() {
		return "EAMITuning";
	}

	/**
	 * @throws BadParameterException
	 */
	public void setParser() throws BadParameterException {
	}

	/**
	 * @return items
	 * @throws ReadException
	 * @throws AoCreationException
	 */
	public List<EAMITuningReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {
		// Nothing is read from file here, and setParser sets nothing. The list holds only
		// instances registered by earlier buildAO calls, copied into a new list.
		final Collection<EAMITuningReadOnlyInterface> collection = EAMITuningXMLReader
				.getAllInstances().values();
		return new ArrayList<EAMITuningReadOnlyInterface>(collection);
	}

}
