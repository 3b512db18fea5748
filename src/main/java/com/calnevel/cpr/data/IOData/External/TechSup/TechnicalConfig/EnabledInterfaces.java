/*
 * Immutable set of eleven on/off flags, one per external interface, each set once by the
 * constructor and returned by its own getter. No flag depends on any other, and no combination is
 * checked or rejected.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

public class EnabledInterfaces implements EnabledInterfacesReadOnlyInterface
{
    private final boolean isDAFEnabled;
    private final boolean isASPEnabled;
    private final boolean isCORLMEnabled;
    private final boolean isCONFEnabled;
    private final boolean isRULESEnable;
    private final boolean isMETEOEnabled;
    private final boolean isFDOEnabled;    
    private final boolean isFDPSEnabled;
    private final boolean isFPMEnabled;
    private final boolean isGGDC_AFTNEnabled;
    private final boolean isGGDC_OLDIEnabled;

    
    /**
     * The parameters are in alphabetical order (ASP, CONF, CORLM, DAF, FDO, FDPS, FPM, GGDC_AFTN,
     * GGDC_OLDI, METEO, RULES), which differs from the field declaration order. Because all eleven
     * are boolean, swapping two arguments still compiles and silently enables the wrong interface,
     * so callers must match this exact order.
     */
    public EnabledInterfaces(boolean isASPEnabled, 
                             boolean isCONFEnabled,
                             boolean isCORLMEnabled,
                             boolean isDAFEnabled,
                             boolean isFDOEnabled,
                             boolean isFDPSEnabled,
                             boolean isFPMEnabled,
                             boolean isGGDC_AFTNEnabled,
                             boolean isGGDC_OLDIEnabled,
                             boolean isMETEOEnabled,
                             boolean isRULESEnable)
    {
        super();
        this.isDAFEnabled = isDAFEnabled;
        this.isASPEnabled = isASPEnabled;
        this.isCORLMEnabled = isCORLMEnabled;
        this.isCONFEnabled = isCONFEnabled;
        this.isRULESEnable = isRULESEnable;
        this.isMETEOEnabled = isMETEOEnabled;
        this.isFDOEnabled = isFDOEnabled;
        this.isFDPSEnabled = isFDPSEnabled;
        this.isFPMEnabled = isFPMEnabled;
        this.isGGDC_AFTNEnabled = isGGDC_AFTNEnabled;
        this.isGGDC_OLDIEnabled = isGGDC_OLDIEnabled;
    }


    @Override
    public boolean isDAFEnabled()
    {
        return isDAFEnabled;
    }


    @Override
    public boolean isASPEnabled()
    {
        return isASPEnabled;
    }


    @Override
    public boolean isCONFEnabled()
    {
        return isCONFEnabled;
    }


    @Override
    public boolean isCORLMEnabled()
    {
        return isCORLMEnabled;
    }


    /**
     * The getter name drops the final "d", matching the field and interface name, so callers must
     * spell it exactly this way.
     */
    @Override
    public boolean isRULESEnable()
    {
        return isRULESEnable;
    }


    @Override
    public boolean isMETEOEnabled()
    {
        return isMETEOEnabled;
    }


    @Override
    public boolean isFDOEnabled()
    {
        return isFDOEnabled;
    }


    @Override
    public boolean isFDPSEnabled()
    {
        return isFDPSEnabled;
    }


    @Override
    public boolean isFPMEnabled()
    {
        return isFPMEnabled;
    }


    @Override
    public boolean isGGDC_AFTNEnabled()
    {
        return isGGDC_AFTNEnabled;
    }


    @Override
    public boolean isGGDC_OLDIEnabled()
    {
        return isGGDC_OLDIEnabled;
    }
}
