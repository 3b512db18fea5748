package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPCategoryName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPCategoryNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleNameReadOnlyInterface;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * XMLReader Class for CompatibleRule.
 * The field below describe the coupling of identifer (key) in the XML
 * with the name of the attribute in CompatibleRule
 * <ul>
<li><b><i>key</i></b></li>
<li>name  --> Unknown java attribute mapping</li>
<li><b><i>not key</i></b></li>
<li>compatibleRole-name  --> compatibleRole (com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.Role)</li>
<li>compatibleLPCategories-names  --> compatibleLPCategories (List(com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.LPCategory))</li>
</ul>
 */
public class CompatibleRuleXMLReader implements  ConstValuesReader<CompatibleRuleReadOnlyInterface> { 
	
	/**
	 * Registry of every rule built by buildAO, keyed by the rule's getKey(). A later rule with an
	 * equal key replaces the earlier one.
	 */
	private static Map<RoleReadOnlyInterface,CompatibleRuleReadOnlyInterface> map = new HashMap<RoleReadOnlyInterface,CompatibleRuleReadOnlyInterface>();

	/**
	 * Global getter
	 * @param key reference of the AO for which the client want to have a reference.
	 */
	public static final  CompatibleRuleReadOnlyInterface getAO(RoleReadOnlyInterface key) {
		// Returns null when no rule has been built for this key yet.
		return map.get(key);
	}

	/**
	 * Global getter
	 * @return Map<UAO,CompatibleRuleReadOnlyInterface>
	 */
	public static final Map<RoleReadOnlyInterface,CompatibleRuleReadOnlyInterface> getAllInstances() {
		// Returns the registry itself, not a copy, so callers also see rules that buildAO adds
		// later.
		return map;
	}

	/**
	 * AO builder for CompatibleRule.
	 * @param element  DOM Element related to the class CompatibleRule.
	 * @return CompatibleRuleReadOnlyInterface
	 * @throws AoCreationException
	 */
	public static final CompatibleRuleReadOnlyInterface buildAO(Element element) throws AoCreationException {
		if(element == null){
			throw new AoCreationException(" CompatibleRuleXMLReader : element parameter is null ");
		}
		CompatibleRuleReadOnlyInterface ao = null;
		RoleReadOnlyInterface compatibleRole = null;
		ArrayList<LPCategoryReadOnlyInterface> listcompatibleLPCategories = new ArrayList<LPCategoryReadOnlyInterface>();
		LPCategoryReadOnlyInterface compatibleLPCategory = null;
		try {
			// getElementsByTagName searches all descendants, not only direct children, and only
			// the first match is used. A missing reference, or one without a name element, leaves
			// compatibleRole null instead of failing.
			NodeList compatibleRoleNodeList = element.getElementsByTagName("ref-compatibleRole");
			if(compatibleRoleNodeList.getLength() > 0){		
				NodeList keyList = ((Element)compatibleRoleNodeList.item(0)).getElementsByTagName("name");
				if(keyList.getLength() > 0){
					RoleNameReadOnlyInterface key_ = null;					
						String keyValue = keyList.item(0).getTextContent();
						key_ = new RoleName(keyValue);
						// Roles must already be registered with RoleXMLReader before this runs.
						// Otherwise the lookup returns null and the whole rule is rejected.
						compatibleRole = RoleXMLReader.getAO(key_);
						if(compatibleRole == null){
							throw new AoCreationException(" CompatibleRuleXMLReader : compatibleRole [key= " + keyValue + "] can not be resolved by RoleXMLReader ");
						}
				}
			}
			// Each ref-compatibleLPCategories that has a name adds one category, in document
			// order. References without a name are skipped, and a repeated name adds the same
			// category again.
			NodeList compatibleLPCategoriesNodeList = element.getElementsByTagName("ref-compatibleLPCategories");
			if(compatibleLPCategoriesNodeList.getLength() > 0){		
				for(int i = 0; i < compatibleLPCategoriesNodeList.getLength(); i++) {
					NodeList keyList = ((Element)compatibleLPCategoriesNodeList.item(i)).getElementsByTagName("name");
					if(keyList.getLength() > 0){
						LPCategoryNameReadOnlyInterface key_ = null;
							String keyValue = keyList.item(0).getTextContent();
							key_ = new LPCategoryName(keyValue);
							// LPCategoryXMLReader must already hold the named category, so
							// categories have to be read before compatible rules.
							compatibleLPCategory = LPCategoryXMLReader.getAO(key_);
							if(compatibleLPCategory == null){
								throw new AoCreationException(" CompatibleRuleXMLReader : compatibleLPCategories [key= " + keyValue + "] can not be resolved by LPCategoryXMLReader ");
							}
						listcompatibleLPCategories.add(compatibleLPCategory);
					}
				}
			}
			// Registration happens only after every reference has resolved, so an element that
			// fails leaves the registry unchanged.
			ao = new CompatibleRule(compatibleRole, listcompatibleLPCategories);
			map.put(ao.getKey(), ao);
			return ao;
		} catch(DOMException ex) {
			// A DOMException raised while reading text content is rethrown as AoCreationException,
			// keeping the cause.
			throw new AoCreationException(" CompatibleRuleXMLReader : DOMException : DOMString overloaded ", ex);
		} catch(NumberFormatException ex) {
			throw new AoCreationException(" CompatibleRuleXMLReader : NumberFormatException ", ex);
		}
	}

	/**
	 * Unitary reading of one instance
		 * @param element  DOM Element related to the class CompatibleRule.
	 * @return CompatibleRuleReadOnlyInterface
	 * @throws AoCreationException
	*/
	public CompatibleRuleReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
		return buildAO(element);
	}

	/**
	 * Return name of class instances to read
	 * @return identifier
	 */
	public String getInstanceIdentifier() {
		return "CompatibleRule";
	}

	/**
	 * Bulk reading for all instances of this class
	 * @return list CompatibleRuleReadOnlyInterface; empty if no instance
	 * @throws ReadException
	 */
	public List<CompatibleRuleReadOnlyInterface> readAllItems() throws ReadException,AoCreationException {
		// Built from the registry, so it returns only rules already created through buildAO;
		// setParser does nothing, so no file is read here. A new list is made on each call, and
		// its order follows HashMap iteration.
		Collection<CompatibleRuleReadOnlyInterface> collection = getAllInstances().values();
		return new java.util.ArrayList<CompatibleRuleReadOnlyInterface>(collection);
	}

	/**
	* Reinitialize Reader instance.
	*/
	public void setParser() throws BadParameterException{
	}
}
