/*
 * Three fixed values whose declaration order sets their ordinals and natural ordering.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.OperationalConfiguration;

/** SystemInstanceProximity (Enumerated) */
public enum SystemInstanceProximity {
    CONTROLLED, EXT_ADJACENT, EXT_DISTANT
}
