package com.calnevel.cpr.data.IOData.External.SSRCode.SSRCodeExtraParameters;

/**
 * Implementation class for the read only interface providing SSR code constants relating to atc
 * unit.
 * 
 * @see SSRCodeExtraParamConstantsReadOnlyInterface
 **/
public class SSRCodeExtraParamConstants implements SSRCodeExtraParamConstantsReadOnlyInterface {

}
