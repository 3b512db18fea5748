/*
 * Groups the settings for querying an X.500 directory: a query loop timeout, the schema, base DN,
 * filter, user DN and password, and two directory addresses. Each value is stored once in the
 * constructor and returned by its getter as the same reference. Five of the values share the X500
 * object name type, so they all carry that type's declared length range of 1 to 1000.
 */
package com.calnevel.cpr.data.IOData.External.TechSup.TechnicalConfig;

import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;

public class X500Directory implements X500DirectoryReadOnlyInterface {

    private final DurationSecondsReadOnlyInterface queryLoopTimeout;
    private final X500ObjectNameReadOnlyInterface schema;
    private final X500ObjectNameReadOnlyInterface baseDN;
    private final X500ObjectNameReadOnlyInterface useFilter;
    private final X500ObjectNameReadOnlyInterface userDN;
    /**
     * The password is held in the same name type as the DNs, not as a String.
     */
    private final X500ObjectNameReadOnlyInterface password;
    /**
     * The two addresses are kept separately; the constructor does not require the second to differ
     * from the first or to be non-null.
     */
    private final BasicIpAddressReadOnlyInterface directoryAddress1;
    private final BasicIpAddressReadOnlyInterface directoryAddress2;

    /**
     * Arguments are assigned in declaration order. Five parameters share one type, so swapping two
     * of them at a call site still compiles, and the values silently end up in the wrong fields.
     */
    public X500Directory(DurationSecondsReadOnlyInterface queryLoopTimeout,
	    X500ObjectNameReadOnlyInterface schema,
	    X500ObjectNameReadOnlyInterface baseDN,
	    X500ObjectNameReadOnlyInterface useFilter,
	    X500ObjectNameReadOnlyInterface userDN,
	    X500ObjectNameReadOnlyInterface password,
	    BasicIpAddressReadOnlyInterface directoryAddress1,
	    BasicIpAddressReadOnlyInterface directoryAddress2) {
	this.queryLoopTimeout = queryLoopTimeout;
	this.schema = schema;
	this.baseDN = baseDN;
	this.useFilter = useFilter;
	this.userDN = userDN;
	this.password = password;
	this.directoryAddress1 = directoryAddress1;
	this.directoryAddress2 = directoryAddress2;
    }

    @Override
    public DurationSecondsReadOnlyInterface getQueryLoopTimeout() {
	return queryLoopTimeout;
    }

    @Override
    public X500ObjectNameReadOnlyInterface getSchema() {
	return schema;
    }

    @Override
    public X500ObjectNameReadOnlyInterface getBaseDN() {
	return baseDN;
    }

    @Override
    public X500ObjectNameReadOnlyInterface getUseFilter() {
	return useFilter;
    }

    @Override
    public X500ObjectNameReadOnlyInterface getUserDN() {
	return userDN;
    }

    @Override
    public X500ObjectNameReadOnlyInterface getPassword() {
	return password;
    }

    @Override
    public BasicIpAddressReadOnlyInterface getDirectoryAddress1() {
	return directoryAddress1;
    }

    @Override
    public BasicIpAddressReadOnlyInterface getDirectoryAddress2() {
	return directoryAddress2;
    }
}
