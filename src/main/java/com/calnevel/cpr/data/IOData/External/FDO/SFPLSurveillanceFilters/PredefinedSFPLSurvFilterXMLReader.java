package com.calnevel.cpr.data.IOData.External.FDO.SFPLSurveillanceFilters;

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

/**
 * 
 * Const Reader for
 * <code>{@link PredefinedSFPLSurvFilterReadOnlyInterface}</code>
 */

public class PredefinedSFPLSurvFilterXMLReader implements
		ConstValuesReader<PredefinedSFPLSurvFilterReadOnlyInterface> {

	/**
	 * These messages hold the class name as a literal, so renaming the class does not update them.
	 */
	private final static String NULL_ELEMENT_EXCEPTION_MESSAGE = " PredefinedSFPLSurvFilterXMLReader : element parameter is null ";
	private final static String DOM_EXCEPTION_MESSAGE = " PredefinedSFPLSurvFilterXMLReader : DOMException : DOMString overloaded ";
	private final static String NUMBER_FORMAT_EXCEPTION_MESSAGE = " PredefinedSFPLSurvFilterXMLReader : NumberFormatException ";

	/*
	 * XML tags constant declaration
	 */
	private final static String FILTER_DATA_XML_READER_CONST = "filterData";

	private final static String NAME_XML_READER_CONST = "name";

	/**
	 * 
	 * map of <code>PredefinedSFPLSurvFilter</code>
	 * objetcs with filter name as key.
	 */

	private static Map<SFPLSurvFilterNameReadOnlyInterface, PredefinedSFPLSurvFilterReadOnlyInterface> map = new HashMap<SFPLSurvFilterNameReadOnlyInterface, PredefinedSFPLSurvFilterReadOnlyInterface>();

	/**
	 * get an object with name as key..
	 * 
	 * @param key
	 *            filter name
	 * @return instance of the map.
	 */

	public final static PredefinedSFPLSurvFilterReadOnlyInterface getAO(
			SFPLSurvFilterNameReadOnlyInterface key) {

		// Returns null when no filter with that name has been built. Lookup uses the key's equals
		// and hashCode.
		return map.get(key);

	}

	/**
	 * 
	 * get all instance from this collection.
	 * 
	 * @return all instances from this collection
	 */
	public final static Map<SFPLSurvFilterNameReadOnlyInterface, PredefinedSFPLSurvFilterReadOnlyInterface> getAllInstances() {

		// The live map is returned, not a copy, so callers see filters built later.
		return map;

	}

	/**
	 * Build an
	 * <code>{@link PredefinedSFPLSurvFilterReadOnlyInterface} </code> object
	 * from an xml element html element : <code>html: element </code>.
	 * 
	 * @param element
	 *            xml element.
	 * @return an <code> {@link PredefinedSFPLSurvFilterReadOnlyInterface} </code>
	 *         object containing the datas read.
	 *         
	 * <b> Main attributes being built are : </b>
	 *        <ul>
	 *        <li><code>{@link SFPLSurvFilterNameReadOnlyInterface}</code>
	 *        represented by SFPLSurvFilterName from <i>name</i> attribute</li>
	 *        <li><code>{@link SFPLSurvFilterDataReadOnlyInterface}</code>
	 * 		  	object represented by SFPLSurvFilterData from the first <i>html:
	 * 			filterData</i> subnode</li>
	 * 		  </ul>
	 * 
	 * <b>The following attributes ARE NOT built by this method : </b>
	 *        <ul>
	 *        <li> Nothing at all</li>
	 *        </ul>
	 * 
	 * @throws AoCreationException
	 *             if <code> element </code> parameter is <b>null</b> or if
	 *             errors encountered while reading xml tree elements
	 */
	public final static PredefinedSFPLSurvFilterReadOnlyInterface buildAO(
			Element element) throws AoCreationException {

		// Control parameter: checks if the element is null.
		if (element == null) {
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}

		PredefinedSFPLSurvFilterReadOnlyInterface ao = null;
		Element elem = element;

		/*
		 * Fields
		 */
		SFPLSurvFilterNameReadOnlyInterface name = null;
		SFPLSurvFilterDataReadOnlyInterface filterData = null;

		try {

			// Name builder: [To parse XML Attribut name]
			String nameValue = null;
			// A missing name attribute yields "" rather than null, and that empty name is still
			// wrapped into a filter name.
			nameValue = element.getAttribute(NAME_XML_READER_CONST);
			name = new SFPLSurvFilterName(nameValue);

			// filterData builder: [To parse XML node filterData]
			elem = (Element) element.getElementsByTagName(
					FILTER_DATA_XML_READER_CONST).item(0);
			// getElementsByTagName searches all descendants, so this takes the first filterData in
			// document order, which need not be a direct child. When there is none, item(0) is
			// null and the data reader rejects it with an AoCreationException.
			filterData = SFPLSurvFilterDataXMLReader.buildAO(elem);

			// Instantiates a PredefinedSFPLSurvFilter
			ao = new PredefinedSFPLSurvFilter(name, filterData);

			// adds the instance to the map
			map.put(ao.getKey(), ao);

		} catch (DOMException ex) {
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		}

		// The filter is stored under ao.getKey() before it is returned. A filter with the same key
		// replaces the earlier one, and a filter whose data fails to build is never stored.
		return ao;
	}

	/**
	 * 
	 * 
	 * inherited Reader method for single xml readings
	 * 
	 * @param element
	 *            dom element to build object from
	 * @return an <code> {@link PredefinedSFPLSurvFilterReadOnlyInterface} </code>
	 *         object containing the datas read.
	 * @throws AoCreationException
	 *             if <code> element </code> parameter is <b>null</b> or if
	 *             errors encountered while reading xml tree elements
	 */
	public PredefinedSFPLSurvFilterReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException {

		return buildAO(element);

	}

	/**
	 * 
	 * get the reader instance identifier.
	 */

	public String getInstanceIdentifier() {

		return PredefinedSFPLSurvFilter.class.getSimpleName();
	}

	/**
	 * get all
	 * <code>PredefinedSFPLSurvFilterReadOnlyInterface </code> objects in this
	 * collection.
	 * 
	 * @throws ReadException
	 *             if read exception occurs, see exception message.
	 * @throws AoCreationException 
	 * 			if exception has been raised in AO builder
	 */
	public List<PredefinedSFPLSurvFilterReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {

		// Returns a new list of the filters built so far. It is empty before any buildAO call, and
		// its order follows the HashMap, not the document.
		Collection<PredefinedSFPLSurvFilterReadOnlyInterface> collection = getAllInstances()
				.values();

		return new ArrayList<PredefinedSFPLSurvFilterReadOnlyInterface>(
				collection);

	}

	/**
	 * 
	 * we do nothing here.
	 */

	public void setParser() throws BadParameterException {

		// DO nothing here

	}
}
