package com.calnevel.cpr.env.rules.proxy;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNSfplMessageTitle;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.MessageFormat;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.OLDIEnvMessageTitle;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.OLDISfplMessageTitle;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.ATSUNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.PairOfAtsuAliasesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.PairOfAtsuNamesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.SPDurationSeconds;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.AddresseesForCriteriaReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.IFPPPerTrafficCategoryReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.OldiEnvMsgEligReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.OldiSfplMsgEligReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.ReceiveCondition;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.ReceiveConditionAftnEtfms;
import com.calnevel.cpr.data.IOData.External.ExternalDialog.SendCondition;
import com.calnevel.cpr.data.IOData.External.Rules.MessageInformationRules.MessageInformationRulesColReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

/**
 * GroundGroundRules accessor interface.
 *
 */
public interface GroundGroundRulesAccess {
	
	/**
	 * Gets message information rules.
	 * 
	 * @return rules collection
	 */
	public MessageInformationRulesColReadOnlyInterface getMessageInfoRules();
	
	/**
	 * Gets the OLDI message format for the specified pair of ATSUs.
	 * 
	 * @param atsuNames Pair of ATSU to retrieve their OLDI message format
	 * @return ATSU's OLDI format (STIP/CSIR or FDPS)
	 */
	public MessageFormat getAtsusOldiFormat(PairOfAtsuNamesReadOnlyInterface atsuNames);
	
	/**
	 * Gets delay after transmission of OLDI IFPS messages between two ATSUs.
	 * 
	 * @param atsuNames Messages source and destination ATSU
	 * @return delay (second)
	 */
	public SPDurationSeconds getTransmissionDelayAfterIFPSMsg(PairOfAtsuNamesReadOnlyInterface atsuNames);
	
	/**
	 * Gets delay after transmission of OLDI MAC messages between two ATSUs.
	 * 
	 * @param atsuNames Messages source and destination ATSU
	 * @return delay (second)
	 */
	public SPDurationSeconds getTransmissionDelayAfterMacMsg(PairOfAtsuNamesReadOnlyInterface atsuNames);

	/**
	 * Gets AFTN address of an ATS unit.
	 * 
	 * @param atsuName ATS Unit name
	 * @return address. May be empty if ATSU has no associated address.
	 * @throws ENVProxyException Any DCPS access error occurred during the rule SFPL generation data retrieving.
	 */
	public AFTNAddressReadOnlyInterface getAftnAddressOfAtsu(ATSUNameReadOnlyInterface atsuName) throws ENVProxyException;
	
	/**
	 * Gets the IFPP lists per traffic category.
	 * 
	 * @return IFPP ATSU names with one list by traffic category.
	 * @throws ENVProxyException Any DCPS access error occurred during the rule SFPL generation data retrieving.
	 */
	public IFPPPerTrafficCategoryReadOnlyInterface getTheIFPPList() throws ENVProxyException;
	
	/**
	 * Indicates if a destination address is IFPP for any traffic category.
	 * 
	 * @param destinationAddress Destination address
	 * @param message Message title
	 * @return true if an IFPP traffic category list contains this destination ATS Unit name, false otherwise
	 */
	public boolean isIFPP(AFTNAddressReadOnlyInterface destinationAddress, AFTNSfplMessageTitle message);
	
	/**
	 * Gets the destination AFTN address list to send a SFPL message.
	 * 
	 * @param title ETFMS or AFTN message title
	 * @return destination address list, a list is associated to each sent message title ETFMS or AFTN
	 * @throws ENVProxyException Any DCPS access error occurred during the rule SFPL generation data retrieving.
	 */
	public ReadOnlyList<AddresseesForCriteriaReadOnlyInterface> getAftnAtsMsgSendingRule(AFTNSfplMessageTitle title) throws ENVProxyException;
	
	/**
	 * Indicates which IFPP message type is eligible for transmission to the specified destination address.
	 * 
	 * @param message Message title
	 * @param destinationAddress Destination address
	 * @return Message eligibility for transmission, SendCondition is a list of message on which it is based transmission
	 * @throws ENVProxyException Any DCPS access error occurred during the rule SFPL generation data retrieving. 
	 */
	public SendCondition getAftnIfppMsgTransmissionElig(AFTNSfplMessageTitle message, AFTNAddressReadOnlyInterface destinationAddress) throws ENVProxyException;
	
	/**
	 * Indicates which ETFMS message is eligible for transmission.
	 * 
	 * @param message Message Title (IFPS Plan or CDM Plan)
	 * @return Message eligibility for transmission, SendCondition is a list of message on which it is based transmission
	 * @throws ENVProxyException Any DCPS access error occurred during the rule SFPL generation data retrieving.
	 */
	public SendCondition getAftnEtfmsSfplMsgTransmissionElig(AFTNSfplMessageTitle message) throws ENVProxyException;
	
	/**
	 * Indicates which IFPP message type is eligible for receiving from a specified source address.
	 * 
	 * @param message Message title
	 * @param sourceAddress Source address
	 * @return Message eligibility for reception, ReceiveCondition is a list of message on which it is based reception
	 * @throws ENVProxyException Any DCPS access error occurred during the rule SFPL generation data retrieving.
	 */
	public ReceiveCondition getAftnIfppMsgReceptionElig(AFTNSfplMessageTitle message, AFTNAddressReadOnlyInterface sourceAddress) throws ENVProxyException;
	
	/**
	 * Indicates which ETFMS message is eligible for reception from any address.
	 * 
	 * @param message Message Title (IFPS Plan or CDM Plan)
	 * @return Message eligibility for reception, ReceiveCondition is a list of message on which it is based reception
	 * @throws ENVProxyException Any DCPS access error occurred during the rule SFPL generation data retrieving.
	 */
	public ReceiveConditionAftnEtfms getAftnEtfmsSfplMsgReceptionElig(AFTNSfplMessageTitle message) throws ENVProxyException;
	
	/**
	 * Indicates if a message is eligible for the reception of this message from the source address
	 *  
	 * @param message Message title
	 * @param sourceAddress Source address
	 * @return true if the message is eligible from the source address, false otherwise
	 * @throws ENVProxyException Any DCPS access error occurred during the rule SFPL generation data retrieving.
	 */
	public boolean isAftnAtsMsgReceptionEligible(AFTNSfplMessageTitle message, AFTNAddressReadOnlyInterface sourceAddress) throws ENVProxyException;
	
	/**
	 * Indicates if a message is eligible for the transmission of this message to the destination address
	 *  
	 * @param message Message title
	 * @param destinationAddress Destination address
	 * @return true if the message is eligible from the destination address, false otherwise
	 * @throws ENVProxyException Any DCPS access error occurred during the rule SFPL generation data retrieving.
	 */
	public boolean isAftnAtsMsgTransmissionEligible(AFTNSfplMessageTitle message, AFTNAddressReadOnlyInterface destinationAddress) throws ENVProxyException;
	
	/**
	 * Indicates which ATSU SFPL message is eligible for transmission.
	 * 
	 * @param pairOfSendingAndReceivingAtsus Source and destination ATSUs
	 * @param message SFPL message title
	 * @return Message eligibility for transmission
	 * @throws ENVProxyException Any data missing error during the rule generation. 
	 */
	public OldiSfplMsgEligReadOnlyInterface getOldiSfplMsgElig(PairOfAtsuNamesReadOnlyInterface pairOfSendingAndReceivingAtsus, 
			OLDISfplMessageTitle message) throws ENVProxyException;
	
	/**
	 * Indicates which ATSU SFPL message is eligible for transmission.
	 * 
	 * @param pairOfSendingAndReceivingAtsuAliases Source and destination ATSUs
	 * @param message SFPL message title
	 * @return Message eligibility for transmission
	 * @throws ENVProxyException Any data missing error during the rule generation. 
	 */
	public OldiSfplMsgEligReadOnlyInterface getOldiSfplMsgEligFromAliases(PairOfAtsuAliasesReadOnlyInterface pairOfSendingAndReceivingAtsuAliases, OLDISfplMessageTitle message) throws ENVProxyException;
	
	/**
	 * Indicates if the ATSU is eligible to transmit the asked ENV message.
	 * 
	 * @param pairOfSendingAndReceivingAtsus Source and destination ATSUs
	 * @param message ENV message title
	 * @return Message eligibility for transmission
	 * @throws ENVProxyException Any data missing error during the rule generation. 
	 */
	public OldiEnvMsgEligReadOnlyInterface getOldiEnvMsgElig(PairOfAtsuNamesReadOnlyInterface pairOfSendingAndReceivingAtsus, 
			OLDIEnvMessageTitle message) throws ENVProxyException;

	/**
	 * Indicates if the ATSU is eligible to transmit the asked ENV message.
	 * 
	 * @param pairOfSendingAndReceivingAtsuAliases Source and destination ATSUs
	 * @param message ENV message title
	 * @return Message eligibility for transmission
	 * @throws ENVProxyException Any data missing error during the rule generation. 
	 */
	public OldiEnvMsgEligReadOnlyInterface getOldiEnvMsgEligFromAliases(PairOfAtsuAliasesReadOnlyInterface pairOfSendingAndReceivingAtsuAliases, 
			OLDIEnvMessageTitle message) throws ENVProxyException;


}
