/*
 * Read-only access to a structured OLDI ENV message together with its own message id and its
 * reference message id.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

public interface OLDIEnvMessageStructuredAndIdsReadOnlyInterface {
    OLDIEnvMessageStructuredReadOnlyInterface getMessageStructured();

    MessageIdReadOnlyInterface getTheMessageId();

    MessageIdReadOnlyInterface getTheRefMessageId();
}
