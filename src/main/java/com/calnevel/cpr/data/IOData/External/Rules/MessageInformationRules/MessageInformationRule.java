/*
 * Holds one message information rule as a set of references, all set once by the constructor and
 * returned unchanged by the getters. The name is both the rule's key and its only ordering
 * criterion, so two rules with equal names compare as 0 whatever their other fields hold.
 */
package com.calnevel.cpr.data.IOData.External.Rules.MessageInformationRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.InterestVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.InternalSegmentState;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

/********************************************************************************
* CONCEPT: The basic concepts of the Message Information Rules.              	*
********************************************************************************/
public class MessageInformationRule implements MessageInformationRuleReadOnlyInterface
{
	private final MessageInformationRuleNameReadOnlyInterface name;

	private final InternalSegmentState firstSegmentState;
	
	private final InformationMessageType messageType;
	
	private final INFReferenceMessageType referenceMessage;
	
	private final InterestVolumeReadOnlyInterface crossedInterestVolume;
	
	/**
	 * The only non-final field, yet only the constructor writes it, so the null initialiser is
	 * always replaced by the constructor argument.
	 */
	private ReadOnlyList<OEReadOnlyInterface> listOfOEs = null; 

	private final ResponsibilityReadOnlyInterface theRemoteResponsibility;
	
	private final ATSUNameReadOnlyInterface senderATSU;
	
	/**
	 * Parameter order differs from field order (segment state first, name third); references are
	 * stored as given without null or size checks, so keeping listOfOEs within MAX_INFORMED_OE is
	 * left to the caller.
	 */
	public MessageInformationRule(InternalSegmentState firstSegmentState, InformationMessageType messageType, 
								  MessageInformationRuleNameReadOnlyInterface name, INFReferenceMessageType referenceMessage,
								  ResponsibilityReadOnlyInterface theRemoteResponsibility, ATSUNameReadOnlyInterface senderATSU, 
								  InterestVolumeReadOnlyInterface crossedInterestVolume,
								  ReadOnlyList<OEReadOnlyInterface> listOfOEs)
	{
		this.name=name;
		this.firstSegmentState=firstSegmentState;
		this.messageType=messageType;
		this.referenceMessage=referenceMessage;
		this.crossedInterestVolume=crossedInterestVolume;

		this.listOfOEs = listOfOEs;
		this.theRemoteResponsibility = theRemoteResponsibility;
		this.senderATSU = senderATSU;
	}

	@Override
	public MessageInformationRuleNameReadOnlyInterface getName()
	{
		return name;
	}

	@Override
	public InternalSegmentState getFirstSegmentState()
	{
		return firstSegmentState;
	}

	@Override
	public InformationMessageType getMessageType()
	{
		return messageType;
	}

	@Override
	public INFReferenceMessageType getReferenceMessage()
	{
		return referenceMessage;
	}

	@Override
	public InterestVolumeReadOnlyInterface getCrossedInterestVolume()
	{
		return crossedInterestVolume;
	}

	@Override
	public ReadOnlyList<OEReadOnlyInterface> getListOfOEs()
	{
		return listOfOEs;
	}

	@Override
	public ResponsibilityReadOnlyInterface getTheRemoteResponsibility() {
		return theRemoteResponsibility;
	}

	@Override
	public MessageInformationRuleNameReadOnlyInterface getKey()
	{
		return getName();
	}

	@Override
	public ATSUNameReadOnlyInterface getSenderATSU() {
		return senderATSU;
	}

	@Override
	public int compareTo(MessageInformationRuleReadOnlyInterface o) {
		int result = 0;
		MessageInformationRuleReadOnlyInterface comparable = o;

		// result starts at 0, so this branch always runs and the name comparison alone decides the
		// order; a null name or a null argument throws NullPointerException.
		if(result == 0)
		{
			result = name.compareTo(comparable.getName());
		}
		return result;
	}

}
