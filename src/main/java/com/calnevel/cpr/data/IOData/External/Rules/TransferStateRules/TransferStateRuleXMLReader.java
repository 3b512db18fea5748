package com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Classe permettant le chargement d'un fichier XML
 * @access public 
 **/
public class TransferStateRuleXMLReader	
{

	/**
	* Méthode construisant un AO 
	* @param element 
	*  
	*  @return TransferStateRuleReadOnlyInterface
	*  
	* @exception AoCreationException 
	**/
	static public final TransferStateRuleReadOnlyInterface buildAO(Element element)	throws AoCreationException  
	{
		if (element == null)
		{
			throw new AoCreationException(" TransferStateRuleXMLReader : element parameter is null ");	
		}	
		TransferStateRuleReadOnlyInterface ao = null;
		Element elem = element;
		// Déclaration des attributs
		com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules.CoordStateForTransferRuleReadOnlyInterface changedCoordState = null;
		Boolean autoTransferCond = null;
		com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules.TransferEventKind triggerredEvent = null;
		com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules.RecipientForTransfer recipient = null;

		try
		{
			// --- Traitement de l'attribut changedCoordState 
			elem = (Element)element.getElementsByTagName("changedCoordState").item(0);
			// A missing changedCoordState child yields null here, which the nested reader rejects
			// with AoCreationException, so this child is mandatory. The first match at any depth
			// is used.
			changedCoordState = com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules.CoordStateForTransferRuleXMLReader.buildAO(elem);

			// ---- Traitement de l'attribut autoTransferCond 
			if (!element.getAttribute("AutoTransferCond").equals(""))
			{
			    // AutoTransferCond is optional and is the only capitalised attribute name. When it
			    // is absent the value stays null. Otherwise parseBoolean gives true only for
			    // "true" in any case, and false for any other text without raising an error.
			    autoTransferCond = Boolean.parseBoolean(element.getAttribute("AutoTransferCond"));
			}

			// ---- Traitement de l'attribut triggerredEvent
			if (!element.getAttribute("triggerredEvent").equals(""))
			{
			    // triggerredEvent and recipient are mandatory and are read from the rule element
			    // itself. The attribute names must be spelled exactly as written here.
			    triggerredEvent = com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules.TransferEventKind.valueOf(element.getAttribute("triggerredEvent"));
			} // fin de if pour la vérification de la valeur de l'attribut triggerredEvent
			else  
			{
			    throw new AoCreationException(" TransferStateRuleXMLReader : triggerredEvent can not be resolved (no specified value) ");	
			} // fin de else pour la vérification de la valeur de l'attribut triggerredEvent

			// ---- Traitement de l'attribut recipient 
			if (!element.getAttribute("recipient").equals(""))
			{
			    recipient = com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules.RecipientForTransfer.valueOf(element.getAttribute("recipient"));
			} // fin de if pour la vérification de la valeur de l'attribut recipient
			else  
			{
			    throw new AoCreationException(" TransferStateRuleXMLReader : recipient can not be resolved (no specified value) ");	
			} // fin de else pour la vérification de la valeur de l'attribut recipient

			ao = new TransferStateRule(changedCoordState,autoTransferCond,triggerredEvent,recipient);
		}
		catch (DOMException ex)
		{
			throw new AoCreationException(" TransferStateRuleXMLReader : DOMException : DOMString overloaded ",ex);	
		} // fin catch (DOMException ex)
		catch (NumberFormatException ex)
		{
			throw new AoCreationException(" TransferStateRuleXMLReader : NumberFormatException ",ex);
		} // fin catch (NumberFormatException ex)
		catch (IllegalArgumentException ex)
		{
			throw new AoCreationException(" TransferStateRuleXMLReader : IllegalArgumentException ",ex);
		} // fin catch (IllegalArgumentException ex)
		return ao;
	} // fin buildAO	

	/**
	* Méthode construisant un AO à partir d'un élément réel DOM
	* @param element 
	*  
	* @return TransferStateRuleReadOnlyInterface
	*  
	*   @exception AoCreationException 
	**/
	public  TransferStateRuleReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException 
	{
		return buildAO(element);
	} // fin buildAOFromDomElement

}  // Fin de TransferStateRuleXMLReader
