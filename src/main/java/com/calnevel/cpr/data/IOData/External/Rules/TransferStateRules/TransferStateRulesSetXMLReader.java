package com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.ATSUAirspaceXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Classe permettant le chargement d'un fichier XML
 * @access public 
 **/
public class TransferStateRulesSetXMLReader implements ConstValuesReader<TransferStateRulesSetReadOnlyInterface>	
{

	/**
	 * This registry is filled as a side effect of buildAO and keyed by each set's getKey(). It is
	 * never cleared here, and a later set with an equal key replaces the earlier one.
	 */
	static private Map<ATSUReadOnlyInterface,TransferStateRulesSetReadOnlyInterface> map  = new HashMap<ATSUReadOnlyInterface,TransferStateRulesSetReadOnlyInterface>();

	/**
	* Retour d'un TransferStateRulesSetReadOnlyInterface  à partir de sa clé
	* 
	* @param key de type  ATSUReadOnlyInterface
	*  
	* @return TransferStateRulesSetReadOnlyInterface
	**/
	static final public TransferStateRulesSetReadOnlyInterface getAO(ATSUReadOnlyInterface key) 
	{
		// Returns null when no set has been built for this key yet.
		return map.get(key);
	}
	/**
	*  Return all the instances of the class <code>TransferStateRulesSetXMLReader</code>. 
	* 
	* @return Map<ATSUReadOnlyInterface , TransferStateRulesSetReadOnlyInterface > map
	**/
	static public final Map<ATSUReadOnlyInterface , TransferStateRulesSetReadOnlyInterface>  getAllInstances()	
	{
		// This returns the live map itself, so callers see later additions.
		return map;
	}

	/**
	* Méthode construisant un AO 
	* @param element 	
	*  
	* @return TransferStateRulesSetReadOnlyInterface
	*  
	* @exception AoCreationException 
	**/
	static public final TransferStateRulesSetReadOnlyInterface buildAO(Element element)	throws AoCreationException  
	{
		if (element == null)
		{
			throw new AoCreationException(" TransferStateRulesSetXMLReader : element parameter is null ");	
		}	
		TransferStateRulesSetReadOnlyInterface ao = null;
		Element elem = element;
		// Déclaration des attributs
		com.calnevel.cpr.data.IOData.External.OperationalConfiguration.SystemOrganization.ATSUReadOnlyInterface concernedATSU = null;
		TransferStateRuleReadOnlyInterface transferStateRule = null;
		ArrayList<TransferStateRuleReadOnlyInterface> transferStateRuleList = new ArrayList<TransferStateRuleReadOnlyInterface>();
		try
		{
			NodeList elements = null;

			// --- Traitement de l'attribut concernedATSU : Traitement d objet réel ALTERNATE 
			// 1) Est ce qu il vaut référence vers un objet par un nom qu il contient 
			NodeList concernedATSUNodeList = element.getElementsByTagName("ref-concernedATSU");
			// The concerned ATSU is resolved by name through ref-concernedATSU, then ref-name,
			// then name, taking the first match at any depth. Without ref-concernedATSU it stays
			// null and the set is built with a null ATSU.
			if (concernedATSUNodeList.getLength() > 0)
			{
				NodeList refNameList = ((Element)concernedATSUNodeList.item(0)).getElementsByTagName("ref-name");
				if (refNameList.getLength() > 0)
				{
					ATSUAirspaceReadOnlyInterface atsuAirspace = null;
					NodeList nameList = ((Element)refNameList.item(0)).getElementsByTagName("name");
					ATSUNameReadOnlyInterface atsuName = null;
					String keyValue = "";
					if (nameList.getLength() > 0)
					{
						keyValue = nameList.item(0).getTextContent();
						atsuName = new ATSUName(keyValue);
						// The name is mapped first to an airspace, then the airspace to an ATSU. A
						// null from either lookup aborts construction, with the key in the
						// message.
						atsuAirspace = ATSUAirspaceXMLReader.getAO(atsuName);
						if (atsuAirspace == null)
						{
							throw new AoCreationException(" TransferStateRulesSetXMLReader: ATSUName [key="+ keyValue+"] can not be resolved by ATSUAirspaceXMLReader ");
						}
					}
					// This line is also reached when ref-name has no name child; atsuAirspace is
					// then still null when passed to ATSUXMLReader.getAO.
					concernedATSU = ATSUXMLReader.getAO(atsuAirspace);
					if (concernedATSU == null)
					{
						throw new AoCreationException(" TransferStateRulesSetXMLReader : concernedATSU [key= "+keyValue+"] can not be resolved by ATSUXMLReader ");
					}
				}
			}
			// 2) L objet contient il une structure réelle => Traitement des attributs concernés par cet objet réel
			// --- Traitement de l'attribut transferStateRules
			elements = element.getElementsByTagName("transferStateRules");
			for (int index = 0; index < elements.getLength(); index++) 
			{
				elem = (Element)elements.item(index);
				// Only direct children are kept, so transferStateRules elements deeper in the tree
				// are not read as rules of this set.
				if (element.equals(elem.getParentNode()))
				{
					transferStateRule = com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules.TransferStateRuleXMLReader.buildAO(elem);
					transferStateRuleList.add(transferStateRule);
				}
			}
			ao = new TransferStateRulesSet(concernedATSU,transferStateRuleList);
			// Registration happens before return, so the set is in the map even if the caller
			// discards the result. readAllItems depends on this.
			map.put(ao.getKey(),ao);
		}
		catch (DOMException ex)
		{
			throw new AoCreationException(" TransferStateRulesSetXMLReader : DOMException : DOMString overloaded ",ex);	
		} // fin catch (DOMException ex)
		catch (NumberFormatException ex)
		{
			throw new AoCreationException(" TransferStateRulesSetXMLReader : NumberFormatException ",ex);
		} // fin catch (NumberFormatException ex)
		return ao;
	} // fin buildAO	

	/**
	* Méthode construisant un AO à partir d'un élément réel DOM
	* @param element 
	*  
	* @return TransferStateRulesSetReadOnlyInterface
	*  
	*   @exception AoCreationException 
	**/
	public  TransferStateRulesSetReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException 
	{
		return buildAO(element);
	} // fin buildAOFromDomElement


	/**
	* Méthode retournant l'identifiant des instances lues par cette classe
	* 
	* @return String
	**/	
	public String getInstanceIdentifier() {
		return "TransferStateRulesSet";
	} // fin getInstanceIdentifier 

    /**
     * Retour de la liste des AO construits par cette classe XMLReader
     * @return la liste des AO enregistrés dans la map
     * @throws ReadException
     * @throws AoCreationException
     */
    public List<TransferStateRulesSetReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
    {
        // Pour cette classe on s'appuie sur la map alimentée par buildAO
        Collection<TransferStateRulesSetReadOnlyInterface> col = this.getAllInstances().values();
        // No file is read here. The result is a copy of the values built so far, in HashMap order
        // rather than document order, and it is empty if buildAO has not run yet.
        return new java.util.ArrayList<TransferStateRulesSetReadOnlyInterface>(col);
    }

    /**
     * Setter du parser : ne fait rien pour cette classe
     */
    public void setParser() throws BadParameterException
    {
    }
}  // Fin de TransferStateRulesSetXMLReader
