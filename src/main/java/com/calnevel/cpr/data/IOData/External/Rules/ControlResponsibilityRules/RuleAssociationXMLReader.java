/*
 * Turns the rule-association part of a transition point entry from XML into a RuleAssociation. The
 * tag name of the first child element picks a RuleAssociationKind. Six kinds read an integer time
 * attribute into a PositiveDuration. The entry-point kind instead resolves a significant point
 * through SignificantPointXMLReader, using a key made of an optional name and a position. DOM and
 * number-format errors surface as AoCreationException.
 */
package com.calnevel.cpr.data.IOData.External.Rules.ControlResponsibilityRules;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointKeyReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.SignificantPointNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.SignificantPointXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Geometry.GeoPoint2DXMLReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.PositiveDuration;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class builds an instance of RuleAssociation from an XML DOM Element argument.
 * 
 */
public class RuleAssociationXMLReader {

  /**
   * This method creates and returns an instance of RuleAssociation object from an XML DOM Element argument.<br>
   * The argument must be the parent Node of RuleAssociation element.
   * 
   * @param element
   *          negative parent - Node of RuleAssociation element
   * @return RuleAssociationReadOnlyInterface
   * @throws AoCreationException
   *           negative element or subelements could not be parsed
   */
  public static final RuleAssociationReadOnlyInterface buildAO(Element element) throws AoCreationException {

    if (element == null) {
      throw new AoCreationException(" RuleAssociationXMLReader : element parameter is null ");
    }

    RuleAssociationReadOnlyInterface ao = null;

    Element elem = element;

    PositiveDuration duration = null;

    SignificantPointReadOnlyInterface transitionPoint = null;

    try {

      // The first descendant in document order is the first child element, and its tag name is the
      // kind.
      elem = (Element) element.getElementsByTagName("*").item(0);
      if (elem == null) {
        throw new AoCreationException(" RuleAssociationXMLReader : discriminant can not be resolved (no element) ");
      }
      RuleAssociationKind discriminant;
      try {
        discriminant = RuleAssociationKind.valueOf(elem.getTagName());
      } catch (IllegalArgumentException ex) {
        throw new AoCreationException(" RuleAssociationXMLReader : discriminant has an unknown value ", ex);
      }

      // The time kinds and the entry-point kind each fill one of the two values, so the other
      // reaches the constructor as null.
      switch (discriminant) {
        case ControlVolume_TimeAfter:
        case ADEP_TimeBeforeEOBT:
        case ADEP_TimeAfterEOBT:
        case ControleVolume_TimeBefore:
        case ADEP_TimeBeforeETOT:
        case ADES_TimeAfterETA: {

          int durationInMinutes = -1;
          // The time attribute is read from the discriminant element itself; for example time="15"
          // gives PositiveDuration(15), while a missing attribute yields an empty string and
          // parseInt throws NumberFormatException.
          durationInMinutes = Integer.parseInt(elem.getAttribute("time"));
          duration = new PositiveDuration(durationInMinutes);
          break;
        }
        case ControleVolume_EntryPoint: {

          // Without ref-transitionPoint or significantPointUID, transitionPoint stays null and no
          // error is raised.
          NodeList transitionPointNodeList = element.getElementsByTagName("ref-transitionPoint");

          if (transitionPointNodeList.getLength() > 0) {

            NodeList keyList = ((Element) transitionPointNodeList.item(0)).getElementsByTagName("significantPointUID");

            if (keyList.getLength() > 0) {
              SignificantPointKeyReadOnlyInterface key = null;
              elem = (Element) keyList.item(0);
              // The text content labels only the error message; the key is built from the name
              // attribute and the position child.
              String keyValue = keyList.item(0).getTextContent();

              SignificantPointNameReadOnlyInterface name = null;
              // An absent or empty name attribute leaves the name part of the key null.
              if (!elem.getAttribute("name").equals("")) {
                name = new SignificantPointName(elem.getAttribute("name"));
              }

              GeoPoint2DReadOnlyInterface position = null;
              // Only the first position element under significantPointUID is read.
              position = GeoPoint2DXMLReader.buildAO((Element) elem.getElementsByTagName("position").item(0));
              key = new SignificantPointKey(name, position);
              // The point must already be obtainable from SignificantPointXMLReader under an equal
              // key, or the build fails just below.
              transitionPoint = SignificantPointXMLReader.getAO(key);

              if (transitionPoint == null) {
                throw new AoCreationException(" RuleAssociationXMLReader : transitionPoint [key= " + keyValue
                  + "] can not be resolved by SignificantPointXMLReader ");

              }
            }
          }
          break;
        }

        // Reached only by a RuleAssociationKind constant that has no case above.
        default: {
          throw new AoCreationException(" RuleAssociationXMLReader : discriminant has an unknown value ");
        }
      }

      ao = new RuleAssociation(discriminant, duration, transitionPoint);

    }
    catch (DOMException ex) {
      throw new AoCreationException(" RuleAssociationXMLReader : DOMException : DOMString overloaded ");
    }
    catch (java.lang.NumberFormatException ex) {
      throw new AoCreationException(" RuleAssociationXMLReader : NumberFormatException ");
    }

    return ao;
  }

  /**
   * This method calls buildAO(Element) method.
   * 
   * @param element
   *          negative parent - Node of RuleAssociation element
   * @return RuleAssociationReadOnlyInterface
   * @throws AoCreationException
   *           negative elements or subelements could not be parsed
   */
  public RuleAssociationReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {

    return buildAO(element);
  }
}
