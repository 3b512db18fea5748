package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

/**
 * - contains all the technical parameters needed to allow AMHS communications.
 * 
 * 
 */
public class AMHSComm implements AMHSCommReadOnlyInterface {

	/**
	 * All five parts are held as given, with no null check, and none can be replaced after
	 * construction.
	 */
	private final X500DirectoryReadOnlyInterface x500Directory;
	private final OSISelectorReadOnlyInterface transportLayerSelector;
	private final OSISelectorReadOnlyInterface sessionLayerSelector;
	private final OSISelectorReadOnlyInterface presentationLayerSelector;
	private final MTAReadOnlyInterface x400MTA;
	
	
	/**
	 * Constructs an AMHSComm instance.
	 * 
	 * @param x500Directory Technical identifier for X500 directory.
	 * @param transportLayerSelector Technical identifier for selecting the abstract syntax within the
	 * transport layer.
	 * @param sessionLayerSelector Technical identifier for selecting the abstract syntax within the session
	 * layer.
	 * @param presentationLayerSelector Technical identifier for selecting the abstract syntax within the
	 * presentation layer.
	 * @param x400MTA Technical identifier for X400 MTA.
	 * 
	 * @see AMHSCommReadOnlyInterface
	 * @see X500DirectoryReadOnlyInterface
	 * @see OSISelectorReadOnlyInterface
	 * @see OSISelectorReadOnlyInterface
	 * @see OSISelectorReadOnlyInterface
	 * @see MTAReadOnlyInterface
	 **/
	public AMHSComm(	X500DirectoryReadOnlyInterface x500Directory, 
										OSISelectorReadOnlyInterface transportLayerSelector, 
										OSISelectorReadOnlyInterface sessionLayerSelector, 
										OSISelectorReadOnlyInterface presentationLayerSelector, 
										MTAReadOnlyInterface x400MTA) {
		super();
		
		// Fields are assigned in a different order from the parameters; the order does not matter
		// because these are plain independent stores.
		this.presentationLayerSelector = presentationLayerSelector;
		this.sessionLayerSelector = sessionLayerSelector;
		this.transportLayerSelector = transportLayerSelector;
		this.x500Directory = x500Directory;
		this.x400MTA = x400MTA;
	}

	@Override
	public X500DirectoryReadOnlyInterface getX500Directory() {
		return this.x500Directory;
	}

	@Override
	public OSISelectorReadOnlyInterface getTransportLayerSelector() {
		return this.transportLayerSelector;
	}

	@Override
	public OSISelectorReadOnlyInterface getSessionLayerSelector() {
		return this.sessionLayerSelector;
	}

	@Override
	public OSISelectorReadOnlyInterface getPresentationLayerSelector() {
		return this.presentationLayerSelector;
	}

	@Override
	public MTAReadOnlyInterface getX400MTA() {
		return this.x400MTA;
	}

}
