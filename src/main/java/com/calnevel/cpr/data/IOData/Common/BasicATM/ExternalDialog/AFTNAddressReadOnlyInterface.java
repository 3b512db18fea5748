/*
 * Read-only view of an AFTN address that can be ordered against other such views.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

public interface AFTNAddressReadOnlyInterface extends Comparable<AFTNAddressReadOnlyInterface> {
    
    public String getAddress();
}
