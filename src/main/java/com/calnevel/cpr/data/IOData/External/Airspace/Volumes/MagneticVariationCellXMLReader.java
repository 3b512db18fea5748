package com.calnevel.cpr.data.IOData.External.Airspace.Volumes;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegrees;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.AngleDegreesReadOnlyInterface;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
* Class of factory methods which read MagneticVariationCell object
* Extension of class : Object
* Implementations : None
*
*/
public class MagneticVariationCellXMLReader {

    //**********************************************************************
    // Attributes
    //**********************************************************************

    // -------------------------------------------------------------------
    // Messages for exception
    // -------------------------------------------------------------------
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " MagneticVariationCellXMLReader : element parameter is null ";
    private static final String DOM_EXCEPTION_MESSAGE = " MagneticVariationCellXMLReader : DOMException : DOMString overloaded ";
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " MagneticVariationCellXMLReader : NumberFormatException ";

    // -------------------------------------------------------------------
    // Constants for XML Tags
    // -------------------------------------------------------------------
    private static final String VARIATION_XML_READER_CONST = "variation";

    //**********************************************************************
    // Operations
    //**********************************************************************

    /**
    * Factory method
    * Creates this MagneticVariationCell object from DOM Element
    * @param element - DOM Element that represents attribute in the configuration XML file
    * @return MagneticVariationCell object
    * @exception AoCreationException - Wrapper of DOMException or NumberFormatException
    */
    public static final MagneticVariationCellReadOnlyInterface buildAO ( Element element ) throws AoCreationException {
        // Perform checking on parameters
        if ( element == null ) {
            // The null check sits outside the try because the catch blocks below handle only
            // DOMException and NumberFormatException. A null element would otherwise escape as an
            // unwrapped NullPointerException.
            throw new AoCreationException( NULL_ELEMENT_EXCEPTION_MESSAGE );
        }
        // Initialize variables
        MagneticVariationCellReadOnlyInterface ao = null;

        AngleDegreesReadOnlyInterface variation = null;
        try {
            // The -1 never reaches AngleDegrees, because the parse below either assigns a value or
            // throws.
            short variationValue = -1;
            // getAttribute returns "" when the attribute is missing. A missing, decimal ("2.5") or
            // out-of-range ("40000", beyond -32768..32767) variation therefore throws
            // NumberFormatException, which is rethrown as AoCreationException.
            variationValue = Short.parseShort( element.getAttribute( VARIATION_XML_READER_CONST ) );
            variation = new AngleDegrees( variationValue );
            ao = new MagneticVariationCell( variation );
            return ( ao );
        } catch ( DOMException ex ) {
            throw new AoCreationException( DOM_EXCEPTION_MESSAGE, ex );
        } catch ( NumberFormatException ex ) {
            throw new AoCreationException( NUMBER_FORMAT_EXCEPTION_MESSAGE, ex );
        }
    } // end buildAO

    /**
    * Creates this MagneticVariationCell object from DOM Element
    * @param element - DOM Element that represents attribute in the configuration XML file
    * @return MagneticVariationCell object
    * @exception AoCreationException - Wrapper of DOMException or NumberFormatException
    */
    public MagneticVariationCellReadOnlyInterface buildAOFromDomElement ( Element element ) throws AoCreationException {
        // This delegates to the static factory so that both entry points apply the same checks.
        return ( buildAO( element ) );
    }

} // end class
