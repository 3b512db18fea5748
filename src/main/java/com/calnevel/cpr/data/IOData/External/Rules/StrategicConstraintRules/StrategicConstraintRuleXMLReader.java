package com.calnevel.cpr.data.IOData.External.Rules.StrategicConstraintRules;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Classe permettant le chargement d'un fichier XML
 * @access public 
 **/
public class StrategicConstraintRuleXMLReader	
{

	/**
	* Méthode construisant un AO 
	* @param element 
	*  
	*  @return StrategicConstraintRuleReadOnlyInterface
	*  
	* @exception AoCreationException 
	**/
	static public final StrategicConstraintRuleReadOnlyInterface buildAO(Element element)	throws AoCreationException  
	{
		// A null element is reported as AoCreationException rather than left to fail later on a
		// DOM call.
		if (element == null)
		{
			throw new AoCreationException(" StrategicConstraintRuleXMLReader : element parameter is null ");	
		}	
		StrategicConstraintRuleReadOnlyInterface ao = null;
		Element elem = element;
		// Déclaration des attributs
		com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemReadOnlyInterface multiCriteria = null;

		try
		{
			// --- Traitement de l'attribut multiCriteria 
			elem = (Element)element.getElementsByTagName("multiCriteria").item(0);
			// getElementsByTagName searches all descendants, so the first multiCriteria in
			// document order is taken. With none, item(0) gives null and that null is passed on
			// unchanged.
			multiCriteria = com.calnevel.cpr.data.IOData.External.Rules.ExpressionsForRules.RuleItemXMLReader.buildAO(elem);
			ao = new StrategicConstraintRule(multiCriteria);
		}
		catch (DOMException ex)
		{
			// Only DOMException and NumberFormatException are wrapped here; any other runtime
			// exception from the nested reader propagates as is.
			throw new AoCreationException(" StrategicConstraintRuleXMLReader : DOMException : DOMString overloaded ",ex);	
		} // fin catch (DOMException ex)
		catch (NumberFormatException ex)
		{
			throw new AoCreationException(" StrategicConstraintRuleXMLReader : NumberFormatException ",ex);
		} // fin catch (NumberFormatException ex)
		return ao;
	} // fin buildAO	

	/**
	* Méthode construisant un AO à partir d'un élément réel DOM
	* @param element 
	*  
	* @return StrategicConstraintRuleReadOnlyInterface
	*  
	*   @exception AoCreationException 
	**/
	public  StrategicConstraintRuleReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException 
	{
		return buildAO(element);
	} // fin buildAOFromDomElement

}  // Fin de StrategicConstraintRuleXMLReader
