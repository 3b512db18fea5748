package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.AFTNAddressReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog.IdentificationIdReadOnlyInterface;

/**
 * Read only access to the parameters of an AFTN network access.
 **/
public interface AftnNetworkAccessReadOnlyInterface {

	/**
	 * Retrieves the network communication parameters.
	 * 
	 * @return Network communication parameters.
	 * @see NetworkCommReadOnlyInterface
	 **/
	public NetworkCommReadOnlyInterface getPhysicalComm();

	/**
	 * Is associated CPR eligible to send CHX messages?
	 * 
	 * @return Is associated CPR eligible to send CHX messages?
	 **/
	public boolean isIsEligibleToCHMessage();	
	
	/**
	 * AFTN Address used by the validation entity, representing CALNEVEL to the external world.
	 * 
	 * @return AFTN Address used by the validation entity, representing CALNEVEL to the external world.
	 * @see AFTNAddressReadOnlyInterface
	 **/
	public AFTNAddressReadOnlyInterface getCommunicationCentreAddress();
	
    /**
	 * Identification of the transmitter.
	 * 
	 * @return Identification of the transmitter.
	 * @see IdentificationIdReadOnlyInterface
	 **/
    public IdentificationIdReadOnlyInterface getTransmissionIdentification();
}
