/*
 * Builds predefined frequency affectation plans from XML elements and records each one in a static
 * map under the plan's key, so later lookups and readAllItems return what buildAO has already
 * built. buildAO reads the isDefault attribute and builds the uid from the first "uid" element
 * through AffectationPlanUIDXMLReader. It also builds one responsibility frequency per
 * "affectations" element that is a direct child. readAllItems parses nothing itself: it only
 * copies the map's values, so it returns items only after buildAO has run, for instance when the
 * plans collection reader builds its plans.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf;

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

public class PreDefFreqAffectationPlanXMLReader implements
		ConstValuesReader<PreDefFreqAffectationPlanReadOnlyInterface> {

	/**
	 * Returns the plan built earlier under the given key.
	 * 
	 * @param key identifier of the XML item
	 * @return the plan, or null if none was built for this key
	 */

	public static final PreDefFreqAffectationPlanReadOnlyInterface getAO(
			AffectationPlanUIDReadOnlyInterface key) {
		// Returns null for a key that was never built; matching relies on the key's equals and
		// hashCode, since the map is a HashMap.
		return map.get(key);
	}

	/**
	 * Method to get all
	 * plans built so far.
	 * 
	 * 
	 * @return a Map containing all the built plans by key
	 */

	public static final Map<AffectationPlanUIDReadOnlyInterface, PreDefFreqAffectationPlanReadOnlyInterface> getAllInstances() {
		// Hands out the map itself rather than a copy, so callers see plans added later.
		return map;
	}

	private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " PreDefFreqAffectationPlanXMLReader : element parameter is null ";
	private static final String DOM_EXCEPTION_MESSAGE = " PreDefFreqAffectationPlanXMLReader : DOMException : DOMString overloaded ";
	private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " PreDefFreqAffectationPlanXMLReader : NumberFormatException ";
	private static final String UID = "uid";
	private static final String AFFECTATIONS = "affectations";
	private static final String IS_DEFAULT = "isDefault";
	/**
	 * Shared by every instance and call; building a second plan with an equal key replaces the
	 * first entry.
	 */
	private static Map<AffectationPlanUIDReadOnlyInterface, PreDefFreqAffectationPlanReadOnlyInterface> map = new HashMap<AffectationPlanUIDReadOnlyInterface, PreDefFreqAffectationPlanReadOnlyInterface>();

	public static final PreDefFreqAffectationPlanReadOnlyInterface buildAO(
			Element element) throws AoCreationException {
		if (element == null) {
			throw new AoCreationException(
					NULL_ELEMENT_EXCEPTION_MESSAGE);
		}
		PreDefFreqAffectationPlanReadOnlyInterface ao = null;
		NodeList elements = null;
		Element elem = element;
		boolean isDefault = true;
		AffectationPlanUIDReadOnlyInterface uid = null;
		ArrayList<PreDefRespFreqReadOnlyInterface> listaffectations = new ArrayList<PreDefRespFreqReadOnlyInterface>();
		PreDefRespFreqReadOnlyInterface affectations = null;

		try {
			

			// parseBoolean gives true only for "true" in any letter case, so any other text yields
			// false and the initial true is always overwritten.
			isDefault = Boolean.parseBoolean(element.getAttribute(IS_DEFAULT));
			
			// getElementsByTagName searches all descendants, not only children; if no uid element
			// exists, item(0) is null and the uid reader throws AoCreationException.
			elem = (Element) element.getElementsByTagName(UID).item(0);
			uid = AffectationPlanUIDXMLReader.buildAO(elem);
			
			elements = element.getElementsByTagName(AFFECTATIONS);
			for(int index = 0; index < elements.getLength(); index++){
				elem = (Element) elements.item(index);
				// Skips affectations nested deeper in the element, which getElementsByTagName
				// would otherwise also return.
				if(element.equals(elem.getParentNode())){
					affectations =
							PreDefRespFreqXMLReader.buildAO(elem);
					listaffectations.add(affectations);
				}
			}


			// Instantiate the AO
			ao = new PreDefFreqAffectationPlan(

					isDefault,
					uid,
					listaffectations

			);

			// This registration is what makes the plan visible to getAO and readAllItems.
			map.put(ao.getKey(), ao);
			return ao;

		} catch (DOMException ex) {
			throw new AoCreationException(
					DOM_EXCEPTION_MESSAGE,
					ex);
		} catch (NumberFormatException ex) {
			throw new AoCreationException(
					NUMBER_FORMAT_EXCEPTION_MESSAGE,
					ex);
		}

	}

	public PreDefFreqAffectationPlanReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException {
		return (buildAO(element));
	}

	@Override
	public void setParser() throws BadParameterException{
		// No parser needed: items are taken from the static map
	}
	
	/**
	 * Instance Identifier for this Class.
	 *
	 * @return a String
	 */
	public String getInstanceIdentifier() {
		return "PreDefFreqAffectationPlan";
	}
		
	public List<PreDefFreqAffectationPlanReadOnlyInterface> readAllItems()
			throws ReadException, AoCreationException {	
		Collection<PreDefFreqAffectationPlanReadOnlyInterface> collection = getAllInstances().values();
		// The list order follows HashMap iteration, not document order.
		return new ArrayList<PreDefFreqAffectationPlanReadOnlyInterface>(collection);
	}
}
