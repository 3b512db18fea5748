package com.calnevel.cpr.data.IOData.External.Rules.ShortCrossedVolRules;

/**
 * For Downstream, short crossing rules are computed considering the previous crossed volumes
 * For Upstream, short crossing rules are computed considering the next crossed volumes
 */
public enum UpDownIndication
{
	/**
	 * Reordering these constants changes their ordinal values and their natural ordering.
	 */
	DOWNSTREAM,
	UPSTREAM
}
