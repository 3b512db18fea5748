/*
 * Connects UserLoginStatus to the type-support base and names the concrete reader and writer it
 * creates.
 */
package com.fourflight.ffl.EDM.DPM.EDSData;

// The project's IDL-generated layer: DCPS typeSupport of UserLoginStatus.
public final class UserLoginStatusTypeSupport extends DDS.TypeSupportImpl<UserLoginStatus> {
    public UserLoginStatusTypeSupport() {
        // Passes the struct's class to the base constructor.
        super(UserLoginStatus.class);
    }

    @Override
    protected DDS.DataReaderImpl<UserLoginStatus> createDataReader() {
        return new UserLoginStatusDataReader();
    }

    @Override
    protected DDS.DataWriterImpl<UserLoginStatus> createDataWriter() {
        return new UserLoginStatusDataWriter();
    }
}
