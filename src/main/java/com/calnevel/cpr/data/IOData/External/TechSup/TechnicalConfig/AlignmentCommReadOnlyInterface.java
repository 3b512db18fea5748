package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceNameReadOnlyInterface;

/**
 * A physical IP stack netwpork for exchanging ATSU applications data with the TOPOsync RPSB. Interfaces parameters differ whether they belong to an ATSU connected to
 * an operational CPR or to TOPOsync. To each IP stack network, are associated zero, one or two TCP over IP communications
 * 
 */
public interface AlignmentCommReadOnlyInterface {	
	
	/**
	 * Maximum number of IpCommReadOnlyInterface
	 */
	public static final short MAX_NUMBER_FT_IP_COMMS = 2;
	
	/**
	 * Maximum number of PComm.
	 * 
	 * @see PComm
	 **/
	public static final short MAX_NUMBER_OF_PCOMM = 1;
	
	/**
	 * Retrieves name of the connected CPR for the alignment communication.
	 * 
	 * @return Name of connected CPR.
	 * @see SystemInstanceNameReadOnlyInterface
	 **/
	public SystemInstanceNameReadOnlyInterface getTheConnectedCPRName();
	
	/**
	 * Connection application?
	 * 
	 * @return Connection application?
	 **/
	public boolean isIsPComm();
	
	/**
	 * List of configured IP communication described in the class IPComm.
	 * 
	 * @return List of configured IP communication, one or two.
	 * @see PAirReadOnlyInterface
	 * @see IpCommReadOnlyInterface
	 **/
	public ReadOnlyList<IpCommReadOnlyInterface> getTheIPComms();		
	
	/**
	 * List of parameters for configured IP stack network, interface used by ATSUs for exchanged sync data.
	 * 
	 * @return List of parameters for configured IP stack network, interface used by ATSUs for exchanged sync data.
	 * @see PAirReadOnlyInterface
	 * @see IpCommReadOnlyInterface
	 **/
	public ReadOnlyList<IpCommReadOnlyInterface> getThePComm();

}
