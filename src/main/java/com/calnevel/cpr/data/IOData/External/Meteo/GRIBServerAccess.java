package com.calnevel.cpr.data.IOData.External.Meteo;

import com.calnevel.cpr.data.IOData.Common.Utility.Technical.DirectoryPathReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.FtpAccountReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.FtpsServerCommReadOnlyInterface;

/**
 * This Class contains all the information needed to access to the server.
 */
public class GRIBServerAccess implements GRIBServerAccessReadOnlyInterface
{
    /**
     * Account on the ftp server
     */
    private final FtpAccountReadOnlyInterface _account;

    /**
     * Address of the ftps server
     */
    private final FtpsServerCommReadOnlyInterface _address;

    /**
     * Directory path of the GRIB files on the server.
     */
    private final DirectoryPathReadOnlyInterface _filePath;

    /**
     * The three references are kept as given, without null checks. The account also serves as this
     * item's key.
     */
    public GRIBServerAccess(final FtpAccountReadOnlyInterface theAccount, final FtpsServerCommReadOnlyInterface theAddress, final DirectoryPathReadOnlyInterface theFilePath)
    {
        _account = theAccount;
        _address = theAddress;
        _filePath = theFilePath;

    }

    /**
     * Returns the value of the Account
     */
    @Override
    public FtpAccountReadOnlyInterface getAccount()
    {
        return _account;
    }

    /**
     * Returns the value of the Address
     */
    @Override
    public FtpsServerCommReadOnlyInterface getAddress()
    {
        return _address;
    }

    /**
     * Returns the value of the key
     */
    @Override
    public FtpAccountReadOnlyInterface getKey()
    {
        // The key is the account object itself, so two entries built with the same account report
        // the same key.
        return getAccount();
    }


    /**
     * Returns the value of the File Path
     */
    @Override
    public DirectoryPathReadOnlyInterface getFilePath()
    {
        return _filePath;
    }
}
