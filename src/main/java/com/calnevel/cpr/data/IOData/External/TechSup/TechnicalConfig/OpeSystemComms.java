/*
 * Adds a Boolean flag and a fixed key to the shared SystemComms data. The first eight constructor
 * arguments pass unchanged to the SystemComms constructor, and only dummyKey is kept here.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;

/**
 * @stereotype SystemData
 *
 */
public class OpeSystemComms extends SystemComms implements OpeSystemCommsReadOnlyInterface {
    private final Boolean dummyKey;

    public OpeSystemComms(final FmtpIdReadOnlyInterface localOldiFmtpId,
            final ReadOnlyList<SurvCorrelCorrespReadOnlyInterface> correlComms,
            final ReadOnlyList<SurveillanceCommReadOnlyInterface> theSurveillanceComm,
            final ReadOnlyList<AlignmentCommReadOnlyInterface> connectedSystemForAlignment,
            final AftnNetworkAccessReadOnlyInterface theAftnComm,
            final ReadOnlyList<OldiNetworkAccessReadOnlyInterface> theOldiComms,
            final EamiCommReadOnlyInterface theeAMIComm,
            final IOPCommsReadOnlyInterface theIOPComms, final Boolean dummyKey) {
        super(localOldiFmtpId, correlComms, theSurveillanceComm,
                connectedSystemForAlignment, theAftnComm, theOldiComms,
                theeAMIComm, theIOPComms);

        this.dummyKey = dummyKey;
    }

    /**
     * Always TRUE regardless of the dummyKey given, so every instance reports the same key; the
     * constructor's flag is only visible through isDummyKey.
     */
    public Boolean getKey() {
        return Boolean.TRUE;
    }

    public Boolean isDummyKey() {
        return dummyKey;
    }
}
