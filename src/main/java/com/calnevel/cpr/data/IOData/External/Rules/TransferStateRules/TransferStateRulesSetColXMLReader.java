package com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Classe permettant le chargement d'un fichier XML
 * @access public 
 **/
public class TransferStateRulesSetColXMLReader extends XmlReader<TransferStateRulesSetColReadOnlyInterface>	
{

	/**
	 * This cache is shared by all instances of the class, whatever file path each was built with.
	 * After the first successful read, every instance returns that same list object.
	 */
	static private boolean isInitialized = false;
	static private List<TransferStateRulesSetColReadOnlyInterface> items = null;

	/**
	*  Constructeur de TransferStateRulesSetColXMLReader. 
	*  
	*  @param XMLFilePath
	* 
	*  @exception BadParameterException 
	**/
	public TransferStateRulesSetColXMLReader(String XMLFilePath)	throws BadParameterException  
	{
		// The XPath accepts TransferStateRulesSetCol either as the document root or one level
		// below it. For example, both /TransferStateRulesSetCol and
		// /Config/TransferStateRulesSetCol match.
		super("TransferStateRulesSetCol", XMLFilePath, "/TransferStateRulesSetCol|/*/TransferStateRulesSetCol");
	} // fin du Constructeur


	/**
	* Méthode construisant un AO 
	* @param element 
	*  
	*  @return TransferStateRulesSetColReadOnlyInterface
	*  
	* @exception AoCreationException 
	**/
	static public final TransferStateRulesSetColReadOnlyInterface buildAO(Element element)	throws AoCreationException  
	{
		if (element == null)
		{
			throw new AoCreationException(" TransferStateRulesSetColXMLReader : element parameter is null ");	
		}	
		TransferStateRulesSetColReadOnlyInterface ao = null;
		Element elem = element;
		// Déclaration des attributs
		TransferStateRulesSetReadOnlyInterface transferStateRules = null;
		ArrayList<TransferStateRulesSetReadOnlyInterface> transferStateRulesList = new ArrayList<TransferStateRulesSetReadOnlyInterface>();
		try
		{
			NodeList elements = null;

			// --- Traitement de l'attribut transferStateRules
			elements = element.getElementsByTagName("transferStateRules");
			for (int index = 0; index < elements.getLength(); index++) 
			{
				elem = (Element)elements.item(index);
				// getElementsByTagName also returns deeper elements, and each set element itself
				// contains transferStateRules children holding rules. Keeping only direct children
				// stops those rules from being parsed as sets.
				if (element.equals(elem.getParentNode()))
				{
					transferStateRules = com.calnevel.cpr.data.IOData.External.Rules.TransferStateRules.TransferStateRulesSetXMLReader.buildAO(elem);
					transferStateRulesList.add(transferStateRules);
				}
			}
			// If there is no transferStateRules child, the result is an empty collection, not an
			// error.
			ao = new TransferStateRulesSetCol(transferStateRulesList);
		}
		catch (DOMException ex)
		{
			throw new AoCreationException(" TransferStateRulesSetColXMLReader : DOMException : DOMString overloaded ",ex);	
		} // fin catch (DOMException ex)
		catch (NumberFormatException ex)
		{
			throw new AoCreationException(" TransferStateRulesSetColXMLReader : NumberFormatException ",ex);
		} // fin catch (NumberFormatException ex)
		return ao;
	} // fin buildAO	

	/**
	* Méthode construisant un AO à partir d'un élément réel DOM
	* @param element 
	*  
	* @return TransferStateRulesSetColReadOnlyInterface
	*  
	*   @exception AoCreationException 
	**/
	@Override
	public  TransferStateRulesSetColReadOnlyInterface buildAOFromDomElement(Element element) throws AoCreationException 
	{
		return buildAO(element);
	} // fin buildAOFromDomElement


//**************************************************************
    // On surcharge ici XmlReader pour ne lire les éléments qu'une seule fois :
    // le résultat de la première lecture est conservé de façon statique.
//**************************************************************
    @Override
    public synchronized List<TransferStateRulesSetColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
    {
        synchronized (TransferStateRulesSetColXMLReader.class)
        {
        if (!TransferStateRulesSetColXMLReader.isInitialized)
        {
            // If the base read throws, the flag stays false and the next call reads again.
            TransferStateRulesSetColXMLReader.items = super.readAllItems();
            TransferStateRulesSetColXMLReader.isInitialized = true;
        }
        return TransferStateRulesSetColXMLReader.items;
        }
    }

} // fin Class
