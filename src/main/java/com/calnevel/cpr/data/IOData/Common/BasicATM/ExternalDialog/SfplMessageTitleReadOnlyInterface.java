/*
 * Read-only view of a message title: its kind, one getter per variant, a dummy flag and a natural
 * ordering.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

public interface SfplMessageTitleReadOnlyInterface extends Comparable<SfplMessageTitleReadOnlyInterface> { // NOSONAR

    AFTNSfplMessageTitle getTheAFTNSfplMessageTitle();

    OLDISfplMessageTitle getTheOLDISfplMessageTitle();

    ProtocolType getKind();

    boolean isDummy();
}
