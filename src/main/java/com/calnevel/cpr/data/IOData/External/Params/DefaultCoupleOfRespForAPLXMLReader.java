package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.PredefinedPointXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.FlightLevelRangeXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.CoupleOfRespsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.CoupleOfRespsXMLReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Class implementing XML Reader for Data Set : Data Set SET (upon Brick List):
 * DefaultCoupleOfRespForAPL<br>
 * <br>
 * Standard implementation interface for reading a SE (Single Element), described in
 * SHE XML file(s).
 * <p>
 * 
 * <b>Description : </b><br>
 * Read all value of the container, returns a list.
 * 
 */
public class DefaultCoupleOfRespForAPLXMLReader implements
		ConstValuesReader<DefaultCoupleOfRespForAPLReadOnlyInterface> {

	/**
	 * Map used to store instances
	 */
	private static Map<Long, DefaultCoupleOfRespForAPLReadOnlyInterface> map = new HashMap<Long, DefaultCoupleOfRespForAPLReadOnlyInterface>();

	/**
	 * Get instance given Primary Key parameter
	 * 
	 * @param key
	 *            target instance's primary key
	 * @return instance described by Primary Key
	 */
	public final static DefaultCoupleOfRespForAPLReadOnlyInterface getAO(Long key) {
		// return instance using Primary Key
		return map.get(key);
	}

	/**
	 * Get all instances of this AO factory
	 * 
	 * @return all instances of this AO factory, as a map whose keys are primary
	 *         keys
	 */
	public final static Map<Long, DefaultCoupleOfRespForAPLReadOnlyInterface> getAllInstances() {
		// Returns the static map itself, not a copy, so changes made through it reach later getAO
		// calls and readAllItems.
		return map;
	}

	/**
	 * Creates an AO from element received in parameter.<br>
	 * Method that builds a Brick List SE by XML data extraction.<br>
	 * Subnode' are transformed to AO's which are transmitted to
	 * DefaultCoupleOfRespForAPL AO.
	 * <p>
	 * <b>Description : </b><br>
	 * <br>
	 * 
	 * @param element
	 *            DOM element
	 * @return created DefaultCoupleOfRespForAPL {@link DefaultCoupleOfRespForAPL}
	 * @throws AoCreationException
	 *             wrapping various exceptions, and giving context into
	 *             exception message
	 */
	public static final DefaultCoupleOfRespForAPLReadOnlyInterface buildAO(
			final Element element) throws AoCreationException {

		// A null element is rejected here, before any attribute or tag lookup is attempted on it.
		if (element == null) {
			throw new AoCreationException(
					" DefaultCoupleOfRespForAPLXMLReader : element parameter is null ");
		}

		// result :
		DefaultCoupleOfRespForAPLReadOnlyInterface ao = null;

		// elements target by findings :
		Element elem = element;

		// Explicit inner varibles
		Long identifier = 1L;
		FlightLevelRangeReadOnlyInterface theFLRange = null;
		CoupleOfRespsReadOnlyInterface theCoupleOfResponsibilities = null;
		PredefinedPointReadOnlyInterface theCOP = null;

		// An absent or non-numeric identifier attribute makes parseLong throw
		// NumberFormatException, which is wrapped in AoCreationException below.
		try {
			// attributes settings
			identifier = Long.parseLong(element.getAttribute("identifier"));

			// getting other inner objects
			elem = (Element) element.getElementsByTagName("theFLRange").item(0);
			// Each item(0) lookup takes the first matching element at any depth in document order,
			// not only a direct child. When there is none, elem is null and that null is passed to
			// the sub-builder.
			theFLRange = FlightLevelRangeXMLReader.buildAO(elem);

			elem = (Element) element.getElementsByTagName("theCoupleOfResponsibilities")
					.item(0);
			theCoupleOfResponsibilities = CoupleOfRespsXMLReader.buildAO(elem);

			elem = (Element) element.getElementsByTagName("theCOP").item(0);
			theCOP = PredefinedPointXMLReader.buildAO(elem);

			// The map is keyed by getKey(), so an element whose key is already present replaces
			// the earlier instance.
			ao = new DefaultCoupleOfRespForAPL(identifier, theFLRange, theCoupleOfResponsibilities,
					theCOP);
			// Putting AO in map, using primary key
			DefaultCoupleOfRespForAPLXMLReader.map.put(ao.getKey(), ao);

		} catch (DOMException ex) {
			throw new AoCreationException(
					" DefaultCoupleOfRespForAPLXMLReader : DOMException : DOMString overloaded ",
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					" DefaultCoupleOfRespForAPLXMLReader : NumberFormatException ", ex);
		}
		return ao;
	}

	/**
	 * @param element
	 * @return DefaultCoupleOfRespForAPLReadOnlyInterface
	 * @throws AoCreationException
	 */
	public DefaultCoupleOfRespForAPLReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException {
		return DefaultCoupleOfRespForAPLXMLReader.buildAO(element);
	}

	/**
	 * @return instanceIdentifier
	 */
	public String getInstanceIdentifier() {
		return "DefaultCoupleOfRespForAPL";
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
	public List<DefaultCoupleOfRespForAPLReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {
		// Nothing is read from file here, and setParser sets nothing. The list holds only
		// instances registered by earlier buildAO calls, copied into a new list whose order
		// follows the HashMap, not the document.
		final Collection<DefaultCoupleOfRespForAPLReadOnlyInterface> collection = DefaultCoupleOfRespForAPLXMLReader
				.getAllInstances().values();
		return new ArrayList<DefaultCoupleOfRespForAPLReadOnlyInterface>(collection);
	}

}
