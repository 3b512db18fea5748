package com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Classe permettant le chargement d'un fichier XML
 * @access public 
 **/
public class CoordStateForTransferRuleXMLReader	
{

	/**
	* Méthode construisant un AO 
	* @param element 
	*  
	*  @return CoordStateForTransferRuleReadOnlyInterface
	*  
	* @exception AoCreationException 
	**/
	static public final CoordStateForTransferRuleReadOnlyInterface buildAO(Element element)	throws AoCreationException  
	{
		if (element == null)
		{
			throw new AoCreationException(" CoordStateForTransferRuleXMLReader : element parameter is null ");	
		}	
		CoordStateForTransferRuleReadOnlyInterface ao = null;
		Element elem = element;
		// Déclaration des attributs
		com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules.TransferCoordStateKind discriminant;
		com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.MainCoordState mainChangedCoordState = null;
		com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.NearToExitIndicator nteChangedCoordState = null;
		com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.CoordinationStateReadOnlyInterface bothChangedCoordState = null;

		try
		{
			// --- Traitement de l'attribut discriminant 	
			elem = (Element)element.getElementsByTagName("*").item(0);
			if (elem == null)
			{
				throw new AoCreationException(" CoordStateForTransferRuleXMLReader : discriminant can not be resolved (no element) ");
			}

			// The rule kind is the tag name of the first descendant element (wildcard "*"). For
			// example, a first child <MAIN .../> gives MAIN. The name must match a constant
			// exactly; an unknown name makes valueOf throw IllegalArgumentException, rethrown as
			// AoCreationException.
			try
			{
				discriminant = com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules.TransferCoordStateKind.valueOf(elem.getTagName());
			}
			catch (IllegalArgumentException ex)
			{
				throw new AoCreationException(" CoordStateForTransferRuleXMLReader : discriminant has an unknown value ", ex);
			}
			switch (discriminant)
			{
			// MAIN and NTE read their value from an attribute of the discriminant element, not of
			// the outer element. DOM getAttribute returns "" for an absent attribute, so absent
			// and empty values are both rejected.
			case MAIN:
				// ---- Traitement de l'attribut mainChangedCoordState 
				if (!elem.getAttribute("mainChangedCoordState").equals(""))
				{
				    mainChangedCoordState = com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.MainCoordState.valueOf(elem.getAttribute("mainChangedCoordState"));
				}
				else  
				{
				    throw new AoCreationException(" CoordStateForTransferRuleXMLReader : mainChangedCoordState can not be resolved (no specified value) ");	
				}
				break;
				// ---- Fin de traitement de l'attribut mainChangedCoordState 
			case NTE:
				// ---- Traitement de l'attribut nteChangedCoordState
				if (!elem.getAttribute("nteChangedCoordState").equals(""))
				{
				    nteChangedCoordState = com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.NearToExitIndicator.valueOf(elem.getAttribute("nteChangedCoordState"));
				}
				else  
				{
				    throw new AoCreationException(" CoordStateForTransferRuleXMLReader : nteChangedCoordState can not be resolved (no specified value) ");	
				}
				break;
				// ---- Fin de traitement de l'attribut  nteChangedCoordState 
			case BOTH:
				// ---- Traitement de l'attribut bothChangedCoordState
				elem = (Element)element.getElementsByTagName("bothChangedCoordState").item(0);
				// BOTH searches the whole outer element for bothChangedCoordState, not just the
				// discriminant element, so it is found at any depth, including inside the BOTH
				// element.
				bothChangedCoordState = com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.CoordinationStateXMLReader.buildAO(elem);				
				break;
				// ---- Fin de traitement de l'attribut  bothChangedCoordState 
			default :
				    throw new AoCreationException(" CoordStateForTransferRuleXMLReader : discriminant has an unknown value ");
			} // fin de switch pour la discrimination de l'attribut discriminant

			// Only the value matching the discriminant is set; the other two stay null.
			ao = new CoordStateForTransferRule(discriminant,mainChangedCoordState,nteChangedCoordState,bothChangedCoordState);
		}
		catch (DOMException ex)
		{
			throw new AoCreationException(" CoordStateForTransferRuleXMLReader : DOMException : DOMString overloaded ",ex);	
		} // fin catch (DOMException ex)
		catch (NumberFormatException ex)
		{
			throw new AoCreationException(" CoordStateForTransferRuleXMLReader : NumberFormatException ",ex);
		} // fin catch (NumberFormatException ex)
		catch (IllegalArgumentException ex)
		{
			throw new AoCreationException(" CoordStateForTransferRuleXMLReader : IllegalArgumentException ",ex);
		} // fin catch (IllegalArgumentException ex)
		return ao;
	} // fin buildAO	

	/**
	* Méthode construisant un AO à partir d'un élément réel DOM
	* @param element 
	*  
	* @return CoordStateForTransferRuleReadOnlyInterface
	*  
	*   @exception AoCreationException 
	**/
	public  CoordStateForTransferRuleReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException 
	{
		return buildAO(element);
	} // fin buildAOFromDomElement

}  // Fin de CoordStateForTransferRuleXMLReader
