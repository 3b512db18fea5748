package com.calnevel.cpr.comw.ddsdatareader;

/**
 * <p>
 * Data updated event enumeration.
 * </p>
 * 
 */
public enum DataUpdateEvent {
	
    /**
     * <p>
     * Creation event.
     * </p>
     */
    CREATION,
    
    /**
     * <p>
     * Update event.
     * </p>
     */
    UPDATE,
    
    /**
     * <p>
     * Destruction event.
     * </p>
     */
    DELETION;

}
