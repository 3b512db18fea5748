package com.calnevel.cpr.data.IOData.External.Airspace.Navigation;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation.OrderedProcLegPreDefReadOnlyInterface;

/**
 * List of ordered Legs for procedures.
 */
public interface ProcedureLegsListReadOnlyInterface extends Comparable<ProcedureLegsListReadOnlyInterface>{

    /**
     *  Maximal number of legs
     */
    static final short MAX_NB_LEGS = 30;
            
    /**
     * List of ordered legs composing the procedure.
     * @return The list of ordered legs composing the procedure.
     */
    public ReadOnlyList<OrderedProcLegPreDefReadOnlyInterface> getLegs();
     
}
