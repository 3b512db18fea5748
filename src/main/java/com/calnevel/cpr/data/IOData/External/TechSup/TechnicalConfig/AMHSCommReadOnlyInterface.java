package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

/**
 * Provides a read only access to the interface defining the technical parameters needed to allow AMHS communications.
 * 
 * 
 */
public interface AMHSCommReadOnlyInterface {

	/**
	 * Provide a read only access to the interface defining the technical parameters needed to allow 
	 * AMHS communications.
	 * 
	 * @return Interface defining the technical parameters needed to allow AMHS communications.
	 * @see X500DirectoryReadOnlyInterface
	 **/
	public X500DirectoryReadOnlyInterface getX500Directory();

	/**
	 * Provide a read only access to the interface defining technical identifier used to select the 
	 * abstract syntax within the transport layer.
	 * 
	 * @return Interface defining technical identifier used to select the  abstract syntax within the
	 * transport layer.
	 * @see OSISelectorReadOnlyInterface
	 **/
	public OSISelectorReadOnlyInterface getTransportLayerSelector();

	/**
	 * Provide a read only access to the interface defining technical identifier used to select the 
	 * abstract syntax within the session layer.
	 * 
	 * @return Interface defining technical identifier used to select the abstract syntax within the
	 * session layer.
	 * @see OSISelectorReadOnlyInterface
	 **/
	public OSISelectorReadOnlyInterface getSessionLayerSelector();

	/**
	 * Provide a read only access to the interface defining technical identifier used to select the 
	 * abstract syntax within the presentation layer.
	 * 
	 * @return Interface defining technical identifier used to select the 
	 * abstract syntax within the presentation layer.
	 * @see OSISelectorReadOnlyInterface
	 **/
	public OSISelectorReadOnlyInterface getPresentationLayerSelector();

	/**
	 * Provide a read only access to the interface defining technical identifier used to select the 
	 * abstract syntax within the MTA.
	 * 
	 * @return Interface defining technical identifier used to select the 
	 * abstract syntax within the MTA.
	 * @see MTAReadOnlyInterface
	 **/
	public MTAReadOnlyInterface getX400MTA();

}
