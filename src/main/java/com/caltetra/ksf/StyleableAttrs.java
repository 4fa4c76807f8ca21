/*
 * Holds 190 public static int arrays, attrIds0 through attrIds189, each built once when the class
 * initializes; no code here reads them, so everything lies in their contents and positions. In
 * every non-empty array the values are distinct and strictly ascending. Every value falls in one
 * of two bands, 16842752 to 16844359 or 2130968576 to 2130969832, and where an array mixes bands
 * its lower-band entries come first. Five arrays are empty. Many arrays repeat runs or subsets of
 * others, but each initializer creates its own array object, so equal contents never mean a shared
 * object.
 */
package com.caltetra.ksf;

/**
 * Declared final, so it cannot be subclassed, and it has no instance fields, so all data is
 * reached through the static arrays. Final on those fields fixes only the reference, so a write
 * into an element is seen by every reader of that array.
 */
public final class StyleableAttrs {

    /**
     * Twenty-nine upper-band entries. Its run 2130968863 to 2130968868 reappears unchanged in
     * attrIds178, and five of its values (2130968653, 2130968660, 2130969072, 2130969621,
     * 2130969763) recur in attrIds4.
     */
    public static final int[] attrIds0 = new int[] {
            2130968653,
            2130968660,
            2130968661,
            2130968863,
            2130968864,
            2130968865,
            2130968866,
            2130968867,
            2130968868,
            2130968907,
            2130968929,
            2130968930,
            2130968963,
            2130969072,
            2130969079,
            2130969087,
            2130969088,
            2130969092,
            2130969111,
            2130969134,
            2130969258,
            2130969380,
            2130969438,
            2130969446,
            2130969447,
            2130969617,
            2130969621,
            2130969750,
            2130969763
    };

    /**
     * Single lower-band entry 16842931, which also opens attrIds54, attrIds88 and attrIds130; with
     * length 1, index 0 is the only valid position.
     */
    public static final int[] attrIds1 = new int[] {
            16842931
    };

    /**
     * Single entry 16843071, also held by attrIds34, attrIds47, attrIds48 and attrIds175, among
     * others.
     */
    public static final int[] attrIds2 = new int[] {
            16843071
    };

    /**
     * Empty initializer: the field still refers to a real length-zero array rather than null, so a
     * loop over it runs zero times, while reading index 0 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrIds3 = new int[] {
    };

    /**
     * Six upper-band entries; five of them also appear in attrIds0, and only 2130968800 does not.
     */
    public static final int[] attrIds4 = new int[] {
            2130968653,
            2130968660,
            2130968800,
            2130969072,
            2130969621,
            2130969763
    };

    /**
     * Two upper-band entries, 2130968987 and 2130969119; because order is ascending, index 0 holds
     * the smaller one.
     */
    public static final int[] attrIds5 = new int[] {
            2130968987,
            2130969119
    };

    /**
     * Two upper-band entries, 2130968615 and 2130968617; the skipped 2130968616 appears in
     * attrIds22 instead.
     */
    public static final int[] attrIds6 = new int[] {
            2130968615,
            2130968617
    };

    /**
     * Five entries with lower-band 16842755 at index 0, ahead of four upper-band values. The same
     * 16842755 heads attrIds59, attrIds71, attrIds72, attrIds73 and attrIds121, and 2130968578 at
     * index 1 recurs in attrIds122.
     */
    public static final int[] attrIds7 = new int[] {
            16842755,
            2130968578,
            2130968911,
            2130968912,
            2130969660
    };

    /**
     * Single upper-band entry 2130968631.
     */
    public static final int[] attrIds8 = new int[] {
            2130968631
    };

    /**
     * Three consecutive values, 2130968618 through 2130968620, so index i holds 2130968618 + i.
     */
    public static final int[] attrIds9 = new int[] {
            2130968618,
            2130968619,
            2130968620
    };

    /**
     * Eight entries: 16842994 first, then seven upper-band values made of two adjacent pairs
     * (2130968717–718 and 2130969247–248) and three singles.
     */
    public static final int[] attrIds10 = new int[] {
            16842994,
            2130968717,
            2130968718,
            2130969247,
            2130969248,
            2130969375,
            2130969555,
            2130969569
    };

    /**
     * Six lower-band entries and no upper-band ones. attrIds163 holds the same six values in the
     * same order, but as a separate object, so the two compare unequal with == and equal with
     * java.util.Arrays.equals.
     */
    public static final int[] attrIds11 = new int[] {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };

    /**
     * Two entries, 16842960 and 16843161; the second value alone forms attrIds164 and also opens
     * attrIds13.
     */
    public static final int[] attrIds12 = new int[] {
            16842960,
            16843161
    };

    /**
     * Four lower-band entries: 16843161 followed by the consecutive run 16843849 to 16843851.
     */
    public static final int[] attrIds13 = new int[] {
            16843161,
            16843849,
            16843850,
            16843851
    };

    /**
     * Eight entries, three lower-band and five upper-band; 2130968963 at index 3 is the sole value
     * of attrIds62.
     */
    public static final int[] attrIds14 = new int[] {
            16842964,
            16843919,
            16844096,
            2130968963,
            2130968988,
            2130969237,
            2130969238,
            2130969607
    };

    /**
     * Four values from 2130969601 to 2130969605 with 2130969603 skipped, so index 2 holds
     * 2130969604 rather than 2130969603.
     */
    public static final int[] attrIds15 = new int[] {
            2130969601,
            2130969602,
            2130969604,
            2130969605
    };

    /**
     * Three consecutive values, 2130969233 to 2130969235.
     */
    public static final int[] attrIds16 = new int[] {
            2130969233,
            2130969234,
            2130969235
    };

    /**
     * Second empty array. Like attrIds3 it has length zero, yet the two are distinct objects.
     */
    public static final int[] attrIds17 = new int[] {
    };

    /**
     * Four entries: lower-band 16843033, then 2130969591 and the adjacent pair 2130969748,
     * 2130969749.
     */
    public static final int[] attrIds18 = new int[] {
            16843033,
            2130969591,
            2130969748,
            2130969749
    };

    /**
     * Same shape as attrIds18: one lower-band value, 16843074, then three consecutive upper-band
     * values, 2130969743 through 2130969745.
     */
    public static final int[] attrIds19 = new int[] {
            16843074,
            2130969743,
            2130969744,
            2130969745
    };

    /**
     * Seven entries, all lower-band: 16842804, the run 16843117 to 16843120, and the adjacent pair
     * 16843666, 16843667.
     */
    public static final int[] attrIds20 = new int[] {
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
    };

    /**
     * Twenty-two entries led by 16842804, which also opens attrIds20; its last four values
     * (2130969050, 2130969059, 2130969664, 2130969719) are also the last four of attrIds172.
     */
    public static final int[] attrIds21 = new int[] {
            16842804,
            2130968646,
            2130968647,
            2130968648,
            2130968649,
            2130968650,
            2130968942,
            2130968943,
            2130968944,
            2130968947,
            2130968949,
            2130968950,
            2130968951,
            2130968952,
            2130968967,
            2130969019,
            2130969050,
            2130969059,
            2130969161,
            2130969240,
            2130969664,
            2130969719
    };

    /**
     * The largest array here, with 127 entries: two lower-band values, 16842839 and 16842926, then
     * 125 upper-band values, largely in consecutive runs such as 2130968579 to 2130968591 and
     * 2130969820 to 2130969829.
     */
    public static final int[] attrIds22 = new int[] {
            16842839,
            16842926,
            2130968579,
            2130968580,
            2130968581,
            2130968582,
            2130968583,
            2130968584,
            2130968585,
            2130968586,
            2130968587,
            2130968588,
            2130968589,
            2130968590,
            2130968591,
            2130968593,
            2130968594,
            2130968595,
            2130968596,
            2130968597,
            2130968598,
            2130968599,
            2130968600,
            2130968601,
            2130968602,
            2130968603,
            2130968604,
            2130968605,
            2130968606,
            2130968607,
            2130968608,
            2130968609,
            2130968610,
            2130968611,
            2130968616,
            2130968623,
            2130968624,
            2130968625,
            2130968626,
            2130968645,
            2130968691,
            2130968710,
            2130968711,
            2130968712,
            2130968713,
            2130968714,
            2130968720,
            2130968721,
            2130968747,
            2130968757,
            2130968813,
            2130968814,
            2130968815,
            2130968817,
            2130968818,
            2130968819,
            2130968820,
            2130968837,
            2130968839,
            2130968850,
            2130968878,
            2130968926,
            2130968927,
            2130968928,
            2130968932,
            2130968937,
            2130968956,
            2130968957,
            2130968960,
            2130968961,
            2130968962,
            2130969087,
            2130969105,
            2130969243,
            2130969244,
            2130969245,
            2130969246,
            2130969249,
            2130969250,
            2130969251,
            2130969252,
            2130969253,
            2130969254,
            2130969255,
            2130969256,
            2130969257,
            2130969406,
            2130969407,
            2130969408,
            2130969437,
            2130969439,
            2130969454,
            2130969456,
            2130969457,
            2130969458,
            2130969500,
            2130969503,
            2130969504,
            2130969505,
            2130969579,
            2130969580,
            2130969629,
            2130969687,
            2130969689,
            2130969690,
            2130969691,
            2130969693,
            2130969694,
            2130969695,
            2130969696,
            2130969707,
            2130969708,
            2130969765,
            2130969766,
            2130969768,
            2130969769,
            2130969806,
            2130969820,
            2130969821,
            2130969822,
            2130969823,
            2130969824,
            2130969825,
            2130969826,
            2130969827,
            2130969828,
            2130969829
    };

    /**
     * Two adjacent values, 2130969514 and 2130969515.
     */
    public static final int[] attrIds23 = new int[] {
            2130969514,
            2130969515
    };

    /**
     * Single entry 2130969479, which attrIds136 and attrIds167 also hold but attrIds135 and
     * attrIds166 do not.
     */
    public static final int[] attrIds24 = new int[] {
            2130969479
    };

    /**
     * Two adjacent values, 2130969472 and 2130969473.
     */
    public static final int[] attrIds25 = new int[] {
            2130969472,
            2130969473
    };

    /**
     * Twelve upper-band entries, including the run 2130968667 to 2130968669 and the adjacent pairs
     * 2130968664–665, 2130969089–090 and 2130969804–805.
     */
    public static final int[] attrIds26 = new int[] {
            2130968654,
            2130968664,
            2130968665,
            2130968667,
            2130968668,
            2130968669,
            2130969089,
            2130969090,
            2130969324,
            2130969387,
            2130969804,
            2130969805
    };

    /**
     * Nine entries: lower-band 16843065 at index 0, then eight upper-band values ending with
     * 2130969778, 2130969781 and 2130969783.
     */
    public static final int[] attrIds27 = new int[] {
            16843065,
            2130969077,
            2130969112,
            2130969336,
            2130969548,
            2130969550,
            2130969778,
            2130969781,
            2130969783
    };

    /**
     * Twelve upper-band entries, including the run 2130969005 to 2130969009; its last three
     * values, 2130969399, 2130969401 and 2130969402, also appear in attrIds30 and attrIds77.
     */
    public static final int[] attrIds28 = new int[] {
            2130968662,
            2130968963,
            2130969005,
            2130969006,
            2130969007,
            2130969008,
            2130969009,
            2130969080,
            2130969379,
            2130969399,
            2130969401,
            2130969402
    };

    /**
     * Two entries, 16843072 and 2130969128; the first also sits at index 1 of attrIds34.
     */
    public static final int[] attrIds29 = new int[] {
            16843072,
            2130969128
    };

    /**
     * Twenty-two entries, three lower-band then nineteen upper-band. All seven values of attrIds77
     * occur here in the same relative order, but shifted: 2130969281 is at index 13 here and at
     * index 0 there.
     */
    public static final int[] attrIds30 = new int[] {
            16843039,
            16843040,
            16843840,
            2130968662,
            2130968678,
            2130968679,
            2130968680,
            2130968681,
            2130968682,
            2130968684,
            2130968685,
            2130968686,
            2130969065,
            2130969281,
            2130969282,
            2130969283,
            2130969399,
            2130969401,
            2130969402,
            2130969405,
            2130969509,
            2130969512
    };

    /**
     * Five entries: 2130968642, then four consecutive values, 2130969516 to 2130969519.
     */
    public static final int[] attrIds31 = new int[] {
            2130968642,
            2130969516,
            2130969517,
            2130969518,
            2130969519
    };

    /**
     * Single entry 2130968627.
     */
    public static final int[] attrIds32 = new int[] {
            2130968627
    };

    /**
     * Two entries, 2130969453 and 2130969547.
     */
    public static final int[] attrIds33 = new int[] {
            2130969453,
            2130969547
    };

    /**
     * Thirteen entries: the lower-band pair 16843071, 16843072, then eleven upper-band values. Its
     * last five, 2130968869 to 2130968875 with two gaps, all appear in attrIds152.
     */
    public static final int[] attrIds34 = new int[] {
            16843071,
            16843072,
            2130968724,
            2130968725,
            2130968726,
            2130968728,
            2130968729,
            2130968730,
            2130968869,
            2130968870,
            2130968872,
            2130968873,
            2130968875
    };

    /**
     * Ten consecutive values, 2130968732 through 2130968741, so index i holds 2130968732 + i;
     * index 9, for example, holds 2130968741.
     */
    public static final int[] attrIds35 = new int[] {
            2130968732,
            2130968733,
            2130968734,
            2130968735,
            2130968736,
            2130968737,
            2130968738,
            2130968739,
            2130968740,
            2130968741
    };

    /**
     * Four entries: 16843016, then the run 2130968744 to 2130968746.
     */
    public static final int[] attrIds36 = new int[] {
            16843016,
            2130968744,
            2130968745,
            2130968746
    };

    /**
     * Forty-two entries: seven lower-band values led by 16842804, then thirty-five upper-band
     * values including the runs 2130968762 to 2130968768 and 2130968793 to 2130968799. It shares
     * 16843237, 2130968750 and 2130968755 with attrIds100.
     */
    public static final int[] attrIds37 = new int[] {
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130968750,
            2130968751,
            2130968755,
            2130968756,
            2130968758,
            2130968759,
            2130968760,
            2130968762,
            2130968763,
            2130968764,
            2130968765,
            2130968766,
            2130968767,
            2130968768,
            2130968773,
            2130968774,
            2130968775,
            2130968777,
            2130968793,
            2130968794,
            2130968795,
            2130968796,
            2130968797,
            2130968798,
            2130968799,
            2130968977,
            2130969078,
            2130969093,
            2130969097,
            2130969482,
            2130969509,
            2130969512,
            2130969552,
            2130969709,
            2130969724
    };

    /**
     * Seven entries: 2130968749, the run 2130968769 to 2130968771, then 2130969506, 2130969570 and
     * 2130969571. attrIds97 reuses 2130969506 and 2130969571 but not 2130969570.
     */
    public static final int[] attrIds38 = new int[] {
            2130968749,
            2130968769,
            2130968770,
            2130968771,
            2130969506,
            2130969570,
            2130969571
    };

    /**
     * Two adjacent values, 2130969520 and 2130969521.
     */
    public static final int[] attrIds39 = new int[] {
            2130969520,
            2130969521
    };

    /**
     * Three entries, 2130969114, 2130969116 and 2130969118, each two apart.
     */
    public static final int[] attrIds40 = new int[] {
            2130969114,
            2130969116,
            2130969118
    };

    /**
     * Two entries, 2130968789 and 2130968792.
     */
    public static final int[] attrIds41 = new int[] {
            2130968789,
            2130968792
    };

    /**
     * Three entries; the middle value, 2130969312, is the only entry of attrIds141.
     */
    public static final int[] attrIds42 = new int[] {
            2130968790,
            2130969312,
            2130969507
    };

    /**
     * Twenty-three upper-band entries, including the run 2130968990 to 2130968997; 2130969750
     * recurs in attrIds0 and attrIds178.
     */
    public static final int[] attrIds43 = new int[] {
            2130968804,
            2130968805,
            2130968806,
            2130968876,
            2130968990,
            2130968991,
            2130968992,
            2130968993,
            2130968994,
            2130968995,
            2130968996,
            2130968997,
            2130969004,
            2130969061,
            2130969327,
            2130969490,
            2130969492,
            2130969608,
            2130969750,
            2130969752,
            2130969753,
            2130969760,
            2130969764
    };

    /**
     * Two adjacent values, 2130969171 and 2130969172.
     */
    public static final int[] attrIds44 = new int[] {
            2130969171,
            2130969172
    };

    /**
     * Five entries. 16844359 at index 2 is the largest lower-band value in any array here, and
     * 16843173 at index 0 also appears in attrIds75 and attrIds127.
     */
    public static final int[] attrIds45 = new int[] {
            16843173,
            16843551,
            16844359,
            2130968628,
            2130969157
    };

    /**
     * Four entries: 16843015, then 2130968715, 2130968722 and 2130968723; 2130968722 also appears
     * in attrIds101 and attrIds103.
     */
    public static final int[] attrIds46 = new int[] {
            16843015,
            2130968715,
            2130968722,
            2130968723
    };

    /**
     * 124 entries: twenty-seven lower-band values, then ninety-seven upper-band values. The upper
     * band is dominated by two runs: 2130969030 to 2130969048, skipping 2130969043, and 2130969173
     * to 2130969228, skipping 2130969219.
     */
    public static final int[] attrIds47 = new int[] {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968632,
            2130968633,
            2130968673,
            2130968674,
            2130968675,
            2130968743,
            2130968858,
            2130968859,
            2130968941,
            2130969030,
            2130969031,
            2130969032,
            2130969033,
            2130969034,
            2130969035,
            2130969036,
            2130969037,
            2130969038,
            2130969039,
            2130969040,
            2130969041,
            2130969042,
            2130969044,
            2130969045,
            2130969046,
            2130969047,
            2130969048,
            2130969068,
            2130969173,
            2130969174,
            2130969175,
            2130969176,
            2130969177,
            2130969178,
            2130969179,
            2130969180,
            2130969181,
            2130969182,
            2130969183,
            2130969184,
            2130969185,
            2130969186,
            2130969187,
            2130969188,
            2130969189,
            2130969190,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969197,
            2130969198,
            2130969199,
            2130969200,
            2130969201,
            2130969202,
            2130969203,
            2130969204,
            2130969205,
            2130969206,
            2130969207,
            2130969208,
            2130969209,
            2130969210,
            2130969211,
            2130969212,
            2130969213,
            2130969214,
            2130969215,
            2130969216,
            2130969217,
            2130969218,
            2130969220,
            2130969221,
            2130969222,
            2130969223,
            2130969224,
            2130969225,
            2130969226,
            2130969227,
            2130969228,
            2130969231,
            2130969236,
            2130969369,
            2130969370,
            2130969414,
            2130969421,
            2130969430,
            2130969448,
            2130969449,
            2130969450,
            2130969786,
            2130969788,
            2130969790,
            2130969811
    };

    /**
     * 115 entries, twenty-five of them lower-band, including 16842965 to 16842969 and 16844091,
     * 16844092. Its upper band repeats the 2130969173 to 2130969228 run with 2130969219 skipped,
     * then adds 2130969232.
     */
    public static final int[] attrIds48 = new int[] {
            16842948,
            16842965,
            16842966,
            16842967,
            16842968,
            16842969,
            16842972,
            16842996,
            16842997,
            16842998,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843699,
            16843700,
            16843701,
            16843702,
            16843840,
            16844091,
            16844092,
            2130968673,
            2130968674,
            2130968675,
            2130968743,
            2130968781,
            2130968782,
            2130968783,
            2130968784,
            2130968785,
            2130968855,
            2130968858,
            2130968859,
            2130969030,
            2130969031,
            2130969032,
            2130969033,
            2130969034,
            2130969035,
            2130969036,
            2130969037,
            2130969038,
            2130969039,
            2130969040,
            2130969041,
            2130969042,
            2130969044,
            2130969045,
            2130969046,
            2130969047,
            2130969048,
            2130969068,
            2130969165,
            2130969173,
            2130969174,
            2130969175,
            2130969176,
            2130969177,
            2130969178,
            2130969179,
            2130969180,
            2130969181,
            2130969182,
            2130969183,
            2130969184,
            2130969185,
            2130969186,
            2130969187,
            2130969188,
            2130969189,
            2130969190,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969197,
            2130969198,
            2130969199,
            2130969200,
            2130969201,
            2130969202,
            2130969203,
            2130969204,
            2130969205,
            2130969206,
            2130969207,
            2130969208,
            2130969209,
            2130969210,
            2130969211,
            2130969212,
            2130969213,
            2130969214,
            2130969215,
            2130969216,
            2130969217,
            2130969218,
            2130969220,
            2130969221,
            2130969222,
            2130969223,
            2130969224,
            2130969225,
            2130969226,
            2130969227,
            2130969228,
            2130969231,
            2130969232,
            2130969236
    };

    /**
     * Four consecutive values, 2130969467 to 2130969470.
     */
    public static final int[] attrIds49 = new int[] {
            2130969467,
            2130969468,
            2130969469,
            2130969470
    };

    /**
     * Two entries, 2130968861 and 2130969426.
     */
    public static final int[] attrIds50 = new int[] {
            2130968861,
            2130969426
    };

    /**
     * 108 entries. It begins with the same twenty-seven lower-band values as attrIds47, in the
     * same order, followed by a thinned copy of that array's upper band that drops values such as
     * 2130968859 and 2130969176 to 2130969178 and adds 2130969371.
     */
    public static final int[] attrIds51 = new int[] {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968632,
            2130968633,
            2130968673,
            2130968674,
            2130968675,
            2130968743,
            2130968858,
            2130968941,
            2130969030,
            2130969031,
            2130969032,
            2130969033,
            2130969034,
            2130969035,
            2130969036,
            2130969037,
            2130969038,
            2130969039,
            2130969040,
            2130969041,
            2130969042,
            2130969044,
            2130969045,
            2130969046,
            2130969047,
            2130969048,
            2130969068,
            2130969173,
            2130969174,
            2130969175,
            2130969179,
            2130969183,
            2130969184,
            2130969185,
            2130969188,
            2130969189,
            2130969190,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969197,
            2130969198,
            2130969199,
            2130969202,
            2130969207,
            2130969208,
            2130969211,
            2130969212,
            2130969213,
            2130969214,
            2130969215,
            2130969216,
            2130969217,
            2130969218,
            2130969220,
            2130969221,
            2130969222,
            2130969223,
            2130969224,
            2130969225,
            2130969226,
            2130969227,
            2130969228,
            2130969231,
            2130969236,
            2130969369,
            2130969370,
            2130969371,
            2130969414,
            2130969421,
            2130969430,
            2130969448,
            2130969449,
            2130969450,
            2130969786,
            2130969788,
            2130969790,
            2130969811
    };

    /**
     * 122 entries: the lower band of attrIds47 with 16843189 and 16843190 inserted after 16843072,
     * so each later lower-band value sits two positions further along (16843551 is at index 15
     * here instead of 13).
     */
    public static final int[] attrIds52 = new int[] {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843189,
            16843190,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968632,
            2130968633,
            2130968673,
            2130968674,
            2130968675,
            2130968743,
            2130968854,
            2130968858,
            2130968859,
            2130968924,
            2130968941,
            2130969030,
            2130969031,
            2130969032,
            2130969033,
            2130969034,
            2130969035,
            2130969036,
            2130969037,
            2130969038,
            2130969039,
            2130969040,
            2130969041,
            2130969042,
            2130969044,
            2130969045,
            2130969046,
            2130969047,
            2130969048,
            2130969068,
            2130969173,
            2130969174,
            2130969175,
            2130969176,
            2130969177,
            2130969178,
            2130969179,
            2130969180,
            2130969181,
            2130969182,
            2130969183,
            2130969184,
            2130969185,
            2130969186,
            2130969187,
            2130969188,
            2130969189,
            2130969190,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969197,
            2130969198,
            2130969199,
            2130969200,
            2130969201,
            2130969202,
            2130969203,
            2130969204,
            2130969205,
            2130969206,
            2130969207,
            2130969208,
            2130969209,
            2130969210,
            2130969211,
            2130969212,
            2130969213,
            2130969215,
            2130969216,
            2130969217,
            2130969218,
            2130969220,
            2130969221,
            2130969222,
            2130969223,
            2130969224,
            2130969225,
            2130969226,
            2130969227,
            2130969228,
            2130969231,
            2130969236,
            2130969369,
            2130969370,
            2130969414,
            2130969421,
            2130969430,
            2130969450,
            2130969788,
            2130969790
    };

    /**
     * Two entries, 2130969156 and 2130969606.
     */
    public static final int[] attrIds53 = new int[] {
            2130969156,
            2130969606
    };

    /**
     * Seven entries: 16842931 (the value of attrIds1), then 2130969168 to 2130969170 and three
     * more. Its 2130969219, 2130969229 and 2130969230 are exactly values that the long runs in
     * attrIds47 and attrIds48 skip.
     */
    public static final int[] attrIds54 = new int[] {
            16842931,
            2130969168,
            2130969169,
            2130969170,
            2130969219,
            2130969229,
            2130969230
    };

    /**
     * Eleven entries: 2130968643, the run 2130968901 to 2130968906, then 2130968908 to 2130968910
     * and 2130969333. It omits 2130968907, which attrIds0 holds.
     */
    public static final int[] attrIds55 = new int[] {
            2130968643,
            2130968901,
            2130968902,
            2130968903,
            2130968904,
            2130968905,
            2130968906,
            2130968908,
            2130968909,
            2130968910,
            2130969333
    };

    /**
     * Four consecutive values, 2130969523 to 2130969526.
     */
    public static final int[] attrIds56 = new int[] {
            2130969523,
            2130969524,
            2130969525,
            2130969526
    };

    /**
     * Fourteen entries, all of which also occur in attrIds135, attrIds166 and attrIds167;
     * attrIds136 lacks only 2130968671 of them.
     */
    public static final int[] attrIds57 = new int[] {
            2130968621,
            2130968622,
            2130968671,
            2130968672,
            2130968709,
            2130969427,
            2130969428,
            2130969493,
            2130969494,
            2130969495,
            2130969496,
            2130969497,
            2130969776,
            2130969796
    };

    /**
     * Two adjacent values, 2130969527 and 2130969528.
     */
    public static final int[] attrIds58 = new int[] {
            2130969527,
            2130969528
    };

    /**
     * Single entry 16842755; attrIds73 has identical content but is a separate array object.
     */
    public static final int[] attrIds59 = new int[] {
            16842755
    };

    /**
     * Seven consecutive values, 2130969529 to 2130969535, so index i holds 2130969529 + i.
     */
    public static final int[] attrIds60 = new int[] {
            2130969529,
            2130969530,
            2130969531,
            2130969532,
            2130969533,
            2130969534,
            2130969535
    };

    /**
     * Eight upper-band entries spanning 2130968640 to 2130969731.
     */
    public static final int[] attrIds61 = new int[] {
            2130968640,
            2130968641,
            2130968670,
            2130968812,
            2130968948,
            2130969064,
            2130969578,
            2130969731
    };

    /**
     * Single entry 2130968963, a value also present in attrIds0, attrIds14, attrIds28, attrIds65
     * and attrIds130.
     */
    public static final int[] attrIds62 = new int[] {
            2130968963
    };

    /**
     * Six entries; 2130969078 and 2130969552 also appear together in attrIds37 and attrIds65.
     */
    public static final int[] attrIds63 = new int[] {
            2130968803,
            2130968963,
            2130968998,
            2130969078,
            2130969552,
            2130969565
    };

    /**
     * Two adjacent values, 2130968676 and 2130968677; attrIds66 holds only the first.
     */
    public static final int[] attrIds64 = new int[] {
            2130968676,
            2130968677
    };

    /**
     * Seventeen entries: lower-band 16842766 at index 0, then sixteen upper-band values. These
     * include 2130969482, 2130969509 and 2130969512, which attrIds37, attrIds96 and attrIds100
     * also hold.
     */
    public static final int[] attrIds65 = new int[] {
            16842766,
            2130968662,
            2130968663,
            2130968690,
            2130968963,
            2130968977,
            2130969010,
            2130969011,
            2130969078,
            2130969091,
            2130969326,
            2130969444,
            2130969482,
            2130969509,
            2130969512,
            2130969552,
            2130969799
    };

    /**
     * Single entry 2130968676, equal to index 0 of attrIds64.
     */
    public static final int[] attrIds66 = new int[] {
            2130968676
    };

    /**
     * Two entries, 2130969145 and 2130969241.
     */
    public static final int[] attrIds67 = new int[] {
            2130969145,
            2130969241
    };

    /**
     * Seven consecutive values, 2130969051 to 2130969057.
     */
    public static final int[] attrIds68 = new int[] {
            2130969051,
            2130969052,
            2130969053,
            2130969054,
            2130969055,
            2130969056,
            2130969057
    };

    /**
     * Ten entries: five lower-band values (16844082, 16844083, 16844095, 16844143, 16844144), then
     * five upper-band values including the run 2130969058 to 2130969060.
     */
    public static final int[] attrIds69 = new int[] {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969049,
            2130969058,
            2130969059,
            2130969060,
            2130969795
    };

    /**
     * Three entries: 16843017, 16843264 and 2130969062.
     */
    public static final int[] attrIds70 = new int[] {
            16843017,
            16843264,
            2130969062
    };

    /**
     * Three lower-band entries, 16842755, 16842960 and 16842961. Dropping the middle one gives
     * attrIds72, and keeping only the first gives attrIds73.
     */
    public static final int[] attrIds71 = new int[] {
            16842755,
            16842960,
            16842961
    };

    /**
     * Two entries, 16842755 and 16842961: attrIds71 without 16842960.
     */
    public static final int[] attrIds72 = new int[] {
            16842755,
            16842961
    };

    /**
     * Single entry 16842755, equal in content to attrIds59.
     */
    public static final int[] attrIds73 = new int[] {
            16842755
    };

    /**
     * Twelve lower-band entries and no upper-band ones, ending with the run 16844048 to 16844051.
     */
    public static final int[] attrIds74 = new int[] {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };

    /**
     * Two lower-band entries, 16843173 and 16844052; the second is one above the last value of
     * attrIds74.
     */
    public static final int[] attrIds75 = new int[] {
            16843173,
            16844052
    };

    /**
     * Fourteen upper-band entries, including the run 2130969106 to 2130969109, ending with
     * 2130969813.
     */
    public static final int[] attrIds76 = new int[] {
            2130968630,
            2130968687,
            2130968708,
            2130968877,
            2130968898,
            2130969106,
            2130969107,
            2130969108,
            2130969109,
            2130969397,
            2130969484,
            2130969485,
            2130969487,
            2130969813
    };

    /**
     * Seven entries: 2130969281 to 2130969283, then 2130969399, 2130969401, 2130969402 and
     * 2130969405. All seven reappear in attrIds30, starting at its index 13.
     */
    public static final int[] attrIds77 = new int[] {
            2130969281,
            2130969282,
            2130969283,
            2130969399,
            2130969401,
            2130969402,
            2130969405
    };

    /**
     * Nineteen entries: the run 16843551 to 16843560, then 16843770, 16843840 and seven upper-band
     * values. Unlike attrIds79 and attrIds84, it keeps 16843552, 16843553 and 2130969786.
     */
    public static final int[] attrIds78 = new int[] {
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968900,
            2130969063,
            2130969369,
            2130969371,
            2130969786,
            2130969788,
            2130969790
    };

    /**
     * Twenty-one entries. The first sixteen match attrIds84 position by position; the last five
     * are 2130969815 to 2130969819, where attrIds84 has 2130969814 to 2130969818.
     */
    public static final int[] attrIds79 = new int[] {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968900,
            2130969063,
            2130969369,
            2130969371,
            2130969788,
            2130969790,
            2130969815,
            2130969816,
            2130969817,
            2130969818,
            2130969819
    };

    /**
     * Third empty array, length zero.
     */
    public static final int[] attrIds80 = new int[] {
    };

    /**
     * Fourth empty array, length zero; its position between attrIds80 and attrIds82 still takes a
     * field name.
     */
    public static final int[] attrIds81 = new int[] {
    };

    /**
     * Fifth and last empty array, length zero.
     */
    public static final int[] attrIds82 = new int[] {
    };

    /**
     * Twelve upper-band entries, including the run 2130969416 to 2130969419.
     */
    public static final int[] attrIds83 = new int[] {
            2130968900,
            2130968941,
            2130969063,
            2130969154,
            2130969371,
            2130969414,
            2130969416,
            2130969417,
            2130969418,
            2130969419,
            2130969572,
            2130969788
    };

    /**
     * Twenty-one entries, matching attrIds79 except the last five, which are one lower. Index 16,
     * for example, holds 2130969814 here and 2130969815 in attrIds79.
     */
    public static final int[] attrIds84 = new int[] {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968900,
            2130969063,
            2130969369,
            2130969371,
            2130969788,
            2130969790,
            2130969814,
            2130969815,
            2130969816,
            2130969817,
            2130969818
    };

    /**
     * Thirteen upper-band entries in short runs (2130969371–373, 2130969391–392, 2130969792–794,
     * 2130969808–810), plus 2130969063 and 2130969389.
     */
    public static final int[] attrIds85 = new int[] {
            2130969063,
            2130969371,
            2130969372,
            2130969373,
            2130969389,
            2130969391,
            2130969392,
            2130969792,
            2130969793,
            2130969794,
            2130969808,
            2130969809,
            2130969810
    };

    /**
     * Seventy-six entries: nine lower-band values, then sixty-seven upper-band values. Its
     * 2130969173 to 2130969228 run skips both 2130969207 and 2130969219, and 2130969325,
     * 2130969329, 2130969335 and 2130969339 close the array.
     */
    public static final int[] attrIds86 = new int[] {
            16842948,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843701,
            16843702,
            2130968673,
            2130968674,
            2130968675,
            2130968743,
            2130968858,
            2130968859,
            2130969068,
            2130969173,
            2130969174,
            2130969175,
            2130969176,
            2130969177,
            2130969178,
            2130969179,
            2130969180,
            2130969181,
            2130969182,
            2130969183,
            2130969184,
            2130969185,
            2130969186,
            2130969187,
            2130969188,
            2130969189,
            2130969190,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969197,
            2130969198,
            2130969199,
            2130969200,
            2130969201,
            2130969202,
            2130969203,
            2130969204,
            2130969205,
            2130969206,
            2130969208,
            2130969209,
            2130969210,
            2130969211,
            2130969212,
            2130969213,
            2130969214,
            2130969215,
            2130969216,
            2130969217,
            2130969218,
            2130969220,
            2130969221,
            2130969222,
            2130969223,
            2130969224,
            2130969225,
            2130969226,
            2130969227,
            2130969228,
            2130969231,
            2130969236,
            2130969325,
            2130969329,
            2130969335,
            2130969339
    };

    /**
     * Nine entries: five lower-band values, including 16842948 and the run 16843046 to 16843048,
     * then four upper-band values.
     */
    public static final int[] attrIds87 = new int[] {
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130968930,
            2130968935,
            2130969330,
            2130969551
    };

    /**
     * Four lower-band entries: 16842931, the adjacent pair 16842996, 16842997, and 16843137.
     */
    public static final int[] attrIds88 = new int[] {
            16842931,
            16842996,
            16842997,
            16843137
    };

    /**
     * Two entries, 2130969110 and 2130969115.
     */
    public static final int[] attrIds89 = new int[] {
            2130969110,
            2130969115
    };

    /**
     * Two adjacent lower-band values, 16843436 and 16843437.
     */
    public static final int[] attrIds90 = new int[] {
            16843436,
            16843437
    };

    /**
     * Three entries: 2130968778 and the adjacent pair 2130969103, 2130969104.
     */
    public static final int[] attrIds91 = new int[] {
            2130968778,
            2130969103,
            2130969104
    };

    /**
     * Seventeen consecutive values, 2130969263 to 2130969279. With no gaps, index i holds
     * 2130969263 + i, so index 16 holds 2130969279.
     */
    public static final int[] attrIds92 = new int[] {
            2130969263,
            2130969264,
            2130969265,
            2130969266,
            2130969267,
            2130969268,
            2130969269,
            2130969270,
            2130969271,
            2130969272,
            2130969273,
            2130969274,
            2130969275,
            2130969276,
            2130969277,
            2130969278,
            2130969279
    };

    /**
     * Four consecutive values, 2130968655 to 2130968658.
     */
    public static final int[] attrIds93 = new int[] {
            2130968655,
            2130968656,
            2130968657,
            2130968658
    };

    /**
     * Six consecutive values, 2130969284 to 2130969289, starting one above the 2130969281 to
     * 2130969283 run of attrIds77.
     */
    public static final int[] attrIds94 = new int[] {
            2130969284,
            2130969285,
            2130969286,
            2130969287,
            2130969288,
            2130969289
    };

    /**
     * Three entries: 16843296 and the adjacent pair 2130969567, 2130969568.
     */
    public static final int[] attrIds95 = new int[] {
            16843296,
            2130969567,
            2130969568
    };

    /**
     * Twenty-one entries: six lower-band values (16842964, the run 16843191 to 16843194, then
     * 16843237) and fifteen upper-band values. Its last five also sit near the end of attrIds100,
     * where 2130969603 falls between 2130969512 and 2130969609.
     */
    public static final int[] attrIds96 = new int[] {
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130968662,
            2130968663,
            2130968886,
            2130968963,
            2130969092,
            2130969094,
            2130969095,
            2130969096,
            2130969098,
            2130969099,
            2130969482,
            2130969509,
            2130969512,
            2130969609,
            2130969610
    };

    /**
     * Three entries: 2130968748, 2130969506 and 2130969571; the last two also appear in attrIds38.
     */
    public static final int[] attrIds97 = new int[] {
            2130968748,
            2130969506,
            2130969571
    };

    /**
     * Ten entries: 16843277, the run 2130968913 to 2130968916, 2130969385, 2130969455, then the
     * run 2130969830 to 2130969832. That last value is the largest upper-band value in any array
     * here.
     */
    public static final int[] attrIds98 = new int[] {
            16843277,
            2130968913,
            2130968914,
            2130968915,
            2130968916,
            2130969385,
            2130969455,
            2130969830,
            2130969831,
            2130969832
    };

    /**
     * Ten entries: the lower-band run 16843191 to 16843194, shared with attrIds96, then six
     * upper-band values.
     */
    public static final int[] attrIds99 = new int[] {
            16843191,
            16843192,
            16843193,
            16843194,
            2130969126,
            2130969138,
            2130969139,
            2130969146,
            2130969147,
            2130969151
    };

    /**
     * Thirteen entries: 16843237, 2130968727, 2130968750 and the run 2130968752 to 2130968755,
     * then the tail values of attrIds96 with 2130969603 added among them.
     */
    public static final int[] attrIds100 = new int[] {
            16843237,
            2130968727,
            2130968750,
            2130968752,
            2130968753,
            2130968754,
            2130968755,
            2130969482,
            2130969509,
            2130969512,
            2130969603,
            2130969609,
            2130969610
    };

    /**
     * Three entries: 2130968722, 2130968742 and 2130969800. Removing the middle one gives
     * attrIds103, and the last value alone is attrIds169.
     */
    public static final int[] attrIds101 = new int[] {
            2130968722,
            2130968742,
            2130969800
    };

    /**
     * Five entries: 2130968931, 2130968933, 2130968934, 2130968936 and 2130969162.
     */
    public static final int[] attrIds102 = new int[] {
            2130968931,
            2130968933,
            2130968934,
            2130968936,
            2130969162
    };

    /**
     * Two entries, 2130968722 and 2130969800: attrIds101 without its middle value.
     */
    public static final int[] attrIds103 = new int[] {
            2130968722,
            2130969800
    };

    /**
     * Two entries, 2130969509 and 2130969512, a pair that recurs in larger arrays here such as
     * attrIds30, attrIds37, attrIds65 and attrIds175.
     */
    public static final int[] attrIds104 = new int[] {
            2130969509,
            2130969512
    };

    /**
     * Three entries; the last two, 16844159 and 2130969240, match attrIds106, so the two differ
     * only at index 0 (16843958 here, 16842804 there).
     */
    public static final int[] attrIds105 = new int[] {
            16843958,
            16844159,
            2130969240
    };

    /**
     * Three entries; index 0 is 16842804, the value that also opens attrIds20 and attrIds21.
     */
    public static final int[] attrIds106 = new int[] {
            16842804,
            16844159,
            2130969240
    };

    /**
     * Two entries, 2130968791 and 2130969155.
     */
    public static final int[] attrIds107 = new int[] {
            2130968791,
            2130969155
    };

    /**
     * Five upper-band entries from 2130969259 to 2130969751.
     */
    public static final int[] attrIds108 = new int[] {
            2130969259,
            2130969261,
            2130969379,
            2130969618,
            2130969751
    };

    /**
     * Six lower-band entries. Its first five also appear in attrIds110, which lacks 16843232 and
     * continues with 16843233 onward.
     */
    public static final int[] attrIds109 = new int[] {
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
    };

    /**
     * Twenty-three entries: thirteen lower-band values, including the run 16843233 to 16843237,
     * then ten upper-band values.
     */
    public static final int[] attrIds110 = new int[] {
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130968592,
            2130968612,
            2130968614,
            2130968629,
            2130968862,
            2130969098,
            2130969099,
            2130969388,
            2130969549,
            2130969771
    };

    /**
     * Nine entries: 16842926, the run 16843052 to 16843057, then 2130969443 and 2130969611.
     */
    public static final int[] attrIds111 = new int[] {
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130969443,
            2130969611
    };

    /**
     * Six consecutive values, 2130969340 to 2130969345.
     */
    public static final int[] attrIds112 = new int[] {
            2130969340,
            2130969341,
            2130969342,
            2130969343,
            2130969344,
            2130969345
    };

    /**
     * Ten upper-band entries, including the run 2130969448 to 2130969450, which attrIds47 and
     * attrIds51 also contain.
     */
    public static final int[] attrIds113 = new int[] {
            2130968632,
            2130968633,
            2130968941,
            2130969368,
            2130969370,
            2130969414,
            2130969448,
            2130969449,
            2130969450,
            2130969788
    };

    /**
     * Eight consecutive values, 2130969358 to 2130969365.
     */
    public static final int[] attrIds114 = new int[] {
            2130969358,
            2130969359,
            2130969360,
            2130969361,
            2130969362,
            2130969363,
            2130969364,
            2130969365
    };

    /**
     * Two entries, 2130969390 and 2130969393.
     */
    public static final int[] attrIds115 = new int[] {
            2130969390,
            2130969393
    };

    /**
     * Twenty-five entries: nine lower-band values starting with the run 16842901 to 16842904, then
     * sixteen upper-band values including the runs 2130969702 to 2130969706 and 2130969725 to
     * 2130969728.
     */
    public static final int[] attrIds116 = new int[] {
            16842901,
            16842902,
            16842903,
            16842904,
            16842927,
            16843087,
            16843108,
            16843692,
            16844085,
            2130968688,
            2130968689,
            2130969488,
            2130969702,
            2130969703,
            2130969704,
            2130969705,
            2130969706,
            2130969720,
            2130969721,
            2130969722,
            2130969723,
            2130969725,
            2130969726,
            2130969727,
            2130969728
    };

    /**
     * Six upper-band entries, from 2130968637 up to 2130969553.
     */
    public static final int[] attrIds117 = new int[] {
            2130968637,
            2130968899,
            2130969165,
            2130969346,
            2130969369,
            2130969553
    };

    /**
     * Two entries, 2130968917 and 2130969166.
     */
    public static final int[] attrIds118 = new int[] {
            2130968917,
            2130969166
    };

    /**
     * Three consecutive values, 2130969661 to 2130969663.
     */
    public static final int[] attrIds119 = new int[] {
            2130969661,
            2130969662,
            2130969663
    };

    /**
     * Eleven entries: 16842960, four upper-band singles, the run 2130969431 to 2130969435, and
     * finally 2130969480.
     */
    public static final int[] attrIds120 = new int[] {
            16842960,
            2130968925,
            2130968978,
            2130968986,
            2130969163,
            2130969431,
            2130969432,
            2130969433,
            2130969434,
            2130969435,
            2130969480
    };

    /**
     * Four entries: the lower-band pair 16842755, 16843245, then 2130968639 and 2130969386.
     */
    public static final int[] attrIds121 = new int[] {
            16842755,
            16843245,
            2130968639,
            2130969386
    };

    /**
     * Four entries: 16844014, 2130968578, 2130969334 and 2130969798. Among upper-band values here,
     * only 2130968576 and 2130968577 in attrIds188 are smaller than 2130968578.
     */
    public static final int[] attrIds122 = new int[] {
            16844014,
            2130968578,
            2130969334,
            2130969798
    };

    /**
     * Single entry 2130969594.
     */
    public static final int[] attrIds123 = new int[] {
            2130969594
    };

    /**
     * Single entry 2130969376.
     */
    public static final int[] attrIds124 = new int[] {
            2130969376
    };

    /**
     * Single entry 2130968918.
     */
    public static final int[] attrIds125 = new int[] {
            2130968918
    };

    /**
     * Single entry 2130969067.
     */
    public static final int[] attrIds126 = new int[] {
            2130969067
    };

    /**
     * Five entries: three lower-band values, 16843093, 16843097 and 16843173, then 2130969280 and
     * 2130969509.
     */
    public static final int[] attrIds127 = new int[] {
            16843093,
            16843097,
            16843173,
            2130969280,
            2130969509
    };

    /**
     * Fourteen upper-band entries, starting with 2130968662 and 2130968963 and ending with
     * 2130969331.
     */
    public static final int[] attrIds128 = new int[] {
            2130968662,
            2130968963,
            2130969124,
            2130969125,
            2130969130,
            2130969131,
            2130969135,
            2130969136,
            2130969137,
            2130969149,
            2130969150,
            2130969151,
            2130969160,
            2130969331
    };

    /**
     * Five entries: 2130969071, 2130969133, 2130969332, 2130969399 and 2130969405.
     */
    public static final int[] attrIds129 = new int[] {
            2130969071,
            2130969133,
            2130969332,
            2130969399,
            2130969405
    };

    /**
     * Thirty-five entries: four lower-band values, then thirty-one upper-band values including the
     * run 2130969137 to 2130969144. It shares several values with attrIds99 and attrIds128.
     */
    public static final int[] attrIds130 = new int[] {
            16842931,
            16842964,
            16842973,
            16843039,
            2130968693,
            2130968933,
            2130968934,
            2130968954,
            2130968963,
            2130969071,
            2130969125,
            2130969127,
            2130969129,
            2130969130,
            2130969131,
            2130969132,
            2130969137,
            2130969138,
            2130969139,
            2130969140,
            2130969141,
            2130969142,
            2130969143,
            2130969144,
            2130969148,
            2130969151,
            2130969152,
            2130969331,
            2130969509,
            2130969512,
            2130969612,
            2130969613,
            2130969614,
            2130969615,
            2130969772
    };

    /**
     * Three entries: 16842753, 16842960 and 2130969486.
     */
    public static final int[] attrIds131 = new int[] {
            16842753,
            16842960,
            2130969486
    };

    /**
     * Two entries, 2130968788 and 2130969659.
     */
    public static final int[] attrIds132 = new int[] {
            2130968788,
            2130969659
    };

    /**
     * Nineteen upper-band entries, including the runs 2130968938 to 2130968940, 2130969586 to
     * 2130969590 and 2130969773 to 2130969775.
     */
    public static final int[] attrIds133 = new int[] {
            2130968644,
            2130968938,
            2130968939,
            2130968940,
            2130969239,
            2130969321,
            2130969328,
            2130969374,
            2130969383,
            2130969395,
            2130969483,
            2130969586,
            2130969587,
            2130969588,
            2130969589,
            2130969590,
            2130969773,
            2130969774,
            2130969775
    };

    /**
     * Three entries: 2130969112, 2130969113 and 2130969117; 2130969112 also appears in attrIds27.
     */
    public static final int[] attrIds134 = new int[] {
            2130969112,
            2130969113,
            2130969117
    };

    /**
     * Twenty-three entries, including all fourteen values of attrIds57. attrIds166 holds these
     * same twenty-three plus 2130968635, 2130969562 and 2130969564.
     */
    public static final int[] attrIds135 = new int[] {
            2130968621,
            2130968622,
            2130968671,
            2130968672,
            2130968709,
            2130968879,
            2130969427,
            2130969428,
            2130969478,
            2130969493,
            2130969494,
            2130969495,
            2130969496,
            2130969497,
            2130969557,
            2130969558,
            2130969559,
            2130969560,
            2130969561,
            2130969563,
            2130969747,
            2130969776,
            2130969796
    };

    /**
     * Thirty entries. Adding 2130968635, 2130968671, 2130969562 and 2130969564 in sorted position
     * gives exactly attrIds167; 2130968671, for example, would go between 2130968652 and
     * 2130968672 and move every later entry up one index.
     */
    public static final int[] attrIds136 = new int[] {
            2130968621,
            2130968622,
            2130968652,
            2130968672,
            2130968709,
            2130968879,
            2130968921,
            2130969081,
            2130969082,
            2130969153,
            2130969427,
            2130969428,
            2130969429,
            2130969478,
            2130969479,
            2130969493,
            2130969494,
            2130969495,
            2130969496,
            2130969497,
            2130969556,
            2130969561,
            2130969563,
            2130969566,
            2130969626,
            2130969747,
            2130969776,
            2130969796,
            2130969801,
            2130969802
    };

    /**
     * Single entry 2130969536, one above the last value of attrIds60.
     */
    public static final int[] attrIds137 = new int[] {
            2130969536
    };

    /**
     * Three entries: 16843126, 16843465 and 2130969396; 16843126 also appears in attrIds157.
     */
    public static final int[] attrIds138 = new int[] {
            16843126,
            16843465,
            2130969396
    };

    /**
     * Single entry 2130969600.
     */
    public static final int[] attrIds139 = new int[] {
            2130969600
    };

    /**
     * Five entries: 16842972, 16843551, 2130969207, 2130969369 and 2130969811, all of which
     * attrIds47 also holds.
     */
    public static final int[] attrIds140 = new int[] {
            16842972,
            16843551,
            2130969207,
            2130969369,
            2130969811
    };

    /**
     * Single entry 2130969312, which also sits at index 1 of attrIds42.
     */
    public static final int[] attrIds141 = new int[] {
            2130969312
    };

    /**
     * Two entries, 2130969337 and 2130969803.
     */
    public static final int[] attrIds142 = new int[] {
            2130969337,
            2130969803
    };

    /**
     * Two entries, 2130969398 and 2130969404.
     */
    public static final int[] attrIds143 = new int[] {
            2130969398,
            2130969404
    };

    /**
     * Twelve entries: three lower-band values led by 16842948, the run 2130969012 to 2130969016,
     * then four upper-band singles.
     */
    public static final int[] attrIds144 = new int[] {
            16842948,
            16842987,
            16842993,
            2130969012,
            2130969013,
            2130969014,
            2130969015,
            2130969016,
            2130969167,
            2130969481,
            2130969577,
            2130969592
    };

    /**
     * Eight consecutive values, 2130969459 to 2130969466.
     */
    public static final int[] attrIds145 = new int[] {
            2130969459,
            2130969460,
            2130969461,
            2130969462,
            2130969463,
            2130969464,
            2130969465,
            2130969466
    };

    /**
     * Six consecutive values, 2130969537 to 2130969542.
     */
    public static final int[] attrIds146 = new int[] {
            2130969537,
            2130969538,
            2130969539,
            2130969540,
            2130969541,
            2130969542
    };

    /**
     * Single entry 2130969120.
     */
    public static final int[] attrIds147 = new int[] {
            2130969120
    };

    /**
     * Single entry 2130968683, which falls in the gap between 2130968682 and 2130968684 in
     * attrIds30.
     */
    public static final int[] attrIds148 = new int[] {
            2130968683
    };

    /**
     * Seventeen entries: four lower-band values (16842970, 16843039, 16843296, 16843364), then
     * thirteen upper-band values including the adjacent pairs 2130969451–452 and 2130969498–499.
     */
    public static final int[] attrIds149 = new int[] {
            16842970,
            16843039,
            16843296,
            16843364,
            2130968793,
            2130968853,
            2130968919,
            2130969066,
            2130969100,
            2130969164,
            2130969451,
            2130969452,
            2130969498,
            2130969499,
            2130969616,
            2130969625,
            2130969812
    };

    /**
     * Ten values from 2130968881 to 2130968891 with 2130968886 missing. Indices 0 to 4 hold
     * 2130968881 + i and indices 5 to 9 hold 2130968882 + i, so index 5 is 2130968887.
     */
    public static final int[] attrIds150 = new int[] {
            2130968881,
            2130968882,
            2130968883,
            2130968884,
            2130968885,
            2130968887,
            2130968888,
            2130968889,
            2130968890,
            2130968891
    };

    /**
     * Single entry 2130969522.
     */
    public static final int[] attrIds151 = new int[] {
            2130969522
    };

    /**
     * Eleven entries: the gap-free run 2130968869 to 2130968875, which covers every upper-band
     * value from that stretch in attrIds34, then 2130969509, 2130969512, 2130969609 and
     * 2130969610.
     */
    public static final int[] attrIds152 = new int[] {
            2130968869,
            2130968870,
            2130968871,
            2130968872,
            2130968873,
            2130968874,
            2130968875,
            2130969509,
            2130969512,
            2130969609,
            2130969610
    };

    /**
     * Three entries: 2130968719, 2130968843 and 2130969489.
     */
    public static final int[] attrIds153 = new int[] {
            2130968719,
            2130968843,
            2130969489
    };

    /**
     * Twenty-two entries: five lower-band values, then seventeen upper-band values, including the
     * run 2130969732 to 2130969736 and ending with 2130969778 to 2130969782 without 2130969781.
     */
    public static final int[] attrIds154 = new int[] {
            16842766,
            16842788,
            16843078,
            16843486,
            16843487,
            2130969069,
            2130969070,
            2130969158,
            2130969159,
            2130969732,
            2130969733,
            2130969734,
            2130969735,
            2130969736,
            2130969740,
            2130969741,
            2130969742,
            2130969746,
            2130969778,
            2130969779,
            2130969780,
            2130969782
    };

    /**
     * Three consecutive values, 2130969574 to 2130969576.
     */
    public static final int[] attrIds155 = new int[] {
            2130969574,
            2130969575,
            2130969576
    };

    /**
     * Eight entries: 16843039, then seven upper-band values. These include the adjacent pair
     * 2130968662, 2130968663, which also appears in attrIds65, attrIds96 and attrIds185.
     */
    public static final int[] attrIds156 = new int[] {
            16843039,
            2130968613,
            2130968634,
            2130968659,
            2130968662,
            2130968663,
            2130968963,
            2130969322
    };

    /**
     * Five entries: four lower-band values and 2130969438, a value attrIds0 and attrIds178 also
     * hold.
     */
    public static final int[] attrIds157 = new int[] {
            16842930,
            16843126,
            16843131,
            16843362,
            2130969438
    };

    /**
     * Three entries: 2130969445 and the adjacent pair 2130969501, 2130969502.
     */
    public static final int[] attrIds158 = new int[] {
            2130969445,
            2130969501,
            2130969502
    };

    /**
     * Seven entries: 2130968786, the adjacent pair 2130969017, 2130969018, then 2130969581 to
     * 2130969584, which also end attrIds160.
     */
    public static final int[] attrIds159 = new int[] {
            2130968786,
            2130969017,
            2130969018,
            2130969581,
            2130969582,
            2130969583,
            2130969584
    };

    /**
     * Five entries: 2130969422, then the same run 2130969581 to 2130969584 that ends attrIds159.
     */
    public static final int[] attrIds160 = new int[] {
            2130969422,
            2130969581,
            2130969582,
            2130969583,
            2130969584
    };

    /**
     * Single entry 2130969543, one above the last value of attrIds146.
     */
    public static final int[] attrIds161 = new int[] {
            2130969543
    };

    /**
     * Two entries, 16842960 and 2130968860; 2130968860 also opens attrIds183.
     */
    public static final int[] attrIds162 = new int[] {
            16842960,
            2130968860
    };

    /**
     * Same six values in the same order as attrIds11, held in a separate array object.
     */
    public static final int[] attrIds163 = new int[] {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };

    /**
     * Single entry 16843161, which also appears in attrIds12 and attrIds13.
     */
    public static final int[] attrIds164 = new int[] {
            16843161
    };

    /**
     * Single entry 2130968920.
     */
    public static final int[] attrIds165 = new int[] {
            2130968920
    };

    /**
     * Twenty-six entries: attrIds135 with 2130968635, 2130969562 and 2130969564 added in sorted
     * position. Because 2130968635 lands at index 2, each value of attrIds135 from index 2 onward
     * sits at least one position later here.
     */
    public static final int[] attrIds166 = new int[] {
            2130968621,
            2130968622,
            2130968635,
            2130968671,
            2130968672,
            2130968709,
            2130968879,
            2130969427,
            2130969428,
            2130969478,
            2130969493,
            2130969494,
            2130969495,
            2130969496,
            2130969497,
            2130969557,
            2130969558,
            2130969559,
            2130969560,
            2130969561,
            2130969562,
            2130969563,
            2130969564,
            2130969747,
            2130969776,
            2130969796
    };

    /**
     * Thirty-four entries; its first three values are 2130968621, 2130968622 and 2130968635, the
     * third of which attrIds136 lacks.
     */
    public static final int[] attrIds167 = new int[] {
            2130968621,
            2130968622,
            2130968635,
            2130968652,
            2130968671,
            2130968672,
            2130968709,
            2130968879,
            2130968921,
            2130969081,
            2130969082,
            2130969153,
            2130969427,
            2130969428,
            2130969429,
            2130969478,
            2130969479,
            2130969493,
            2130969494,
            2130969495,
            2130969496,
            2130969497,
            2130969556,
            2130969561,
            2130969562,
            2130969563,
            2130969564,
            2130969566,
            2130969626,
            2130969747,
            2130969776,
            2130969796,
            2130969801,
            2130969802
    };

    /**
     * Fourteen entries: three lower-band values (16843044, 16843045, 16843074), then eleven
     * upper-band values including the run 2130969737 to 2130969739 and the adjacent pair
     * 2130969784, 2130969785.
     */
    public static final int[] attrIds168 = new int[] {
            16843044,
            16843045,
            16843074,
            2130969554,
            2130969585,
            2130969627,
            2130969628,
            2130969630,
            2130969737,
            2130969738,
            2130969739,
            2130969777,
            2130969784,
            2130969785
    };

    /**
     * Single entry 2130969800, the last value of both attrIds101 and attrIds103.
     */
    public static final int[] attrIds169 = new int[] {
            2130969800
    };

    /**
     * Three lower-band entries: 16842754, 16842994 and 16843087.
     */
    public static final int[] attrIds170 = new int[] {
            16842754,
            16842994,
            16843087
    };

    /**
     * Twenty-six entries from 2130969631 to 2130969658. Indices 0 to 21 hold the gap-free run
     * ending at 2130969652, then index 22 jumps to 2130969654, followed by 2130969656, 2130969657
     * and 2130969658.
     */
    public static final int[] attrIds171 = new int[] {
            2130969631,
            2130969632,
            2130969633,
            2130969634,
            2130969635,
            2130969636,
            2130969637,
            2130969638,
            2130969639,
            2130969640,
            2130969641,
            2130969642,
            2130969643,
            2130969644,
            2130969645,
            2130969646,
            2130969647,
            2130969648,
            2130969649,
            2130969650,
            2130969651,
            2130969652,
            2130969654,
            2130969656,
            2130969657,
            2130969658
    };

    /**
     * Sixteen entries: twelve lower-band values, then the four upper-band values that also end
     * attrIds21.
     */
    public static final int[] attrIds172 = new int[] {
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130969050,
            2130969059,
            2130969664,
            2130969719
    };

    /**
     * Fourteen entries: nine lower-band values, including 16843105 to 16843108 shared with
     * attrIds172, then five upper-band values. Among these, 2130968688 and 2130968689 also appear
     * in attrIds116.
     */
    public static final int[] attrIds173 = new int[] {
            16842901,
            16842902,
            16842903,
            16843087,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            2130968688,
            2130968689,
            2130969710,
            2130969720,
            2130969721
    };

    /**
     * Single entry 2130969714.
     */
    public static final int[] attrIds174 = new int[] {
            2130969714
    };

    /**
     * Sixty-seven entries: seven lower-band values, then sixty upper-band values in many short
     * runs, such as 2130968697 to 2130968707 (eleven values) and 2130969595 to 2130969599. The
     * pair 2130969509, 2130969512 sits just before that last run.
     */
    public static final int[] attrIds175 = new int[] {
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            16843095,
            16843098,
            2130968697,
            2130968698,
            2130968699,
            2130968700,
            2130968701,
            2130968702,
            2130968703,
            2130968704,
            2130968705,
            2130968706,
            2130968707,
            2130968892,
            2130968893,
            2130968894,
            2130968895,
            2130968896,
            2130968897,
            2130968969,
            2130968970,
            2130968971,
            2130968972,
            2130968973,
            2130968974,
            2130968979,
            2130968980,
            2130968981,
            2130968982,
            2130968983,
            2130968984,
            2130968985,
            2130968989,
            2130969073,
            2130969074,
            2130969075,
            2130969076,
            2130969083,
            2130969084,
            2130969085,
            2130969086,
            2130969409,
            2130969410,
            2130969411,
            2130969412,
            2130969413,
            2130969423,
            2130969424,
            2130969425,
            2130969440,
            2130969441,
            2130969442,
            2130969509,
            2130969512,
            2130969595,
            2130969596,
            2130969597,
            2130969598,
            2130969599,
            2130969622,
            2130969623,
            2130969624
    };

    /**
     * Three entries: 16842804 and the adjacent pair 2130968975, 2130968976.
     */
    public static final int[] attrIds176 = new int[] {
            16842804,
            2130968975,
            2130968976
    };

    /**
     * Two adjacent values, 2130968945 and 2130968946, exactly the gap in the 2130968942 to
     * 2130968952 stretch of attrIds21.
     */
    public static final int[] attrIds177 = new int[] {
            2130968945,
            2130968946
    };

    /**
     * Thirty entries: two lower-band values, 16842927 and 16843072, then twenty-eight upper-band
     * values including the run 2130969754 to 2130969759.
     */
    public static final int[] attrIds178 = new int[] {
            16842927,
            16843072,
            2130968716,
            2130968801,
            2130968802,
            2130968863,
            2130968864,
            2130968865,
            2130968866,
            2130968867,
            2130968868,
            2130969258,
            2130969260,
            2130969323,
            2130969331,
            2130969377,
            2130969378,
            2130969438,
            2130969617,
            2130969619,
            2130969620,
            2130969750,
            2130969754,
            2130969755,
            2130969756,
            2130969757,
            2130969758,
            2130969759,
            2130969761,
            2130969762
    };

    /**
     * Eight entries: seven lower-band values, then the single upper-band value 2130968662 at index
     * 7.
     */
    public static final int[] attrIds179 = new int[] {
            16842804,
            16842904,
            16842965,
            16842998,
            16843071,
            16843072,
            16843087,
            2130968662
    };

    /**
     * Twelve entries: the lower-band run 16843552 to 16843560, then 16843770, 16843840 and
     * 2130969786. attrIds78 holds all twelve, with 16843551 ahead of them.
     */
    public static final int[] attrIds180 = new int[] {
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130969786
    };

    /**
     * Eleven entries: 16842960, then ten upper-band values ending with 2130969787 and 2130969789.
     */
    public static final int[] attrIds181 = new int[] {
            16842960,
            2130968651,
            2130968856,
            2130968857,
            2130968958,
            2130969166,
            2130969366,
            2130969414,
            2130969593,
            2130969787,
            2130969789
    };

    /**
     * Three consecutive values, 2130969544 to 2130969546, continuing directly after attrIds161's
     * 2130969543.
     */
    public static final int[] attrIds182 = new int[] {
            2130969544,
            2130969545,
            2130969546
    };

    /**
     * Five entries: 2130968860, then the run 2130969474 to 2130969477, which starts one above the
     * pair in attrIds25.
     */
    public static final int[] attrIds183 = new int[] {
            2130968860,
            2130969474,
            2130969475,
            2130969476,
            2130969477
    };

    /**
     * Five entries: 16842752, the smallest lower-band value in any array here, then 16842970 and
     * three upper-band values.
     */
    public static final int[] attrIds184 = new int[] {
            16842752,
            16842970,
            2130969400,
            2130969403,
            2130969729
    };

    /**
     * Three entries: 16842964 and the adjacent pair 2130968662, 2130968663.
     */
    public static final int[] attrIds185 = new int[] {
            16842964,
            2130968662,
            2130968663
    };

    /**
     * Single entry 16842948, the value at index 0 of attrIds47, attrIds48, attrIds51, attrIds52,
     * attrIds86 and attrIds144.
     */
    public static final int[] attrIds186 = new int[] {
            16842948
    };

    /**
     * Three lower-band entries: 16842960 and the adjacent pair 16842994, 16842995.
     */
    public static final int[] attrIds187 = new int[] {
            16842960,
            16842994,
            16842995
    };

    /**
     * Fifteen entries: 16842960 at index 0, then 2130968576 and 2130968577, the two smallest
     * upper-band values in any array here, then twelve more.
     */
    public static final int[] attrIds188 = new int[] {
            16842960,
            2130968576,
            2130968577,
            2130968787,
            2130968958,
            2130969101,
            2130969102,
            2130969366,
            2130969371,
            2130969394,
            2130969414,
            2130969508,
            2130969787,
            2130969797,
            2130969807
    };

    /**
     * Single entry 2130968855, which also appears in attrIds48.
     */
    public static final int[] attrIds189 = new int[] {
            2130968855
    };

    /**
     * Public no-argument constructor with an empty body. An instance adds nothing, because every
     * array is static and reached through the class name whether or not an object exists.
     */
    public StyleableAttrs() {
    }
}
