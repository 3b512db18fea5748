package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

/**
 * An<i> ATSU system</i> can auto re-establish communication with another <i> ATSU System.</i>
 * The communication re-establishment functionality can be activated or deactivated.
 * 
 **/
public class CommReestablishment implements CommReestablishmentReadOnlyInterface {

	/**
	 * Both Integer values may be null and are returned unchanged; unboxing a null result in a
	 * caller throws NullPointerException.
	 */
	private final boolean autoReestablishAllowed;
	private final Integer retryDelay;
	private final Integer nbAutoReestablish;
	
	/**
	 * 
	 * Construstor for comm re-establishment.
	 * 
	 * @param autoReestablishAllowed Is auto re-establishment of communication allowed?
	 * @param retryDelay Delay to re-initiate a new communication.
	 * @param nbAutoReestablish Number of auto re-establishment of communication.
	 **/
	public CommReestablishment(boolean autoReestablishAllowed, Integer retryDelay, Integer nbAutoReestablish) {
		// A zero retryDelay or nbAutoReestablish disables that criterion, as the interface states;
		// no range check is made here.
		super();
		this.autoReestablishAllowed = autoReestablishAllowed;
		this.retryDelay = retryDelay;
		this.nbAutoReestablish = nbAutoReestablish;
	}

	@Override
	public boolean isAutoReestablishAllowed() {
		return this.autoReestablishAllowed;
	}

	@Override
	public Integer getRetryDelay() {
		return this.retryDelay;
	}

	@Override
	public Integer getNbAutoReestablish() {
		return this.nbAutoReestablish;
	}
	
}
