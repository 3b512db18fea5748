package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.FlowName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.FlowNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.SSRCode;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.SSRCodeReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Builds FlowData and holds no state, so each call is independent.
 */
public class FlowDataXMLReader {

    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " FlowDataXMLReader : element parameter is null ";

    private static final String DOM_EXCEPTION_MESSAGE = " FlowDataXMLReader : DOMException : DOMString overloaded ";

    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " FlowDataXMLReader : NumberFormatException ";

    /**
     * the tags used for the XML and XML READER representation of the FlowData class are declared
     */
    private static final String PROTECTION_XML_READER_CONST = "protection";

    private static final String AUTOMATIC_CODE_REQUEST_XML_READER_CONST = "automaticCodeRequest";

    private static final String MODES_AVAILABILITY_XML_READER_CONST = "modeSAvailability";

    private static final String NAME_XML_READER_CONST = "name";

    private static final String THESSR_GROUP_LIST_XML_READER_CONST = "theSSRGroupList";

    private static final String SATURATION_CODE_XML_READER_CONST = "saturationCode";

    /**
     * constructs an object of class FlowDataReadOnlyInterface from the passed Element object which contains all the
     * properties required for such construction of an object
     * //@ pre the element Param is not null
     *
     * @param element contains parameters of required object
     * @return FlowDataReadOnlyInterface instance
     * @exception AoCreationException this is thrown when the passed parameter is null
     */
    public static final FlowDataReadOnlyInterface buildAO(Element element) throws AoCreationException {

        // checking null pointer
        if (element == null) {
            throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
        }
        FlowDataReadOnlyInterface ao = null;
        NodeList elements = null;
        Element elem = element;

        /*
        the following attributes of the class are declared and constructed
         */
        FlowNameReadOnlyInterface flowName = null;
        SSRCodeReadOnlyInterface saturationCode = null;
        ProtectionPlanReadOnlyInterface protection = null;
        // This is boxed so that an absent automaticCodeRequest attribute stays null, kept distinct
        // from false.
        Boolean nominalAutomaticCodeRequest = null;
        // This initial true is always overwritten below.
        boolean modeSAvailability = true;
        ArrayList<SSRGroupReadOnlyInterface> ssrGroups = new ArrayList<SSRGroupReadOnlyInterface>();
        SSRGroupReadOnlyInterface ssrGroup = null;
        try {
            /*
            the attributes are (re)initialized from the Element object
             */
            String nameValue = null;
            nameValue = element.getAttribute(NAME_XML_READER_CONST);
            FlowName name = new FlowName(nameValue);
            // saturationCode

            byte[] codes = new byte[4];
            // Only the first saturationCode element, at any depth, is read, along with all its
            // code descendants, with no parent test. When there is none, saturationCode stays
            // null.
            elements = element.getElementsByTagName(SATURATION_CODE_XML_READER_CONST);
            if (elements.getLength() > 0) {
                elements = ((Element) elements.item(0)).getElementsByTagName("code");
                for (int index = 0; index < elements.getLength(); index++) {
                    elem = (Element) elements.item(index);
                    // parseByte accepts -128..127 and does not trim, so "200" or " 3" raises
                    // NumberFormatException, which is reported as AoCreationException.
                    byte code = Byte.parseByte(elem.getTextContent());
                    codes[index] = code;
                }
                saturationCode = new SSRCode(codes);
            }
            // protection
            elem = (Element) element.getElementsByTagName(PROTECTION_XML_READER_CONST).item(0);
            protection = ProtectionPlanXMLReader.buildAO(elem);

            // getAttribute yields "" when the attribute is absent, so the empty test keeps the
            // value null in that case.
            if (!element.getAttribute(AUTOMATIC_CODE_REQUEST_XML_READER_CONST).equals("")) {
                nominalAutomaticCodeRequest = Boolean.parseBoolean(element.getAttribute(AUTOMATIC_CODE_REQUEST_XML_READER_CONST));
            }
            // modeSAvailability
            modeSAvailability = Boolean.parseBoolean(element.getAttribute(MODES_AVAILABILITY_XML_READER_CONST));
            // ssrGroupList
            elements = element.getElementsByTagName(THESSR_GROUP_LIST_XML_READER_CONST);
            // Only direct children are taken, and having none gives an empty list.
            for (int index = 0; index < elements.getLength(); index++) {
                elem = (Element) elements.item(index);
                if (element.equals(elem.getParentNode())) {
                    ssrGroup = SSRGroupXMLReader.buildAO(elem);
                    ssrGroups.add(ssrGroup);
                }
            }

            // generating the FlowData class object
            ao = new FlowData(name, saturationCode, protection, nominalAutomaticCodeRequest, modeSAvailability, ssrGroups);
            return ao;
        } catch (DOMException ex) {
            throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
        }
    }

    /**
     * Builds an object of type <code>FlowData</code> from the element.
     * //@pre the passed parameter is not null.
     *
     * @param element Element object which contains parameters for constructing an object of type
     *                <code>FlowData</code>.
     * @return <code>FlowDataReadOnlyInterface</code> instance.
     * @throws AoCreationException this is thrown when the passed parameter is null
     */
    public FlowDataReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return FlowDataXMLReader.buildAO(element);
    }
}
