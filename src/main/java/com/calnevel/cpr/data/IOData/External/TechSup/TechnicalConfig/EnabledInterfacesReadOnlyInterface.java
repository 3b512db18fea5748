/*
 * Read-only view of which external interfaces are enabled, with one boolean query per interface.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

public interface EnabledInterfacesReadOnlyInterface
{

    public boolean isASPEnabled();


    public boolean isCONFEnabled();


    public boolean isCORLMEnabled();


    public boolean isDAFEnabled();


    public boolean isFDOEnabled();


    public boolean isFDPSEnabled();


    public boolean isFPMEnabled();


    public boolean isGGDC_AFTNEnabled();


    public boolean isGGDC_OLDIEnabled();


    public boolean isMETEOEnabled();


    public boolean isRULESEnable();

}
