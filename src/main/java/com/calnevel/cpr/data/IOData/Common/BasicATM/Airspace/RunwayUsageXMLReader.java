/*
 * Builds a runway usage object from one DOM element. It reads and validates the operating mode and
 * availability attributes. It then resolves the runway, and each available stand, by name against
 * aerodromes fetched through AerodromeXMLReader.getAO. The airport UID stored on the result comes
 * from the runway reference when there is one, otherwise from the first stand reference that
 * carries an aerodrome key. A referenced aerodrome that getAO cannot return aborts the build, and
 * DOM, number-format and illegal-argument failures are rethrown as AoCreationException.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RunwayUsageXMLReader {
  /*
   * This function takes an XML element which represents a RunwayUsage, and extracts from this
   * element the initialisation values to build the object which is returned by the function.
   */
  public final static RunwayUsageReadOnlyInterface buildAO(Element element)
      throws AoCreationException {

    // A null element is rejected before any DOM call, so the caller gets this message rather than
    // a NullPointerException from getAttribute.
    if (element == null) {
      throw new AoCreationException(
          " RunwayUsageXMLReader : element parameter is null ");
    }

    RunwayUsageReadOnlyInterface ao = null;

    Element elem = element;

    NodeList elements = null;

    RunwayOperatingMode operatingMode = null;

    RunwayAvailability availability = null;

    RunwayReadOnlyInterface runway = null;

    ArrayList<StandReadOnlyInterface> availableStandList = new ArrayList<StandReadOnlyInterface>();

    StandReadOnlyInterface availableStand = null;

    AirportUIDReadOnlyInterface airportUID = null;

    try {

      // DOM getAttribute returns "" for an absent attribute, so a missing and an empty
      // operatingMode are both rejected here, before valueOf sees them. What valueOf throws for
      // an unknown name is wrapped below, as are DOMException and NumberFormatException.
      if (element.getAttribute("operatingMode").equals("")) {
        throw new AoCreationException(
            " RunwayUsageXMLReader : operatingMode can not be resolved (no specified value) ");
      }
      operatingMode = RunwayOperatingMode.valueOf(element
          .getAttribute("operatingMode"));

      // Availability follows the same rule as operatingMode: an absent or empty attribute is
      // rejected here, and any other value is handed to valueOf.
      if (element.getAttribute("availability").equals("")) {
        throw new AoCreationException(
            " RunwayUsageXMLReader : availability can not be resolved (no specified value) ");
      }
      availability = RunwayAvailability.valueOf(element
          .getAttribute("availability"));

      // Runway: resolved by name within the referenced aerodrome

      {
        // getElementsByTagName searches every descendant, so only the first ref-runway in document
        // order is used; with none, runway stays null and no error is raised.
        NodeList runwayNodeList = element.getElementsByTagName("ref-runway");
        if (runwayNodeList.getLength() > 0) {
          NodeList keyList = ((Element) runwayNodeList.item(0)).getElementsByTagName("Aerodrome.theAerodromeId");
          if (keyList.getLength() > 0) {

        	AirportUIDReadOnlyInterface key = null;
        	
        	elem = (Element) keyList.item(0);
      
        	
        	AirportName runwayIcaoName = null;
            
            // An empty key attribute leaves its part null, so an aerodrome id with neither
            // attribute yields AirportUID(null, null), and the lookup below still runs with it.
            if(!elem.getAttribute("theIcaoName").equals("")){
              runwayIcaoName = new AirportName(elem.getAttribute("theIcaoName"));
            }
            
            AirportFullTextName runwayFullTextName = null;
            if(!elem.getAttribute("theFullTextName").equals("")){
              runwayFullTextName = new AirportFullTextName(elem.getAttribute("theFullTextName"));
            }
            
            key = new AirportUID(runwayIcaoName, runwayFullTextName);
            
            // This is set before any stand is read, so the runway's aerodrome key wins over every
            // stand key (see the null test in the stand loop).
            airportUID = key;

        	elements = ((Element)  runwayNodeList.item(0)).getElementsByTagName("name");
            if(elements.getLength() > 0){
              RunwayReadOnlyInterface candidate = null;
              RunwayNameReadOnlyInterface runwayName = null;    	
              // getTextContent joins all descendant text of the first name element, and that text
              // is the runway name searched for.
              String keyValue = elements.item(0).getTextContent();
              RunwayName searchName = new RunwayName(keyValue);    
        	      AerodromeReadOnlyInterface aerodrome = AerodromeXMLReader.getAO(key);
        	    if (aerodrome == null) {
        	      throw new AoCreationException(
        	          " RunwayUsageXMLReader: Aerodrome [key="
        	              + keyValue
        	              + "] can not be resolved by AerodromeXMLReader ");
        	    }
        	      
        	    ReadOnlyList<RunwayReadOnlyInterface> runways = aerodrome.getRunways();
        	    // There is no break, so if several runways match, the last one wins; if none
        	    // matches, runway stays null without an error. Runways whose name is null are
        	    // skipped.
        	    for(int index = 0; index < runways.size(); index ++){
        	      candidate = runways.get(index);
        	      runwayName = candidate.getName();
        	      if(runwayName != null){
        	        if(runwayName.equals(searchName)){
        	          runway = candidate;
        	        }
        	      }
        	    }
            }

          }
        }
      }

      // Available stands: each resolved by name within its referenced aerodrome

      NodeList availableStandsNodeList = element.getElementsByTagName("ref-availableStands");
      if(availableStandsNodeList.getLength() > 0){
        // References are processed in document order, so the stand list keeps the XML order.
        for(int i=0; i < availableStandsNodeList.getLength() ; i++){
          NodeList keyList = ((Element) availableStandsNodeList.item(i)).getElementsByTagName("Aerodrome.theAerodromeId");
          // A stand reference with no Aerodrome.theAerodromeId is skipped entirely and adds
          // nothing to the list.
          if (keyList.getLength() > 0) {
            AirportUIDReadOnlyInterface key = null;
            
            elem = (Element) keyList.item(0);
          
              
            AirportName standIcaoName = null;
                
                if(!elem.getAttribute("theIcaoName").equals("")){
                  standIcaoName = new AirportName(elem.getAttribute("theIcaoName"));
                }
                
                AirportFullTextName standFullTextName = null;
                if(!elem.getAttribute("theFullTextName").equals("")){
                  standFullTextName = new AirportFullTextName(elem.getAttribute("theFullTextName"));
                }
                
                key = new AirportUID(standIcaoName, standFullTextName);
            
            // Example: with no ref-runway and stand references at aerodromes A then B, airportUID
            // is A.
            if(airportUID == null){
              airportUID = key;
            }

            elements = ((Element)  availableStandsNodeList.item(i)).getElementsByTagName("name");
            if(elements.getLength() > 0){
              // Reset for each reference, so an unmatched name adds null rather than repeating the
              // previous reference's stand.
              availableStand = null;
              StandReadOnlyInterface candidate = null;
              StandNameReadOnlyInterface standName = null;      
              String keyValue = elements.item(0).getTextContent();
              StandName searchName = new StandName(keyValue);      
                AerodromeReadOnlyInterface aerodrome = AerodromeXMLReader.getAO(key);
              if (aerodrome == null) {
                throw new AoCreationException(
                    " RunwayUsageXMLReader: Aerodrome [key="
                        + keyValue
                        + "] can not be resolved by AerodromeXMLReader ");
              }
      		  	
      		  	ReadOnlyList<StandReadOnlyInterface> stands = aerodrome.getStands();
      		  	// Same last-match-wins scan as for runways, here over the aerodrome's stands;
      		  	// unnamed stands are skipped.
      		  	for(int index = 0; index < stands.size(); index ++){
      		  	  candidate = stands.get(index);
      		  	  standName = candidate.getName();
      		  	  if(standName != null){
      		  	    if(standName.equals(searchName)){
      		  	          availableStand = candidate;
      		  	    }
      		  	  }
      		  	}
            }
            
            // Added even when no stand matched, so the list holds one entry for each keyed stand
            // reference, null where a name found no stand.
            availableStandList.add(availableStand);

          }
        }
      }

      // BuildNewObject

      ao = new RunwayUsage(operatingMode, availability, runway,
          availableStandList, airportUID);

    } catch (DOMException ex) {
      throw new AoCreationException(
          " RunwayUsageXMLReader : DOMException : DOMString overloaded ", ex);
    } catch (NumberFormatException ex) {
      throw new AoCreationException(
          " RunwayUsageXMLReader : NumberFormatException ", ex);
    } catch (IllegalArgumentException ex) {
      // This catch must follow the NumberFormatException one, because that type extends
      // IllegalArgumentException; in the reverse order the code would not compile.
      throw new AoCreationException(
          " RunwayUsageXMLReader : IllegalArgumentException ", ex);
    }

    return ao;

  }

  /**
   * Instance entry point that only delegates to the static buildAO, for callers that hold a reader
   * object.
   */
  public RunwayUsageReadOnlyInterface buildAOFromDomElement(Element element)
      throws AoCreationException {
    return RunwayUsageXMLReader.buildAO(element);
  }

}
