package com.calnevel.cpr.data.IOData.External.FDO.SFPLSurveillanceFilters;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.Operator;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Reads one filter expression item, whose kind is given by the tag name of the first child element
 * rather than by an attribute.
 */
public class SFPLSurvFilterExpressionItemXMLReader {

    /**
     * Build an Active Object of type <code>SFPLSurvFilterExpressionItemReadOnlyInterface</code>
     * from a
     * <code>Element</code>.
     *
     * @param element <code>Element</code> from which the Active Object will be
     *                built
     * @return an Active Object of type
     *         <code>SFPLSurvFilterExpressionItemReadOnlyInterface</code>
     * @throws com.calnevel.cpr.comw.proxy.common.AoCreationException   if element parameter is null, or any
     *                                                                  exception occurs during
     *                                                                  <code>SFPLSurvFilterExpressionItem</code>
     *                                                                  Active Object construction
     */
    public static final SFPLSurvFilterExpressionItemReadOnlyInterface buildAO(final Element element) throws AoCreationException {
        final String NULL_ELEMENT_EXCEPTION_MESSAGE = " SFPLSurvFilterExpressionItemXMLReader : element parameter is null ";
        final String DOM_EXCEPTION_MESSAGE = " SFPLSurvFilterExpressionItemXMLReader : DOMException : DOMString overloaded ";
        final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " SFPLSurvFilterExpressionItemXMLReader : NumberFormatException ";

        if (element == null) {
            throw (new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE));
        }
        SFPLSurvFilterExpressionItemReadOnlyInterface ao = null;

        Element elem = element;
        // local variables identical to the SFPLSurvFilterExpressionItem
        // attributes
        SFPLSurvFilterExpressionKind discriminant;
        Operator theOperator = null;
        SFPLSurvFilterCriteriaReadOnlyInterface aSFPLDataCriteria = null;

        try {
            // getElementsByTagName("*") lists descendants in document order, so item(0) is the
            // first child element. An element with no children yields null here and is refused.
            elem = (Element) element.getElementsByTagName("*").item(0);
            if (elem == null) {
                throw new AoCreationException(" SFPLSurvFilterExpressionItemXMLReader : discriminant can not be resolved (no element) ");
            }
            // A tag name that is not a SFPLSurvFilterExpressionKind constant makes valueOf throw
            // IllegalArgumentException, rethrown as AoCreationException.
            try {
                discriminant = SFPLSurvFilterExpressionKind.valueOf(elem.getTagName());
            } catch (IllegalArgumentException ex) {
                throw new AoCreationException(" SFPLSurvFilterExpressionItemXMLReader : discriminant has an unknown value ", ex);
            }
            switch (discriminant) {
                case LOGICAL_OPERATOR:
                    // getAttribute returns "" for an absent attribute, so a missing operator and
                    // an empty one are both rejected.
                    if (!elem.getAttribute("theOperator").equals("")) {
                        theOperator = Operator.valueOf(elem.getAttribute("theOperator"));
                    } else {
                        throw (new AoCreationException(" SFPLSurvFilterExpressionItemXMLReader : theOperator can not be resolved (no specified value) "));
                    }
                    break;
                case SFPL_DATA_CRITERIA:
                    // The search starts again from the outer element, so the first
                    // aSFPLDataCriteria found at any depth is used.
                    elem = (Element) element.getElementsByTagName("aSFPLDataCriteria").item(0);
                    aSFPLDataCriteria = SFPLSurvFilterCriteriaXMLReader.buildAO(elem);
                    break;
                // Reached only by a kind that has no case above.
                default:
                    throw (new AoCreationException(" SFPLSurvFilterExpressionItemXMLReader : discriminant has an unknown value "));
            }
            // Exactly one of theOperator and aSFPLDataCriteria is set, according to the kind. The
            // other stays null.
            ao = new SFPLSurvFilterExpressionItem(discriminant, theOperator, aSFPLDataCriteria);
        } catch (DOMException ex) {
            throw (new AoCreationException(DOM_EXCEPTION_MESSAGE, ex));
        } catch (NumberFormatException ex) {
            throw (new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex));
        }
        return ao;

    }

    /**
     * Build an Active Object of type <code>SFPLSurvFilterExpressionItemReadOnlyInterface</code>
     * from a
     * <code>Element</code>.
     *
     * @param element <code>Element</code> from which the Active Object will be
     *                built
     * @return an Active Object of type
     *         <code>SFPLSurvFilterExpressionItemReadOnlyInterface</code>
     * @throws com.calnevel.cpr.comw.proxy.common.AoCreationException if element parameter is null, or any exception occurs during
     *                                          <code>SFPLSurvFilterExpressionItem</code> Active Object construction
     */

    public SFPLSurvFilterExpressionItemReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {

        return SFPLSurvFilterExpressionItemXMLReader.buildAO(element);
    }
}
