/*
 * Builds a field specification for connection records: seven connection data item IDs start as
 * absent and the map goes to the base class, where setPresence changes entries and serialize packs
 * present ones with identifier up to 7 into a single byte.
 */
package com.calnevel.cpr.comw.astxenc.fieldspecast252;

import com.calnevel.cpr.comw.astxenc.dataitem252.DataItemID;
import com.calnevel.cpr.comw.astxenc.dataitem252.DataItemIDConnectionEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * Definition of Class FieldSpecConnection
 */
public class FieldSpecConnectionAst252 extends FieldSpecificationAst252 {

	private FieldSpecConnectionAst252() {
		Map<DataItemID, Boolean> frn252Presence = new HashMap();

		// Starting every entry at FALSE makes serialize emit a zero byte until callers mark items
		// present.
		frn252Presence.put(DataItemIDConnectionEnum.DI_252_010, Boolean.FALSE);
		frn252Presence.put(DataItemIDConnectionEnum.DI_252_015, Boolean.FALSE);
		frn252Presence.put(DataItemIDConnectionEnum.DI_252_020, Boolean.FALSE);
		frn252Presence.put(DataItemIDConnectionEnum.DI_252_035, Boolean.FALSE);
		frn252Presence.put(DataItemIDConnectionEnum.DI_252_100, Boolean.FALSE);
		frn252Presence.put(DataItemIDConnectionEnum.DI_252_040, Boolean.FALSE);
		frn252Presence.put(DataItemIDConnectionEnum.DI_252_045, Boolean.FALSE);

		super.setFieldSpecificationAst252(frn252Presence);
	}

	public static FieldSpecConnectionAst252 create() {
		return new FieldSpecConnectionAst252();
	}

}
