package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutes;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Builds a ProtectionPlan from two lists of direct-child values and holds no state.
 */
public class ProtectionPlanXMLReader {

    /**
     * constructs an object of class ProtectionPlanReadOnlyInterface from the passed Element object which contains all
     * the properties required for such construction of an object
     * //@ pre the element Param is not null
     *
     * @param element contains parameters of required object
     * @return ProtectionPlanReadOnlyInterface instance
     * @exception AoCreationException this is thrown when the passed parameter is null
     */
    public static final ProtectionPlanReadOnlyInterface buildAO(Element element) throws AoCreationException {
        // checking null pointer
        if (element == null) {
            throw new AoCreationException(" ProtectionPlanXMLReader : element parameter is null ");
        }

        ProtectionPlanReadOnlyInterface ao = null;
        Element elem = element;
        NodeList elements = null;

        /*
        the following attributes of the class are declared and constructed
         */
        // protectionPeriods
        ArrayList<DurationMinutesReadOnlyInterface> protectionPeriods = new ArrayList<DurationMinutesReadOnlyInterface>();
        DurationMinutesReadOnlyInterface protectionPeriod = null;
        // saturationThresholds
        ArrayList<Short> saturationThresholds = new ArrayList<Short>();
        short saturationThreshold = -1;
        try {
            // protectionPeriods
            elements = element.getElementsByTagName("protectionPeriods");
            // Each direct-child protectionPeriods text is a whole number of minutes. parseInt does
            // not trim, so "15" works but " 15" throws NumberFormatException.
            for (int index = 0; index < elements.getLength(); index++) {
                elem = (Element) elements.item(index);
                if (element.equals(elem.getParentNode())) {
                    int minutes = -1;
                    minutes = Integer.parseInt(elem.getTextContent());
                    protectionPeriods.add(new DurationMinutes(minutes));
                }
            }
            // saturationThresholds
            elements = element.getElementsByTagName("saturationThresholds");
            // The short range is -32768..32767, so "40000" fails with NumberFormatException. Lists
            // keep document order, and the two list lengths are not compared here.
            for (int index = 0; index < elements.getLength(); index++) {
                elem = (Element) elements.item(index);
                if (element.equals(elem.getParentNode())) {
                    saturationThreshold = Short.parseShort(elem.getTextContent());
                    saturationThresholds.add(saturationThreshold);
                }
            }

            // generating the ProtectionPlan class object
            ao = new ProtectionPlan(protectionPeriods, saturationThresholds);

            return ao;
        } catch (DOMException ex) {
            // getTextContent raises DOMException when the text is too long for a DOMString, which
            // is the case this message names.
            throw new AoCreationException(" ProtectionPlanXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" ProtectionPlanXMLReader : NumberFormatException ", ex);
        }
    }

    /**
     * Builds an object of type <code>ProtectionPlan</code> from the element.
     * //@pre the passed parameter is not null.
     *
     * @param element Element object which contains parameters for constructing an object of type
     *                <code>ProtectionPlan</code>.
     * @return <code>ProtectionPlanReadOnlyInterface</code> instance.
     * @throws AoCreationException this is thrown when the passed parameter is null
     */
    public ProtectionPlanReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return ProtectionPlanXMLReader.buildAO(element);
    }
}
