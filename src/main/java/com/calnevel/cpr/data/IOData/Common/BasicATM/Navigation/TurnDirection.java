/*
 * The two sides a turn can go: left or right.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Navigation;

public enum TurnDirection {
	  LEFT, RIGHT;
	  
	}
