/*
 * Builds a list of per-phase nautical-mile distances from an element. It selects only direct
 * children named theSPDistancesNMList and reads each with
 * SPDistanceNMPerFlightPhaseXMLReader.buildAO. The resulting list is wrapped in
 * SPDistanceNMForAllPhases. Any DOM or number-format failure is rethrown as AoCreationException.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SPDistanceNMForAllPhasesXMLReader {
  
	// ***Methods***

	public static final SPDistanceNMForAllPhasesReadOnlyInterface buildAO(Element theSPDistanceNmForAllPhasesElement) throws AoCreationException {
    
		if (theSPDistanceNmForAllPhasesElement == null) {
			throw new AoCreationException(" SPDistanceNMForAllPhasesXMLReader : element parameter is null ");
		}
    
		SPDistanceNMForAllPhasesReadOnlyInterface theAO = null;
		
    
		Element elem = theSPDistanceNmForAllPhasesElement;
	    NodeList elements = null;
		// This ArrayList comes from the project's readonlycollections package, not from java.util.
		ArrayList<SPDistanceNMPerFlightPhaseReadOnlyInterface> distancesList = new ArrayList<SPDistanceNMPerFlightPhaseReadOnlyInterface>();
		SPDistanceNMPerFlightPhaseReadOnlyInterface theSPDistancesNMList = null;
     
     
     try {
    			
    			// getElementsByTagName returns matches at any depth in document order, so nested
    			// elements with the same name are included here.
    			elements = theSPDistanceNmForAllPhasesElement.getElementsByTagName("theSPDistancesNMList");
				for(int index =0 ; index < elements.getLength(); ++index)
				{
					elem=(Element)elements.item(index);
					// The parent check keeps only direct children. For example, two child entries
					// where one contains a deeper theSPDistancesNMList yield a list of 2, not 3.
					if (theSPDistanceNmForAllPhasesElement.equals(elem.getParentNode())) {
						theSPDistancesNMList = SPDistanceNMPerFlightPhaseXMLReader.buildAO(elem);
						distancesList.add(theSPDistancesNMList);
					}

				}

					// With no matching children, the object is built around an empty list.
					theAO = new SPDistanceNMForAllPhases(distancesList);
			   											
    
       } catch (DOMException dE) {
       			throw new AoCreationException(" SPDistanceNMForAllPhasesXMLReader : DOMException : DOMString overloaded ", dE);
       } 
       catch (NumberFormatException nfE)
       {
       			throw new AoCreationException(" SPDistanceNMForAllPhasesXMLReader : NumberFormatException ", nfE);
       }
        
       return theAO;
  }

	//Convenience method
	public SPDistanceNMForAllPhasesReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {
		return SPDistanceNMForAllPhasesXMLReader.buildAO(element);
	}

  

}
