package com.calnevel.cpr.data.IOData.External.FDO.FDOMessages;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FDO.FDOMessages.SFPLErroneousMsgTypeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FDO.FDOMessages.SFPLErroneousMsgTypeXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutes;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * Const reader building <code>{@link FDOMessagePriority}</code> objects from
 * xml dom elements
 */

public class FDOMessagePriorityXMLReader implements
		ConstValuesReader<FDOMessagePriorityReadOnlyInterface> {

	/**
	 * This map is shared by every instance and filled only as a side effect of buildAO. Entries
	 * stay for the life of the class.
	 */
	private static Map<Short, FDOMessagePriorityReadOnlyInterface> map = new HashMap<Short, FDOMessagePriorityReadOnlyInterface>();

	/**
	 * 
	 * get an object from the map, keys are the Short keys of the built
	 * instances.
	 * 
	 * @param key
	 * @return an object from this map
	 */

	public static final FDOMessagePriorityReadOnlyInterface getAO(Short key) {

		// Returns null for a key that no built priority has. Lookup follows the key's equals and
		// hashCode.
		return map.get(key);

	}

	/**
	 * 
	 * get all instance from this collection.
	 * 
	 * @return all instances from this collection
	 */
	public static final Map<Short, FDOMessagePriorityReadOnlyInterface> getAllInstances() {
		// The live map is returned, not a copy, so callers see entries added later.
		return map;
	}

	/**
	 * Build an
	 * <code>{@link FDOMessagePriorityReadOnlyInterface} </code> object from an
	 * xml element html element : <code>html: element </code>.
	 * 
	 * @param element
	 *            xml element.
	 * @return a <code> {@link FDOMessagePriorityReadOnlyInterface} </code>
	 *         object containing the datas read.
	 * 
	 *         {@.build FDOMessagePriorityReadOnlyInterface builds
	 *         <b>FDOMessagePriorityReadOnlyInterface</b> objects from xml form
	 *         of <b>html: FDO message priority element</b> and add it into
	 *         the map</code>
	 * 
	 *         <b> Main attributes being built are : </b>
	 *        <ul>
	 *        <li>priority from <i>priority</i> XML attribute</li>
	 *        <li><code>{@link DurationMinutesReadOnlyInterface}</code> object
	 *        represented by DurationMinutes from <i>expirationDelay</i> XML
	 *        attribute</li>
	 *        <li>an <code>{@link ArrayList}</code> instance containing<br>
	 *        <code>{@link SFPLErroneousMsgTypeReadOnlyInterface}</code>
	 *        objects</li>
	 *        <li><code>{@link SFPLErroneousMsgTypeReadOnlyInterface}</code>
	 *        object represented by SFPLErroneousMsgType from <i>html:
	 *        erroneousMsgTypes</i> subnode</li>
	 *        </ul>
	 * 
	 *         <b>The following attributes ARE NOT built by this method : </b>
	 *        <ul>
	 *        <li> Nothing at all</li>
	 *        </ul>
	 * 
	 * @throws AoCreationException
	 *             if <code> element </code> parameter is <b>null</b> or if
	 *             errors encountered while reading xml tree elements
	 */
	public static final FDOMessagePriorityReadOnlyInterface buildAO(
			Element element) throws AoCreationException {

		// Control parameter: checks if the element is null.
		if (element == null) {
			throw new AoCreationException(" "
					+ FDOMessagePriorityXMLReader.class.getSimpleName()
					+ " : element parameter is null ");
		}

		FDOMessagePriorityReadOnlyInterface ao = null;
		Element elem = element;

		NodeList elements = null;

		short priority = -1;
		DurationMinutesReadOnlyInterface expirationDelay = null;
		ArrayList<SFPLErroneousMsgTypeReadOnlyInterface> erroneousMsgTypes = new ArrayList<SFPLErroneousMsgTypeReadOnlyInterface>();
		SFPLErroneousMsgTypeReadOnlyInterface erroneousMsgType = null;

		// getAttribute returns "" for an absent attribute. A missing priority or expirationDelay
		// therefore fails parsing with a NumberFormatException, which is wrapped below. The
		// priority must also fit a short, so "40000" fails as well.
		try {

			// priority builder: [To parse XML Attribut priority]
			priority = Short.parseShort(element.getAttribute("priority"));

			// Expiration delay builder: [To parse XML attribute expirationDelay]
			int expirationMinutes = -1;
			// expirationDelay is read as whole minutes, e.g. "30" gives a 30-minute
			// DurationMinutes. This method does no range check, so a negative value is passed
			// through.
			expirationMinutes = Integer.parseInt(element
					.getAttribute("expirationDelay"));
			DurationMinutes minutes = new DurationMinutes(expirationMinutes);

			// erroneousMsgTypes builder: [To parse XML nodes erroneousMsgTypes]
			elements = element.getElementsByTagName("erroneousMsgTypes");
			// The search covers all descendants, so the parent test below keeps only the direct
			// "erroneousMsgTypes" children, in document order.
			for (int index = 0; index < elements.getLength(); index++) {

				elem = (Element) elements.item(index);
				if (element.equals(elem.getParentNode())) {
					erroneousMsgType = SFPLErroneousMsgTypeXMLReader
							.buildAO(elem);
					erroneousMsgTypes.add(erroneousMsgType);
				}
			}

			// Instantiates a FDOMessagePriority
			ao = new FDOMessagePriority(priority, minutes, erroneousMsgTypes);

			// adds the instance to the map
			map.put(ao.getKey(), ao);

		} catch (DOMException ex) {
			throw new AoCreationException(" "
					+ FDOMessagePriorityXMLReader.class.getSimpleName()
					+ " : DOMException : DOMString overloaded ", ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(" "
					+ FDOMessagePriorityXMLReader.class.getSimpleName()
					+ " : NumberFormatException ", ex);
		}
		// The instance is put in the map before it is returned. A later element with the same key
		// replaces the earlier entry, and an element that fails to build is never stored.
		return ao;
	}

	// (non-Javadoc)
	// @see
	// com.calnevel.cpr.comw.proxy.xml.XmlReader#buildAOFromDomElement(org.w3c.dom.Element)
	public FDOMessagePriorityReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException {

		return buildAO(element);

	}

	/**
	 * 
	 * get the reader instance identifier.
	 */

	public String getInstanceIdentifier() {
		// The identifier is the simple name of the built class, not of this reader.
		return FDOMessagePriority.class.getSimpleName();
	}

	/**
	 * get all <code>FDOMessagePriorityReadOnlyInterface
	 * </code> objects in this collection.
	 */
	public List<FDOMessagePriorityReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {

		// Returns only the priorities built so far, as a new list. It is empty before any buildAO
		// call, and its order follows the HashMap, not the document.
		Collection<FDOMessagePriorityReadOnlyInterface> collection = getAllInstances()
				.values();
		return new java.util.ArrayList<FDOMessagePriorityReadOnlyInterface>(
				collection);
	}

	/**
	 * we do nothing here.
	 */

	public void setParser() throws BadParameterException {
	}

}
