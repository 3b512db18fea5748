package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Reads the StatsTuningCol wrapper, whose only content is an optional statsParams element.
 */
public class StatsTuningColXMLReader extends XmlReader<StatsTuningColReadOnlyInterface> {

	
	public StatsTuningColXMLReader(String XMLFilePath) throws BadParameterException
	{
		// The path accepts StatsTuningCol as the document root or as a child of any root element.
		super("StatsTuningCol", 
				XMLFilePath, 
				"/StatsTuningCol|/*/StatsTuningCol");   
    }

/***************************************************************************
 * This method allows object (StatsTuningCol) allocation and attributes initialization.
 * 
 * @param element : DomElement to use to set StatsTuningCol attributes' values.
 * @return a new StatsTuningCol AO which is built from the element given in the parameter.
 * @throws AoCreationException
**************************************************************************/
   public static final StatsTuningColReadOnlyInterface buildAO(final Element element) throws AoCreationException
   {
       if (element == null) {
           final String NULL_ELEMENT_EXCEPTION_MESSAGE = " StatsTuningColXMLReader : element parameter is null ";
           throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
       }
       
       StatsTuningColReadOnlyInterface ao = null;
       
       final String DOM_EXCEPTION_MESSAGE              = " StatsTuningColXMLReader : DOMException : DOMString overloaded ";
       final String NUMBER_FORMAT_EXCEPTION_MESSAGE    = " StatsTuningColXMLReader : NumberFormatException ";
       final String STATS_PARAMS_XML_READER_CONST      = "statsParams";
       

       Element elem = element;
       // statsParams attribute of the StatsTuningCol (optional)
       StatsTuningReadOnlyInterface statsParams = null;
       
       
       try
       {  		  		   
           
           // The first statsParams descendant at any depth is used, and later ones are ignored.
           elem = (Element)(element.getElementsByTagName(STATS_PARAMS_XML_READER_CONST).item(0));
           if (elem != null) {
               statsParams = StatsTuningXMLReader.buildAO(elem);
           }

           // A StatsTuningCol is returned even without statsParams, holding null instead of
           // failing.
           ao = new StatsTuningCol(statsParams);
               
       }
       catch (DOMException ex)
       {
           // Only DOM and number format errors are wrapped. Any AoCreationException raised by
           // StatsTuningXMLReader reaches the caller as is.
           throw new AoCreationException(DOM_EXCEPTION_MESSAGE,ex);
       }
       catch (NumberFormatException ex)
       {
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
public StatsTuningColReadOnlyInterface buildAOFromDomElement( final Element element )
throws AoCreationException
{
return buildAO(element);
}








}
