/*
 * Turns one DOM element into an InterATSUCoordTuning by handing six child elements to other
 * readers (minute and second durations, a nautical-mile distance, a pair of ATSUs) and parsing one
 * boolean attribute. Each built object is stored in a static map under its getKey() value. getAO,
 * getAllInstances and readAllItems only read that map, so they see nothing until buildAO has run
 * for the relevant elements. setParser does nothing, so buildAO is the only way objects enter the
 * map.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.PairOfAtsusReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.PairOfAtsusXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class InterATSUCoordTuningXMLReader implements ConstValuesReader<InterATSUCoordTuningReadOnlyInterface>
{
	/**
	 * These texts become the messages of the AoCreationException that callers receive instead of
	 * the raw null or parse failure.
	 */
	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " InterATSUCoordTuningXMLReader : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE = " InterATSUCoordTuningXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " InterATSUCoordTuningXMLReader : NumberFormatException ";

	/**
	 * Six of these names are child element tags; only automaticTransferCapable is read as an
	 * attribute of the element itself.
	 */
	private static final String UID_XML_READER_CONST = "uid";
	private static final String TIMEOUT_TRANSFERRED_XML_READER_CONST = "timeoutTransferred";
	private static final String TIMEOUT_TRANSFER_SAFEGUARD_XML_READER_CONST = "timeoutTransferSafeguard";
	private static final String AUTOMATIC_TRANSFER_CAPABLE_XML_READER_CONST = "automaticTransferCapable";
	private static final String TIME_FORROC_XML_READER_CONST = "timeForROC";
	private static final String TIM_TRIGGERING_DISTANCE_XML_READER_CONST = "TIMTriggeringDistance";
	private static final String TIM_TRIGGERING_TIME_XML_READER_CONST = "TIMTriggeringTime";

	/**
	 * This is the indexed container of the method getAO
	 */
	private static Map<PairOfAtsusReadOnlyInterface, InterATSUCoordTuningReadOnlyInterface> map = new HashMap<PairOfAtsusReadOnlyInterface, InterATSUCoordTuningReadOnlyInterface>();

	/**
	 * Returns the InterATSUCoordTuning Associated Object using the given key
	 * @param key the search key
	 * @return the found InterATSUCoordTuning
	 */
	public static final InterATSUCoordTuningReadOnlyInterface getAO(PairOfAtsusReadOnlyInterface key)
	{
		// Returns null for any key no earlier buildAO call registered; the lookup relies on the
		// key's equals and hashCode.
		return map.get(key);
	}

	/**
	 * Provides a ready to use container to access InterATSUCoordTuning values
	 * @return a ready to use container to access InterATSUCoordTuning values
	 */
	public static final Map<PairOfAtsusReadOnlyInterface, InterATSUCoordTuningReadOnlyInterface> getAllInstances()
	{
		// Hands out the static map itself, not a copy, so a caller's changes are seen by getAO and
		// readAllItems.
		return map;
	}

	/**
	 * @param element the element to use to retrieve InterATSUCoordTuning parameters
	 * @return a InterATSUCoordTuning object from this element
	 * @throws AoCreationException if element is null or at least a couple (element,subelement) is invalid
	 */
	public static final InterATSUCoordTuningReadOnlyInterface buildAO(Element element) throws AoCreationException
	{
		if (element == null)
		{
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}
		InterATSUCoordTuningReadOnlyInterface ao = null;
		Element elem = element;
		// Properties
		SPDurationMinutesReadOnlyInterface TIMTriggeringTime = null;
		SPDistanceNmReadOnlyInterface TIMTriggeringDistance = null;
		// The initial true is always overwritten below: Boolean.parseBoolean gives true only for
		// the text "true" in any letter case, so a missing or differently spelt attribute reads as
		// false.
		boolean automaticTransferCapable = true;
		SPDurationSecondsReadOnlyInterface timeoutTransferred = null;
		SPDurationSecondsReadOnlyInterface timeoutTransferSafeguard = null;
		SPDurationMinutesReadOnlyInterface timeForROC = null;
		PairOfAtsusReadOnlyInterface uid = null;
		try
		{
			//element TIMTriggeringTime
			elem = (Element) (element.getElementsByTagName(TIM_TRIGGERING_TIME_XML_READER_CONST).item(0));
			// getElementsByTagName searches all descendants, not just direct children, and item(0)
			// takes the first match in document order or null when the tag is absent; that null is
			// passed on to the sub reader as is.
			TIMTriggeringTime = SPDurationMinutesXMLReader.buildAO(elem);
			//element TIMTriggeringDistance
			elem = (Element) (element.getElementsByTagName(TIM_TRIGGERING_DISTANCE_XML_READER_CONST).item(0));
			TIMTriggeringDistance = SPDistanceNmXMLReader.buildAO(elem);
			//Attribute automaticTransferCapable
			automaticTransferCapable = Boolean.parseBoolean(element.getAttribute(AUTOMATIC_TRANSFER_CAPABLE_XML_READER_CONST));
			//element timeoutTransferred
			elem = (Element) (element.getElementsByTagName(TIMEOUT_TRANSFERRED_XML_READER_CONST).item(0));
			timeoutTransferred = SPDurationSecondsXMLReader.buildAO(elem);
			//element timeoutTransferSafeguard
			elem = (Element) (element.getElementsByTagName(TIMEOUT_TRANSFER_SAFEGUARD_XML_READER_CONST).item(0));
			timeoutTransferSafeguard = SPDurationSecondsXMLReader.buildAO(elem);
			//element timeForROC
			elem = (Element) (element.getElementsByTagName(TIME_FORROC_XML_READER_CONST).item(0));
			timeForROC = SPDurationMinutesXMLReader.buildAO(elem);
			//element uid

			elem = (Element) (element.getElementsByTagName(UID_XML_READER_CONST).item(0));
			// If uid is absent, the PairOfAtsusXMLReader call receives null, like the other sub
			// readers above.
			uid = PairOfAtsusXMLReader.buildAO(elem);
			ao = new InterATSUCoordTuning(TIMTriggeringTime, TIMTriggeringDistance, automaticTransferCapable, timeoutTransferred, timeoutTransferSafeguard,
					timeForROC, uid);
			// A later element whose key is equal replaces the earlier entry here, although the
			// earlier object was already returned to its caller.
			map.put(ao.getKey(), ao);
		}
		catch (DOMException ex)
		{
			// Only DOM and number-format failures are wrapped; an AoCreationException thrown by a
			// sub reader, or a ClassCastException from a cast above, passes through unchanged.
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		}
		catch (NumberFormatException ex)
		{
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		}
		return ao;
	}

	public InterATSUCoordTuningReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
	{
		// Instance entry point for generic reader callers; it still registers the result in the
		// shared static map.
		return buildAO(element);
	}

	@Override
	public String getInstanceIdentifier()
	{
		return "InterATSUCoordTuning";
	}

	@Override
	public List<InterATSUCoordTuningReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
	{
		// The copy follows HashMap iteration order, not document order, and is empty when nothing
		// has been built yet.
		Collection<InterATSUCoordTuningReadOnlyInterface> collection = getAllInstances().values();
		return new ArrayList<InterATSUCoordTuningReadOnlyInterface>(collection);
	}

	@Override
	public void setParser() throws BadParameterException
	{
	}

}
