/*
 * Bundles a structured OLDI ENV message with two message ids, the message's own id and a reference
 * id. All three are final references set once in the constructor and returned unchanged by their
 * getters.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

public class OLDIEnvMessageStructuredAndIds {

    private final OLDIEnvMessageStructuredReadOnlyInterface messageStructured;

    public OLDIEnvMessageStructuredReadOnlyInterface getMessageStructured() {
        return messageStructured;
    }

    private final MessageIdReadOnlyInterface theMessageId;

    public MessageIdReadOnlyInterface getTheMessageId() {
        return theMessageId;
    }

    private final MessageIdReadOnlyInterface theRefMessageId;

    public MessageIdReadOnlyInterface getTheRefMessageId() {
        return theRefMessageId;
    }

    /**
     * theMessageId and theRefMessageId share a type, so passing them in the wrong order compiles.
     * No argument is null-checked.
     */
    public OLDIEnvMessageStructuredAndIds(final OLDIEnvMessageStructuredReadOnlyInterface messageStructured,
                                          final MessageIdReadOnlyInterface theMessageId,
                                          final MessageIdReadOnlyInterface theRefMessageId) {
        this.messageStructured = messageStructured;
        this.theMessageId = theMessageId;
        this.theRefMessageId = theRefMessageId;
    }
}
