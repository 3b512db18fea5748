/*
 * Builds ATSU correlation volume data from a DOM element by taking the first theATSUCorrelVol and
 * theATSUCorrelParam descendants, handing each to its own reader and combining both results in an
 * ATSUCorrelVolumeData. The volume part is required, while the parameter part is optional and
 * stays null when absent.
 */
package com.calnevel.cpr.data.IOData.External.CORLMConfData.ATSUs;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class ATSUCorrelVolumeDataXMLReader {

  private static final String NULL_ELEMENT_EXCEPTION_MESSAGE = " ATSUCorrelVolumeDataXMLReader : element parameter is null ";

  private static final String DOM_EXCEPTION_MESSAGE = " ATSUCorrelVolumeDataXMLReader : DOMException : DOMString overloaded ";

  private static final String NUMBER_FORMAT_EXCEPTION_MESSAGE = " ATSUCorrelVolumeDataXMLReader : NumberFormatException ";

  private static final String THEATSU_CORREL_VOL_XML_READER_CONST ="theATSUCorrelVol";

  private static final String THEATSU_CORREL_PARAM_XML_READER_CONST ="theATSUCorrelParam";


  public static final ATSUCorrelVolumeDataReadOnlyInterface buildAO(Element element) 
    throws AoCreationException {

    if (element == null) {
      throw new AoCreationException(NULL_ELEMENT_EXCEPTION_MESSAGE);
    }
    ATSUCorrelVolumeDataReadOnlyInterface ao = null;
    Element elem = element;
    ATSUCorrelVolReadOnlyInterface theATSUCorrelVol = null;
    ATSUCorrelParamReadOnlyInterface theATSUCorrelParam = null;
    
    try {
      // item(0) on an empty NodeList returns null, and ATSUCorrelVolXMLReader.buildAO then throws
      // AoCreationException, so a missing theATSUCorrelVol fails the whole build.
      elem = (Element)(element.getElementsByTagName(THEATSU_CORREL_VOL_XML_READER_CONST).item(0));
      theATSUCorrelVol = ATSUCorrelVolXMLReader.buildAO(elem);
      elem = (Element)(element.getElementsByTagName(THEATSU_CORREL_PARAM_XML_READER_CONST).item(0));
	  // When theATSUCorrelParam is absent, null is passed to the ATSUCorrelVolumeData constructor
	  // as the parameter part.
	  if (elem!=null) {
        theATSUCorrelParam = ATSUCorrelParamXMLReader.buildAO(elem);
	  }
      ao = new ATSUCorrelVolumeData(theATSUCorrelVol,theATSUCorrelParam);    
    } catch (DOMException ex) {
      throw new AoCreationException(DOM_EXCEPTION_MESSAGE, ex);
    } catch (NumberFormatException ex) {
      throw new AoCreationException(NUMBER_FORMAT_EXCEPTION_MESSAGE, ex);
    }
    return(ao);
  }//buildAO
  
  
  /**
   * Instance entry point that delegates to the static buildAO.
   */
  public ATSUCorrelVolumeDataReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
    return(buildAO(element));
  }//buildAOFromDomElement
  
  

}
