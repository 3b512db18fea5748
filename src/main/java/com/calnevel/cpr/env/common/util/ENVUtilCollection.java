package com.calnevel.cpr.env.common.util;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

import java.util.ArrayList;

/**
 * This class exposes a variety of util methods that manipulates collections.
 * This class is NOT final, so that another methods can be added, if useful.
 */
public class ENVUtilCollection {
	/**
	 * Util interface that let the utility method cast automatically compatible
	 * collections.
	 * @param <InItemClass> item class for the source collection
	 * @param <OutItemClass> item class for resulting collection
	 */
	public interface ENVUtilItemFactory<InItemClass, OutItemClass> {
		/**
		 * Called once per source item. Any exception it throws propagates out of
		 * buildReadOnlyList.
		 */
		public OutItemClass buildItem ( InItemClass inValue );
	}

	
	/**
	 * Builds a ReadOnlyCollection from input collection.
	 * CAUTION: If data are not clearly understood, the outBuilder will
	 * throw an ClassCastException.
	 * @param inCollection input collection to build as read-only.
	 * @param outBuilder converter that will cast automatically
	 * ElementClass to WishedElementClass.
	 */
	public static <InItemClass, OutItemClass> ReadOnlyList<OutItemClass> buildReadOnlyList (
			ReadOnlyList<InItemClass> inCollection, ENVUtilItemFactory<InItemClass, OutItemClass> outBuilder)
	{
		ArrayList<OutItemClass> result = new ArrayList<OutItemClass>();

		// Keeps the source order. An empty input yields an empty list.
		for (int i=0; i<inCollection.size(); ++i) {
			result.add(outBuilder.buildItem(inCollection.get(i)));
		}

		// Fully qualified because java.util.ArrayList is imported under the same simple name.
		return new com.calnevel.cpr.comw.commontech.readonlycollections.ArrayList(result);
	}
}
