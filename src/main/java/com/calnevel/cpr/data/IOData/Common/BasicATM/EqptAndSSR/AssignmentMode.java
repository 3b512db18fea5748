package com.calnevel.cpr.data.IOData.Common.BasicATM.EqptAndSSR;

// SSR = secondary surveillance radar
public enum AssignmentMode {
	
    /**
     * Constant order fixes ordinal(), and appending keeps existing ordinals stable.
     */
    AUTOMATIC,
    MANUAL;

}
