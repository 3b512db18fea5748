/*
 * Empty holder that inherits every constant of ConstantsReadOnlyInterface, so each can be reached
 * as Constants.NAME.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

public class Constants implements ConstantsReadOnlyInterface {
}
