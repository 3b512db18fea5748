package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.IdentificationIdReadOnlyInterface;

/**
 * Defines the parameters of an AFTN network access.
 **/
public class AftnNetworkAccess implements AftnNetworkAccessReadOnlyInterface {

	/**
	 * Values are kept exactly as given, with no null or format check.
	 */
	private final boolean isEligibleToCHMessage;
	private final NetworkCommReadOnlyInterface physicalComm;
	AFTNAddressReadOnlyInterface communicationCentreAddress;
    private final IdentificationIdReadOnlyInterface transmissionIdentification;

	/**
	 * Constructs an AftnNetworkAccess instance.
	 * 
	 * @param isEligibleToCHMessage Is associated CPR eligible to send CHX messages?
	 * @param transmissionIdentification Identification of the transmitter.
	 * @param commCentreAddr AFTN Address used by the validation entity
	 * @param physicalComm Network communication parameters.
	 * 
	 * @see NetworkCommReadOnlyInterface
	 **/
	public AftnNetworkAccess(boolean isEligibleToCHMessage, IdentificationIdReadOnlyInterface transmissionIdentification, AFTNAddressReadOnlyInterface commCentreAddr, NetworkCommReadOnlyInterface physicalComm) {
		super();
		
		this.isEligibleToCHMessage = isEligibleToCHMessage;
		this.physicalComm = physicalComm;
		this.communicationCentreAddress = commCentreAddr;
		this.transmissionIdentification = transmissionIdentification;
	}

	@Override
	public NetworkCommReadOnlyInterface getPhysicalComm() {
		return this.physicalComm;
	}

	@Override
	public boolean isIsEligibleToCHMessage() {
		return this.isEligibleToCHMessage;
	}

	@Override
	public IdentificationIdReadOnlyInterface getTransmissionIdentification() {
		return this.transmissionIdentification;
	}
	
	@Override
	public AFTNAddressReadOnlyInterface getCommunicationCentreAddress() {
		return this.communicationCentreAddress;
	}
}
