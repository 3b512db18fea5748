package com.calnevel.cpr.data.IOData.External.SSRCode.SSRAllotmentPlan;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.SSRCode;
import com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR.SSRCodeReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The class is intended to represent the XML Reader for ConspicuityCode.
 */
public class ConspicuityCodeXMLReader
    
{


    /**
     * This static method builds an Application Object from the XML DOM element element.
     * 
     * @param element
     *          is the parameter which represents the DOM element containing
     *          the XML description of the Application Object to be built.
     * 
     * @return the Application Object that was build from the DOM element
     * 
     * @throws AoCreationException
     *             is raised during the creation of the requested Application Object
     */
    public static final ConspicuityCodeReadOnlyInterface buildAO(Element element)
            throws AoCreationException {

        if (element == null) {
            throw new AoCreationException(
                " ConspicuityCodeXMLReader "
                +": element parameter is null ");
        }

        ConspicuityCodeReadOnlyInterface ao = null;

        Element elem = element;

        NodeList codeElements = null;

        SSRCodeReadOnlyInterface ssrCode = null;

        try {


            // collect the code digits nested below the direct "code" child
            byte[] codes = new byte[4];
            // Returns every code element at any depth below this element, including the direct
            // wrapper.
            codeElements = element.getElementsByTagName("code");
            // Counts the digits stored so far. At most four fit. A fifth nested code throws
            // ArrayIndexOutOfBoundsException, which the handlers below do not convert. With fewer
            // than four, the remaining bytes stay 0.
            int byteIndex = 0;
            for (int codeIndex = 0; codeIndex < codeElements.getLength(); codeIndex++) {

                elem = (Element)codeElements.item(codeIndex);

                // Direct code children are skipped. Only the nested digit elements are stored, in
                // document order.
                if (!element.equals(elem.getParentNode())) {

                    // Byte.parseByte accepts only -128 to 127 with no surrounding whitespace. For
                    // example "7" gives 7, while " 7" or "200" raise NumberFormatException,
                    // reported as AoCreationException below.
                    byte code = Byte.parseByte(elem.getTextContent());
                    codes[byteIndex] = code;
                    byteIndex++;

                }

            }

            // The four bytes are passed as one SSR code, in the order they were read.
            ssrCode = new SSRCode(codes);
            ao = new ConspicuityCode(ssrCode);

            return ao;
        } catch (DOMException ex) {
            throw new AoCreationException(
                " ConspicuityCodeXMLReader"
                +" : DOMException : DOMString overloaded ",
                ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(
                " ConspicuityCodeXMLReader"
                +" : NumberFormatException ",
                ex);
        }
    }

    /**
     * Creates a new Ao from an XML DOM element.
     * 
     * @param element - the XML element.
     * 
     * @exception AoCreationException
     *    is raised if it is not possible to build the Ao.
     * 
     * @return the newly created Ao
     */
    public ConspicuityCodeReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
    }

    


 
}
