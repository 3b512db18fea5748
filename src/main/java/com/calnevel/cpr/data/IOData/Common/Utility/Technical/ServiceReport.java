package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * This class represents the result of a service, its description and
 * technical stamps
 * 
 * 
 * 
 */
public class ServiceReport implements ServiceReportReadOnlyInterface {

	/** Result of the service - ERROR if the service failed */
	private final ErrorKind result;

	/** Description of the service result */
	private final DescriptionReadOnlyInterface aDescription;

	/** Technical information on the service */
	private final StampReadOnlyInterface technicalStamp;

	/**
	 * Constructor
	 * 
	 * @param result
	 *            Result of service
	 * @param aDescription
	 *            service result description
	 * @param technicalStamp
	 *            technical information
	 */
	public ServiceReport(ErrorKind result, DescriptionReadOnlyInterface aDescription,
			StampReadOnlyInterface technicalStamp) {
		// All three fields are final and set only here, and null is accepted. The description and
		// stamp references are kept as passed, so the report cannot be repointed but those objects
		// are shared with the caller.
		super();
		this.result = result;
		this.aDescription = aDescription;
		this.technicalStamp = technicalStamp;
	}

	/**
	 * @return the result
	 */
	@Override
	public ErrorKind getResult() {
		return result;
	}

	/**
	 * @return the description
	 */
	@Override
	public DescriptionReadOnlyInterface getADescription() {
		return aDescription;
	}

	/**
	 * @return the technicalStamp
	 */
	@Override
	public StampReadOnlyInterface getTechnicalStamp() {
		return technicalStamp;
	}

}
