/*
 * Reads the MessageInformationRulesCol element from an XML file through the XmlReader base class.
 * Each direct messageInfoRules child becomes a rule via MessageInformationRuleXMLReader.buildAO,
 * which also registers that rule in its own static map. The XPath passed to the base class selects
 * the collection element either at the document root or one level below it. The path from the
 * path-taking constructor is kept in a static field for the no-argument constructor to reuse.
 * readAllItems caches its result statically, so the file is read at most once however many
 * instances exist.
 */
package com.calnevel.cpr.data.IOData.External.Rules.MessageInformationRules;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MessageInformationRulesColXMLReader extends
		XmlReader<MessageInformationRulesColReadOnlyInterface>
{
	private static boolean isInitialized = false;
	/**
	 * Shared by all instances; every call of the path-taking constructor overwrites it.
	 */
	private static String xmlFilePath = "";
	
	/**
	 * Cached result of the first successful readAllItems; later calls return this same list.
	 */
	private static List<MessageInformationRulesColReadOnlyInterface> items = null;

	public MessageInformationRulesColXMLReader(String XMLFilePath)
			throws BadParameterException
{ 
	super("MessageInformationRulesCol",
			XMLFilePath,
			"/MessageInformationRulesCol|/*/MessageInformationRulesCol"); 

	xmlFilePath = XMLFilePath;
}
	
	/**
	 * Uses the path stored by the most recent call of the path-taking constructor.
	 */
	public MessageInformationRulesColXMLReader() throws BadParameterException
	{ 
		super("MessageInformationRulesCol",
				xmlFilePath,
				"/MessageInformationRulesCol|/*/MessageInformationRulesCol"); 
	
	}

public final static MessageInformationRulesColReadOnlyInterface buildAO(Element element)
			throws com.calnevel.cpr.comw.proxy.common.AoCreationException
	{ 

		if (element == null)
		{ 
		 throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(
				" MessageInformationRulesColXMLReader : element parameter is null "); 
		 } 
		
		MessageInformationRulesColReadOnlyInterface ao = null;
		Element elem = element;
		NodeList elements = null;
		com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList<com.calnevel.cpr.data.IOData.External.Rules.MessageInformationRules.MessageInformationRuleReadOnlyInterface> listmessageInfoRules = new com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList<com.calnevel.cpr.data.IOData.External.Rules.MessageInformationRules.MessageInformationRuleReadOnlyInterface>();
		com.calnevel.cpr.data.IOData.External.Rules.MessageInformationRules.MessageInformationRuleReadOnlyInterface messageInfoRules = null;

		try
		{ 

			// Only direct children of the element are taken into account
			elements = element.getElementsByTagName("messageInfoRules");
			// getElementsByTagName returns matches at any depth, which is why the parent check
			// below is needed to skip nested messageInfoRules.
			for (int index_messageInfoRules = 0; index_messageInfoRules < elements.getLength(); index_messageInfoRules++)
			{ 
			 elem = (Element) elements.item(index_messageInfoRules);
			if (element.equals(elem.getParentNode()))
			{ 
			 // If one rule fails to build, the exception propagates and no collection is returned,
			 // although rules built earlier in this loop stay registered.
			 messageInfoRules = MessageInformationRuleXMLReader.buildAO(elem);
			listmessageInfoRules.add(messageInfoRules);
			} 
			} 
			
			// Creates a IO Data MessageInformationRulesCol object with the given params 
			return new MessageInformationRulesCol(
					listmessageInfoRules);

		}
		catch (org.w3c.dom.DOMException ex)
		{ 
		 throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(
					" MessageInformationRulesColXMLReader : DOMException : DOMString overloaded ", ex); 
		 } 
		catch (NumberFormatException ex)
		{ 
		 throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(
					" MessageInformationRulesColXMLReader : NumberFormatException ", ex); 
		 } 

	}

	@Override
	public MessageInformationRulesColReadOnlyInterface buildAOFromDomElement(
			Element element) throws AoCreationException
	{
		return buildAO(element);
	}
	
	@Override
	public synchronized List<MessageInformationRulesColReadOnlyInterface> readAllItems() throws ReadException, AoCreationException
	{
		// Locking the class object guards the static cache across instances; the method's own
		// synchronized only locks this instance. If super.readAllItems throws, isInitialized stays
		// false, so the next call tries again. Once set, the cached items are returned even if the
		// path changes later.
		synchronized (MessageInformationRulesColXMLReader.class)
		{
		if(!isInitialized)
		{
			items = super.readAllItems();
			isInitialized = true;
		}
		
		return items;
		}
	}
}
