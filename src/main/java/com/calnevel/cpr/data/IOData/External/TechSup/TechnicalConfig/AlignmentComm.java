package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration.SystemInstanceNameReadOnlyInterface;

/**
 * A physical IP stack network for exchanging ATSU applications data with the TOPOsync RPSB. Interfaces
 * parameters differ whether they belong to an ATSU connected to an operational CPR or to TOPOsync. To
 * each IP stack network, are associated zero, one or two TCP over IP communications
 * 
 */
public class AlignmentComm implements AlignmentCommReadOnlyInterface {

	/**
	 * Both lists share one element type, so theIPComms and thePComm can be swapped at a call site
	 * without a compile error.
	 */
	private final SystemInstanceNameReadOnlyInterface theConnectedCPRName;
	private final boolean isPComm;
	private ReadOnlyList<IpCommReadOnlyInterface> theIPComms = null;
	private ReadOnlyList<IpCommReadOnlyInterface> thePComm = null;
	
	/**
	 * Constructs an AlignmentComm instance.
	 * 
	 * @param isPComm Connection application?
	 * @param theIPComms List of configured IP communication described in the class CommIP.
	 * @param thePComm List of parameters for configured IP stack network, interface used by ATSUs for
	 * exchanged sync data.
	 * @param theConnectedCPRName Name of the connected CPR for the alignment communication
	 * 
	 * @see IpCommReadOnlyInterface
	 **/
	public AlignmentComm(SystemInstanceNameReadOnlyInterface theConnectedCPRName, boolean isPComm, ReadOnlyList<IpCommReadOnlyInterface> theIPComms, ReadOnlyList<IpCommReadOnlyInterface> thePComm) {
		super();
		this.theConnectedCPRName = theConnectedCPRName;
		
		this.isPComm = isPComm;
		this.theIPComms = theIPComms;
		this.thePComm = thePComm;
	}

	@Override
	public SystemInstanceNameReadOnlyInterface getTheConnectedCPRName() {
		return this.theConnectedCPRName;
	}
	
	@Override
	public boolean isIsPComm() {
		return this.isPComm;
	}

	@Override
	public ReadOnlyList<IpCommReadOnlyInterface> getTheIPComms() {
		return this.theIPComms;
	}

	@Override
	public ReadOnlyList<IpCommReadOnlyInterface> getThePComm() {
		return this.thePComm;
	}
}
