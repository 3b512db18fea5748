/*
 * Builds a message-title object from a DOM element whose first descendant element names the
 * protocol. The tag name of that descendant selects a ProtocolType. For AFTN or OLDI, the matching
 * title attribute on that same descendant is converted into its title value, and the other title
 * stays null. The protocol and both title fields go to SfplMessageTitle, and each failure path
 * ends in AoCreationException.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class SfplMessageTitleXMLReader
{
    private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = 
        " SfplMessageTitleXMLReader : element parameter is null ";
    private static final String DOM_EXCEPTION_MESSAGE =
        " SfplMessageTitleXMLReader : DOMException : DOMString overloaded ";
    private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE =
        " SfplMessageTitleXMLReader : NumberFormatException ";



    // Logical attribute names for SfplMessageTitle

    private static final String THEOLDI_SFPL_MESSAGE_TITLE_XML_READER_CONST = "theOLDISfplMessageTitle";
    private static final String THEAFTN_SFPL_MESSAGE_TITLE_XML_READER_CONST = "theAFTNSfplMessageTitle";

    public static final SfplMessageTitleReadOnlyInterface buildAO( Element element )
            throws AoCreationException
    {
        if ( element == null )
        {
            throw new AoCreationException
            ( NULL_ELEMENT_EXCEPTION_MESSAGE );
        }
        
        SfplMessageTitleReadOnlyInterface ao = null;

        Element elem = element;

        AFTNSfplMessageTitle theAFTNSfplMessageTitle = null;
        OLDISfplMessageTitle theOLDISfplMessageTitle = null;

        try
        {
            // "*" matches any tag and item(0) is the first element in document order below this
            // one, so whatever element appears first is taken as the protocol discriminant.
            elem =
                ( Element ) element.getElementsByTagName( "*" ).item( 0 );
            // An element with no element descendants cannot say which protocol applies, so it is
            // rejected before valueOf is tried.
            if( elem == null )
            {
                throw new AoCreationException
                (" SfplMessageTitleXMLReader : discriminant can not be resolved (no element) " );
            }

            // The tag name must exactly match a ProtocolType constant name. Otherwise valueOf
            // throws IllegalArgumentException, rethrown as AoCreationException.
            ProtocolType discriminant;
            try
            {
                discriminant =
                    ProtocolType.valueOf( elem.getTagName() );
            }
            catch( IllegalArgumentException ex )
            {
                throw new AoCreationException
                (" SfplMessageTitleXMLReader : discriminant has an unknown value ", ex );
            }

            // Each case fills only its own title field, chosen by the protocol.
            switch( discriminant )
            {
                case AFTN:

                    // The attribute is read from the protocol element, not from the outer element;
                    // an empty or absent attribute is an error rather than a null title.
                    if (!(( elem.getAttribute( THEAFTN_SFPL_MESSAGE_TITLE_XML_READER_CONST ).equals( "" ) ))){
                        theAFTNSfplMessageTitle =
                        AFTNSfplMessageTitle.valueOf( elem.getAttribute( THEAFTN_SFPL_MESSAGE_TITLE_XML_READER_CONST) );
                    }
                    else{
                        throw new AoCreationException
                        (" SfplMessageTitleXMLReader : " +
                                "theAFTNSfplMessageTitle can not be resolved (no specified value) " );
                    }
                    break;

                case OLDI:

                    // Same rule as the AFTN case: the OLDI title attribute on the protocol element
                    // must be non-empty.
                    if ( ! (elem.getAttribute(THEOLDI_SFPL_MESSAGE_TITLE_XML_READER_CONST).equals( "" ))){
                        theOLDISfplMessageTitle =
                            OLDISfplMessageTitle.valueOf( elem.getAttribute( THEOLDI_SFPL_MESSAGE_TITLE_XML_READER_CONST) );
                        }
                    else{
                        throw new AoCreationException
                        (" SfplMessageTitleXMLReader : " +
                                "theOLDISfplMessageTitle can not be resolved (no specified value) " );
                    }
                    break;

                // Reached for any ProtocolType constant other than AFTN and OLDI, which is
                // rejected even though valueOf accepted it.
                default:
                    final String MESSAGE =
                        " SfplMessageTitleXMLReader : discriminant has an unknown value ";
                    throw new AoCreationException
                        ( MESSAGE );
            }


            // One of the two title arguments is null here, since each case sets only its own and
            // the default case throws.
            ao = new SfplMessageTitle(discriminant,
                theAFTNSfplMessageTitle, theOLDISfplMessageTitle);
        }
        catch( DOMException ex )
        {
            throw new AoCreationException
            ( DOM_EXCEPTION_MESSAGE, ex );
        }
        catch( NumberFormatException ex )
        {
            throw new AoCreationException
            ( NUMBER_FORMAT_EXCEPTION_MESSAGE, ex );
        }

        return( ao );
    }

    /**
     * Builds the appropriate concrete subclass of SfplMessageTitleReadOnlyInterface,
     * subject to the nature of the specified DOM element and its
     * descendants
     *
     * The default concrete class is {@link SfplMessageTitle}
     *
     * @throws AoCreationException for any abnormal processing
     *
     * @see Element#getElementsByTagName(String)
     *
     */
    public SfplMessageTitleReadOnlyInterface buildAOFromDomElement(
        Element element )
    throws AoCreationException
    {
        SfplMessageTitleReadOnlyInterface ao = null;

        // Delegates to the static buildAO, so instance and static calls behave alike.
        ao = this.buildAO( element );

        return( ao );
    }

}
