/*
 * Builds a list of per-phase second durations from an element. It reads each direct child named
 * theSPDurationsSecondList with SPDurationSecondsPerFlightPhaseXMLReader.buildAO. The resulting
 * list is wrapped in SPDurationSecondsForAllPhases. DOM and number-format failures are rethrown as
 * AoCreationException.
 */
package com.calnevel.cpr.data.IOData.External.Params;

import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SPDurationSecondsForAllPhasesXMLReader {
  
	// ***Methods***

	public static final SPDurationSecondsForAllPhasesReadOnlyInterface buildAO(Element theSPDurationSecondForAllPhasesElement) throws AoCreationException {
    
		if (theSPDurationSecondForAllPhasesElement == null) {
			throw new AoCreationException(" SPDurationSecondsForAllPhasesXMLReader : element parameter is null ");
		}
    
		SPDurationSecondsForAllPhasesReadOnlyInterface theAO = null;
		
    
		Element elem = theSPDurationSecondForAllPhasesElement;
	    NodeList elements = null;
		ArrayList<SPDurationSecondsPerFlightPhaseReadOnlyInterface> durationsList = new ArrayList<SPDurationSecondsPerFlightPhaseReadOnlyInterface>();
		SPDurationSecondsPerFlightPhaseReadOnlyInterface theSPDurationsSecondList = null;
     
     
     try {
    			
    			// This search covers all descendants in document order, not only children, so the
    			// loop filters the results.
    			elements = theSPDurationSecondForAllPhasesElement.getElementsByTagName("theSPDurationsSecondList");
				for(int index =0 ; index < elements.getLength(); ++index)
				{
					elem=(Element)elements.item(index);
					// Only elements whose parent is this element are read. Same-named elements
					// nested deeper are skipped, which keeps each entry's own contents out of the
					// list.
					if (theSPDurationSecondForAllPhasesElement.equals(elem.getParentNode())) {
						theSPDurationsSecondList = SPDurationSecondsPerFlightPhaseXMLReader.buildAO(elem);
						durationsList.add(theSPDurationsSecondList);
					}

				}

					// An element without matching children produces an object around an empty list
					// rather than failing.
					theAO = new SPDurationSecondsForAllPhases(durationsList);
			   											
    
       } catch (DOMException dE) {
       			throw new AoCreationException(" SPDurationSecondsForAllPhasesXMLReader : DOMException : DOMString overloaded ", dE);
       } 
       catch (NumberFormatException nfE)
       {
       			throw new AoCreationException(" SPDurationSecondsForAllPhasesXMLReader : NumberFormatException ", nfE);
       }
        
       return theAO;
  }

	//Convenience method
	public SPDurationSecondsForAllPhasesReadOnlyInterface buildAOFromDomElement(final Element element) throws AoCreationException {
		// This forwards to the static buildAO so that an instance and a static caller get
		// identical results.
		return SPDurationSecondsForAllPhasesXMLReader.buildAO(element);
	}

  

}
