/*
 * Builds named macro criteria from DOM elements and records each one in a static map shared by the
 * whole class. CriteriaItemXMLReader uses this map as a registry when an item refers to a macro by
 * name. buildAO reads the name and theRuleKind attributes, collects the itemsMacro children
 * through OrderedExpressionItemXMLReader, then registers the result. getAO, getAllInstances and
 * readAllItems only read back the macros built so far, so macros must be built before anything
 * looks them up.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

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

public class MacroCriteriaXMLReader implements ConstValuesReader<MacroCriteriaReadOnlyInterface> {

    // Every macro built so far, keyed by its name
    private static Map<MacroCriteriaNameReadOnlyInterface, MacroCriteriaReadOnlyInterface> map = new HashMap<>();

    /**
     * Looks up by key and returns null when no macro with that key has been built. Matching relies
     * on the key type's equals and hashCode.
     */
    public final static MacroCriteriaReadOnlyInterface getAO(MacroCriteriaNameReadOnlyInterface key) {
        return map.get(key);
    }

    /**
     * Returns the registry map itself rather than a copy, so callers see entries added later.
     */
    public final static Map<MacroCriteriaNameReadOnlyInterface, MacroCriteriaReadOnlyInterface> getAllInstances() {
        return map;
    }

    public final static MacroCriteriaReadOnlyInterface buildAO(Element element) throws AoCreationException {
        if (element == null)
            throw new AoCreationException(" MacroCriteriaXMLReader : element parameter is null ");
        MacroCriteriaReadOnlyInterface ao = null;
        Element elem = element;
        NodeList elements = null;
        MacroCriteriaNameReadOnlyInterface name = null;
        RulesKind theRuleKind = null;
        ArrayList<OrderedExpressionItemReadOnlyInterface> listitemsMacro = new ArrayList<>();
        OrderedExpressionItemReadOnlyInterface itemsMacro = null;
        try {
            String designatorName = null;
            // The name is not checked. An absent attribute gives an empty string, and the macro is
            // still built and registered under that name.
            designatorName = element.getAttribute("name");
            name = new MacroCriteriaName(designatorName);
            if (element.getAttribute("theRuleKind").equals(""))
                throw new AoCreationException(" MacroCriteriaXMLReader : theRuleKind can not be resolved (no specified value) ");
            try {
                // An unknown rule kind name is wrapped here with its own message. This matters
                // because this method has no outer IllegalArgumentException handler.
                theRuleKind = RulesKind.valueOf(element.getAttribute("theRuleKind"));
            } catch (IllegalArgumentException ex) {
                throw new AoCreationException(" MacroCriteriaXMLReader : theRuleKind can not be resolved ", ex);
            }
            elements = element.getElementsByTagName("itemsMacro");
            for (int i = 0; i < elements.getLength(); i++) {
                elem = (Element) elements.item(i);
                // Only itemsMacro elements that are direct children of the macro element are read.
                if (element.equals(elem.getParentNode())) {
                    itemsMacro = OrderedExpressionItemXMLReader.buildAO(elem);
                    listitemsMacro.add(itemsMacro);
                }
            }
            ao = new MacroCriteria(name, theRuleKind, listitemsMacro);
            // Registers the macro under the key the built object reports. A later macro with an
            // equal key replaces the earlier entry, so only the last one read can be found.
            map.put(ao.getKey(), ao);
        } catch (DOMException ex) {
            throw new AoCreationException(" MacroCriteriaXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" MacroCriteriaXMLReader : NumberFormatException ", ex);
        }
        return ao;
    }

    public MacroCriteriaReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }

    public String getInstanceIdentifier() {
        return "MacroCriteria";
    }

    public void setParser() throws BadParameterException {
    }

    /**
     * Copies the registry values into a new list. The order follows HashMap iteration, not file
     * order, and the list is empty if no macro has been built yet.
     */
    public List<MacroCriteriaReadOnlyInterface> readAllItems() throws ReadException, AoCreationException {
        Collection<MacroCriteriaReadOnlyInterface> collection = MacroCriteriaXMLReader.getAllInstances().values();
        return new java.util.ArrayList<>(collection);
    }

}
