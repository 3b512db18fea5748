package com.calnevel.cpr.env.conf.converter.exceptions;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

/**
 * This exception will be raised during when two or more mapping items are related one LP.
 * It means that three RespLPMapping items named A, B and C, are linking one LP named, for
 * exemple, LP1 .
 * 
 *
 */
public class SeveralMappingItemsForLPAoCreationException extends AoCreationException
{
    /**
     * Class serial number
     */
    public static final long serialVersionUID = -5290896459083988622L;
    
    /**
     * Error message prefix
     */
    public static final String MESSAGE_PREFIX =
        "Several mapping items are related to the single LP: ";
    
    /**
     * The name of the LP which is associated with several mappings.
     */
    private final String lpMappedOnSeveralItems;

    /**
     * Constructor
     * 
     * @param lpMappedOnSeveralItems
     *            the LPName from which several mapping items are related to it.
     */
    public SeveralMappingItemsForLPAoCreationException(String lpMappedOnSeveralItems)
    {
        // For example, LP1 gives "Several mapping items are related to the single LP: LP1". A null
        // name becomes "null" in the message.
        super(MESSAGE_PREFIX + lpMappedOnSeveralItems);
        // Kept on its own so the LP name can be read back without stripping the prefix.
        this.lpMappedOnSeveralItems = lpMappedOnSeveralItems;

    }

    /**
     * return the lpMappedOnSeveralItems
     * 
     * @return The LPName from which several mapping items are related to it
     */
    public final String getLpMappedOnSeveralItems()
    {
        return this.lpMappedOnSeveralItems;
    }

}
