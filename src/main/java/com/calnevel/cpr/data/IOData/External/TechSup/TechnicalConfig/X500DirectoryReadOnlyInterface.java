/*
 * Read-only view of X.500 directory settings: the query loop timeout, schema, base DN, filter,
 * user DN, password and two directory addresses, with the name-like values all typed as X500
 * object names.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;

public interface X500DirectoryReadOnlyInterface {
    DurationSecondsReadOnlyInterface getQueryLoopTimeout();

    X500ObjectNameReadOnlyInterface getSchema();

    X500ObjectNameReadOnlyInterface getBaseDN();

    X500ObjectNameReadOnlyInterface getUseFilter();

    X500ObjectNameReadOnlyInterface getUserDN();

    X500ObjectNameReadOnlyInterface getPassword();

    BasicIpAddressReadOnlyInterface getDirectoryAddress1();

    BasicIpAddressReadOnlyInterface getDirectoryAddress2();
}
