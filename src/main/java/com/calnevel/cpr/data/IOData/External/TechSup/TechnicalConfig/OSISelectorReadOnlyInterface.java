/*
 * Read-only access to an OSI selector held as a String.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

/**
 * @stereotype SystemData
 *
 */
public interface OSISelectorReadOnlyInterface {
	public String getSelector();
}
