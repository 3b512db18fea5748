/*
 * Builds a criteria object from a DOM element whose first child element's tag names the
 * CriteriaKind. An OPERATOR criteria takes its operator from an attribute on that child. Each of
 * the other listed kinds collects the orderedItems elements directly under that child through
 * OrderedCriteriaItemXMLReader. The built object carries the kind, an operator that is null for
 * list kinds, and a list that is empty for OPERATOR.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CriteriaXMLReader {
	
	public final static CriteriaReadOnlyInterface buildAO(Element element) throws AoCreationException{
		if (element == null) 
			throw new AoCreationException(" CriteriaXMLReader : element parameter is null ");
        CriteriaReadOnlyInterface ao = null;
	    Element elem = element;	
	    NodeList elements = null;
        CriteriaKind discriminant = null;
        Operator criteriaOperator = null;
        ArrayList<OrderedCriteriaItemReadOnlyInterface> listorderedItems = new ArrayList();
        OrderedCriteriaItemReadOnlyInterface orderedItem = null;
		try{
			elem = (Element) element.getElementsByTagName("*").item(0);
			if (elem == null) {
				throw new AoCreationException(" CriteriaXMLReader : discriminant can not be resolved (no element) ");
			}
            try {
                discriminant = CriteriaKind.valueOf(elem.getTagName());
            } catch (IllegalArgumentException ex) {
                throw new AoCreationException(" CriteriaXMLReader : discriminant has an unknown value ", ex);
            }

            switch(discriminant) {
                case OPERATOR:
                // The attribute is read from the discriminant child, not from the outer element.
                // For an outer element wrapping <OPERATOR criteriaOperator="..."/>, the value
                // comes from the inner tag.
                if (elem.getAttribute("criteriaOperator").equals(""))
                    throw new AoCreationException(" CriteriaXMLReader : criteriaOperator can not be resolved (no specified value) ");
                criteriaOperator = Operator.valueOf(elem.getAttribute("criteriaOperator")); 
                    break;
                case CONTROL_RESPONSIBILITY_CRITERIA:
                case ENV_CRITERIA:
                case INFORMED_RESPONSIBILITY_CRITERIA:
                case SFPL_CRITERIA:
                case SFPL_SEGMENT_CRITERIA:
                case TRAJECTORY_POINT_CRITERIA:
                    elements = elem.getElementsByTagName("orderedItems");
                    // elem is reassigned inside the loop, so the discriminant element is kept here
                    // for the direct-child test.
                    Element parentElement3 = elem;
                    for (int i = 0; i<elements.getLength(); i++) {
                        elem = (Element)elements.item(i);
                        // Only orderedItems that are direct children of the discriminant element
                        // are read; deeper matches returned by getElementsByTagName are skipped
                        // here.
                        if(parentElement3.equals(elem.getParentNode())) {
                            orderedItem = OrderedCriteriaItemXMLReader.buildAO(elem);
                            listorderedItems.add(orderedItem);
                        }
                    }
                    break;
                default:
                    // Reached only for a CriteriaKind constant that is not listed in the cases
                    // above.
                    throw new AoCreationException(" CriteriaXMLReader : discriminant has an unknown value ");
            }
            ao = new Criteria(discriminant, criteriaOperator, listorderedItems);
        }catch(DOMException ex){
			throw new AoCreationException(" CriteriaXMLReader : DOMException : DOMString overloaded ",ex);
		}catch(NumberFormatException ex){
			throw new AoCreationException(" CriteriaXMLReader : NumberFormatException ",ex);
		}catch(IllegalArgumentException ex){
			throw new AoCreationException(" CriteriaXMLReader : IllegalArgumentException ",ex);
		}
		return ao;
    }

    public CriteriaReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }
}
