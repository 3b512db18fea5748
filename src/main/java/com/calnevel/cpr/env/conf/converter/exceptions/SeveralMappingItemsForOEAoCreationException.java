package com.calnevel.cpr.env.conf.converter.exceptions;

import com.calnevel.cpr.comw.proxy.common.AoCreationException;

/**
 * This exception will be raised during when several mapping items are related to the same OE.
 * In other words, if we have (oeItemName, respName, lpName) and (oeItemName, respName2,
 * lpName2), then althought the two OEItems are unique, the OEName hidden by
 * the OEItemName is the same.
 * 
 *
 */
public class SeveralMappingItemsForOEAoCreationException extends AoCreationException
{
    /**
     * Class serial number
     */
    public static final long serialVersionUID = -8039900936762169667L;
    
    /**
     * Error message prefix
     */
    private static final String MESSAGE_PREFIX =
            "Several mapping items are related to a single OE: ";
    
    /**
     * The name of the OE which is associated with several mappings.
     */
    private final String OENameMappedOnSeveralItems;

    /**
     * Constructor
     * 
     * @param oeNameMappedOnSeveralItem The OE name on which several mappings exists.
     */
    public SeveralMappingItemsForOEAoCreationException(String oeNameMappedOnSeveralItem)
    {
        // The prefix is private here, unlike in the sibling exceptions, so outside code gets only
        // the bare name through the getter. For example, OE1 gives "...a single OE: OE1".
        super(MESSAGE_PREFIX + oeNameMappedOnSeveralItem);
        // The OE name itself, without the prefix, is what the getter returns.
        this.OENameMappedOnSeveralItems = oeNameMappedOnSeveralItem;

    }

    /**
     * returns The name of the OE which is mapped on several items.
     * 
     * @return the name of the OE mapped on several items
     */
    public final String getOENameMappedOnSeveralItems()
    {
        return this.OENameMappedOnSeveralItems;
    }

}
