package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

public interface IdentificationIdReadOnlyInterface {
    /**
     * Equal minimum and maximum mean an id is exactly three characters long.
     */
    int MIN_LENGTH = 3;
    int MAX_LENGTH = 3;

    /**
     * A 3-character alphabetic OLDI Identification Id.
     */
    String getId();
}
