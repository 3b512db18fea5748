package com.calnevel.cpr.data.IOData.External.Meteo;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.DirectoryPathReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.FtpAccountReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.FtpsServerCommReadOnlyInterface;

/**
 * Read-only view of server access data. The key type is the FTP account, which matches getKey in
 * GRIBServerAccess.
 */
public interface GRIBServerAccessReadOnlyInterface extends DataWithKey<FtpAccountReadOnlyInterface>
{
    /** Return the value of the account of the ftp server where is located the grib files */
    public FtpAccountReadOnlyInterface getAccount();

    /**
     * Returns the value of the Address
     */
    public FtpsServerCommReadOnlyInterface getAddress();

    /**
     * Directory on the server holding the GRIB files.
     */
    public DirectoryPathReadOnlyInterface getFilePath();
}
