/*
 * Builds an expression item from a DOM element whose first child element's tag names an
 * ExpressionItemKind. The kind selects one of five condition readers (string, numerical, time,
 * enumeration, boolean), or for OPERATOR_DATA_ITEM an operator attribute. Only the field for the
 * chosen kind is filled, and every other field is passed to ExpressionItem as null.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class ExpressionItemXMLReader {
	
	public final static ExpressionItemReadOnlyInterface buildAO(Element element) throws AoCreationException{
		if (element == null) 
			throw new AoCreationException(" ExpressionItemXMLReader : element parameter is null ");
        ExpressionItemReadOnlyInterface ao = null;
	    Element elem = element;	
	    ExpressionItemKind discriminant = null;
	    StringExpressionReadOnlyInterface aStringCondition = null;
	    NumericalExpressionReadOnlyInterface aNumericalCondition = null;
	    TimeExpressionReadOnlyInterface aTimeCondition = null;
	    EnumerationExpressionReadOnlyInterface anEnumCondition = null;
	    BooleanExpressionReadOnlyInterface aBooleanCondition = null;
        Operator theOperator = null;
		try{
			// The first "*" descendant in document order is the first child element. Its tag must
			// equal an ExpressionItemKind constant name exactly, or the item is rejected.
			elem = (Element) element.getElementsByTagName("*").item(0);
			if (elem == null) {
				throw new AoCreationException(" ExpressionItemXMLReader : discriminant can not be resolved (no element) ");
			}
            try {
                discriminant = ExpressionItemKind.valueOf(elem.getTagName());
            } catch (IllegalArgumentException ex) {
                throw new AoCreationException(" ExpressionItemXMLReader : discriminant has an unknown value ", ex);
            }

            switch(discriminant) {
                case STRING_DATA_ITEM:
			        // Each condition case looks for its named element anywhere below the item, not
			        // only inside the discriminant child. If the element is absent, the condition
			        // stays null and no error is raised.
			        elem = (Element)element.getElementsByTagName("aStringCondition").item(0);
			        if (elem != null)
                        aStringCondition = StringExpressionXMLReader.buildAO(elem);
                    break;
                case NUMERICAL_DATA_ITEM:
			        elem = (Element)element.getElementsByTagName("aNumericalCondition").item(0);
			        if (elem != null)
                        aNumericalCondition = NumericalExpressionXMLReader.buildAO(elem);
                    break;
                case TIME_DATA_ITEM:
			        elem = (Element)element.getElementsByTagName("aTimeCondition").item(0);
			        if (elem != null)
                        aTimeCondition = TimeExpressionXMLReader.buildAO(elem);
                    break;
                case ENUM_DATA_ITEM:
			        elem = (Element)element.getElementsByTagName("anEnumCondition").item(0);
			        if (elem != null)
                        anEnumCondition = EnumerationExpressionXMLReader.buildAO(elem);
                    break;
                case BOOL_DATA_ITEM:
			        elem = (Element)element.getElementsByTagName("aBooleanCondition").item(0);
			        if (elem != null)
                        aBooleanCondition = BooleanExpressionXMLReader.buildAO(elem);
                    break;
                case OPERATOR_DATA_ITEM:
                // Here elem is still the discriminant child, so theOperator must be an attribute
                // of the OPERATOR_DATA_ITEM element itself. An unknown name fails in valueOf and
                // is wrapped by the IllegalArgumentException handler.
                if (elem.getAttribute("theOperator").equals(""))
                    throw new AoCreationException(" ExpressionItemXMLReader : theOperator can not be resolved (no specified value) ");
                theOperator = Operator.valueOf(elem.getAttribute("theOperator")); 
                    break;
                default:
                    throw new AoCreationException(" ExpressionItemXMLReader : discriminant has an unknown value ");
            }
            // At most one of the five conditions and the operator is non-null, depending on the
            // discriminant.
            ao = new ExpressionItem(discriminant, aStringCondition, aNumericalCondition, aTimeCondition, 
                    anEnumCondition, aBooleanCondition, theOperator);
        }catch(DOMException ex){
			throw new AoCreationException(" ExpressionItemXMLReader : DOMException : DOMString overloaded ",ex);
		}catch(NumberFormatException ex){
			throw new AoCreationException(" ExpressionItemXMLReader : NumberFormatException ",ex);
		}catch(IllegalArgumentException ex){
			throw new AoCreationException(" ExpressionItemXMLReader : IllegalArgumentException ",ex);
		}
		return ao;
    }

    public ExpressionItemReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }
}
