/*
 * Read-only view of WarningTypeData: the shared warning fields plus a family name, keyed by
 * warning name through DataWithKey.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

public interface WarningTypeDataReadOnlyInterface extends AbstractWarningTypeReadOnlyInterface,DataWithKey<WarningNameReadOnlyInterface>{
    WarningFamilyNameReadOnlyInterface getFamily();
}
