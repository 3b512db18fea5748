/*
 * Three system states, stored as the kind in SystemStateInfo.
 */
package com.calnevel.cpr.data.IOData.Common.BasicATM.Misc;

public	enum						SystemState {


	TEST,

	OPERATIONAL,

	TRAINING
}
