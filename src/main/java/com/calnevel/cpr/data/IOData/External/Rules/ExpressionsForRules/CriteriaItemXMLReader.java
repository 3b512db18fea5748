/*
 * Builds a criteria item from a DOM element whose first child element's tag names the ItemKind. An
 * EXPRESSION item is passed to ExpressionItemXMLReader. A MACRO item is not parsed here; it is
 * looked up by name in MacroCriteriaXMLReader's static registry, so the macro it refers to must
 * already have been built when this item is read.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CriteriaItemXMLReader {

	
	public final static CriteriaItemReadOnlyInterface buildAO(Element element) throws AoCreationException{
		if (element == null) 
			throw new AoCreationException(" CriteriaItemXMLReader : element parameter is null ");
        CriteriaItemReadOnlyInterface ao = null;
	    Element elem = element;	
        ItemKind discriminant = null;
		ExpressionItemReadOnlyInterface expr = null;
        MacroCriteriaReadOnlyInterface macro = null;
		try{
			// In document order the first "*" descendant is the first child element. Its tag name,
			// such as EXPRESSION or MACRO, must match an ItemKind constant exactly.
			elem = (Element) element.getElementsByTagName("*").item(0);
			if (elem == null) {
				throw new AoCreationException(" CriteriaItemXMLReader : discriminant can not be resolved (no element) ");
			}
            try {
                discriminant = ItemKind.valueOf(elem.getTagName());
            } catch (IllegalArgumentException ex) {
                throw new AoCreationException(" CriteriaItemXMLReader : discriminant has an unknown value ", ex);
            }

            switch(discriminant) {
                case EXPRESSION:
			        // Takes the first expr descendant anywhere below the item. If there is none,
			        // the null is passed on and ExpressionItemXMLReader rejects it.
			        elem = (Element)element.getElementsByTagName("expr").item(0);
                    expr = ExpressionItemXMLReader.buildAO(elem);
                    break;
                case MACRO:
                    // Macros are referenced by name and resolved from the already-read macro registry
                    NodeList macroNodeList = element.getElementsByTagName("ref-macro");
                    // A MACRO item with no ref-macro element, or with one that has no name child,
                    // is accepted with a null macro. Only a name that is present but not
                    // registered causes a failure.
                    if(macroNodeList.getLength()>0) {
                        NodeList keyList = ((Element) macroNodeList.item(0)).getElementsByTagName("name");
                        if (keyList.getLength() > 0) {
                            MacroCriteriaNameReadOnlyInterface macroKey = null;
                            elem = (Element) keyList.item(0);
                            String keyValue = keyList.item(0).getTextContent();
                            macroKey = new MacroCriteriaName(keyValue);
                            // Returns null when no macro with this key has been put into the
                            // registry yet, for example when the item is read before its macro
                            // collection.
                            macro = MacroCriteriaXMLReader.getAO(macroKey);
                            if (macro == null)
                                throw new AoCreationException(" CriteriaItemXMLReader : macro [key= " + keyValue + "] can not be resolved by MacroCriteriaXMLReader ");
                        }
                    }
                    break;
                default:
                    throw new AoCreationException(" CriteriaItemXMLReader : discriminant has an unknown value ");
            }
            // At most one of expr and macro is set, matching the discriminant; the other stays
            // null.
            ao = new CriteriaItem(discriminant, expr, macro);
        }catch(DOMException ex){
			throw new AoCreationException(" CriteriaItemXMLReader : DOMException : DOMString overloaded ",ex);
		}catch(NumberFormatException ex){
			throw new AoCreationException(" CriteriaItemXMLReader : NumberFormatException ",ex);
		}
		return ao;
    }

    public CriteriaItemReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }
}
