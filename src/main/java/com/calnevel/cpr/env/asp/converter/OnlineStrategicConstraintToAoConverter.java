/*
 * Turns an online strategic constraint status sample into an application object. It combines the
 * sample's name, stamp, latest request id and activation flag with the target type, speed or
 * level, mode and phase of the predefined constraint that has the same designator. Predefined
 * constraints are read from a collection held by a shared const-values proxy and scanned one by
 * one. A static helper builds the plain IOData status from the sample alone, without any lookup or
 * request id. When no predefined constraint matches the name, the conversion throws
 * AoCreationException.
 */
package com.calnevel.cpr.env.asp.converter;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatus;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.dcps.DdsDataTypeToAoConverter;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.StrategicConstraintName;
import com.calnevel.cpr.data.IOData.Common.BasicATM.Airspace.StrategicConstraintNameReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestId;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.RequestIdReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.Stamp;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.StampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOOnlineStrategicConstraint;
import com.calnevel.cpr.data.IOData.External.Airspace.ApplicationObjects.AOOnlineStrategicConstraintReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedStrategicConstraintReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Airspace.Navigation.PredefinedStrategicConstraintsColReadOnlyInterface;
import com.calnevel.cpr.env.asp.factory.ASPNavigationConstValuesProxyFactory;

import java.util.Objects;

public class OnlineStrategicConstraintToAoConverter implements
DdsDataTypeToAoConverter<OnlineStrategicConstraintStatus, AOOnlineStrategicConstraintReadOnlyInterface> {

    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    public OnlineStrategicConstraintToAoConverter() {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

    @Override
    public AOOnlineStrategicConstraintReadOnlyInterface buildAOFromDataType(OnlineStrategicConstraintStatus onlineStrategicConstraintStatus)
            throws AoCreationException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        RequestIdReadOnlyInterface onlineStrategicRequestId = null;
        // The lookup runs first, so an unknown name throws before any part of the AO is built.
        PredefinedStrategicConstraintReadOnlyInterface predefinedStrategicConstraint = getPredefinedStrategicConstraintByName(onlineStrategicConstraintStatus.name);

        StrategicConstraintNameReadOnlyInterface name = new StrategicConstraintName(onlineStrategicConstraintStatus.name);
        StampReadOnlyInterface techStamp = new Stamp(onlineStrategicConstraintStatus.techStamp.itemVersion,
                new CollectionStamp(onlineStrategicConstraintStatus.techStamp.collectionVersion));
        // The request id is optional: a true discriminator means a value is present; otherwise the
        // AO gets null.
        if ((onlineStrategicConstraintStatus.theLatestRequestId.discriminator())) {
            onlineStrategicRequestId = new RequestId(onlineStrategicConstraintStatus.theLatestRequestId.value().value,
                    onlineStrategicConstraintStatus.theLatestRequestId.value().name);
        }

        // The last four arguments come from the predefined constraint; the rest come from the
        // sample.
        return new AOOnlineStrategicConstraint(name, techStamp, onlineStrategicRequestId,
                onlineStrategicConstraintStatus.isActivated,
                predefinedStrategicConstraint.getTargetType(),
                predefinedStrategicConstraint.getSpeedOrLevel(),
                predefinedStrategicConstraint.getMode(),
                predefinedStrategicConstraint.getTheConstraintPhase());
    }

    /**
     * Needs no instance and makes no proxy lookup, so it never fails for an unknown name; it
     * carries only the name, stamp and activation flag.
     */
    public static com.calnevel.cpr.data.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatus buildIODataOnlineStrategicConstraintStatusFromDataType(OnlineStrategicConstraintStatus onlineStrategicConstraintStatus) throws AoCreationException {
        StrategicConstraintNameReadOnlyInterface name = new StrategicConstraintName(onlineStrategicConstraintStatus.name);
        StampReadOnlyInterface stamp = new Stamp(onlineStrategicConstraintStatus.techStamp.itemVersion,
                new CollectionStamp(onlineStrategicConstraintStatus.techStamp.collectionVersion));
        return new com.calnevel.cpr.data.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatus(name, stamp, onlineStrategicConstraintStatus.isActivated);
    }

    private PredefinedStrategicConstraintReadOnlyInterface getPredefinedStrategicConstraintByName(String name) throws AoCreationException {
        // The whole predefined collection is fetched from the proxy under the key Boolean.TRUE.
        PredefinedStrategicConstraintsColReadOnlyInterface predefinedStrategicConstraintsCol =
                ASPNavigationConstValuesProxyFactory.getInstance().getPredefinedStrategicConstraintsColConstValuesProxy().getItemNoThrow(Boolean.TRUE);

        // The scan is linear and returns the first constraint whose designator equals the name.
        // Objects.equals also lets a null designator match a null name.
        for (var iterator = predefinedStrategicConstraintsCol.getStrategicConstraints().readOnlyIterator(); iterator.hasNext(); ) {
            PredefinedStrategicConstraintReadOnlyInterface value = iterator.next();
            if (Objects.equals(value.getName().getDesignator(), name)) {
                return value;
            }
        }

        // Reached only after the scan ends without a match; the exception is given a null cause.
        throw new AoCreationException("No Predefined Strategic Constraint was found for name=[" + name + "]", null);
    }
}
