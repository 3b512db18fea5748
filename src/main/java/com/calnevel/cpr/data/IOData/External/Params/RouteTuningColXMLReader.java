package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Reads the RouteTuningCol collection. Only its first routeParams element is used.
 */
public class RouteTuningColXMLReader extends XmlReader<RouteTuningColReadOnlyInterface>
{
   public RouteTuningColXMLReader(String XMLFilePath) throws BadParameterException
   {
      // The union path accepts the collection as the document root or directly under any single
      // root element.
      super("RouteTuningCol", XMLFilePath, "/RouteTuningCol|/*/RouteTuningCol");
   }

   /**
    * This method builds a RouteTuningColReadOnlyInterface with the Attributes and the elements of the DOM element. Each element of that DOM element is
    * handle by the corresponding XMLReader build method.
    * 
    * @param element
    *           This element represents the "RouteTuningCol" parameter class.
    * @return it returns the AO extracted from the XML file.
    * @throws AoCreationException
    *            if the element is null or cannot be read.
    */
   public static final RouteTuningColReadOnlyInterface buildAO(Element element) throws AoCreationException
   {
      if (element == null)
         throw new AoCreationException(" RouteTuningColXMLReader : element parameter is null ");

      RouteTuningColReadOnlyInterface ao = null;
      Element elem = element;
      RouteTuningReadOnlyInterface routeParams = null;

      try
      {
         // The search covers all descendants, so the first routeParams in document order is taken.
         // A missing one leaves routeParams null, and the collection is still built.
         elem = (Element) (element.getElementsByTagName("routeParams")).item(0);
         if (elem != null)
            routeParams = RouteTuningXMLReader.buildAO(elem);

         ao = new RouteTuningCol(routeParams);
      }
      catch (DOMException ex)
      {
         throw new AoCreationException(" RouteTuningColXMLReader : DOMException : DOMString overloaded ", ex);
      }
      catch (NumberFormatException ex)
      {
         throw new AoCreationException(" RouteTuningColXMLReader : NumberFormatException ", ex);
      }
      return ao;
   }

   /**
    * This method builds a RouteTuningColReadOnlyInterface with the Attributes and the elements of the DOM element. Each element of that DOM element is
    * handle by the corresponding XMLReader build method. It doesn't do anything different from buildAO.
    * 
    * @param element
    *           This element represents the "RouteTuningCol" parameter class.
    * @return it returns the AO extracted from the XML file.
    * @throws AoCreationException
    *            if the element is null or cannot be read.
    */
   @Override
   public RouteTuningColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
   {
      return buildAO(element);
   }

}
