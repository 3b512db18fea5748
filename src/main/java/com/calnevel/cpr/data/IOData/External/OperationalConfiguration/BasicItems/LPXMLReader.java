package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPCategoryName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPCategoryNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.MappingPartitionNameReadOnlyInterface;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * XMLReader Class for LP.
 * The field below describe the coupling of identifer (key) in the XML
 * with the name of the attribute in LP
 * <ul>
<li><b><i>key</i></b></li>
<li>identifier  --> identifier</li>
<li><b><i>not key</i></b></li>
<li>name  --> name</li>
<li>theMappingPartition  --> theMappingPartition</li>
<li>useAutomaticTransferRules  --> useAutomaticTransferRules</li>
<li>category-name  --> category (com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPCategory)</li>
</ul>
 */
public class LPXMLReader implements  ConstValuesReader<LPReadOnlyInterface> { 

	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " LPXMLReader : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE = " LPXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " LPXMLReader : NumberFormatException ";
	/**
	 * Constant for the Element name of the DOM LPCategory reference.
	 */
	private static final String REF_CATEGORY_XML_READER_CONST = "ref-category";
	/**
	 * Constant for the name attribute and element.
	 */
	private static final String NAME_XML_READER_CONST = "name";
	/**
	 * Constant for the attribute name useAutomaticTransferRules.
	 */
	private static final String USE_AUTOMATIC_TRANSFER_RULES_XML_READER_CONST = "useAutomaticTransferRules";
	/**
	 * Constant for the attribute name identifier.
	 */
	private static final String IDENTIFIER_XML_READER_CONST = "identifier";
	/**
	 * Registry of every LP built by buildAO, keyed by getKey(), whose declared type is the LP name
	 * type rather than the numeric identifier. An equal key replaces the earlier LP.
	 */
	private static Map<LPNameReadOnlyInterface,LPReadOnlyInterface> map = new HashMap<LPNameReadOnlyInterface,LPReadOnlyInterface>();

	/**
	 * Global getter
	 * @param key reference of the AO for which the client want to have a reference.
	 */
	public static final  LPReadOnlyInterface getAO(LPNameReadOnlyInterface key) {
		// Returns null when no LP with this key has been built yet.
		return map.get(key);
	}

	/**
	 * Global getter
	 * @return Map<UAO,LPReadOnlyInterface>
	 */
	public static final Map<LPNameReadOnlyInterface,LPReadOnlyInterface> getAllInstances() {
		// Returns the registry itself, not a copy, so callers also see LPs added later.
		return map;
	}

	/**
	 * AO builder for LP.
	 * @param element  DOM Element instance.
	 * @return LPReadOnlyInterface
	 * @throws AoCreationException
	 */
	public static final LPReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if(element == null){
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
		}
		LPReadOnlyInterface ao = null;
		Element elem = element;
		LPIdReadOnlyInterface identifier = null;
		LPNameReadOnlyInterface name = null;
		MappingPartitionNameReadOnlyInterface theMappingPartition = null;
		boolean useAutomaticTransferRules = true;
		LPCategoryReadOnlyInterface category = null;
		try {
			short identifierValue = -1;
			// The identifier must be a decimal number from -32768 to 32767. For example, "12"
			// gives 12, while "40000", "abc" or a missing attribute throw NumberFormatException,
			// which is reported as AoCreationException.
			identifierValue = Short.parseShort(element.getAttribute(IDENTIFIER_XML_READER_CONST));
				LPId id = new LPId(identifierValue);
			String nameValue = null;
			nameValue = element.getAttribute(NAME_XML_READER_CONST);
			name = new LPName(nameValue);
			String theMappingPartitionValue = null;
			theMappingPartitionValue = element.getAttribute("theMappingPartition");
			theMappingPartition = new MappingPartitionName(theMappingPartitionValue);
			// parseBoolean gives true only for "true" in any letter case. For example, "TRUE"
			// gives true, while "yes", "1" or a missing attribute give false.
			useAutomaticTransferRules = Boolean.parseBoolean(element.getAttribute(USE_AUTOMATIC_TRANSFER_RULES_XML_READER_CONST));
			// The category is optional. Only the first ref-category anywhere below the element is
			// used, and without it, or without its name element, category stays null.
			NodeList categoryNodeList = element.getElementsByTagName(REF_CATEGORY_XML_READER_CONST);
			if(categoryNodeList.getLength() > 0){		
				NodeList keyList = ((Element)categoryNodeList.item(0)).getElementsByTagName(NAME_XML_READER_CONST);
				if(keyList.getLength() > 0){
					LPCategoryNameReadOnlyInterface key_ = null;					
						elem = (Element)keyList.item(0);
							String keyValue = elem.getTextContent();
						key_ = new LPCategoryName(keyValue);
					// LPCategoryXMLReader must already hold this category, so categories have to
					// be read before LPs.
					category = LPCategoryXMLReader.getAO(key_);
					if(category == null){
						String MESSAGE = " LPXMLReader : category [key= " + keyValue + "] can not be resolved by LPCategoryXMLReader ";
						throw new AoCreationException(MESSAGE);
					}
				}
			}
			// Registration happens only after every attribute has been parsed and the category has
			// resolved, so a failure leaves the registry unchanged.
			ao = new LP(id, name, theMappingPartition, useAutomaticTransferRules, category);
			map.put(ao.getKey(), ao);
			return ao;
		} catch(DOMException ex) {
			// A DOMException raised while reading attributes or text is rethrown as
			// AoCreationException, keeping the cause.
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
		} catch(NumberFormatException ex) {
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
		}
	}

	/**
	 * Unitary reading of one instance
		 * @param element  DOM Element related to the class LP.
	 * @return LPReadOnlyInterface
	 * @throws AoCreationException
	*/
	public LPReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}

	/**
	 * Return name of class instances to read
	 * @return identifier
	 */
	public String getInstanceIdentifier() {
		return "LP";
	}

	/**
	 * Bulk reading for all instances of this class
	 * @return list LPReadOnlyInterface; empty if no instance
	 * @throws ReadException
	 */
	public List<LPReadOnlyInterface> readAllItems() throws ReadException,AoCreationException {
		// Built from the registry, so it returns only LPs already created through buildAO;
		// setParser does nothing, so no file is read here. A new list is made on each call, and
		// its order follows HashMap iteration.
		Collection<LPReadOnlyInterface> collection = getAllInstances().values();
		return new ArrayList<LPReadOnlyInterface>(collection);
	}

	/**
	* Reinitialize Reader instance.
	*/
	public void setParser() throws BadParameterException{
	}
}
