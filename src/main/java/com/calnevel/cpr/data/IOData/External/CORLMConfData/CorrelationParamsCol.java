package com.calnevel.cpr.data.IOData.External.CORLMConfData;

/**
 * Collection of the correlation parameters
 */
public class CorrelationParamsCol implements CorrelationParamsColReadOnlyInterface
{
    /**
     * Instance of correlation parameters
     */
    private final CorrelationParamsReadOnlyInterface theCorrelationParams;
    
    /**
     * Constructor
     * @param theCorrelationParamsParam - correlation parameters
     */
    public CorrelationParamsCol(CorrelationParamsReadOnlyInterface theCorrelationParamsParam) 
    {
      theCorrelationParams = theCorrelationParamsParam;
    }
    
    /**
     * Getter of the CorrelationParams
     * @return The correlation parameters
     */
    @Override
    public CorrelationParamsReadOnlyInterface getTheCorrelationParams()
    {
        return theCorrelationParams;
    }

   
    @Override
    public Boolean getKey()
    {
      // The key is always TRUE, whatever parameters are held. Every instance of this collection
      // therefore has the same key.
      return Boolean.TRUE;
    }


}
