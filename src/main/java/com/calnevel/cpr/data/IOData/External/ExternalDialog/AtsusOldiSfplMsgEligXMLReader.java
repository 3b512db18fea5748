package com.calnevel.cpr.data.IOData.External.ExternalDialog;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.MessageFormat;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.PairOfAtsuAliasesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.PairOfAtsuAliasesXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.PairOfAtsuNamesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.PairOfAtsuNamesXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSeconds;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Local class for reading from ExternalDialogParams XML file.
 */
public class AtsusOldiSfplMsgEligXMLReader implements ConstValuesReader<AtsusOldiSfplMsgEligReadOnlyInterface> {

	//*******************************************************
	// Class methods
	//*******************************************************

	/**
	 * Error message for null element parameter.
	 */
	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " AtsusOldiSfplMsgEligXMLReader : element parameter is null ";

	/**
	 * Error message for DOMString overloaded error.
	 */
	private static final String DOM_EXCEPTION_MESSAGE = " AtsusOldiSfplMsgEligXMLReader : DOMException : DOMString overloaded ";

	/**
	 * Error message for NumberFormatException.
	 */
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " AtsusOldiSfplMsgEligXMLReader : NumberFormatException ";

	/**
	 * oldiSfplMsgEligList field value in DOM model.
	 */
	private static final String OLDI_SFPL_MSG_ELIG_LIST_XML_READER_CONST = "oldiSfplMsgEligList";

	/**
	 * pairOfAtsus field value in DOM model.
	 */
	private static final String PAIR_OF_ATSUS_XML_READER_CONST = "pairOfAtsus";

	/**
	 * pairOfATSUAliases field value in DOM model.
	 */
	private static final String PAIR_OF_ATSUS_ALIASES_XML_READER_CONST = "pairOfATSUAliases";

	/**
	 * format field value in DOM model.
	 */
	private static final String FORMAT_XML_READER_CONST = "format";

	/**
	 * theTimeFormatAMAMsg field value in DOM model.
	 */
	private static final String THE_TIME_FORMATAMA_MSG_XML_READER_CONST = "theTimeFormatAMAMsg";

	/**
	 * transmissionDelayAfterMAC field value in DOM model.
	 */
	private static final String TRANSMISSION_DELAY_AFTER_MAC = "transmissionDelayAfterMAC";

	/**
	 * transmissionDelayAfterIFPSMsg field value in DOM model.
	 */
	private static final String TRANSMISSION_DELAY_AFTER_IFPS_MSG = "transmissionDelayAfterIFPSMsg";

	/**
	 * Map for AO instances created by reader class.
	 */
	private static Map<PairOfAtsuNamesReadOnlyInterface,AtsusOldiSfplMsgEligReadOnlyInterface> map = new HashMap<PairOfAtsuNamesReadOnlyInterface,AtsusOldiSfplMsgEligReadOnlyInterface>();

	/**
	 * Method for getting appropriate Atsu(s)OldiSfplMsgElig.
	 *
	 * @param key
	 *            PairOfAtsuNamesReadOnlyInterface.
	 * @return AtsusOldiSfplMsgEligReadOnlyInterface.
	 */
	public static final AtsusOldiSfplMsgEligReadOnlyInterface getAO(PairOfAtsuNamesReadOnlyInterface key) {
		// Returns null when buildAO has not stored an entry under an equal key.
		return map.get(key);
	}

	/**
	 * Method for getting all AO's instances.
	 *
	 * @return A Map of all instances.
	 */
	public static final Map<PairOfAtsuNamesReadOnlyInterface,AtsusOldiSfplMsgEligReadOnlyInterface> getAllInstances() {
		// This is the live static map, not a copy. Anything a caller changes through it is seen by
		// getAO and readAllItems.
		return map;
	}

	/**
	 * Creating AtsusOldiSfplMsgElig instance.
	 * 
	 * @param element
	 *            Element node
	 * @return AtsusOldiSfplMsgEligReadOnlyInterface.
	 */
	public static final AtsusOldiSfplMsgEligReadOnlyInterface buildAO(Element element) throws AoCreationException {

		if (element == null) {
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}
		
		final AtsusOldiSfplMsgEligReadOnlyInterface ao;

		NodeList elements = null;
		Element elem = element;
		
		PairOfAtsuNamesReadOnlyInterface pairOfAtsus = null;
		PairOfAtsuAliasesReadOnlyInterface pairOfAtsuAliases = null;
		MessageFormat format = null;
		TimeFormatAMAMsg theTimeFormatAMAMsg = null;
		ArrayList<OldiSfplMsgEligReadOnlyInterface> oldiSfplMsgEligList = new ArrayList<OldiSfplMsgEligReadOnlyInterface>();
		SPDurationSeconds transmissionDelayAfterMAC = null;
		SPDurationSeconds transmissionDelayAfterIFPSMsg = null;

		OldiSfplMsgEligReadOnlyInterface oldiSfplMsgElig = null;

		try {
			// getElementsByTagName searches all descendants, so item(0) is the first match in
			// document order at any depth, not necessarily a direct child.
			elem = (Element) element.getElementsByTagName(PAIR_OF_ATSUS_ALIASES_XML_READER_CONST).item(0);
			pairOfAtsuAliases = PairOfAtsuAliasesXMLReader.buildAO(elem);

			elem = (Element) element.getElementsByTagName(PAIR_OF_ATSUS_XML_READER_CONST).item(0);
			pairOfAtsus = PairOfAtsuNamesXMLReader.buildAO(elem);

			elem = (Element) element.getElementsByTagName(TRANSMISSION_DELAY_AFTER_MAC).item(0);
			// Class.cast throws ClassCastException if the built object is not an
			// SPDurationSeconds. That exception is not wrapped by the handlers below.
			transmissionDelayAfterMAC = SPDurationSeconds.class.cast(SPDurationSecondsXMLReader.buildAO(elem));

			elem = (Element) element.getElementsByTagName(TRANSMISSION_DELAY_AFTER_IFPS_MSG).item(0);
			transmissionDelayAfterIFPSMsg = SPDurationSeconds.class.cast(SPDurationSecondsXMLReader.buildAO(elem));

			// ERROR : format can not be resolved (no specified value)
			if (element.getAttribute(FORMAT_XML_READER_CONST).equals("")) {
				// getAttribute returns an empty string when the attribute is absent, so missing
				// and empty are rejected alike. Errors in the child elements read above are
				// reported before this check.
				throw new AoCreationException(
						" AtsusOldiSfplMsgEligXMLReader : " + FORMAT_XML_READER_CONST + " can not be resolved (no specified value) ");
			}

			format = MessageFormat.valueOf(element.getAttribute(FORMAT_XML_READER_CONST));

			// ERROR : theTimeFormatAMAMsg can not be resolved (no specified value)
			if (element.getAttribute(THE_TIME_FORMATAMA_MSG_XML_READER_CONST).equals("")) {
				// theTimeFormatAMAMsg is read as an attribute of this element, not as a child
				// element.
				throw new AoCreationException(
						" AtsusOldiSfplMsgEligXMLReader : " + THE_TIME_FORMATAMA_MSG_XML_READER_CONST + " can not be resolved (no specified value) ");
			}

			// An unknown name makes valueOf throw IllegalArgumentException, which is wrapped in
			// AoCreationException below.
			theTimeFormatAMAMsg = TimeFormatAMAMsg.valueOf(element.getAttribute(THE_TIME_FORMATAMA_MSG_XML_READER_CONST));

			elements = element.getElementsByTagName(OLDI_SFPL_MSG_ELIG_LIST_XML_READER_CONST);
			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element) elements.item(index);
				// Only oldiSfplMsgEligList elements that are direct children are kept, in document
				// order. Same-named elements nested deeper are skipped.
				if (element.equals(elem.getParentNode())) {
					oldiSfplMsgElig = OldiSfplMsgEligXMLReader.buildAO(elem);
					oldiSfplMsgEligList.add(oldiSfplMsgElig);
				}
			}


			ao = new AtsusOldiSfplMsgElig(pairOfAtsus, pairOfAtsuAliases, format, theTimeFormatAMAMsg, oldiSfplMsgEligList, transmissionDelayAfterMAC, transmissionDelayAfterIFPSMsg);
			
			// The entry is stored only after construction succeeds. The map is static and never
			// cleared here, so a later element with an equal key replaces the earlier one, across
			// all calls and instances.
			map.put(ao.getKey(), ao);
		
			return ao;

		} catch (DOMException ex) {
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		} catch (IllegalArgumentException ex) {
			throw new AoCreationException(" AtsusOldiSfplMsgEligXMLReader : IllegalArgumentException : unknown value ", ex);
		}
	}

	public AtsusOldiSfplMsgEligReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		final AtsusOldiSfplMsgEligReadOnlyInterface ao;

		// Building through an instance also registers the result in the static map.
		ao = buildAO(element);

		return ao;
	}

	/**
	 * @return Identifier of the instances in the XML file.
	 */
	public String getInstanceIdentifier() {
		return "AtsusOldiSfplMsgElig";
	}

	/**
	 * @return A list with all instances of AtsusOldiSfplMsgEligReadOnlyInterface built so far.
	 * @throws ReadException declared by the interface.
	 * @throws AoCreationException declared by the interface.
	 */
	@Override
	public List<AtsusOldiSfplMsgEligReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		// Nothing is parsed here. This is a snapshot of whatever buildAO has registered so far,
		// and it is empty if nothing was built. The order follows HashMap iteration and is not the
		// file order.
		Collection<AtsusOldiSfplMsgEligReadOnlyInterface> collection = getAllInstances().values();
		return new ArrayList<AtsusOldiSfplMsgEligReadOnlyInterface>(collection);
	}

	/**
	 * This method is with no effect.
	 *
	 * @throws BadParameterException declared by the interface.
	*/
	@Override
	public void setParser() throws BadParameterException {
		// with no effect
	}

}
