package com.calnevel.cpr.data.IOData.External.Rules.WarningDistributionRules;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningFamilyName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningFamilyNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningFamilyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Misc.WarningFamilyXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The class is intended to represent the ConstValuesReader for WarningDistributionRule.
 */
public class WarningDistributionRuleXMLReader
    implements ConstValuesReader<WarningDistributionRuleReadOnlyInterface>
{

    /**
     * Shared by every instance of this reader and filled only by buildAO. Each rule is stored
     * under its own key, so a later rule with an equal key replaces the earlier one.
     */
    private static Map<WarningFamilyReadOnlyInterface, WarningDistributionRuleReadOnlyInterface> map
                        = new HashMap<WarningFamilyReadOnlyInterface, WarningDistributionRuleReadOnlyInterface>();

    /**
     * This instance implementation of the getInstanceIdentifier method returns the name of the object instance that is
     * read by this reader.
     *
     * @return the name of the read object (WarningDistributionRule).
     */
    public String getInstanceIdentifier() {
        // Name of the object type this reader handles.
        return "WarningDistributionRule" ;
    }

    /**
     * Does nothing for this reader.
     * 
     * @throws BadParameterException
     *             declared by the reader contract.
     */
    public void setParser() throws BadParameterException {

    }

    /**
     * This implementation of getAO method allows to access to an Application Object from the container based on it's
     * Id.
     * 
     *  @param familyId is a WarningFamilyReadOnlyInterface object: 
     * 
     * @return the Application Object uniquely identified by the key parameters.
     *         The returned result is WarningDistributionRuleReadOnlyInterface object. A null value can be returned, if
     *         no Application Object was found.
     *
     */
    public static final WarningDistributionRuleReadOnlyInterface getAO(
            WarningFamilyReadOnlyInterface familyId) {

        // Returns null when no rule has been built for this family. The lookup depends on the
        // key's equals and hashCode.
        return map.get(familyId);

    }

    /**
     * This implementation of getAllInstances method returns a map with all the Application Object read by this reader.
     * 
     * @return a Map of the Application Objects indexed by their key.
     *
     */
    public static final Map<WarningFamilyReadOnlyInterface, WarningDistributionRuleReadOnlyInterface> getAllInstances()
             {
        // Returns the shared map itself rather than a copy, so callers also see rules added by
        // later buildAO calls.
        return map;
    }

    /**
     * This static method builds an Application Object from the XML DOM element element.
     * 
     * @param element
     *          is the parameter which represents the DOM element containing
     *          the XML description of the Application Object to be built.
     * 
     * @return the Application Object that was build from the DOM element
     * 
     * @throws AoCreationException
     *             is raised during the creation of the requested Application Object
     */
    public static final WarningDistributionRuleReadOnlyInterface buildAO(Element element)
            throws AoCreationException {

        // A null element is rejected before any DOM access.
        if (element == null) {
            throw new AoCreationException(
                " WarningDistributionRuleXMLReader "
                +": element parameter is null ");
        }

        WarningDistributionRuleReadOnlyInterface ao = null;

        Element elem = element;

        NodeList ruleItemElements = null;

        WarningFamilyReadOnlyInterface family = null;
        ArrayList<OEReadOnlyInterface> alwaysServedOEs =
                new ArrayList<OEReadOnlyInterface>();
        OEReadOnlyInterface alwaysServedOE = null;
        ArrayList<WarningDistributionRuleItemReadOnlyInterface> ruleItems =
                new ArrayList<WarningDistributionRuleItemReadOnlyInterface>();
        WarningDistributionRuleItemReadOnlyInterface ruleItem = null;

        try {

            // parse optional association ref-family
            NodeList familyNodeList = element.getElementsByTagName("ref-family");
            // The ref-family element is optional. If it is absent, or it has no familyId, the rule
            // is built with a null family. getElementsByTagName searches all descendants, and only
            // the first match is used.
            if (familyNodeList.getLength() > 0)
            {
                // access ref-family association
                NodeList keyList = ((Element)familyNodeList.item(0)).getElementsByTagName("familyId");
                if (keyList.getLength() > 0) {
                    WarningFamilyNameReadOnlyInterface familyKey = null;

                    elem = (Element)keyList.item(0);

                    // create family ref family Id
                    String keyValue = keyList.item(0).getTextContent();
                    familyKey = new WarningFamilyName(keyValue);

                    // get the Application Object attached to the key
                    family = WarningFamilyXMLReader.getAO(familyKey);

                    // An unknown family aborts the whole rule. This means WarningFamilyXMLReader
                    // must already hold its families before rules are read.
                    if (family == null) {
                        throw new AoCreationException(
                                        " WarningDistributionRuleXMLReader"
                                        +" : family [key= "+keyValue
                                        +"] can not be resolved by "
                                        +"WarningFamilyXMLReader ");
                    }
                }
            }

            // parse to many relationship
            NodeList alwaysServedOEsNodeList = element.getElementsByTagName("ref-alwaysServedOEs");
            // Each ref-alwaysServedOEs element adds at most one OE, taken from its first name
            // descendant. Elements without a name are skipped. Document order and duplicates are
            // kept.
            if(alwaysServedOEsNodeList.getLength() > 0) {
                for (int i = 0; i < alwaysServedOEsNodeList.getLength(); i++) {
                    // access ref-alwaysServedOEs association
                    NodeList keyList = ((Element)alwaysServedOEsNodeList.item(i)).getElementsByTagName("name");
                    if (keyList.getLength() > 0) {
                        OENameReadOnlyInterface oeKey = null;

                        elem = (Element)keyList.item(0);
                        // create alwaysServedOEs ref OEKey
                        String keyValue = keyList.item(0).getTextContent();
                        oeKey = new OEName(keyValue);
                        // get the Application Object attached to the key
                        alwaysServedOE = OEXMLReader.getAO(oeKey);
                        // Every referenced OE must already be known to OEXMLReader. One unresolved
                        // name fails the rule.
                        if (alwaysServedOE == null) {
                            throw new AoCreationException(
                                        " WarningDistributionRuleXMLReader"
                                        +" : alwaysServedOEs [key= "+keyValue
                                            +"] can not be resolved by "
                                            +"OEXMLReader ");
                             }
                           alwaysServedOEs.add(alwaysServedOE);
                    }
                }
            }

            // parse optional composition association
            ruleItemElements = element.getElementsByTagName("ruleItems");
            // getElementsByTagName also returns ruleItems nested deeper in the tree. The parent
            // check below keeps only direct children of this element.
            for (int ruleItemIndex = 0; ruleItemIndex < ruleItemElements.getLength(); ruleItemIndex++) {    // for each composition association

                elem = (Element)ruleItemElements.item(ruleItemIndex);

                if (element.equals(elem.getParentNode())) {

                    // parse "ruleItems" child
                    ruleItem = WarningDistributionRuleItemXMLReader.buildAO(elem);

                    // copy result of child parsing to parent attribute
                    ruleItems.add(ruleItem);
                }

            }

            ao = new WarningDistributionRule(family,alwaysServedOEs,
                    ruleItems);
            // The rule is registered only after every reference has resolved, so a failed build
            // leaves the map unchanged.
            map.put(ao.getKey(), ao);

            return ao;
        } catch (DOMException ex) {
            // Text content that is too large for a DOMString is reported as a creation failure of
            // this rule.
            throw new AoCreationException(
                " WarningDistributionRuleXMLReader"
                +" : DOMException : DOMString overloaded ",
                ex);
        } catch (NumberFormatException ex) {
            // Number parsing errors raised while building rule items surface here.
            throw new AoCreationException(
                " WarningDistributionRuleXMLReader"
                +" : NumberFormatException ",
                ex);
        }
    }

    /**
     * Creates a new Ao from an XML DOM element.
     * 
     * @param element - the XML element.
     * 
     * @exception AoCreationException
     *    is raised if it is not possible to build the Ao.
     * 
     * @return the newly created Ao
     */
    public WarningDistributionRuleReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element) ;
    }

    

    /**
     * Reads all the items already built by this reader as a list.
     * 
     * @return the list of items represented by an AO implementing ReadOnlyInterface.
     * 
     * @exception ReadException declared by the reader contract.
     * @exception AoCreationException declared by the reader contract.
     *
     */
    public List<WarningDistributionRuleReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
    {
        // The values are copied into a new list, so later map changes do not affect it. The order
        // follows HashMap iteration, not document order.
        Collection<WarningDistributionRuleReadOnlyInterface> collection = getAllInstances().values();
        List<WarningDistributionRuleReadOnlyInterface> list
            = new java.util.ArrayList<WarningDistributionRuleReadOnlyInterface>(collection);
        return list;
    }
 
}
