package com.calnevel.cpr.data.IOData.External.Rules.DistributionRules;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleFamilyName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleFamilyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RoleNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RoleXMLReader;
import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriority;
import com.calnevel.cpr.data.IOData.External.Rules.Common.DistribRulePriorityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyName;
import com.calnevel.cpr.data.IOData.External.Rules.Common.RuleKeyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is used to instanciate PredefinedDistributionRuleForControl object(s) from XML 
 * elements. 
 *
 */
public class PredefinedDistributionRuleForControlXMLReader implements ConstValuesReader<PredefinedDistributionRuleForControlReadOnlyInterface> {
    /**
     * Content of the collection of instances of PredefinedDistributionRuleForControl,
     * objects are indexed using their key, i.e. the theIndex Object.
     */
    private static Map<RuleKeyNameReadOnlyInterface, PredefinedDistributionRuleForControlReadOnlyInterface> map = new HashMap<RuleKeyNameReadOnlyInterface, PredefinedDistributionRuleForControlReadOnlyInterface>();

	/**
	 * Returns the Object associated with RuleKeyNameReadOnlyInterface key <tt>
	 * key </tt> , if any; null otherwise.
	 * 
	 * @param key
	 * 
	 * @return PredefinedDistributionRuleForControlReadOnlyInterface    the instance built for this key, or null. 
	 * 
	 */
	public static final PredefinedDistributionRuleForControlReadOnlyInterface getAO(RuleKeyNameReadOnlyInterface key) {
		// Only rules already built by buildAO can be found. The map is static and shared by every
		// instance.
		return map.get(key);
	}

    /**
     * Returns the entire collection of instances built by this
     * class
     *
     * @return Map<RuleKeyNameReadOnlyInterface,PredefinedDistributionRuleForControlReadOnlyInterface>    the map of all instances built so far, indexed by their key
     * 
     */
	public static final Map<RuleKeyNameReadOnlyInterface, PredefinedDistributionRuleForControlReadOnlyInterface> getAllInstances() {
		// This is the shared static map itself, not a copy.
		return map;
	}

	/**
	 * Returns PredefinedDistributionRuleForControl instance built from the given XML
	 * element.
	 * 
	 * @param Element element
	 * 
     * @return PredefinedDistributionRuleForControlReadOnlyInterface
     * 
     * @throws AoCreationException
	 */
	public static final PredefinedDistributionRuleForControlReadOnlyInterface buildAO(Element element) throws AoCreationException {
        if (element == null) {
            throw new AoCreationException(" PredefinedDistributionRuleForControlXMLReader : element parameter is null ");
        }
        PredefinedDistributionRuleForControlReadOnlyInterface ao = null;
        Element elem = element;

        // attributes
        RuleKeyNameReadOnlyInterface theIndex = null;
        DistributionReasonTextReadOnlyInterface reasonText = null;
        DistribRulePriorityReadOnlyInterface priorityRef = null;
        RuleStatus status = null;

        // references
        ArrayList<RoleReadOnlyInterface> listroles = new ArrayList<RoleReadOnlyInterface>();
        RoleReadOnlyInterface role = null;
        ArrayList<RoleFamilyReadOnlyInterface> listroleFamily = new ArrayList<RoleFamilyReadOnlyInterface>();
        RoleFamilyReadOnlyInterface roleFamily = null;
        RuleItemReadOnlyInterface multiCriteria = null;
        try {
            RuleKeyName name;

            // key (i.e. theIndex )
            String theIndexValue = null;
            // A missing theIndex gives "" and is passed to RuleKeyName. It is not rejected at this
            // point.
            theIndexValue = element.getAttribute("theIndex");
            name = new RuleKeyName(theIndexValue);

            // attribute (i.e. reason)
            DistributionReasonText text;
            // A missing reason attribute likewise gives "" and is not rejected here.
            text = new DistributionReasonText(element.getAttribute("reason"));

            // attribute (i.e. priority)
            DistribRulePriority priority;
            short priorityValue = -1;
            // A missing or empty priority gives "", and parseShort throws NumberFormatException,
            // which is wrapped below. Values outside -32768 to 32767 also fail, for example
            // "40000".
            priorityValue = Short.parseShort(element.getAttribute("priority"));
            priority = new DistribRulePriority(priorityValue);

            // attribute (i.e. status)
            if (element.getAttribute("status").equals("")) {
                throw new AoCreationException(" PredefinedDistributionRuleForControlXMLReader : status can not be resolved (no specified value) ");
            } else {
                try {
                    status = RuleStatus.valueOf(element.getAttribute("status"));
                } catch (IllegalArgumentException ex) {
                    throw new AoCreationException(" PredefinedDistributionRuleForControlXMLReader : status can not be resolved (unknown value) ", ex);
                }
            }

            // reference (i.e. roles)
            NodeList rolesNodeList = element.getElementsByTagName("ref-roles");

            // ref-roles elements match at any depth. Each one contributes at most its first name
            // element, and one without a name element is skipped.
            if (rolesNodeList.getLength() > 0) {
                for (int i = 0; i < rolesNodeList.getLength(); i++) {
                    NodeList keyList = ((Element)rolesNodeList.item(i)).getElementsByTagName("name");

                    if (keyList.getLength() > 0) {
                        RoleNameReadOnlyInterface key_ = null;

                        elem = (Element)keyList.item(0);

                        String keyValue = keyList.item(0).getTextContent();
                        key_ = new RoleName(keyValue);

                        // populates collection
                        role = RoleXMLReader.getAO(key_);

                        // RoleXMLReader must be filled first. One unresolved name aborts the whole
                        // rule, and nothing is registered.
                        if (role == null) {
                            throw new AoCreationException(" PredefinedDistributionRuleForControlXMLReader : roles [key= " + keyValue + "] can not be resolved by RoleXMLReader ");
                        }
                        // No duplicate check is made, so a role listed twice appears twice.
                        listroles.add(role);

                    }

                }

            }

            // reference (i.e. roleFamily)
            NodeList roleFamilyNodeList = element.getElementsByTagName("ref-roleFamily");

            // This follows the same rules as roles: any depth, first name only, and entries
            // without a name are skipped.
            if (roleFamilyNodeList.getLength() > 0) {
                for (int i = 0; i < roleFamilyNodeList.getLength(); i++) {
                    NodeList keyList = ((Element)roleFamilyNodeList.item(i)).getElementsByTagName("name");

                    if (keyList.getLength() > 0) {
                        RoleFamilyNameReadOnlyInterface key_ = null;

                        elem = (Element)keyList.item(0);

                        String keyValue = keyList.item(0).getTextContent();
                        key_ = new RoleFamilyName(keyValue);

                        // populates collection
                        roleFamily = RoleFamilyXMLReader.getAO(key_);

                        // RoleFamilyXMLReader must be filled first. One unresolved family aborts
                        // the whole rule.
                        if (roleFamily == null) {
                            throw new AoCreationException(" PredefinedDistributionRuleForControlXMLReader : roleFamily [key= " + keyValue + "] can not be resolved by RoleFamilyXMLReader ");
                        }
                        listroleFamily.add(roleFamily);

                    }

                }

            }

            // item (i.e. multiCriteria)
            elem = (Element)element.getElementsByTagName("multiCriteria").item(0);

            if (elem != null) {
                multiCriteria = RuleItemXMLReader.buildAO(elem);
            }

            ao = new PredefinedDistributionRuleForControl( name, text, priority, status, listroles, listroleFamily, multiCriteria);

            // The rule is registered only after construction succeeds. A later rule with an equal
            // key replaces the earlier one.
            map.put(ao.getKey(), ao);

            return ao;

        } catch (DOMException ex) {
            // from Node interface  writers
            throw new AoCreationException(" PredefinedDistributionRuleForControlXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            // Within this method the only numeric parse is priority, so this catch mainly covers a
            // bad priority value.
            throw new AoCreationException(" PredefinedDistributionRuleForControlXMLReader : NumberFormatException ", ex);
        }
    }

	/**
	 * Creates and returns a Data Object built from an XML element node.
	 * 
	 * @param Element element
     * @return PredefinedDistributionRuleForControlReadOnlyInterface
	 * 
	 * @exception AoCreationException
	 */
	public PredefinedDistributionRuleForControlReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
	}

	/**
	 * Gets the instance identifier of this reader.
	 * 
	 * @return String
	 */
	public String getInstanceIdentifier() {
        return "PredefinedDistributionRuleForControl";
	}

	/**
	 * Gets the complete listing of the data objects built so far
	 * by this reader.
	 * 
     * @return List<PredefinedDistributionRuleForControlReadOnlyInterface> including all the Data Objects known by the reader
     * 
     * @exception ReadException
     * @exception AoCreationException
	 */
	public List<PredefinedDistributionRuleForControlReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
        Collection<PredefinedDistributionRuleForControlReadOnlyInterface> collection = getAllInstances().values();
        // The values are copied into a snapshot list, in HashMap iteration order rather than
        // document order.
        return new java.util.ArrayList<PredefinedDistributionRuleForControlReadOnlyInterface>(collection);
	}

	/**
	 * Set and configure eventual sub-data reader. Does nothing here.
	 * 
     * @exception BadParameterException was not thrown because element
     * concerned is not a XmlReader.
	 */
	public void setParser() throws BadParameterException {}

}
