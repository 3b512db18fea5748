package com.calnevel.cpr.data.IOData.External.SSRCode.SSRCodeExtraParameters;

import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeReadOnlyInterface;

/**
 * Pre-activated aerodromes, used by CHMC to connect before flight plan activation, providing CHMC the
 * knowledge of SSR codes assigned by the adjacent centre with this aerodrome.
 */
public class PreActiveAssigneAerodrome implements PreActiveAssigneAerodromeReadOnlyInterface {
	
	private final AerodromeReadOnlyInterface aerodrome;

	/**
	 * Constructs the pre-activated assigned aerodrome instance.
	 * 
	 * @param aerodromeName Aerodrome used by CHMC to connect before flight plan activation. 
	 */
	public PreActiveAssigneAerodrome(AerodromeReadOnlyInterface aerodromeName) {
		this.aerodrome = aerodromeName;
	}

	@Override
	public AerodromeReadOnlyInterface getAerodrome() {
		return aerodrome;
	}
	
	/**
	 * The aerodrome is the whole identity of this entry.
	 */
	@Override
	public AerodromeReadOnlyInterface getKey() {
		return (this.getAerodrome());
	}

	/**
	 * Orders entries by aerodrome alone, which matches getKey. A null argument or a null stored
	 * aerodrome throws NullPointerException here.
	 */
	@Override
	public int compareTo(PreActiveAssigneAerodromeReadOnlyInterface o) {
		
		int result = 0;
		PreActiveAssigneAerodromeReadOnlyInterface comparable = o;
		if (result == 0) {
			result = this.aerodrome.compareTo(comparable.getAerodrome());
		}
		return (result);
	}
}
