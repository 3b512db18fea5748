package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.CoordinationStateReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.CoordinationStateXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPDistanceNmXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.BasicQuantities.SPUnsignedShortXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSecondsXMLReader;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Reads the route tuning values. Numeric and state values come from child elements, each read by
 * its own reader. The flags come from attributes of routeParams itself.
 */
public class RouteTuningXMLReader extends XmlReader<RouteTuningReadOnlyInterface>
{
   public RouteTuningXMLReader(String XMLFilePath) throws BadParameterException
   {
      // The path points at routeParams inside RouteTuningCol, either at the root or under one
      // wrapper element.
      super("RouteTuning", XMLFilePath, "/RouteTuningCol/routeParams|/*/RouteTuningCol/routeParams");
   }

   /**
    * This method builds a RouteTuningReadOnlyInterface with the Attributes and the elements of the DOM element. Each element of that DOM element is
    * handle by the corresponding XMLReader build method.
    * 
    * @param element
    *           This element represents the "RouteTuning" parameter class.
    * @return it returns the AO extracted from the XML file.
    * @throws AoCreationException
    *            if the element is null or cannot be read.
    */
   public static final RouteTuningReadOnlyInterface buildAO(Element element) throws AoCreationException
   {
      if (element == null)
         throw new AoCreationException(" RouteTuningXMLReader : element parameter is null ");

      RouteTuningReadOnlyInterface ao = null;
      Element elem = element;
      SPUnsignedShortReadOnlyInterface minRouteElements = null;
      // The true initial values are never used. Each flag is overwritten by its parse, and a
      // failure throws before the constructor is reached.
      boolean FDOForNonConformanceRoute = true;
      CoordinationStateReadOnlyInterface defaultArrivalRunwayUpdating = null;
      CoordinationStateReadOnlyInterface defaultSTARAutoUpdating = null;
      boolean airwayDiscardSemanticCheck = true;
      SPDurationSecondsReadOnlyInterface proposedConstructedRouteTimeout = null;
      boolean DCTForUnknownVFRorOATRouteItems = true;
      boolean DCTForUnknownIFRGATRouteItems = true;
      boolean standardSyntaxInfringementAllowance = true;
      SPDistanceNmReadOnlyInterface headingTurnPointDistance = null;
      boolean dummyKey = true;

      try
      {
         // item(0) yields null for an absent child, and that null is passed on to the nested
         // reader. The first match anywhere below routeParams is taken, not only among direct
         // children.
         elem = (Element) (element.getElementsByTagName("minRouteElements").item(0));
         minRouteElements = SPUnsignedShortXMLReader.buildAO(elem);
         // A flag is true only if its attribute reads "true" in any letter case. An absent
         // attribute gives false.
         FDOForNonConformanceRoute = Boolean.parseBoolean(element.getAttribute("FDOForNonConformanceRoute"));
         elem = (Element) (element.getElementsByTagName("defaultArrivalRunwayUpdating").item(0));
         defaultArrivalRunwayUpdating = CoordinationStateXMLReader.buildAO(elem);
         elem = (Element) (element.getElementsByTagName("defaultSTARAutoUpdating").item(0));
         defaultSTARAutoUpdating = CoordinationStateXMLReader.buildAO(elem);
         airwayDiscardSemanticCheck = Boolean.parseBoolean(element.getAttribute("airwayDiscardSemanticCheck"));
         elem = (Element) (element.getElementsByTagName("proposedConstructedRouteTimeout").item(0));
         proposedConstructedRouteTimeout = SPDurationSecondsXMLReader.buildAO(elem);
         // These attribute names start with a lower-case d, unlike the local variables, so
         // renaming the variables must not change these keys.
         DCTForUnknownVFRorOATRouteItems = Boolean.parseBoolean(element.getAttribute("dCTForUnknownVFRorOATRouteItems"));
         DCTForUnknownIFRGATRouteItems = Boolean.parseBoolean(element.getAttribute("dCTForUnknownIFRGATRouteItems"));
         standardSyntaxInfringementAllowance = Boolean.parseBoolean(element.getAttribute("standardSyntaxInfringementAllowance"));
         elem = (Element) (element.getElementsByTagName("headingTurnPointDistance").item(0));
         headingTurnPointDistance = SPDistanceNmXMLReader.buildAO(elem);
         dummyKey = Boolean.parseBoolean(element.getAttribute("dummyKey"));

         // Arguments are positional and several booleans sit next to each other, so a swapped flag
         // still compiles. Keep this order in step with the RouteTuning constructor.
         ao =
               new RouteTuning(minRouteElements, FDOForNonConformanceRoute, defaultArrivalRunwayUpdating, defaultSTARAutoUpdating,
                     airwayDiscardSemanticCheck, proposedConstructedRouteTimeout, DCTForUnknownVFRorOATRouteItems, DCTForUnknownIFRGATRouteItems,
                     standardSyntaxInfringementAllowance, headingTurnPointDistance, dummyKey);
      }
      catch (DOMException ex)
      {
         throw new AoCreationException(" RouteTuningXMLReader : DOMException : DOMString overloaded ", ex);
      }
      catch (NumberFormatException ex)
      {
         throw new AoCreationException(" RouteTuningXMLReader : NumberFormatException ", ex);
      }
      return ao;
   }

   /**
    * This method builds a RouteTuningReadOnlyInterface with the Attributes and the elements of the DOM element. Each element of that DOM element is
    * handle by the corresponding XMLReader build method. It doesn't do anything different from buildAO.
    * 
    * @param element
    *           This element represents the "RouteTuning" parameter class.
    * @return it returns the AO extracted from the XML file.
    * @throws AoCreationException
    *            if the element is null or cannot be read.
    */
   @Override
   public RouteTuningReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException
   {
      return buildAO(element);
   }

   public String getInstanceIdentifier()
   {
      return "RouteTuning";
   }
}
