/*
 * Turns one DOM element into an enumeration expression object. The values text, the dataItemKind
 * and theComparator enum attributes and the extraParameters child elements become its fields. The
 * two enum attributes are required. Each direct extraParameters child is built by
 * ParameterXMLReader. Errors from the DOM, bad enum names and number parsing are rethrown as
 * AoCreationException with the constant messages below.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EnumerationExpressionXMLReader {

    /**
     * The message texts and the attribute and tag names are kept as constants; only the
     * IllegalArgumentException message is written inline.
     */
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " EnumerationExpressionXMLReader : element parameter is null ";
    private static final String DOM_EXCEPTION_MESSAGE ="" +
            " EnumerationExpressionXMLReader : DOMException : DOMString overloaded ";
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE ="" +
            " EnumerationExpressionXMLReader : NumberFormatException ";
    private static final String THE_COMPARATOR_XML_READER_CONST = "theComparator";
    private static final String VALUES_XML_READER_CONST = "values";
    /**
     * The tag name is plural, unlike the extraParameter tag read by BooleanExpressionXMLReader.
     */
    private static final String EXTRA_PARAMETERS_XML_READER_CONST = "extraParameters";
    private static final String DATA_ITEM_KIND_XML_READER_CONST = "dataItemKind";

	public final static EnumerationExpressionReadOnlyInterface buildAO(Element element) throws AoCreationException{
		if (element == null) 
			throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
        EnumerationExpressionReadOnlyInterface ao = null;
	    NodeList elements = null;
        Element elem = element;	
        String values = null;
        EnumerationDataItem dataItemKind = null;
        Comparator theComparator = null;
        ArrayList<ParameterReadOnlyInterface> listextraParameters = new ArrayList();
        ParameterReadOnlyInterface extraParameters = null;
		try{
            // The values attribute is taken as raw text, without any check or splitting. An absent
            // attribute gives an empty string, which is stored as it is.
            values = element.getAttribute(VALUES_XML_READER_CONST);

            // Tests for an empty string before valueOf, so a missing attribute gets a specific
            // message. A present but unknown name still throws IllegalArgumentException.
            if (element.getAttribute(DATA_ITEM_KIND_XML_READER_CONST).equals(""))
                throw new AoCreationException(
                        " EnumerationExpressionXMLReader : dataItemKind can not be resolved (no specified value) ");
            dataItemKind = EnumerationDataItem.valueOf(element.getAttribute(DATA_ITEM_KIND_XML_READER_CONST)); 

            if (element.getAttribute(THE_COMPARATOR_XML_READER_CONST).equals(""))
                throw new AoCreationException(
                        " EnumerationExpressionXMLReader : theComparator can not be resolved (no specified value) ");
            theComparator = Comparator.valueOf(element.getAttribute(THE_COMPARATOR_XML_READER_CONST)); 

			elements = element.getElementsByTagName(EXTRA_PARAMETERS_XML_READER_CONST);
			for (int i = 0; i<elements.getLength(); i++) {
				elem = (Element)elements.item(i);
		    	// The parent test keeps only direct children; extraParameters elements nested
		    	// deeper are ignored.
		    	if(element.equals(elem.getParentNode())) {
		    		extraParameters = ParameterXMLReader.buildAO(elem);
		    		listextraParameters.add(extraParameters);
				}
			}
            ao = new EnumerationExpression(
                            		values,
                            		dataItemKind,
                            		theComparator,
                            		listextraParameters) ;
        }catch(DOMException ex){
			throw new AoCreationException(DOM_EXCEPTION_MESSAGE,ex);
		}catch(NumberFormatException ex){
			throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE,ex);
		}catch(IllegalArgumentException ex){
			throw new AoCreationException(" EnumerationExpressionXMLReader : IllegalArgumentException ",ex);
		}
		return ao;
    }

    public EnumerationExpressionReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }
}
