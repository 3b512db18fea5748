package com.calnevel.cpr.comw.astxenc.dataitem252;

/**
 * Enum for Connection data items.
 */
public enum DataItemIDConnectionEnum implements DataItemID {
	/**
	 * Identifiers follow declaration order, not item number: DI_252_100 takes 0x05 ahead of
	 * DI_252_040 at 0x06. The boolean marks whether the item is mandatory.
	 */
	DI_252_010(0x01, true),
	DI_252_015(0x02, true),
	DI_252_020(0x03, true),
	DI_252_035(0x04, true),
	DI_252_100(0x05, false),
	DI_252_040(0x06, true),
	DI_252_045(0x07, false);
	/**
	 * Identifier.
	 */
	private int identifier;
	/**
	 * Is mandatory?.
	 */
	private boolean mandatory;

	/**
	 * Constructor.
	 * 
	 * @param aIdent
	 *            identifier
	 * @param aMandatory
	 *            is the identifier mandatory
	 */
	DataItemIDConnectionEnum(final int aIdent, final boolean aMandatory) {
		this.identifier = aIdent;
		this.mandatory = aMandatory;
	}

	@Override
	public int identifier() {
		return identifier;
	}

	public boolean isMandatory() {
		return mandatory;
	}
}
