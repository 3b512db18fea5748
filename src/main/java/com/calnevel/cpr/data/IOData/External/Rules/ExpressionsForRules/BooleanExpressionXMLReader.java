/*
 * Turns one DOM element into a boolean expression object. The value, dataItemKind and
 * theComparator attributes become its fields, and each extraParameter child element is handed to
 * ParameterXMLReader and collected into a list. Missing required attributes, unknown enum names
 * and DOM errors all surface as AoCreationException.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BooleanExpressionXMLReader {
	
	/**
	 * Static entry point, and the element must be non-null. Both enum attributes are tested for an
	 * empty string first, so an absent attribute gets its own message rather than failing later in
	 * valueOf.
	 */
	public final static BooleanExpressionReadOnlyInterface buildAO(Element element) throws AoCreationException{
		if (element == null) 
			throw new AoCreationException(" BooleanExpressionXMLReader : element parameter is null ");
        BooleanExpressionReadOnlyInterface ao = null;
	    Element elem = element;	
	    NodeList elements = null;
        boolean value = true;
        BooleanDataItem dataItemKind = null;
        Comparator theComparator = null;
        ArrayList<ParameterReadOnlyInterface> listextraParameter = new ArrayList();
        ParameterReadOnlyInterface extraParameter = null;
		try{
            // The DOM returns an empty string for an absent attribute, and parseBoolean yields
            // true only for "true" in any letter case. A missing or misspelt value therefore
            // becomes false without an error.
            value = Boolean.parseBoolean(element.getAttribute("value"));

            if (element.getAttribute("dataItemKind").equals(""))
                throw new AoCreationException(" BooleanExpressionXMLReader : dataItemKind can not be resolved (no specified value) ");
            // valueOf needs the exact constant name; an unknown name throws
            // IllegalArgumentException, which the last handler wraps.
            dataItemKind = BooleanDataItem.valueOf(element.getAttribute("dataItemKind")); 

            if (element.getAttribute("theComparator").equals(""))
                throw new AoCreationException(" BooleanExpressionXMLReader : theComparator can not be resolved (no specified value) ");
            theComparator = Comparator.valueOf(element.getAttribute("theComparator")); 

			elements = element.getElementsByTagName("extraParameter");
			for (int i = 0; i<elements.getLength(); i++) {
				elem = (Element)elements.item(i);
		    	// getElementsByTagName searches all descendants, so this parent test keeps only
		    	// direct children of the expression; an extraParameter nested deeper is skipped.
		    	if(element.equals(elem.getParentNode())) {
		    		extraParameter = ParameterXMLReader.buildAO(elem);
		    		listextraParameter.add(extraParameter);
				}
			}
            ao = new BooleanExpression(
                            		value,
                            		dataItemKind,
                            		theComparator,
                            		listextraParameter) ;
        }catch(DOMException ex){
			throw new AoCreationException(" BooleanExpressionXMLReader : DOMException : DOMString overloaded ",ex);
		}catch(NumberFormatException ex){
			throw new AoCreationException(" BooleanExpressionXMLReader : NumberFormatException ",ex);
		}catch(IllegalArgumentException ex){
			throw new AoCreationException(" BooleanExpressionXMLReader : IllegalArgumentException ",ex);
		}
		return ao;
    }

    public BooleanExpressionReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }
}
