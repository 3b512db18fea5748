/*
 * Read-only access to free message text, declaring a MAX_LENGTH of 10240.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

public interface MessageFreeTextReadOnlyInterface {
    int MAX_LENGTH = 10240;

    String getText();
}
