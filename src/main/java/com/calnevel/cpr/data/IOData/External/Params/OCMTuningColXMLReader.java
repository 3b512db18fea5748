package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the OCMTuningCol collection, which wraps one optional OCMParams element.
 */
public class OCMTuningColXMLReader extends XmlReader<OCMTuningColReadOnlyInterface>
{
   public OCMTuningColXMLReader(String XMLFilePath) throws BadParameterException
   {
      // The union path accepts the collection as the document root or directly under any single
      // root element.
      super("OCMTuningCol", XMLFilePath, "/OCMTuningCol|/*/OCMTuningCol");
   }

   /**
    * This method builds a OCMTuningColReadOnlyInterface with the Attributes and the elements of the DOM element. Each element of that DOM element is
    * handle by the corresponding XMLReader build method.
    * 
    * @param element
    *           This element represents the "OCMTuningCol" parameter class.
    * @return it returns the AO extracted from the XML file.
    * @throws AoCreationException
    *            if the element is null or cannot be read.
    */
   public static final OCMTuningColReadOnlyInterface buildAO(Element element) throws AoCreationException
   {
      if (element == null)
         throw new AoCreationException(" OCMTuningColXMLReader : element parameter is null ");

      OCMTuningColReadOnlyInterface ao = null;
      Element elem = element;
      NodeList elements = null;
      OCMTuningReadOnlyInterface OCMParams = null;

      try
      {
         // getElementsByTagName searches all descendants, not just direct children, so the first
         // OCMParams in document order is used and any others are ignored.
         elements = element.getElementsByTagName("OCMParams");
         if (elements.getLength() > 0)
         {
            elem = (Element) (element.getElementsByTagName("OCMParams")).item(0);
            if (elem != null)
               OCMParams = OCMTuningXMLReader.buildAO(elem);
         }

         // With no OCMParams present, the collection is still built, with null parameters, instead
         // of failing.
         ao = new OCMTuningCol(OCMParams);
      }
      catch (DOMException ex)
      {
         throw new AoCreationException(" OCMTuningColXMLReader : DOMException : DOMString overloaded ", ex);
      }
      catch (NumberFormatException ex)
      {
         throw new AoCreationException(" OCMTuningColXMLReader : NumberFormatException ", ex);
      }
      return ao;
   }

   /**
    * This method builds a OCMTuningColReadOnlyInterface with the Attributes and the elements of the DOM element. Each element of that DOM element is
    * handle by the corresponding XMLReader build method. It doesn't do anything different from buildAO.
    * 
    * @param element
    *           This element represents the "OCMTuningCol" parameter class.
    * @return it returns the AO extracted from the XML file.
    * @throws AoCreationException
    *            if the element is null or cannot be read.
    */
   @Override
   public OCMTuningColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
   {
      return buildAO(element);
   }

}
