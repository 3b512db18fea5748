package com.calnevel.cpr.data.IOData.External.OperationalConfiguration.FreqConf;

/**
 * Read only part of the frequency affectation name.
 * <br><b>Owning function:</b> IOFnc
 */
public interface FreqAffectationNameReadOnlyInterface extends Comparable<FreqAffectationNameReadOnlyInterface> {

    /**
     * The maximum length ot the name
     */
    public static final short MAX_LENGTH = 20;

    /**
     * A string which identifies the frequency affectation plan.
     * @return designator A string which identifies the frequency affectation plan.
     */
    public String getDesignator();
}
