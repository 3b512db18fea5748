package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Reads the MessageHandlingTuning parameters from the messageHandlingParams element of a
 * MessageHandlingTuningCol document.
 */
public class MessageHandlingTuningXMLReader extends XmlReader<MessageHandlingTuningReadOnlyInterface>
{
   public MessageHandlingTuningXMLReader(String XMLFilePath) throws BadParameterException
   {
      // The union path finds the collection either as the document root or directly under any
      // single root element.
      super("MessageHandlingTuning", XMLFilePath,
            "/MessageHandlingTuningCol/messageHandlingParams|/*/MessageHandlingTuningCol/messageHandlingParams");
   }

   /**
    * This method builds a MessageHandlingTuningReadOnlyInterface with the Attributes and the elements of the DOM element. Each element of that DOM
    * element is handle by the corresponding XMLReader build method.
    * 
    * @param element
    *           This element represents the "MessageHandlingTuning" parameter class.
    * @return it returns the AO extracted from the XML file.
    * @throws AoCreationException
    *            if the element is null or cannot be read.
    */
   public static final MessageHandlingTuningReadOnlyInterface buildAO(Element element) throws AoCreationException
   {
      if (element == null)
         throw new AoCreationException(" MessageHandlingTuningXMLReader : element parameter is null ");

      MessageHandlingTuningReadOnlyInterface ao = null;
      // These initial values never reach the constructor: both are overwritten when parsing
      // succeeds, and any failure throws instead.
      boolean createAPLInsteadofReferral = true;
      boolean dummyKey = true;

      try
      {
         // parseBoolean yields true only for "true" in any letter case, so an absent attribute or
         // any other text gives false.
         createAPLInsteadofReferral = Boolean.parseBoolean(element.getAttribute("createAPLInsteadofReferral"));
         dummyKey = Boolean.parseBoolean(element.getAttribute("dummyKey"));

         ao = new MessageHandlingTuning(createAPLInsteadofReferral, dummyKey);
      }
      catch (DOMException ex)
      {
         throw new AoCreationException(" MessageHandlingTuningXMLReader : DOMException : DOMString overloaded ", ex);
      }
      catch (NumberFormatException ex)
      {
         throw new AoCreationException(" MessageHandlingTuningXMLReader : NumberFormatException ", ex);
      }
      return ao;
   }

   /**
    * This method builds a MessageHandlingTuningReadOnlyInterface with the Attributes and the elements of the DOM element. Each element of that DOM
    * element is handle by the corresponding XMLReader build method. It doesn't do anything different from buildAO.
    * 
    * @param element
    *           This element represents the "MessageHandlingTuning" parameter class.
    * @return it returns the AO extracted from the XML file.
    * @throws AoCreationException
    *            if the element is null or cannot be read.
    */
   @Override
   public MessageHandlingTuningReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
   {
      return buildAO(element);
   }

   /**
    * Returns the same name passed as the first superclass constructor argument.
    */
   public String getInstanceIdentifier()
   {
      return "MessageHandlingTuning";
   }
}
