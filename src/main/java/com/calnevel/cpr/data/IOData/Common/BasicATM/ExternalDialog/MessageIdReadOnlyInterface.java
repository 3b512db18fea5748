package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

/**
 * Message Id.
 * <p>
 *
 * This type is used for the string value defining a unique content-centric message Id.
 */
public interface MessageIdReadOnlyInterface extends Comparable<MessageIdReadOnlyInterface> {
    /**
     * Upper bound on the length of the id string.
     */
    short MAX_LENGTH = 100;
    String getTheValue();
}
