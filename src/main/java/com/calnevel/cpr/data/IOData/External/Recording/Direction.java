/*
 * Two-valued enum distinguishing input from output.
 */
package com.calnevel.cpr.data.IOData.External.Recording;

public enum Direction {

    INPUT, OUTPUT
};
