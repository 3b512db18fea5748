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
public class AtsusOldiEnvMsgEligXMLReader implements ConstValuesReader<AtsusOldiEnvMsgEligReadOnlyInterface> {

	//*******************************************************
	// Class methods
	//*******************************************************

	/**
	 * Error message for null element parameter.
	 */
	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " AtsusOldiEnvMsgEligXMLReader : element parameter is null ";

	/**
	 * Error message for DOMString overloaded error.
	 */
	private static final String DOM_EXCEPTION_MESSAGE = " AtsusOldiEnvMsgEligXMLReader : DOMException : DOMString overloaded ";

	/**
	 * Error message for NumberFormatException.
	 */
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " AtsusOldiEnvMsgEligXMLReader : NumberFormatException ";

	/**
	 * thePairOfAtsus field value in DOM model.
	 */
	private static final String THE_PAIR_OF_ATSUS_XML_READER_CONST = "thePairOfAtsus";

	/**
	 * pairOfATSUAliases field value in DOM model.
	 */
	private static final String PAIR_OF_ATSUS_ALIASES_XML_READER_CONST = "pairOfATSUAliases";

	/**
	 * oldiEnvMsgEligList field value in DOM model.
	 */
	private static final String OLDI_ENV_MSG_ELIG_LIST_XML_READER_CONST = "oldiEnvMsgEligList";

	/**
	 * format field value in DOM model.
	 */
	private static final String FORMAT_XML_READER_CONST = "format";
	
	/**
	 * Map for AO instances created by reader class.
	 */
	private static Map<PairOfAtsuNamesReadOnlyInterface,AtsusOldiEnvMsgEligReadOnlyInterface> map = new HashMap<PairOfAtsuNamesReadOnlyInterface,AtsusOldiEnvMsgEligReadOnlyInterface>();

	/**
	 * Method for getting appropriate Atsu(s)OldiEnvMsgElig.
	 *
	 * @param key
	 *            PairOfAtsuNamesReadOnlyInterface.
	 * @return AtsusOldiEnvMsgEligReadOnlyInterface.
     */
	public static final AtsusOldiEnvMsgEligReadOnlyInterface getAO(PairOfAtsuNamesReadOnlyInterface key) {
		// Returns null when buildAO has not stored an entry under an equal key.
		return map.get(key);
	}
	
	/**
	 * Method for getting all AO's instances.
	 *
	 * @return A Map of all instances.
	 */
	public static final Map<PairOfAtsuNamesReadOnlyInterface,AtsusOldiEnvMsgEligReadOnlyInterface> getAllInstances() {
		// This is the live static map, not a copy. Anything a caller changes through it is seen by
		// getAO and readAllItems.
		return map;
	}

	/**
	 * Creating AtsusOldiEnvMsgElig instance.
	 * 
	 * @param element
	 *            Element node
	 * @return AtsusOldiEnvMsgEligReadOnlyInterface.
	 */
	public static final AtsusOldiEnvMsgEligReadOnlyInterface buildAO(Element element) throws AoCreationException {

		if (element == null) {
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}
		
		final AtsusOldiEnvMsgEligReadOnlyInterface ao;

		NodeList elements = null;
		Element elem = element;
		
		PairOfAtsuNamesReadOnlyInterface thePairOfAtsus = null;
		PairOfAtsuAliasesReadOnlyInterface pairOfAtsuAliases = null;
		MessageFormat format = null;
		ArrayList<OldiEnvMsgEligReadOnlyInterface> oldiEnvMsgEligList = new ArrayList<OldiEnvMsgEligReadOnlyInterface>();

		OldiEnvMsgEligReadOnlyInterface oldiEnvMsgElig = null;

		try {
			// getElementsByTagName searches all descendants, not just direct children, so item(0)
			// is the first match in document order at any depth. The aliases are read before the
			// pair of names.
			elem = (Element) element.getElementsByTagName(PAIR_OF_ATSUS_ALIASES_XML_READER_CONST).item(0);
			pairOfAtsuAliases = PairOfAtsuAliasesXMLReader.buildAO(elem);

			elem = (Element) element.getElementsByTagName(THE_PAIR_OF_ATSUS_XML_READER_CONST).item(0);
			thePairOfAtsus = PairOfAtsuNamesXMLReader.buildAO(elem);

			// ERROR : format can not be resolved (no specified value)
			if (element.getAttribute(FORMAT_XML_READER_CONST).equals("")) {
				// getAttribute returns an empty string when the attribute is absent, so a missing
				// attribute and an empty one are both rejected here.
				throw new AoCreationException(
						" AtsusOldiEnvMsgEligXMLReader : " + FORMAT_XML_READER_CONST + " can not be resolved (no specified value) ");
			}

			// An unknown name makes valueOf throw IllegalArgumentException, which is wrapped in
			// AoCreationException below.
			format = MessageFormat.valueOf(element.getAttribute(FORMAT_XML_READER_CONST));

			elements = element.getElementsByTagName(OLDI_ENV_MSG_ELIG_LIST_XML_READER_CONST);
			for (int index = 0; index < elements.getLength(); index++) {
				elem = (Element) elements.item(index);
				// The tag search returns every descendant. This parent check keeps only lists that
				// are direct children, in document order, and skips same-named lists under nested
				// elements.
				if (element.equals(elem.getParentNode())) {
					oldiEnvMsgElig = OldiEnvMsgEligXMLReader.buildAO(elem);
					oldiEnvMsgEligList.add(oldiEnvMsgElig);
				}
			}


			ao = new AtsusOldiEnvMsgElig(thePairOfAtsus, pairOfAtsuAliases, format, oldiEnvMsgEligList);
			
			// The entry is stored only after construction succeeds, so a failing element leaves no
			// entry. The map is static and never cleared here, so entries pile up across calls and
			// instances. A later element with an equal key replaces the earlier one.
			map.put(ao.getKey(), ao);
		
			return ao;

		} catch (DOMException ex) {
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		} catch (IllegalArgumentException ex) {
			throw new AoCreationException(" AtsusOldiEnvMsgEligXMLReader : IllegalArgumentException : unknown value ", ex);
		}
	}

	public AtsusOldiEnvMsgEligReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		final AtsusOldiEnvMsgEligReadOnlyInterface ao;

		// Building through an instance also registers the result in the static map.
		ao = buildAO(element);

		return ao;
	}

	/**
	 * @return Identifier of the instances in the XML file.
	 */
	public String getInstanceIdentifier() {
		return "AtsusOldiEnvMsgElig";
	}

	/**
	 * @return A list with all instances of AtsusOldiEnvMsgEligReadOnlyInterface built so far.
	 * @throws ReadException declared by the interface.
	 * @throws AoCreationException declared by the interface.
	 */
	@Override
	public List<AtsusOldiEnvMsgEligReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
		// Nothing is parsed here. This is a snapshot of whatever buildAO has registered so far,
		// and it is empty if nothing was built. The order follows HashMap iteration and is not the
		// file order.
		Collection<AtsusOldiEnvMsgEligReadOnlyInterface> collection = getAllInstances().values();
		return new ArrayList<AtsusOldiEnvMsgEligReadOnlyInterface>(collection);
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
