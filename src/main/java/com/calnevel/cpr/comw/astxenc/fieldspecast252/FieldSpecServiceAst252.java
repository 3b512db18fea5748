/*
 * Builds a field specification for service records: six service data item IDs start as absent, and
 * the map is handed to the base class, whose serialize reads it.
 */
package com.calnevel.cpr.comw.astxenc.fieldspecast252;

import com.calnevel.cpr.comw.astxenc.dataitem252.DataItemID;
import com.calnevel.cpr.comw.astxenc.dataitem252.DataItemIDServiceEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * Definition of Class FieldSpecService
 */
public class FieldSpecServiceAst252 extends FieldSpecificationAst252 {

	private FieldSpecServiceAst252() {

		Map<DataItemID, Boolean> frn252Presence = new HashMap();

		frn252Presence.put(DataItemIDServiceEnum.DI_252_010, Boolean.FALSE);
		frn252Presence.put(DataItemIDServiceEnum.DI_252_015, Boolean.FALSE);
		frn252Presence.put(DataItemIDServiceEnum.DI_252_020, Boolean.FALSE);
		frn252Presence.put(DataItemIDServiceEnum.DI_252_035, Boolean.FALSE);
		frn252Presence.put(DataItemIDServiceEnum.DI_252_110, Boolean.FALSE);
		frn252Presence.put(DataItemIDServiceEnum.DI_252_330, Boolean.FALSE);

		// The base class keeps this very map, so later setPresence calls on the instance change it
		// in place.
		super.setFieldSpecificationAst252(frn252Presence);
	}

	public static FieldSpecServiceAst252 create() {
		return new FieldSpecServiceAst252();
	}

}
