/*
 * Read-only view of an ordered pair of responsibilities that can be compared with other pairs.
 */
package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems;

public interface CoupleOfRespsReadOnlyInterface extends Comparable<CoupleOfRespsReadOnlyInterface> {
    
   
    
    
    public ResponsibilityReadOnlyInterface getFirstResponsibilityName() ;
    public ResponsibilityReadOnlyInterface getSecondResponsibilityName(); 
    
    
   
}
