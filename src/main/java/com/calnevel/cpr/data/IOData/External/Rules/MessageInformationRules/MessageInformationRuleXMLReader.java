/*
 * Parses message-information rule elements into MessageInformationRule objects and keeps each
 * built rule in a static map. getAO, getAllInstances and readAllItems all answer from that map.
 * buildAO reads the enum and name attributes, then resolves three kinds of reference from other
 * readers: the crossed interest volume through AirspaceVolumeXMLReader and then
 * InterestVolumeXMLReader, the operational entities through OEXMLReader, and the remote
 * responsibility through ResponsibilityXMLReader. It then constructs the rule and registers it.
 * readAllItems reads no XML itself, so rules appear only after buildAO has run, for example
 * through MessageInformationRulesColXMLReader. Because the map is static, it is shared by every
 * instance and grows for the lifetime of the class.
 */
package com.calnevel.cpr.data.IOData.External.Rules.MessageInformationRules;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.InterestVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.InterestVolumeXMLReader;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.InternalSegmentState;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OEName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.OENameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.RespNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEXMLReader;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityXMLReader;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MessageInformationRuleXMLReader implements ConstValuesReader<MessageInformationRuleReadOnlyInterface>
{
	/**
	 * Registry filled only by buildAO. HashMap.put replaces an earlier rule whose key is equal, so
	 * a duplicate key keeps just the latest rule. The map is not synchronized.
	 */
	private static Map<MessageInformationRuleNameReadOnlyInterface, MessageInformationRuleReadOnlyInterface> map = 
			new HashMap<MessageInformationRuleNameReadOnlyInterface, MessageInformationRuleReadOnlyInterface>();
	
	public final static MessageInformationRuleReadOnlyInterface getAO(
			MessageInformationRuleNameReadOnlyInterface key)
	{ 
	// Gives null for a key that no buildAO call has registered.
	return map.get(key); 
	}

	public final static Map<MessageInformationRuleNameReadOnlyInterface, MessageInformationRuleReadOnlyInterface> getAllInstances()
	{ 
		// Returns the live map itself, not a copy, so callers see later registrations and any
		// change they make alters the shared registry.
		return map; 
	}

public final static MessageInformationRuleReadOnlyInterface buildAO(Element element)
			throws com.calnevel.cpr.comw.proxy.common.AoCreationException
	{ 

		if (element == null)
		{ 
		 throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(
				" MessageInformationRuleXMLReader : element parameter is null "); 
		 } 
		
		MessageInformationRuleReadOnlyInterface ao = null;
		InternalSegmentState firstSegmentState = null;
		InformationMessageType messageType = null;
		MessageInformationRuleNameReadOnlyInterface name = null;
		INFReferenceMessageType referenceMessage = null;
		ResponsibilityReadOnlyInterface theRemoteResponsibility = null;
		ATSUNameReadOnlyInterface senderAtsu = null;
		InterestVolumeReadOnlyInterface crossedInterestVolume = null;
		com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList<com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface> listOfOEs = new com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList<com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface>();
		com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface oe = null;

		try
		{ 

			// Optional attribute: when it is absent or empty the state stays null. A non-matching
			// name makes valueOf throw IllegalArgumentException, which the catch below turns into
			// AoCreationException.
			if (!(element.getAttribute("firstSegmentState")).equals(""))
			{ 
			 firstSegmentState = InternalSegmentState.valueOf(element.getAttribute("firstSegmentState")); 
			 } 

			// messageType is the only required attribute. An unknown value makes valueOf throw
			// IllegalArgumentException, which is wrapped below.
			if ((element.getAttribute("messageType")).equals(""))
			{ 
			 throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(
							" MessageInformationRuleXMLReader : messageType can not be resolved (no specified value) "); 
			 } 
			
			messageType = InformationMessageType.valueOf(element.getAttribute("messageType"));
			
			String keyValue = null;

			// name and senderATSU have no presence check; an absent attribute reaches the
			// constructors as an empty string rather than causing an error.
			keyValue = element.getAttribute("name");
			name = new MessageInformationRuleName(
						keyValue);

			
			// Optional in the same way as firstSegmentState: it stays null when the attribute is
			// empty, and an unknown constant name fails through IllegalArgumentException.
			if (!(element.getAttribute("referenceMessage")).equals(""))
			{ 
			 referenceMessage = INFReferenceMessageType.valueOf(element.getAttribute("referenceMessage")); 
			 } 
			
			keyValue = element.getAttribute("senderATSU");
			senderAtsu = new com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUName(keyValue);

			// crossedInterestVolume 
			NodeList crossedInterestVolumeNodeList = element.getElementsByTagName("ref-crossedInterestVolume");
			if (crossedInterestVolumeNodeList.getLength() > 0)
			{

				// The crossed interest volume is resolved in two steps. The text of the first name
				// under the first ref-airspaceVolume becomes an AirspaceVolumeName, which
				// AirspaceVolumeXMLReader turns into a volume; InterestVolumeXMLReader then maps
				// that volume to the interest volume.
				NodeList keyList = ((Element) crossedInterestVolumeNodeList.item(0)).getElementsByTagName(
						"ref-airspaceVolume");
				if (keyList.getLength() > 0)
				{

					com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeReadOnlyInterface key_ = null;
					keyList = ((Element) keyList.item(0)).getElementsByTagName("name");
					keyValue = "";
				com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeNameReadOnlyInterface airspaceVolumeName = null;
				
					if (keyList.getLength() > 0)
					{
					keyValue = keyList.item(0).getTextContent();
					airspaceVolumeName = new com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirspaceVolumeName(
					keyValue);
					key_ = AirspaceVolumeXMLReader.getAO(airspaceVolumeName);
					if (key_ == null)
					{ 
					 throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(
										" MessageInformationRuleXMLReader: AirspaceVolumeName [key=" + keyValue + "] can not be resolved by AirspaceVolumeXMLReader "); 
					 } 

					} 
					// When there is no name element, key_ is still null here and is handed to
					// InterestVolumeXMLReader.getAO as is. A null result then raises
					// AoCreationException with an empty key in the message.
					crossedInterestVolume = InterestVolumeXMLReader.getAO(key_);
					if (crossedInterestVolume == null)
					{ 
					 throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(
									" MessageInformationRuleXMLReader : crossedInterestVolume [key= " + keyValue + "] can not be resolved by InterestVolumeXMLReader "); 
					 } 

				} 
			} 

			// listOfOEs 
			NodeList listOfOEsNodeList = element.getElementsByTagName("ref-listOfOEs");
			if (listOfOEsNodeList.getLength() > 0)

			{

				// Each ref-listOfOEs contributes at most one OE, taken from its first name
				// element, and listOfOEs keeps document order. Entries without a name are skipped,
				// and one unresolved name aborts the whole rule.
				for (int i = 0; i < listOfOEsNodeList.getLength(); i++)

				{

					NodeList keyList = ((Element) listOfOEsNodeList.item(i)).getElementsByTagName("name");
					if (keyList.getLength() > 0)
					{

						OENameReadOnlyInterface key_ = null;
						keyValue = keyList.item(0).getTextContent();
						key_ = new OEName(keyValue);
						oe = OEXMLReader.getAO(key_);
						if (oe == null)
						{ 
						 throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(
										" MessageInformationRuleXMLReader : listOfOEs [key= " + keyValue + "] can not be resolved by OEXMLReader "); 
						 } 
						listOfOEs.add(oe);
					} 
				} 
			} 

			// theRemoteResponsibility 
			NodeList theRemoteResponsibilityNodeList = element.getElementsByTagName("ref-theRemoteResponsibility");
			if (theRemoteResponsibilityNodeList.getLength() > 0)
			{

				// Optional reference: theRemoteResponsibility stays null when the element or its
				// name is missing. Only the first occurrence of each is read.
				NodeList keyList = ((Element) theRemoteResponsibilityNodeList.item(0)).getElementsByTagName("name");
				if (keyList.getLength() > 0)
				{

					RespNameReadOnlyInterface key_ = null;
					keyValue = keyList.item(0).getTextContent();
					key_ = new RespName(keyValue);
					theRemoteResponsibility = ResponsibilityXMLReader.getAO(key_);
					if (theRemoteResponsibility == null)
					{ 
					 throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(
									" MessageInformationRuleXMLReader : theRemoteResponsibility [key= " + keyValue + "] can not be resolved by ResponsibilityXMLReader "); 
					 } 

				} 
			} 

			// Creates a IO Data MessageInformationRule object with the given params 
			ao = new MessageInformationRule(
					firstSegmentState,
					messageType,
					name,
					referenceMessage,
					theRemoteResponsibility,
					senderAtsu,
					crossedInterestVolume,
					listOfOEs);
			
			// This is the only place the map is written. Any exception raised earlier leaves the
			// registry unchanged, so half-built rules are never registered.
			map.put(ao.getKey(), ao);

			return ao;
		}
		catch (org.w3c.dom.DOMException ex)
		{ 
		 throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(
					" MessageInformationRuleXMLReader : DOMException : DOMString overloaded ", ex); 
		 } 
		catch (NumberFormatException ex)
		{ 
		 throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(
					" MessageInformationRuleXMLReader : NumberFormatException ", ex); 
		 } 
		catch (IllegalArgumentException ex)
		{ 
		 throw new com.calnevel.cpr.comw.proxy.common.AoCreationException(
					" MessageInformationRuleXMLReader : IllegalArgumentException ", ex); 
		 } 

	}

/**
 * Instance entry point for the reader interface; it forwards to the static buildAO, which also
 * registers the rule.
 */
public MessageInformationRuleReadOnlyInterface buildAOFromDomElement(Element element) throws com.calnevel.cpr.comw.proxy.common.AoCreationException {
		return buildAO(element);}
	
	/**
	 * Do nothing
	 */
	@Override
	public void setParser() throws BadParameterException
	{
		
	}
	
	/**
	 * Return the whole items in the hashmap
	 */
	@Override
	public List<MessageInformationRuleReadOnlyInterface> readAllItems() throws ReadException,
			AoCreationException
	{
		// Copies the map's values into a new list, so the caller gets a snapshot. Its order
		// follows HashMap iteration, not the order of the XML.
		Collection<MessageInformationRuleReadOnlyInterface> collection = MessageInformationRuleXMLReader.getAllInstances().values();
		return new java.util.ArrayList<MessageInformationRuleReadOnlyInterface>(collection);
	}

	/**
	 * Returns the identifier of the instances read by this reader
	 * 
	 * @return
	 * 	The object identifier
	 */
	@Override
	public String getInstanceIdentifier()
	{
		return "MessageInformationRule";
	}

}
