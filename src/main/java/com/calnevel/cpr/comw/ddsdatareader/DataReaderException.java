package com.calnevel.cpr.comw.ddsdatareader;

/**
 * Thrown, unchecked, when data can't be read from a DDS topic.
 */
public class DataReaderException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * @param message
     *            why the data can't be read
     */
    public DataReaderException(String message) {
        super(message);
    }

    /**
     * @param message
     *            why the data can't be read
     * @param cause
     *            the error the reader got
     */
    public DataReaderException(String message, Throwable cause) {
        super(message, cause);
    }
}
