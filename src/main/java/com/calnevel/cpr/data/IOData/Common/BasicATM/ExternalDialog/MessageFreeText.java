/*
 * Immutable holder for free message text, stored exactly as given with no length check.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

public class MessageFreeText implements MessageFreeTextReadOnlyInterface {

    private final String text;
    public String getText() {
        return text;
    }

    public MessageFreeText(String theText) {
        this.text = theText;
    }
}
