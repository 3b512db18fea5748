package com.calnevel.cpr.data.IOData.External.Airspace.Volumes;

/**
 * This class holds the TP Area
 */
public class TPAreaCol implements TPAreaColReadOnlyInterface
{

  
  private final TPAreaReadOnlyInterface theTPArea;
  
    /**
     * Constructor
     */
    public TPAreaCol(TPAreaReadOnlyInterface theTPAreaParam)
    {
      // A single TP area is held, kept as given with no null check.
      theTPArea = theTPAreaParam;
    }
    
    /**
     * Getter of the TP Area
     * @return The TP Area
     */
    @Override
    public TPAreaReadOnlyInterface getTheTPArea()
    {
        return theTPArea;
    }

    
}
