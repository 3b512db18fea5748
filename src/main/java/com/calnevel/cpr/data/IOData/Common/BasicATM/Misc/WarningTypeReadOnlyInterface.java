/*
 * Read-only view of WarningType: the shared warning fields, a family object, and a DataWithKey key
 * typed as the warning name.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface WarningTypeReadOnlyInterface  extends AbstractWarningTypeReadOnlyInterface,DataWithKey<WarningNameReadOnlyInterface>{
    /**
     * Warning family
     */
    WarningFamilyReadOnlyInterface getFamily();
}
