package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/**
 * A message title built from a real kind and title.
 */
class SfplMessageTitleTest {

    @Test
    void aRealTitleIsNoDummy() {
        SfplMessageTitle title = new SfplMessageTitle(ProtocolType.AFTN, AFTNSfplMessageTitle.AFTN_DEP, null);

        assertFalse(title.isDummy());
    }
}
