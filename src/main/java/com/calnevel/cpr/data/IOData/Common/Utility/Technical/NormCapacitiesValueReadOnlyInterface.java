package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

/**
 * This class defines all the capacities of the CPR related to the Norm
 * Data Base
 */
public interface NormCapacitiesValueReadOnlyInterface {

	/**
	 * 0x07D0 is 2000, which fits in a short, yet this field is declared int, so callers read it as
	 * an int; SC_1511 holds the same value as a short.
	 */
	static final short NC_0010 = 3347;

	static final short NC_0020 = 6;

	static final short NC_0030 = 10;

	static final short NC_0040 = 7;

	/**
	 * Fields are ordered by their suffix as text rather than as a number, so SC_10213 to SC_10218
	 * come before SC_1401. 0x2328 is 9000, the largest short value here, and SC_3032 holds the
	 * same value.
	 */
	static final short NC_0050 = 2;

	/**
	 * 0xC350 is 50000, above 32767, so this field has to be int; SC_3038 holds the same value and
	 * is int for the same reason.
	 */
	static final short NC_0060 = 7;

	static final short NC_0070 = 4;

	static final short NC_0080 = 50;

	static final short NC_0090 = 10;

	static final short NC_0100 = 10;

	static final short NC_0110 = 2;

	static final short NC_0120 = 7;

	static final short NC_0130 = 2;

	static final short NC_0140 = 5;

	/**
	 * Written in decimal, unlike its neighbours; 4 is the same value as SC_1516's 0x0004.
	 */
	static final short NC_0150 = 3;

	static final short NC_0160 = 2;

	static final short NC_0170 = 7;

	static final short NC_0180 = 2;

	static final short NC_0190 = 7;

	static final short NC_0200 = 2;

	static final short NC_0210 = 11;

	static final short NC_0220 = 6;

	static final short NC_0230 = 60;

	static final short NC_0240 = 50;

	static final short NC_0250 = 4;

	static final short NC_0260 = 50;

	static final short NC_0270 = 50;

	static final short NC_0280 = 50;

	static final short NC_0290 = 80;

	// NC_0300 doesn't exist

	static final short NC_0310 = 50;

	static final short NC_0320 = 20;

	static final short NC_0330 = 20;

	static final short NC_0340 = 15;

	static final short NC_0350 = 50;

	static final short NC_0360 = 30;

	// NC_0370 doesn't exist

	static final short NC_0380 = 4;

	static final short NC_0390 = 100;

	static final short NC_0400 = 4;

	static final short NC_0410 = 5;

	static final short NC_0420 = 13;

	static final short NC_0430 = 50;

	static final short NC_0440 = 64;

	static final short NC_0450 = 20;

	static final short NC_0460 = 2000;

	static final short NC_0470 = 2;

	// NC_0480 doesn't exist

	static final short NC_0490 = 20;

	static final short NC_0500 = 20;

	static final short NC_0510 = 2;

	// NC_0520 doesn't exist

	static final short NC_0530 = 38;

	static final short NC_0540 = 36;

	// NC_0550 doesn't exist

	static final short NC_0570 = 3;

	static final short NC_0580 = 1;

	static final short NC_0590 = 10240;

	static final short NC_0600 = 200;

	static final short NC_0610 = 8;

	static final int NC_0630 = 10622;

	static final int NC_0640 = 10240;

	static final int NC_0650 = 10252;

	static final short NC_0670 = 9;

	static final short NC_0680 = 80;

	static final short NC_0690 = 80;

	static final short NC_0700 = 200;

	static final short NC_0720 = 8;

	static final short NC_0730 = 60;

	static final short NC_0740 = 1;

	static final short NC_0750 = 7;

	static final short NC_0771 = 32;

	static final short NC_0780 = 16;

	static final short NC_0790 = 2;

	static final short NC_0810 = 3;

	static final short NC_0820 = 12;

	static final short NC_0830 = 10;

	static final short NC_0840 = 30;

	static final short NC_0860 = 4;

	// NC_0870 doesn't exist

	// NC_0880 doesn't exist

	// NC_0900 doesn't exist

	static final short NC_0930 = 5;

	static final short NC_0940 = 100;

	static final short NC_0950 = 50;

	static final short NC_0960 = 15;

	static final short NC_0970 = 16;

	static final short NC_0980 = 50;

	static final short NC_0990 = 10;

	static final short NC_1000 = 20;

	static final short NC_1020 = 9;

	static final short NC_1030 = 2;

	static final short NC_1040 = 7;

	static final short NC_1050 = 3;

}
