package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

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

/**
 * 
 * Business concrete class (AO OpeSystemComms reader).
 * 
 * 
 */
public class OpeSystemCommsXMLReader implements
		ConstValuesReader<OpeSystemCommsReadOnlyInterface> {

	/**
	 * DoubLink Map which trigs Cache for handling unicity onto the AO key
	 */
	private static Map<Boolean, OpeSystemCommsReadOnlyInterface> map = new HashMap<Boolean, OpeSystemCommsReadOnlyInterface>();

	/* --- Methods --- */
	/**
	 * 
	 * @param key
	 *            key code to retrieve the OpeSystemCommsReadOnlyInterface
	 *            instance
	 * @return OpeSystemCommsReadOnlyInterface object if exist
	 */
	public final static OpeSystemCommsReadOnlyInterface getAO(Boolean key) {
		// Keys are Boolean, so the map holds at most one instance per key value. A later build
		// with an equal key replaces the earlier instance.
		return map.get(key);
	}

	/**
	 * 
	 * @return the DoubleLink Map containing all the instances Indexed by there
	 *         associated Keys
	 * */
	public final static Map<Boolean, OpeSystemCommsReadOnlyInterface> getAllInstances() {
		// Returns the live static map, not a copy, so changes made through it are seen by getAO
		// and readAllItems.
		return map;
	}

	/**
	 * 
	 * @param element
	 * @return OpeSystemCommsReadOnlyInterface
	 * @throws AoCreationException
	 */
	public final static OpeSystemCommsReadOnlyInterface buildAO(Element element)
			throws AoCreationException {
		// check input
		if (element == null) {
			throw new AoCreationException(
					" OpeSystemCommsXMLReader : element parameter is null ");
		}
		// Business ao, result of this builder
		OpeSystemCommsReadOnlyInterface ao = null;

		// Use to find embedded elements parent's
		Element elem = element;

		// Used for to retain ao references
		NodeList elements = null;

		// Attributes variables definition
		FmtpIdReadOnlyInterface localOldiFmtpId = null;

		// Components variables definition
		ArrayList<SurvCorrelCorrespReadOnlyInterface> correlCommsList = new ArrayList<SurvCorrelCorrespReadOnlyInterface>();
		SurvCorrelCorrespReadOnlyInterface correlComms = null;

		ArrayList<SurveillanceCommReadOnlyInterface> theSurveillanceCommList = new ArrayList<SurveillanceCommReadOnlyInterface>();
		SurveillanceCommReadOnlyInterface theSurveillanceComm = null;

		ArrayList<AlignmentCommReadOnlyInterface> connectedSystemForAlignmentList = new ArrayList<AlignmentCommReadOnlyInterface>();
		AlignmentCommReadOnlyInterface connectedSystemForAlignment = null;

		AftnNetworkAccessReadOnlyInterface theAftnComm = null;

		ArrayList<OldiNetworkAccessReadOnlyInterface> theOldiCommsList = new ArrayList<OldiNetworkAccessReadOnlyInterface>();
		OldiNetworkAccessReadOnlyInterface theOldiComms = null;

		EamiCommReadOnlyInterface theeAMIComm = null;

		IOPCommsReadOnlyInterface theIOPComms = null;

		// Overwritten from the dummyKey attribute below. Only the text "true", in any letter case,
		// gives true; any other value gives false.
		boolean dummyKey = true;

		try {

			/* get element attributes values */
			/* get the value of "LocalOldiFmtpId" and create its attribute */
			String localOldiFmtpIdValue = null;
			localOldiFmtpIdValue = element.getAttribute("localOldiFmtpId");
			localOldiFmtpId = new FmtpId(localOldiFmtpIdValue);
			/* ------------ */
			/* Get components list and read it */

			/* create component 'correlComms' */
			/* Get the embedded element description */

			elements = element.getElementsByTagName("correlComms");

			// getElementsByTagName matches descendants at any depth, so the parent check keeps
			// only direct children. Same-named elements nested in a sub-component must not be
			// added here. The list keeps document order. The mandatory and optional single
			// components below take item(0) of the same kind of search, so they use the first
			// match at any depth.
			for (int index = 0; index < elements.getLength(); index++) {
				/* get the next selected element */
				elem = (Element) elements.item(index);

				/* if element is direct child of interested element ... */
				if (element.equals(elem.getParentNode())) {
					/* get the embedded AO */
					correlComms = SurvCorrelCorrespXMLReader.buildAO(elem);
					/* add it to the list */
					correlCommsList.add(correlComms);
				}
			}

			/* create component 'theSurveillanceComm' */
			/* Get the embedded element description */

			elements = element.getElementsByTagName("theSurveillanceComm");

			for (int index = 0; index < elements.getLength(); index++) {
				/* get the next selected element */
				elem = (Element) elements.item(index);

				/* if element is direct child of interested element ... */
				if (element.equals(elem.getParentNode())) {
					/* get the embedded AO */
					theSurveillanceComm = SurveillanceCommXMLReader.buildAO(elem);
					/* add it to the list */
					theSurveillanceCommList.add(theSurveillanceComm);
				}
			}

			/* create component 'connectedSystemForAlignment' */
			/* Get the embedded element description */

			elements = element.getElementsByTagName("connectedSystemForAlignment");

			for (int index = 0; index < elements.getLength(); index++) {
				/* get the next selected element */
				elem = (Element) elements.item(index);

				/* if element is direct child of interested element ... */
				if (element.equals(elem.getParentNode())) {
					/* get the embedded AO */
					connectedSystemForAlignment = AlignmentCommXMLReader.buildAO(elem);
					/* add it to the list */
					connectedSystemForAlignmentList.add(connectedSystemForAlignment);
				}
			}

			/* create mandatory component 'theAftnComm' */
			/* Get the embedded element description */
			elem = (Element) element.getElementsByTagName("theAftnComm")
					.item(0);
			/* Can construct business ao from element */
			theAftnComm = AftnNetworkAccessXMLReader.buildAO(elem);

			/* create component 'theOldiComms' */
			/* Get the embedded element description */

			elements = element.getElementsByTagName("theOldiComms");

			for (int index = 0; index < elements.getLength(); index++) {
				/* get the next selected element */
				elem = (Element) elements.item(index);

				/* if element is direct child of interested element ... */
				if (element.equals(elem.getParentNode())) {
					/* get the embedded AO */
					theOldiComms = OldiNetworkAccessXMLReader.buildAO(elem);
					/* add it to the list */
					theOldiCommsList.add(theOldiComms);
				}
			}

			/* create mandatory component 'theeAMIComm' */
			/* Get the embedded element description */
			elem = (Element) element.getElementsByTagName("theeAMIComm")
					.item(0);
			/* Can construct business ao from element */
			theeAMIComm = EamiCommXMLReader.buildAO(elem);

			/* create optional component 'theIOPComms' */
			/* Get the embedded element description */
			elem = (Element) element.getElementsByTagName("theIOPComms")
					.item(0);
			/* Check if element is null, and if not construct business ao */
			if (elem != null)
				theIOPComms = IOPCommsXMLReader.buildAO(elem);
			
			
			/* ------------ */

			/* get element attributes values */
			/* get the value of "DummyKey" and create its attribute */
			dummyKey = Boolean.parseBoolean(element.getAttribute("dummyKey"));
			/* ------------ */

			/* construct AO value object */
			ao = new OpeSystemComms(localOldiFmtpId, correlCommsList,
					theSurveillanceCommList, connectedSystemForAlignmentList,
					theAftnComm, theOldiCommsList, theeAMIComm,
					theIOPComms, dummyKey);
			// Registered only after every attribute and component has been read, so an exception
			// in any earlier step leaves no entry in the map.
			map.put(ao.getKey(), ao);
			/* ----------------------------------- */

		} catch (DOMException ex) {
			// Only DOM and number-format errors are wrapped here. An AoCreationException raised by
			// a component reader passes through unchanged.
			throw new AoCreationException(
					" OpeSystemCommsXMLReader : DOMException : DOMString overloaded ",
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					" OpeSystemCommsXMLReader : NumberFormatException ", ex);
		}

		// Never null here, because every failing path throws.
		return ao;
	}


	
	/**
	 * Delegates to the static builder, so each call also registers the result in the shared map.
	 */
	public OpeSystemCommsReadOnlyInterface buildAOFromDomElement(Element element)
			throws AoCreationException {
		return OpeSystemCommsXMLReader
				.buildAO(element);
	}



	public String getInstanceIdentifier() {
		return "OpeSystemComms";
	}

	public List<OpeSystemCommsReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {
		Collection<OpeSystemCommsReadOnlyInterface> collection = getAllInstances()
				.values();
		// Copies the map values into a new java.util.ArrayList. The order follows the HashMap, not
		// the build order, and editing the list leaves the map untouched.
		return new java.util.ArrayList<OpeSystemCommsReadOnlyInterface>(
				collection);
	}

	public void setParser() throws BadParameterException {
	}
}
