package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationMinutesXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Reads the OCM tuning values: three SPDurationMinutes values and one SPDistanceNm value, each
 * from its own child element, plus the dummyKey attribute of OCMParams itself.
 */
public class OCMTuningXMLReader extends XmlReader<OCMTuningReadOnlyInterface>
{
   public OCMTuningXMLReader(String XMLFilePath) throws BadParameterException
   {
      // The path points at OCMParams inside OCMTuningCol, either at the root or under one wrapper
      // element.
      super("OCMTuning", XMLFilePath, "/OCMTuningCol/OCMParams|/*/OCMTuningCol/OCMParams");
   }

   /**
    * This method builds a OCMTuningReadOnlyInterface with the Attributes and the elements of the DOM element. Each element of that DOM element is
    * handle by the corresponding XMLReader build method.
    * 
    * @param element
    *           This element represents the "OCMTuning" parameter class.
    * @return it returns the AO extracted from the XML file.
    * @throws AoCreationException
    *            if the element is null or cannot be read.
    */
   public static final OCMTuningReadOnlyInterface buildAO(Element element) throws AoCreationException
   {
      if (element == null)
         throw new AoCreationException(" OCMTuningXMLReader : element parameter is null ");

      OCMTuningReadOnlyInterface ao = null;
      Element elem = element;
      SPDurationMinutesReadOnlyInterface majorOCATimeInconsistency = null;
      SPDurationMinutesReadOnlyInterface minorOCATimeInconsistency = null;
      SPDurationMinutesReadOnlyInterface noOCMReceivedTimeLimit = null;
      SPDistanceNmReadOnlyInterface minDistOCAEntryPoint = null;
      boolean dummyKey = true;

      try
      {
         // item(0) is null when the child is absent, and that null is handed on to the nested
         // reader. The search is not limited to direct children, so the first match anywhere below
         // this element is taken.
         elem = (Element) (element.getElementsByTagName("majorOCATimeInconsistency").item(0));
         majorOCATimeInconsistency = SPDurationMinutesXMLReader.buildAO(elem);
         elem = (Element) (element.getElementsByTagName("minorOCATimeInconsistency").item(0));
         minorOCATimeInconsistency = SPDurationMinutesXMLReader.buildAO(elem);
         elem = (Element) (element.getElementsByTagName("noOCMReceivedTimeLimit").item(0));
         noOCMReceivedTimeLimit = SPDurationMinutesXMLReader.buildAO(elem);
         elem = (Element) (element.getElementsByTagName("minDistOCAEntryPoint").item(0));
         minDistOCAEntryPoint = SPDistanceNmXMLReader.buildAO(elem);
         // Any value other than "true", ignoring case, sets dummyKey to false, and so does a
         // missing attribute.
         dummyKey = Boolean.parseBoolean(element.getAttribute("dummyKey"));

         // Arguments are positional and the three durations share one type, so swapping two of
         // them still compiles.
         ao = new OCMTuning(majorOCATimeInconsistency, minorOCATimeInconsistency, noOCMReceivedTimeLimit, minDistOCAEntryPoint, dummyKey);
      }
      catch (DOMException ex)
      {
         throw new AoCreationException(" OCMTuningXMLReader : DOMException : DOMString overloaded ", ex);
      }
      catch (NumberFormatException ex)
      {
         throw new AoCreationException(" OCMTuningXMLReader : NumberFormatException ", ex);
      }
      return ao;
   }

   /**
    * This method builds a OCMTuningReadOnlyInterface with the Attributes and the elements of the DOM element. Each element of that DOM element is
    * handle by the corresponding XMLReader build method. It doesn't do anything different from buildAO.
    * 
    * @param element
    *           This element represents the "OCMTuning" parameter class.
    * @return it returns the AO extracted from the XML file.
    * @throws AoCreationException
    *            if the element is null or cannot be read.
    */
   @Override
   public OCMTuningReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
   {
      return buildAO(element);
   }

   /**
    * Returns the same name passed as the first superclass constructor argument.
    */
   public String getInstanceIdentifier()
   {
      return "OCMTuning";
   }
}
