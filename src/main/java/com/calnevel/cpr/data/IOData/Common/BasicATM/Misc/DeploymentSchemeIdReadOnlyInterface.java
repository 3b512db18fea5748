/*
 * Comparable read-only id carrying a name; the MAX_NAME_LENGTH constant is 64.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

public interface DeploymentSchemeIdReadOnlyInterface
extends Comparable<DeploymentSchemeIdReadOnlyInterface> {
    
    short MAX_NAME_LENGTH = 64;                  
    
    String getName();
    
}
