package com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace;

/**
 * Interface IAPNameReadOnlyInterface.
 * 
 */
public interface IAPNameReadOnlyInterface extends Comparable<IAPNameReadOnlyInterface> {

    /**
     * Constant MIN_LENGTH = 2.
     */
    short MIN_LENGTH = 2;
    /**
     * Constant MAX_LENGTH = 7.
     */
    short MAX_LENGTH = 7;

    /**
     * Method getDesignator.
     * 
     * @return String
     */
    String getDesignator();

    /*
     * (non-Javadoc)
     * 
     * @see Object#toString()
     */
    @Override
    String toString();
}
