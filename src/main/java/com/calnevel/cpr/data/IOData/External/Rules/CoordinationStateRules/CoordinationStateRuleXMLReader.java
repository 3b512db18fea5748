package com.calnevel.cpr.data.IOData.External.Rules.CoordinationStateRules;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.TransferState;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * This class is used to instanciate CoordinationStateRule object(s) from XML 
 * elements. 
 *
 */
public class CoordinationStateRuleXMLReader {

	/**
	 * Returns CoordinationStateRule instance built from the given XML
	 * element.
	 * 
	 * @param Element element
	 *  to be read 
	 *  
     * @return CoordinationStateRuleReadOnlyInterface
     * 
     * @throws AoCreationException
	 */
	public static final CoordinationStateRuleReadOnlyInterface buildAO(Element element) throws AoCreationException {
        // A null element is rejected with AoCreationException rather than failing later in
        // getAttribute.
        if (element == null) {
            throw new AoCreationException(" CoordinationStateRuleXMLReader : element parameter is null ");
        }
        CoordinationStateRuleReadOnlyInterface ao = null;

        // attributes
        TransferState changedTransferState = null;
        CoordEventKind triggerredEvent = null;
        RecipientForCoord recipient = null;

        try {
            // attribute (i.e. changedTransferState)
            if (element.getAttribute("changedTransferState").equals("")) {
                throw new AoCreationException(" CoordinationStateRuleXMLReader : changedTransferState can not be resolved (no specified value) ");
            } else {
                // valueOf needs the exact constant name, and the match is case-sensitive. An
                // unknown name throws IllegalArgumentException, which is wrapped below.
                changedTransferState = TransferState.valueOf(element.getAttribute("changedTransferState"));
            }

            // attribute (i.e. triggerredEvent)
            if (element.getAttribute("triggerredEvent").equals("")) {
                throw new AoCreationException(" CoordinationStateRuleXMLReader : triggerredEvent can not be resolved (no specified value) ");
            } else {
                triggerredEvent = CoordEventKind.valueOf(element.getAttribute("triggerredEvent"));
            }

            // attribute (i.e. recipient)
            if (element.getAttribute("recipient").equals("")) {
                throw new AoCreationException(" CoordinationStateRuleXMLReader : recipient can not be resolved (no specified value) ");
            } else {
                recipient = RecipientForCoord.valueOf(element.getAttribute("recipient"));
            }

            // Rules are not registered anywhere. They are reachable only through the set that
            // contains them.
            ao = new CoordinationStateRule( changedTransferState, triggerredEvent, recipient);

            return ao;

        } catch (DOMException ex) {
            // from Node interface  writers
            throw new AoCreationException(" CoordinationStateRuleXMLReader : DOMException : DOMString overloaded ", ex);
        } catch (NumberFormatException ex) {
            throw new AoCreationException(" CoordinationStateRuleXMLReader : NumberFormatException ", ex);
        } catch (IllegalArgumentException ex) {
            throw new AoCreationException(" CoordinationStateRuleXMLReader : IllegalArgumentException ", ex);
        }
    }

	/**
	 * Creates and returns a Data Object built from an XML element node.
	 * 
	 * @param Element element
     * 
     * @return CoordinationStateRuleReadOnlyInterface
	 *  
	 * @exception AoCreationException
	 */
	public CoordinationStateRuleReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException {
        return buildAO(element);
	}

}
