package com.calnevel.cpr.data.IOData.External.SSRCode.SSRCodeExtraParameters;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * A collection class containing a list of pre-activated aerodromes, used by CHMC to connect before flight plan
 * activation, providing CHMC the knowledge of SSR codes assigned by the adjacent centre with this aerodrome.
 */
public class PreActiveAssigneAerodromeCol implements PreActiveAssigneAerodromeColReadOnlyInterface {
	
	private ReadOnlyList<PreActiveAssigneAerodromeReadOnlyInterface> aerodromeList = null;

	/**
	 * Constructs the pre-activated assigned aerodrome collection instance.
	 * 
	 * @param aerodromeList List of aerodromes used by CHMC to connect before flight plan activation. 
	 */
	public PreActiveAssigneAerodromeCol(ReadOnlyList<PreActiveAssigneAerodromeReadOnlyInterface> aerodromeList) {
		super();
		// The list is stored as given, with no size or null check.
		this.aerodromeList = aerodromeList;
	}

	@Override
	public ReadOnlyList<PreActiveAssigneAerodromeReadOnlyInterface> getAerodromeList() {
		return this.aerodromeList;
	}

	/**
	 * The key is constant, Boolean.TRUE, for every instance, so collections cannot be
	 * distinguished by key.
	 */
	@Override
	public Boolean getKey() {
		return (Boolean.TRUE);
	}

}
