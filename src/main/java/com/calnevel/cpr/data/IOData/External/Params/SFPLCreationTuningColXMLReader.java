package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Reads the SFPLCreationTuningCol collection around its creationParams element.
 */
public class SFPLCreationTuningColXMLReader extends XmlReader<SFPLCreationTuningColReadOnlyInterface>
{
   public SFPLCreationTuningColXMLReader(String XMLFilePath) throws BadParameterException
   {
      // The union path accepts the collection as the document root or directly under any single
      // root element.
      super("SFPLCreationTuningCol", XMLFilePath, "/SFPLCreationTuningCol|/*/SFPLCreationTuningCol");
   }

   /**
    * This method builds a SFPLCreationTuningColReadOnlyInterface with the Attributes and the elements of the DOM element. Each element of that DOM
    * element is handle by the corresponding XMLReader build method.
    * 
    * @param element
    *           This element represents the "SFPLCreationTuningCol" parameter class.
    * @return it returns the AO extracted from the XML file.
    * @throws AoCreationException
    *            if the element is null or cannot be read.
    */
   public static final SFPLCreationTuningColReadOnlyInterface buildAO(Element element) throws AoCreationException
   {
      if (element == null)
         throw new AoCreationException(" SFPLCreationTuningColXMLReader : element parameter is null ");

      SFPLCreationTuningColReadOnlyInterface ao = null;
      Element elem = element;
      SFPLCreationTuningReadOnlyInterface creationParams = null;

      try
      {
         // The search covers all descendants, so the first creationParams in document order is
         // used. If it is missing, creationParams stays null and the collection is still built.
         elem = (Element) (element.getElementsByTagName("creationParams")).item(0);
         if (elem != null)
            creationParams = SFPLCreationTuningXMLReader.buildAO(elem);

         ao = new SFPLCreationTuningCol(creationParams);
      }
      catch (DOMException ex)
      {
         throw new AoCreationException(" SFPLCreationTuningColXMLReader : DOMException : DOMString overloaded ", ex);
      }
      catch (NumberFormatException ex)
      {
         throw new AoCreationException(" SFPLCreationTuningColXMLReader : NumberFormatException ", ex);
      }
      return ao;
   }

   /**
    * This method builds a SFPLCreationTuningColReadOnlyInterface with the Attributes and the elements of the DOM element. Each element of that DOM
    * element is handle by the corresponding XMLReader build method. It doesn't do anything different from buildAO.
    * 
    * @param element
    *           This element represents the "SFPLCreationTuningCol" parameter class.
    * @return it returns the AO extracted from the XML file.
    * @throws AoCreationException
    *            if the element is null or cannot be read.
    */
   @Override
   public SFPLCreationTuningColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
   {
      return buildAO(element);
   }

}
