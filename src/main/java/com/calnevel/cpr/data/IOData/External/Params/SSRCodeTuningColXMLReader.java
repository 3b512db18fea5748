package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Reads the SSRCodeTuningCol wrapper, whose only content is an optional SSRCodeParams element.
 */
public class SSRCodeTuningColXMLReader extends XmlReader<SSRCodeTuningColReadOnlyInterface> 
{
    
	public SSRCodeTuningColXMLReader(String XMLFilePath) throws BadParameterException
	{
		// The path accepts SSRCodeTuningCol either as the document root or as a child of whatever
		// root element the file has.
		super("SSRCodeTuningCol", 
				XMLFilePath, 
				"/SSRCodeTuningCol|/*/SSRCodeTuningCol");                                   
    } 
  
    /***************************************************************************
     * This method allows object (SSRCodeTuningCol) allocation and attributes initialization.
     * 
     * @param element
     *            : DomElement to use to set SSRCodeTuningCol attributes' values.
     * @return an object (SSRCodeTuningCol) instantiation with its attributes' values initialized
     * @throws AoCreationException
     **************************************************************************/

    public static final SSRCodeTuningColReadOnlyInterface buildAO(final Element element) throws AoCreationException
    {
        
        final String NULL_ELEMENT_EXCEPTION_MESSAGE = " SSRCodeTuningColXMLReader : element parameter is null ";
        final String DOM_EXCEPTION_MESSAGE          = " SSRCodeTuningColXMLReader : DOMException : DOMString overloaded ";
        final String NUMBER_FORMAT_EXCEPTION_MESSAGE  = " SSRCodeTuningColXMLReader : NumberFormatException ";
       
        if (element == null) {
        	throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
        }

        SSRCodeTuningColReadOnlyInterface ao = null;
        
				
		// SSR code tuning parameters (optional)
		Element elem = element;
		SSRCodeTuningReadOnlyInterface ssrCodeParams = null;
		try {
			// The first SSRCodeParams descendant at any depth is taken, and any further ones are
			// ignored.
			elem = (Element)(element.getElementsByTagName("SSRCodeParams").item(0));
			if (elem != null) {
				ssrCodeParams = SSRCodeTuningXMLReader.buildAO(elem);
			}
		    // The collection is built even when SSRCodeParams is absent, holding a null parameter
		    // set rather than failing.
		    ao = new SSRCodeTuningCol(ssrCodeParams);
        	} catch (DOMException ex) {
        	// Only DOM and number format errors are wrapped here. An AoCreationException from
        	// SSRCodeTuningXMLReader passes through unchanged.
        	throw new AoCreationException(DOM_EXCEPTION_MESSAGE,ex);
        } catch (NumberFormatException ex) {
        	throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE,ex);
        }
        


        return ao;
    }


    /***************************************************************************
     * @return a new Read Only object which is built from the content of the DOM
     * element that was given in the constructor.
     * @throws AoCreationException : if the underlying method according to the
     * tag's content raised an exception
    ***************************************************************************/

    @Override
	public SSRCodeTuningColReadOnlyInterface buildAOFromDomElement( final Element element )
    throws AoCreationException
	{
	    return buildAO(element);
    }
}
