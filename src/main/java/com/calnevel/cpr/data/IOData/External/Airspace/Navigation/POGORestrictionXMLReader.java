/*
 * Builds a POGORestriction from one DOM element. The object combines the aircraft categories named
 * in the element's direct allowedAcftCategories children with an optional validity timetable.
 * Category text is mapped to AircraftCategory constants by enum name, and the timetable comes from
 * TimeTableXMLReader. The class keeps no state, and buildAOFromDomElement only forwards to the
 * static buildAO. Every DOM, number-format or unknown-value failure is reported as an
 * AoCreationException.
 */
package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Aircraft.AircraftCategory;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimeTableReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.TimeTableXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class implements XML Reader for an associate object POGORestriction.
 */
public class POGORestrictionXMLReader {

    /**
     * NULL_ELEMENT_EXCEPTION_MESSAGE
     */
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " POGORestrictionXMLReader : element parameter is null ";

    /**
     * DOM_EXCEPTION_MESSAGE
     */
    private static final String  DOM_EXCEPTION_MESSAGE =  " POGORestrictionXMLReader : DOMException : DOMString overloaded ";

    /**
     * NUMBER_FORMAT_EXCEPTION_MESSAGE
     */
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE =  " POGORestrictionXMLReader : NumberFormatException ";

    /**
     * VALIDITY_PERIODS_XML_READER_CONST
     */
    private static final String VALIDITY_PERIODS_XML_READER_CONST = "validityPeriods";

    /**
     * ALLOWED_ACFT_CATEGORIES_XML_READER_CONST
     */
    private static final String ALLOWED_ACFT_CATEGORIES_XML_READER_CONST = "allowedAcftCategories";

    /**
     * buildAO
     * @param element Element
     * @return POGORestrictionReadOnlyInterface
     * @exception AoCreationException
     */
    public final static POGORestrictionReadOnlyInterface buildAO(
            Element element) throws AoCreationException {

        // A null element is refused before any DOM access.
        if (element == null) {
            throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
        }

        POGORestrictionReadOnlyInterface ao = null;
        NodeList elements = null;
        Element elem = element;

        ArrayList<AircraftCategory> listallowedAcftCategories = new ArrayList<AircraftCategory>();
        AircraftCategory allowedAcftCategory = null;

        TimeTableReadOnlyInterface validityPeriods = null;

        try {

            // The lookup returns descendants at any depth. The condition below keeps direct
            // children only and skips empty ones, so <allowedAcftCategories/> adds nothing. A
            // child holding only spaces is not empty, though, and still reaches valueOf.
            elements =
                    element.getElementsByTagName(ALLOWED_ACFT_CATEGORIES_XML_READER_CONST);
            for (int i = 0; i < elements.getLength(); i++) {
                elem = (Element) elements.item(i);
                if (element.equals(elem.getParentNode()) && 
                        !(elem.getTextContent().equals(""))) {
                    // valueOf needs the exact constant name, with case and whitespace as given. An
                    // unknown name throws IllegalArgumentException, which is wrapped in
                    // AoCreationException below.
                    allowedAcftCategory =  AircraftCategory
                                    .valueOf(elem.getTextContent());
                    // Duplicates are kept in order, so two identical category entries produce two
                    // list entries.
                    listallowedAcftCategories.add(allowedAcftCategory);
                }
            }

            // The timetable is taken from the first validityPeriods element at any depth, not only
            // from direct children. item(0) returns null when there is none, which the check below
            // handles.
            elem = (Element) element.getElementsByTagName(VALIDITY_PERIODS_XML_READER_CONST).item(0);
            if(elem!=null) {
                validityPeriods = TimeTableXMLReader.buildAO(elem);
            }
            // The category list may be empty, and validityPeriods may be null when no
            // validityPeriods element exists.
            ao = new POGORestriction(
                    listallowedAcftCategories, validityPeriods);

            return ao;

        } catch (DOMException ex) {
            // A DOMException from the text or tag lookups is wrapped with the class-specific
            // message.
            throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
        } catch (IllegalArgumentException ex) {
            // This clause catches the IllegalArgumentException that valueOf throws for an unknown
            // name. NumberFormatException is a subclass, so its clause must come first: Java
            // rejects a subclass catch placed after its superclass.
            throw new AoCreationException(" POGORestrictionXMLReader : IllegalArgumentException : unknown value ", ex);
        }

    }

    /**
     * buildAOFromDomElement
     * @param element Element
     * @return POGORestrictionReadOnlyInterface
     * @exception AoCreationException
     */
    public POGORestrictionReadOnlyInterface buildAOFromDomElement(
            Element element) throws AoCreationException {
        // Delegates to the static buildAO, which lets callers holding an instance use the same
        // logic.
        return buildAO(element);
    }
}
