/*
 * Holds the structured content of one OLDI ENV message as a flat set of references, all supplied
 * through a single constructor. The constructor copies each argument into its field unchanged,
 * with no null checks or validation. Each getter then returns that same reference, so the object
 * never changes what it points to after construction. Text parts are carried as free text, timing
 * as a day-and-time value, and location as aerodrome or aerodrome-group identifiers. Message
 * numbering appears as two separate reference records.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.ExternalDialog;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupConfigNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AerodromeGroupNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.AirportNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.RunwayNameAvailReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DayHHMMReadOnlyInterface;

public class OLDIEnvMessageStructured implements OLDIEnvMessageStructuredReadOnlyInterface {

    /**
     * The expected destination is kept as free text, not as an airport name type.
     */
    private final MessageFreeTextReadOnlyInterface expDest;
    public MessageFreeTextReadOnlyInterface getExpDest() {
        return expDest;
    }

    private final MessageFreeTextReadOnlyInterface freeText;
    public MessageFreeTextReadOnlyInterface getFreeText() {
        return freeText;
    }

    /**
     * Holds one of OPERATOR, OLDI_RCM or OLDI_LAM.
     */
    private final OLDIEnvMessageTitle messageTitle;
    public OLDIEnvMessageTitle getMessageTitle() { return messageTitle; }

    private final DayHHMMReadOnlyInterface starttime;
    public DayHHMMReadOnlyInterface getStarttime() {
        return starttime;
    }

    /**
     * The designator and the two group fields below are stored independently. Nothing here
     * enforces that only one is set or that they agree with each other.
     */
    private final AirportNameReadOnlyInterface theAerodromeDesignator;
    public AirportNameReadOnlyInterface getTheAerodromeDesignator() {
        return theAerodromeDesignator;
    }

    private final AerodromeGroupConfigNameReadOnlyInterface theAerodromeGroupConfigName;
    public AerodromeGroupConfigNameReadOnlyInterface getTheAerodromeGroupConfigName() {
        return theAerodromeGroupConfigName;
    }

    private final AerodromeGroupNameReadOnlyInterface theAerodromeGroupName;
    public AerodromeGroupNameReadOnlyInterface getTheAerodromeGroupName() {
        return theAerodromeGroupName;
    }

    /**
     * theMsgRef and theRefData share a type, so each holds a partner ATSU pair and a sequence
     * number.
     */
    private final MessageNbrAndReferenceDataReadOnlyInterface theMsgRef;
    public MessageNbrAndReferenceDataReadOnlyInterface getTheMsgRef() {
        return theMsgRef;
    }

    private final MessageNbrAndReferenceDataReadOnlyInterface theRefData;
    public MessageNbrAndReferenceDataReadOnlyInterface getTheRefData() {
        return theRefData;
    }

    /**
     * The null initializer is always overwritten, because the constructor assigns this field. The
     * list reference is kept as passed in, not copied.
     */
    private ReadOnlyList<RunwayNameAvailReadOnlyInterface> theRunwayList = null;
    public ReadOnlyList<RunwayNameAvailReadOnlyInterface> getTheRunwayList() { return theRunwayList; }

    /**
     * Parameters follow field declaration order. expDest and freeText share a type, and so do
     * theMsgRef and theRefData, so swapping either pair still compiles.
     */
    public OLDIEnvMessageStructured(
            final MessageFreeTextReadOnlyInterface expDest,
            final MessageFreeTextReadOnlyInterface freeText,
            final OLDIEnvMessageTitle messageTitle,
            final DayHHMMReadOnlyInterface starttime,
            final AirportNameReadOnlyInterface theAerodromeDesignator,
            final AerodromeGroupConfigNameReadOnlyInterface theAerodromeGroupConfigName,
            final AerodromeGroupNameReadOnlyInterface theAerodromeGroupName,
            final MessageNbrAndReferenceDataReadOnlyInterface theMsgRef,
            final MessageNbrAndReferenceDataReadOnlyInterface theRefData,
            final ReadOnlyList<RunwayNameAvailReadOnlyInterface> theRunwayList) {
        this.expDest = expDest;
        this.freeText = freeText;
        this.messageTitle = messageTitle;
        this.starttime = starttime;
        this.theAerodromeDesignator = theAerodromeDesignator;
        this.theAerodromeGroupConfigName = theAerodromeGroupConfigName;
        this.theAerodromeGroupName = theAerodromeGroupName;
        this.theMsgRef = theMsgRef;
        this.theRefData = theRefData;
        this.theRunwayList = theRunwayList;
    }
}
