package com.calnevel.cpr.data.IOData.External.Rules.MessageInformationRules;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.InterestVolumeReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.FlightPlan.States.InternalSegmentState;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.OEReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.ResponsibilityReadOnlyInterface;

/******************************************************************************** 
 * CONCEPT: The basic concepts of the Message Information Rules. (MIX)         	* 
 * - This table defines the type of information messages (BFD & INF) issued for the preceding ATSU  	* 
 * - The Message Information Rules have no time attributes.                    * 
 ********************************************************************************/ 
public interface MessageInformationRuleReadOnlyInterface extends DataWithKey<MessageInformationRuleNameReadOnlyInterface>, Comparable<MessageInformationRuleReadOnlyInterface>
{

	/**
	 * Upper bound on the size of the OE list of a single rule. MessageInformationRule stores that
	 * list without checking its size, and the number of rules is bounded separately by
	 * MAX_MSG_INFO_RULES in the collection interface.
	 */
	public static final short MAX_INFORMED_OE 						= 20; // MIX_MAX_INFORMED_OE : in each rule

	/**
	 * The name also serves as the key returned by getKey and as the only ordering criterion in
	 * MessageInformationRule.compareTo. Two rules with the same name therefore compare as 0 and
	 * share a key, even if their message type, reference message, volume or OE list differ.
	 */
	public abstract MessageInformationRuleNameReadOnlyInterface getName(); // MIXName

	/**
	 * the type of internal segment state used to indicate the moment to issue the message.
	 */
	public abstract InternalSegmentState getFirstSegmentState(); // MIXFirstIssuableMsgState : IsA: internalSegmentFlightState
	
	/**
	 * the type of the message (BFD or INF) that the one shall issue before anticipating the arrival of the segment 
	 * in the given segment interest volume.
	 */
	public abstract InformationMessageType getMessageType(); // MIXMsgType

	/**
	 * in case the message type is an INF, the subtype of INF that has to be used
	 */
	public abstract INFReferenceMessageType getReferenceMessage(); // MIXINFReferenceMessage

	/**
	 * the segment interest volume of which crossing shall generate a message infotyp BFD
	 */
	public abstract InterestVolumeReadOnlyInterface getCrossedInterestVolume(); // MIX_CROSSED_AOI : aoi.relation

	/**
	 * set of OE to be filled when acting the rule(<> listOfOE)
	 */
	public abstract ReadOnlyList<OEReadOnlyInterface> getListOfOEs(); // MIXListOfOEs : MIX_MAX_INFORMED_OE

	/**
	 * the type of the exchange rule to check in order to determine which is the responsibility
	 * to be informed in the BFD or INF
	 */
	public abstract ResponsibilityReadOnlyInterface getTheRemoteResponsibility(); // MIXRemoteResp : atso.respRef.relation		<MIXEName -> MIXResp+MIXRoleType | MIXTXName & MIXTXKey -> MIXResp>
	
	/**
	 * the ATSU sending the INF or BFD
	 */
	public abstract ATSUNameReadOnlyInterface getSenderATSU(); // MIXSenderATSU : atsu.relation: ATSUName
}
