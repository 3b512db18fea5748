/*
 * Classifies a segment as one of two kinds, internal or external.
 */
package com.calnevel.cpr.data.IOData.External.Consultation;

public enum SegmentType {
	INTERNAL, EXTERNAL
}
