package com.calnevel.cpr.data.IOData.External.Aircraft.GlobalAircraftParameters;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * <p>Description : AircraftParametersXMLReader is a basic XML reader based upon DOM.</p>
 * <p>It is used to read AircraftParameters data from an XML Element
 * and to rebuild associated AircraftParameters id.ao<p>
 */
public class AircraftParametersXMLReader implements ConstValuesReader<AircraftParametersReadOnlyInterface> {

  // *******************************************
  // Méthodes liées aux collections et au Design Pattern Multiton
  // *******************************************

  private static Map<Boolean,AircraftParametersReadOnlyInterface> map= new HashMap<Boolean,AircraftParametersReadOnlyInterface>();

  /**
   * Returns null when nothing has been registered under the key.
   */
  public static final AircraftParametersReadOnlyInterface getAO (Boolean key) {
      return map.get(key);
  }

  /**
   * Hands out the live map rather than a copy, so changes made through it affect getAO and
   * readAllItems. readAllItems copies its values into a new list whose order follows HashMap
   * iteration, and that list is empty before any build.
   */
  public static final Map<Boolean,AircraftParametersReadOnlyInterface> getAllInstances () {
      return map;
  }

    /**
     * Builds a AircraftParameters associated object from a domElement
     * @param element Element
     * @throws AoCreationException
     * @return AircraftParameters
       */


    public static final AircraftParametersReadOnlyInterface buildAO(Element element) throws AoCreationException {
        // Besides building the parameters, this registers them in the static map under
        // ao.getKey(). A later build with the same key replaces the earlier entry, and with a
        // Boolean key the map holds at most two entries.
        if (element == null) {
            throw new AoCreationException(" AircraftParametersXMLReader : element parameter is null ");
        }
          AircraftParametersReadOnlyInterface ao = null;
        Element elem = element;
        // 2) Retrieving each field
        //  - the key field
        boolean dummyKey = true;
        // - the plain data fields
        float expeditedDescentFactor = -1;
        //  - the aggregated/flat reference fields
        MaxAccelerationReadOnlyInterface maximumAcceleration = null;
        ThrustFactorsReadOnlyInterface thurstFact = null;
        BankAnglesReadOnlyInterface nominalBankAngles = null;
        ReducedPowerCoefficientReadOnlyInterface maxreducedPowerCoefficients = null;
        AltitudeThresholdReadOnlyInterface maximumAltitudeThresholdByPhase = null;
        SpeedThreasholdsReadOnlyInterface speedThreas = null;

        // Boolean.parseBoolean yields true only for "true" in any letter case, so a missing or
        // misspelled dummyKey attribute gives false rather than an error. A missing or non-numeric
        // expeditedDescentFactor makes parseFloat throw, and the build is reported as
        // AoCreationException.
        try {

            // Retrieving the key field
            dummyKey = Boolean.parseBoolean(element.getAttribute("dummyKey"));

            // Retrieving the plain data fields
            expeditedDescentFactor = Float.parseFloat(element.getAttribute("expeditedDescentFactor"));

            // Parsing the aggregated/flat reference
            elem = (Element)element.getElementsByTagName("maximumAcceleration").item(0);
            // getElementsByTagName searches all descendants, so item(0) is the first match at any
            // depth in document order. The first five references are optional and stay null when
            // their element is absent.
            if (elem != null) {
                 maximumAcceleration = MaxAccelerationXMLReader.buildAO(elem);
            }
            // Parsing the aggregated/flat reference
            elem = (Element)element.getElementsByTagName("thurstFact").item(0);
            if (elem != null) {
                 thurstFact = ThrustFactorsXMLReader.buildAO(elem);
            }
            // Parsing the aggregated/flat reference
            elem = (Element)element.getElementsByTagName("nominalBankAngles").item(0);
            if (elem != null) {
                 nominalBankAngles = BankAnglesXMLReader.buildAO(elem);
            }
            // Parsing the aggregated/flat reference
            elem = (Element)element.getElementsByTagName("maxreducedPowerCoefficients").item(0);
            if (elem != null) {
                 maxreducedPowerCoefficients = ReducedPowerCoefficientXMLReader.buildAO(elem);
            }
            // Parsing the aggregated/flat reference
            elem = (Element)element.getElementsByTagName("maximumAltitudeThresholdByPhase").item(0);
            if (elem != null) {
                 maximumAltitudeThresholdByPhase = AltitudeThresholdXMLReader.buildAO(elem);
            }
            // Parsing the aggregated/flat reference
            elem = (Element)element.getElementsByTagName("speedThreas").item(0);
            // Unlike the references above, there is no null check here, so when no speedThreas
            // element exists buildAO receives null.
            speedThreas = SpeedThreasholdsXMLReader.buildAO(elem);

           //3) AircraftParameters creation
            ao = new AircraftParameters(dummyKey,expeditedDescentFactor,maximumAcceleration,thurstFact,nominalBankAngles,maxreducedPowerCoefficients,maximumAltitudeThresholdByPhase,speedThreas);

           // 4) AircraftParameters registration in the Multiton's collection
            map.put(ao.getKey(), ao);

        }
        catch (DOMException ex) {
            throw new AoCreationException(" AircraftParametersXMLReader : DOMException : DOMString overloaded ",ex);
        }
        catch (NumberFormatException ex) {
            throw new AoCreationException(" AircraftParametersXMLReader : NumberFormatException ",ex);
        }

          // 5) Returns the created AircraftParameters
        return ao;
    }



    /**
     * No parser configuration is needed for this reader.
     * @throws BadParameterException
     */
    public void setParser() throws BadParameterException {
    }

    /**
     * Builds a AircraftParameters associated class from a domElement
     * @param element Element
     * @throws AoCreationException
     * @return AircraftParameters
     */
    public AircraftParametersReadOnlyInterface buildAOFromDomElement(Element element)
        throws AoCreationException {
        return buildAO(element);
    }

    public String getInstanceIdentifier() {
        return "AircraftParameters";
    }

    /**
     * Retrieves all AircraftParameters registered so far.
     * @return List<AircraftParametersReadOnlyInterface>
     * @throws ReadException
     */
    public List<AircraftParametersReadOnlyInterface> readAllItems() throws
        ReadException, AoCreationException  {

      // Retrieves all registered AOs
      final Collection<AircraftParametersReadOnlyInterface> collection=
          getAllInstances().values();

      // Copies them into a new list
      List<AircraftParametersReadOnlyInterface> list = new
          ArrayList<AircraftParametersReadOnlyInterface>(collection);

      // Return the AO List
      return list;
    }
}
