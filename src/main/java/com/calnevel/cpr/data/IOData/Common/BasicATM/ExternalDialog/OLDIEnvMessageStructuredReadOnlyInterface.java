/*
 * Read-only contract for the structured content of an OLDI ENV message. It is implemented by
 * OLDIEnvMessageStructured, whose getters return the references given at construction. Every
 * member is a getter, and the interface offers no way to replace any part, so holders of this type
 * cannot change which objects it refers to.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupConfigNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayNameAvailReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DayHHMMReadOnlyInterface;

public interface OLDIEnvMessageStructuredReadOnlyInterface {
    MessageFreeTextReadOnlyInterface getExpDest();

    MessageFreeTextReadOnlyInterface getFreeText();

    OLDIEnvMessageTitle getMessageTitle();

    DayHHMMReadOnlyInterface getStarttime();

    AirportNameReadOnlyInterface getTheAerodromeDesignator();

    AerodromeGroupConfigNameReadOnlyInterface getTheAerodromeGroupConfigName();

    AerodromeGroupNameReadOnlyInterface getTheAerodromeGroupName();

    /**
     * getTheMsgRef and getTheRefData return the same type, each pairing a partner ATSU pair with a
     * sequence number.
     */
    MessageNbrAndReferenceDataReadOnlyInterface getTheMsgRef();

    MessageNbrAndReferenceDataReadOnlyInterface getTheRefData();

    /**
     * Returns the project's ReadOnlyList type rather than a java.util.List.
     */
    ReadOnlyList<RunwayNameAvailReadOnlyInterface> getTheRunwayList();
}
