/*
 * A table of fixed numeric values with no methods, each an interface field that is implicitly
 * public static final. The short entries all fall within -32768 to 32767, and every value outside
 * that range is declared int or float. Many entries come in lower-then-higher pairs. As constant
 * variables, the values are copied into the classes that use them at compile time, so a change
 * takes effect only after those classes are recompiled.
 */
package com.calnevel.cpr.data.IOData.Common.Utility.Technical;

public interface DesignCapacitiesValueReadOnlyInterface {



    /**
     * Declared ahead of DC_0010 although its number is higher; the order does not matter, because
     * no entry refers to another.
     */
    short DC_0440 = 3;

    short DC_0010 = 12;

    short DC_0020 = 20;

    short DC_0040 = 75;

    short DC_0050 = 28;

    short DC_0052 = 200;

    short DC_0060 = 11;

    short DC_0061 = 2;

    short DC_0070 = 100;

    short DC_0080 = 100;

    short DC_0090 = 30;

    short DC_0130 = 20;

    short DC_0140 = 10;

    short DC_0150 = 70;

    short DC_0160 = 59;

    /**
     * Holds 181, the same value as NB_SFPL_COMMANDS in ConstantsReadOnlyInterface. Likewise
     * DC_0160 matches NB_TSUP_COMMANDS (59) and DC_0171 matches NB_SFPL_FIELDS (50). They are
     * separate literals, so changing one leaves the other as it was.
     */
    short DC_0170 = 181;

    short DC_0171 = 50;

    short DC_0220 = 100;

    short DC_0250 = 2000;

    short DC_0270 = 75;

    short DC_0290 = 500;

    /**
     * 1000000 is beyond the short maximum of 32767, so this entry has to be an int; a short
     * declaration would not compile.
     */
    int DC_0300 = 1000000;

    short DC_0310 = 3000;

    short DC_0320 = 100;

    int DC_0321 = 100000;

    int DC_0330 = 100000;

    short DC_0340 = 150;

    short DC_0350 = 220;

    /**
     * 32768 is exactly one more than Short.MAX_VALUE, the smallest value that forces int here.
     */
    int DC_0370 = 32768;

    int DC_0380 = 131071;

    short DC_0390 = 64;

    short DC_0400 = 10300;

    short DC_0410 = 64;

    short DC_0420 = 1024;

    short DC_0430 = 64;

    short DC_0460 = 256;

    short DC_0470 = 32;

    short DC_0480 = 6400;

    short DC_0490 = 99;

    short DC_0500 = 16;

    short DC_0520 = 60;

    short DC_0530 = 13;

    short DC_0540 = 32;

    short DC_0550 = 64;

    short DC_0560 = 10;

    short DC_0590 = 150;

    short DC_0610 = 120;

    short DC_0640 = 40;

    short DC_0641 = 80;

    short DC_0650 = 5;

    short DC_0660 = 2;

    short DC_0670 = 30;

    short DC_0680 = 100;

    short DC_0690 = 20;

    short DC_0710 = 10;

    /**
     * From here to DC_0950 the entries come in pairs whose first value is lower than the second,
     * for example -1100 then 66000 and -120000 then 120000. The int literals are widened to float
     * on assignment.
     */
    float DC_0720 = -1100;

    float DC_0730 = 66000;

    float DC_0740 = -335;

    float DC_0750 = 20130;

    float DC_0760 = 0;

    /**
     * Above 2^24 a float holds only multiples of a power of two. Near 131250000 that step is 8,
     * and 131250000 is a multiple of 8, so it is stored exactly. The same holds for 40000000 in
     * DC_0810, where the step is 4.
     */
    float DC_0770 = 131250000;

    float DC_0780 = 0;

    float DC_0790 = 40000;

    float DC_0800 = 0;

    float DC_0810 = 40000000;

    float DC_0820 = 0;

    float DC_0830 = 35000;

    float DC_0840 = 0;

    float DC_0850 = 9999;

    /**
     * This pair is int rather than float, so arithmetic mixing it with its float neighbours is
     * done in float after widening.
     */
    int DC_0860 = 0;

    int DC_0870 = 99990;

    float DC_0880 = -120000;

    float DC_0890 = 120000;

    float DC_0900 = -2000;

    float DC_0910 = 2000;

    float DC_0920 = -36600;

    float DC_0930 = 36600;

    float DC_0940 = -610;

    float DC_0950 = 610;

    /**
     * The lower-then-higher pairing goes on, in shorts, ints and floats, up to DC_1310, for
     * example -100 and 100, 1 and 31, 0 and 359, 0 and 3599.
     */
    short DC_0960 = -100;

    short DC_0970 = 100;

    short DC_0980 = 1;

    short DC_0990 = 31;

    short DC_1000 = 0;

    short DC_1010 = 359;

    /**
     * Between DC_1010 and DC_1300, each entry whose number ends in 1 follows a pair. All of them
     * are 0 except DC_1091, which is 24, one above DC_1090.
     */
    short DC_1011 = 0;

    short DC_1020 = -11;

    short DC_1030 = 660;

    short DC_1031 = 0;

    int DC_1040 = 30;

    /**
     * 32767 equals Short.MAX_VALUE and would fit a short, yet the entry is declared int, as is
     * DC_1040.
     */
    int DC_1050 = 32767;

    float DC_1060 = 900;
    float DC_1070 = 1100;

    short DC_1080 = 0;
    short DC_1090 = 23;
    short DC_1091 = 24;

    float DC_1100 = 173;

    float DC_1110 = 373;

    short DC_1120 = 0;
    short DC_1130 = 100;
    short DC_1131 = 0;

    float DC_1160 = 0;

    float DC_1170 = 10;

    float DC_1171 = 0;

    float DC_1180 = 118;

    /**
     * 399.975 has no exact binary form, so the F suffix stores the nearest float; comparing it
     * with == to the double 399.975 gives false.
     */
    float DC_1190 = 399.975F;

    short DC_1200 = -11;
    short DC_1210 = 3000;
    int DC_1211 = 0;
    short DC_1220 = 0;
    short DC_1230 = 59;
    short DC_1240 = 1;
    short DC_1250 = 12;
    short DC_1260 = 0;
    short DC_1270 = 59;
    short DC_1280 = 0;
    short DC_1290 = 3599;
    short DC_1291 = 0;
    int DC_1300 = 0;
    int DC_1310 = 1000000;

    short DC_1320 = 2000;

    short DC_1330 = 2070;
    short DC_1340 = 75;
    short DC_1350 = 70;
    short DC_1360 = 10;
    short DC_1370 = 2000;
    short DC_1380 = 30;
    short DC_1390 = 5000;
    short DC_1400 = 5000;
    short DC_1410 = 5330;
    short DC_1420 = 150;
    /**
     * Holds 135, the same value as DC_1890; the two are independent literals.
     */
    short DC_1430_OBSOLETE = 135;

    /**
     * Every entry from here to DC_1620 is zero; all are float except DC_1520, which is int.
     */
    float DC_1440 = 0;
    float DC_1450 = 0;
    float DC_1460 = 0;
    float DC_1470 = 0;
    float DC_1480 = 0;
    float DC_1490 = 0;
    float DC_1500 = 0;
    float DC_1510 = 0;

    int DC_1520 = 0;
    float DC_1530 = 0;
    float DC_1540 = 0;

    float DC_1550 = 0;

    float DC_1560 = 0;

    float DC_1570 = 0;
    float DC_1580 = 0;

    float DC_1590 = 0;
    float DC_1600 = 0;
    float DC_1610 = 0;
    float DC_1620 = 0;

    short DC_1640 = 1000;
    short DC_1650 = 150;
    short DC_1660 = 32;
    short DC_1670 = 4;
    short DC_1690 = 200;
    short DC_1700 = 32;
    short DC_1710 = 16;
    short DC_1720 = 64;
    short DC_1730 = 64;
    int DC_1740 = 3600;
    short DC_1750 = 4;
    short DC_1760 = 16;
    short DC_1770 = 5;
    short DC_1780 = 10;
    short DC_1810 = 13;
    short DC_1820 = 256;
    short DC_1830 = 100;
    short DC_1840 = 256;
    short DC_1850 = 4;
    short DC_1860 = 50;
    short DC_1870 = 3;

    short DC_1890 = 135;
    short DC_1900 = 6;
    short DC_1910 = 256;
    short DC_1920 = 2000;
    short DC_1930 = 75;
    short DC_1940 = 150;
    short DC_1950 = 120;
    short DC_1960 = 3;
    short DC_1970 = 1000;
    short DC_1980 = 500;
    short DC_1990 = 50;
    short DC_2000 = 1000;
    short DC_2010 = 250;
    int DC_2020 = 529;
    short DC_2030 = 50;
    short DC_2040 = 2;
    short DC_2041 = 4;
    short DC_2050 = 40;
    short DC_2054 = 5751;
    short DC_2060 = 3;
    short DC_2070 = 80;
    short DC_2090 = 200;
    short DC_2100 = 30;
    short DC_2110 = 20;
    short DC_2120 = 20;
    short DC_2130 = 10;
    short DC_2160 = 40;
    short DC_2170 = 10;
    short DC_2190 = 80;
    short DC_2200 = 20;
    short DC_2210 = 10;
    short DC_2230 = 16;
    short DC_2240 = 8;
    short DC_2250 = 30;
    short DC_2290 = 16;
    short DC_2340 = 10;
    short DC_2350 = 20;
    short DC_2360 = 50;
    short DC_2370 = 100;
    /**
     * 10240 also appears as DC_4090 and as MAX_EAMI_MSG_LENGHT in ConstantsReadOnlyInterface, each
     * a separate literal.
     */
    short DC_2380 = 10240;
    short DC_2390 = 10;
    short DC_2400 = 5;
    short DC_2410 = 16;
    short DC_2420 = 1000;
    short DC_2430 = 40;
    short DC_2440 = 30;
    short DC_2450 = 5;
    short DC_2460 = 5;
    short DC_2470 = 100;
    short DC_2480 = 100;
    short DC_2490 = 2;
    short DC_2500 = 50;
    short DC_2510 = 50;
    short DC_2520 = 64;
    short DC_2530 = 16;
    short DC_2540 = 100;
    short DC_2541 = 50;
    short DC_2550 = 75;
    short DC_2560 = 2;
    short DC_2570 = 2;
    short DC_2580 = 100;
    short DC_2590 = 50;
    short DC_2610 = 28;
    int DC_2620 = 200703;
    short DC_2630 = 20;
    short DC_2640 = 20;
    short DC_2650 = 0;
    short DC_2660 = 100;
    short DC_2670 = 7;
    short DC_2680 = 10;
    short DC_2690 = 128;
    short DC_2710 = 24;
    short DC_2730 = 40;
    short DC_2750 = 10;
    short DC_2760 = 1000;
    short DC_2770 = 300;
    short DC_2780 = 10;
    short DC_2800 = 500;
    short DC_2850 = 2000;
    short DC_2860 = 50;
    short DC_2870 = 100;
    short DC_2880 = 30;
    short DC_2890 = 10;
    short DC_2900 = 34;
    short DC_2910 = 100;
    short DC_2920 = 75;
    short DC_2940 = 20;
    short DC_2950 = 100;
    short DC_2960 = 50;
    short DC_2970 = 25;
    short DC_2980 = 30;
    short DC_2990 = 40;
    short DC_3000 = 40;
    short DC_3010 = 3;
    short DC_3020 = 50;
    short DC_3030 = 60;
    short DC_3040 = 100;
    short DC_3050 = 100;
    short DC_3060 = 20;
    short DC_3070 = 100;
    short DC_3080 = 20;
    short DC_3130 = 3;
    short DC_3140 = 20;
    short DC_3150 = 2;
    short DC_3160 = 2500;
    short DC_3170 = 100;
    short DC_3180 = 4;
    short DC_3190 = 600;
    short DC_3200 = 1200;
    /**
     * 20000 is the largest short value in the table; raising it past 32767 would require changing
     * the declaration to int.
     */
    short DC_3210 = 20000;
    short DC_3211 = 5;
    short DC_3213 = 90;
    short DC_3214 = 2;
    short DC_3215 = 256;
    short DC_3216 = 256;
    short DC_3217 = 20;
    short DC_3218 = 20;
    short DC_3220 = 50;
    short DC_3221 = 20;
    short DC_3223 = 3;
    short DC_3224 = 60;
    short DC_3225 = 6;
    short DC_3226 = 5;
    short DC_3230 = 50;
    short DC_3240 = 100;
    short DC_3310 = 8;
    short DC_3340 = 20;
    short DC_3341 = 100;
    short DC_3342 = 100;
    short DC_3343 = 50;
    short DC_3344 = 700;
    short DC_3345 = 10;
    int DC_3350 = 163840;
    short DC_3360 = 13;
    short DC_3370 = 0;
    short DC_3371 = 7;
    short DC_3372 = 0;
    short DC_3380 = 50;
    short DC_3382 = 6;
    short DC_3383 = 6;
    short DC_3391 = 32;
    short DC_3392 = 32;
    short DC_3393 = 32;
    int DC_3400 = 10000;
    short DC_3410 = 50;
    int DC_3420 = 10000;
    short DC_3421 = 50;
    short DC_3430 = 20;
    /**
     * 63 matches NB_ENV_COMMANDS, just as DC_4490 (140) matches NB_SFPL_COMMANDS_REPLICATED_IN_TST
     * and DC_4680 (29) matches NB_OLDI_MSGS_REPLICATED_IN_TST; each is its own literal.
     */
    short DC_3440 = 63;
    short DC_3441 = 1;
    short DC_3450 = 9;
    short DC_3470 = 256;
    short DC_3480 = 12;
    short DC_3500 = 5;
    short DC_3510 = 500;
    short DC_3520 = 100;
    short DC_3530 = 100;
    short DC_3540 = 100;
    short DC_3550 = 10;
    short DC_3570 = 10;
    int DC_3580 = 2850;
    int DC_3590 = 999999;
    int DC_3600 = 2500;
    short DC_3610 = 10;
    short DC_3620 = 120;
    short DC_3630 = 10;
    short DC_3650 = 10;
    short DC_3700 = 300;
    short DC_3710 = 5;
    short DC_3720 = 150;
    short DC_3730 = 64;
    short DC_3800 = 5;
    short DC_3810 = 60;
    int DC_3820 = 64000;
    short DC_3830 = 10;
    short DC_3840 = 15;
    short DC_3850 = 9;
    short DC_3860 = 99;
    short DC_3870 = 10;
    short DC_3880 = 500;
    short DC_3890 = 3;
    short DC_3900 = 50;
    short DC_3910 = 15;
    short DC_3920 = 3;
    short DC_4000 = 5;
    short DC_4020 = 250;
    short DC_4030 = 2;
    short DC_4040 = 10;
    int DC_4050 = 746528;

    /**
     * 1024, and the 32s in DC_4070 and DC_4080, equal MAX_LENGTH_HTTP_ADDRESS,
     * MAX_LENGTH_HTTP_LOGIN and MAX_LENGTH_HTTP_PASSWORD, again as separate literals.
     */
    short DC_4060 = 1024;

    short DC_4070 = 32;
    short DC_4080 = 32;
    short DC_4090 = 10240;
    short DC_4100 = 10;
    short DC_4110 = 200;
    short DC_4120 = 20;
    short DC_4130 = 1000;
    short DC_4140 = 20;
    /**
     * This entry, the twelve after it up to DC_4320, and DC_4370 are all 100000, a value that
     * needs int.
     */
    int DC_4200 = 100000;

    int DC_4210 = 100000;

    int DC_4220 = 100000;

    int DC_4230 = 100000;

    int DC_4240 = 100000;

    int DC_4250 = 100000;

    int DC_4260 = 100000;

    int DC_4270 = 100000;
    int DC_4280 = 100000;

    int DC_4290 = 100000;
    int DC_4300 = 100000;
    int DC_4310 = 100000;
    int DC_4320 = 100000;
    short DC_4330 = 5;
    short DC_4340 = 9;
    short DC_4350 = 16;
    short DC_4360 = 16;
    int DC_4370 = 100000;
    short DC_4380 = 15;
    short DC_4390 = 50;
    short DC_4410 = 8;
    short DC_4420 = 50;
    short DC_4432 = 50;
    short DC_4440 = 20;
    short DC_4441 = 30;
    /**
     * 65545 exceeds the short range, so it is declared int.
     */
    int DC_4442 = 65545;
    short DC_4450 = 4;
    short DC_4460 = 1000;
    int DC_4470 = 277000;
    short DC_4490 = 140;
    short DC_4500 = 5;
    short DC_4510 = 255;
    short DC_4520 = 255;
    short DC_4530 = 40;
    short DC_4540 = 5;
    short DC_4550 = 20;
    short DC_4560 = 10;
    short DC_4570 = 2000;
    short DC_4580 = 2;
    short DC_4590 = 1;
    short DC_4600 = 255;
    short DC_4610 = 128;
    short DC_4620 = 1;
    short DC_4630 = 2;
    short DC_4640 = 10;
    short DC_4642 = 40;
    int DC_4650 = 999999;
    short DC_4680 = 29;
    short DC_4690 = 2;
    short DC_4700 = 300;
    short DC_4710 = 50;
    /**
     * DC_4720 to DC_4800 are int although each fits a short. Because each is a compile-time
     * constant, it can still be assigned to a short variable without a cast.
     */
    int DC_4720 = 5;
    int DC_4730 = 2;
    int DC_4740 = 500;
    int DC_4750 = 500;
    int DC_4760 = 125;
    int DC_4770 = 50;
    int DC_4780 = 512;
    int DC_4790 = 3350;
    int DC_4800 = 80;
    /**
     * 99000 is below 2^24, so the int literal widens to float with no loss.
     */
    float DC_4810 = 99000;
    short DC_4840 = 2;
    short DC_4850 = 7;
    short DC_4860 = 20;
    short DC_4870 = 160;
    short DC_4880 = 80;
    short DC_4900 = 100;
    short DC_4910 = 1000;
}
