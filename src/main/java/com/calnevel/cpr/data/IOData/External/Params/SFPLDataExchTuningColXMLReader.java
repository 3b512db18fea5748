package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Reads the SFPLDataExchTuningCol collection around its dataExchParams element.
 */
public class SFPLDataExchTuningColXMLReader extends XmlReader<SFPLDataExchTuningColReadOnlyInterface>
{
   public SFPLDataExchTuningColXMLReader(String XMLFilePath) throws BadParameterException
   {
      // The union path accepts the collection as the document root or directly under any single
      // root element.
      super("SFPLDataExchTuningCol", XMLFilePath, "/SFPLDataExchTuningCol|/*/SFPLDataExchTuningCol");
   }

   /**
    * This method builds a SFPLDataExchTuningColReadOnlyInterface with the Attributes and the elements of the DOM element. Each element of that DOM
    * element is handle by the corresponding XMLReader build method.
    * 
    * @param element
    *           This element represents the "SFPLDataExchTuningCol" parameter class.
    * @return it returns the AO extracted from the XML file.
    * @throws AoCreationException
    *            if the element is null or cannot be read.
    */
   public static final SFPLDataExchTuningColReadOnlyInterface buildAO(Element element) throws AoCreationException
   {
      if (element == null)
         throw new AoCreationException(" SFPLDataExchTuningColXMLReader : element parameter is null ");

      SFPLDataExchTuningColReadOnlyInterface ao = null;
      Element elem = element;
      SFPLDataExchTuningReadOnlyInterface dataExchParams = null;

      try
      {
         // The search covers all descendants, so the first dataExchParams in document order is
         // used. If it is missing, dataExchParams stays null and the collection is still built.
         elem = (Element) (element.getElementsByTagName("dataExchParams")).item(0);
         if (elem != null)
            dataExchParams = SFPLDataExchTuningXMLReader.buildAO(elem);

         ao = new SFPLDataExchTuningCol(dataExchParams);
      }
      catch (DOMException ex)
      {
         throw new AoCreationException(" SFPLDataExchTuningColXMLReader : DOMException : DOMString overloaded ", ex);
      }
      catch (NumberFormatException ex)
      {
         throw new AoCreationException(" SFPLDataExchTuningColXMLReader : NumberFormatException ", ex);
      }
      return ao;
   }

   /**
    * This method builds a SFPLDataExchTuningColReadOnlyInterface with the Attributes and the elements of the DOM element. Each element of that DOM
    * element is handle by the corresponding XMLReader build method. It doesn't do anything different from buildAO.
    * 
    * @param element
    *           This element represents the "SFPLDataExchTuningCol" parameter class.
    * @return it returns the AO extracted from the XML file.
    * @throws AoCreationException
    *            if the element is null or cannot be read.
    */
   @Override
   public SFPLDataExchTuningColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
   {
      return buildAO(element);
   }

}
