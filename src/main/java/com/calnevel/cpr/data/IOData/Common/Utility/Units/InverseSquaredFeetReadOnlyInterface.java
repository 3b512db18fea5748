package com.calnevel.cpr.data.IOData.Common.Utility.Units;

/**
 * @remark Value expressed in inverse squared feet (1/ft^2).
 */
public interface InverseSquaredFeetReadOnlyInterface {
    /**
     * Value in 1/ft^2, with no null marker defined.
     */
    float getValue();
}
