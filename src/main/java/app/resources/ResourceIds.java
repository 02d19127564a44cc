/*
 * Static tables with no methods: int position constants, each set from a literal, and int arrays
 * of large ids. The class is abstract, so it cannot itself be instantiated, and every member is
 * reached through the class name. Nothing here ties a constant to an array, but a constant's value
 * can serve as a subscript into any array at least one element longer than that value. The same id
 * often sits at different positions in different arrays, so a position only has meaning together
 * with the array it is applied to.
 */
package app.resources;

// Attribute id arrays and the index constants used with them.
public abstract class ResourceIds {
	/**
	 * Each constant's value equals the number right after "index" in its name. The part after the
	 * underscore only separates constants that share a value; for example, index15_1 through
	 * index15_8 all hold 15. These are static final primitives set from literals, so the Java
	 * compiler copies their values into every class that reads them. Changing a value here
	 * therefore has no effect on such a class until that class is recompiled too.
	 */
	public static final int index12_1 = 12;
	public static final int index35_1 = 35;
	public static final int index15_1 = 15;
	public static final int index9_1 = 9;
	/**
	 * index0_1 through index0_37 all hold 0, the first position. Position 0 is out of range only
	 * for the two empty arrays further down, where any subscript throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int index0_1 = 0;
	public static final int index50_1 = 50;
	public static final int index13_1 = 13;
	public static final int index36_1 = 36;
	public static final int index16_1 = 16;
	public static final int index0_2 = 0;
	public static final int index51_1 = 51;
	public static final int index14_1 = 14;
	public static final int index37_1 = 37;
	public static final int index0_3 = 0;
	public static final int index19_1 = 19;
	/**
	 * Position 1 needs an array of at least two elements. On one-element arrays such as attrs1_1
	 * or attrs1_4 it throws ArrayIndexOutOfBoundsException, while on attrs2_8 it returns
	 * 2130968693.
	 */
	public static final int index1_1 = 1;
	public static final int index0_4 = 0;
	public static final int index52_1 = 52;
	public static final int index15_2 = 15;
	public static final int index39_1 = 39;
	public static final int index1_2 = 1;
	public static final int index20_1 = 20;
	public static final int index2_1 = 2;
	public static final int index0_5 = 0;
	public static final int index1_3 = 1;
	public static final int index53_1 = 53;
	public static final int index16_2 = 16;
	public static final int index40_1 = 40;
	public static final int index2_2 = 2;
	public static final int index21_1 = 21;
	public static final int index2_3 = 2;
	public static final int index54_1 = 54;
	public static final int index17_1 = 17;
	public static final int index41_1 = 41;
	public static final int index0_6 = 0;
	public static final int index3_1 = 3;
	public static final int index55_1 = 55;
	public static final int index0_7 = 0;
	public static final int index18_1 = 18;
	public static final int index0_8 = 0;
	public static final int index1_4 = 1;
	public static final int index4_1 = 4;
	public static final int index56_1 = 56;
	public static final int index1_5 = 1;
	public static final int index19_2 = 19;
	public static final int index1_6 = 1;
	public static final int index2_4 = 2;
	public static final int index0_9 = 0;
	public static final int index5_1 = 5;
	public static final int index57_1 = 57;
	public static final int index2_5 = 2;
	public static final int index20_2 = 20;
	public static final int index2_6 = 2;
	public static final int index6_1 = 6;
	public static final int index58_1 = 58;
	public static final int index3_2 = 3;
	public static final int index21_2 = 21;
	public static final int index0_10 = 0;
	public static final int index3_3 = 3;
	public static final int index7_1 = 7;
	public static final int index59_1 = 59;
	public static final int index4_2 = 4;
	public static final int index23_1 = 23;
	public static final int index1_7 = 1;
	public static final int index0_11 = 0;
	public static final int index0_12 = 0;
	public static final int index0_13 = 0;
	public static final int index8_1 = 8;
	public static final int index60_1 = 60;
	public static final int index5_2 = 5;
	public static final int index1_8 = 1;
	public static final int index1_9 = 1;
	public static final int index1_10 = 1;
	public static final int index9_2 = 9;
	/**
	 * The values jump from 61 here to 64 in index64_1, because no constant in this class holds 62
	 * or 63. Positions 62 and 63 of the longer arrays, such as attrs127_1, can only be reached
	 * with some other int.
	 */
	public static final int index61_1 = 61;
	public static final int index6_2 = 6;
	public static final int index0_14 = 0;
	public static final int index2_7 = 2;
	public static final int index2_8 = 2;
	public static final int index2_9 = 2;
	public static final int index10_1 = 10;
	public static final int index64_1 = 64;
	public static final int index7_2 = 7;
	public static final int index1_11 = 1;
	public static final int index3_4 = 3;
	public static final int index3_5 = 3;
	public static final int index3_6 = 3;
	public static final int index11_1 = 11;
	public static final int index65_1 = 65;
	public static final int index8_2 = 8;
	public static final int index2_10 = 2;
	public static final int index4_3 = 4;
	public static final int index4_4 = 4;
	public static final int index0_15 = 0;
	public static final int index4_5 = 4;
	public static final int index12_2 = 12;
	public static final int index66_1 = 66;
	public static final int index9_3 = 9;
	public static final int index0_16 = 0;
	public static final int index5_3 = 5;
	public static final int index1_12 = 1;
	public static final int index5_4 = 5;
	public static final int index13_2 = 13;
	public static final int index67_1 = 67;
	public static final int index10_2 = 10;
	public static final int index7_3 = 7;
	public static final int index2_11 = 2;
	public static final int index6_3 = 6;
	public static final int index14_2 = 14;
	public static final int index68_1 = 68;
	public static final int index11_2 = 11;
	public static final int index8_3 = 8;
	public static final int index3_7 = 3;
	public static final int index7_4 = 7;
	public static final int index15_3 = 15;
	public static final int index69_1 = 69;
	public static final int index12_3 = 12;
	public static final int index0_17 = 0;
	public static final int index9_4 = 9;
	public static final int index4_6 = 4;
	public static final int index8_4 = 8;
	public static final int index16_3 = 16;
	public static final int index70_1 = 70;
	public static final int index13_3 = 13;
	public static final int index1_13 = 1;
	public static final int index10_3 = 10;
	public static final int index5_5 = 5;
	public static final int index9_5 = 9;
	public static final int index17_2 = 17;
	public static final int index71_1 = 71;
	public static final int index14_3 = 14;
	public static final int index3_8 = 3;
	public static final int index6_4 = 6;
	public static final int index10_4 = 10;
	public static final int index18_2 = 18;
	public static final int index72_1 = 72;
	public static final int index15_4 = 15;
	public static final int index4_7 = 4;
	public static final int index0_18 = 0;
	public static final int index7_5 = 7;
	public static final int index11_3 = 11;
	public static final int index19_3 = 19;
	/**
	 * 73 is the largest value among these constants. It is the last valid position of attrs74_1,
	 * where it reads 2130969769, and it also lies inside attrs124_1 and attrs127_1. Positions from
	 * 74 upward in those two arrays have no matching constant here.
	 */
	public static final int index73_1 = 73;
	public static final int index16_4 = 16;
	public static final int index5_6 = 5;
	public static final int index0_19 = 0;
	public static final int index1_14 = 1;
	public static final int index8_5 = 8;
	public static final int index12_4 = 12;
	public static final int index20_3 = 20;
	public static final int index17_3 = 17;
	public static final int index6_5 = 6;
	public static final int index1_15 = 1;
	public static final int index2_12 = 2;
	public static final int index9_6 = 9;
	public static final int index13_4 = 13;
	public static final int index21_3 = 21;
	public static final int index0_20 = 0;
	public static final int index18_3 = 18;
	public static final int index7_6 = 7;
	public static final int index2_13 = 2;
	public static final int index3_9 = 3;
	public static final int index14_4 = 14;
	public static final int index22_1 = 22;
	public static final int index1_16 = 1;
	public static final int index19_4 = 19;
	public static final int index8_6 = 8;
	public static final int index3_10 = 3;
	public static final int index4_8 = 4;
	public static final int index0_21 = 0;
	public static final int index0_22 = 0;
	public static final int index15_5 = 15;
	public static final int index23_2 = 23;
	public static final int index2_14 = 2;
	public static final int index20_4 = 20;
	public static final int index9_7 = 9;
	public static final int index4_9 = 4;
	public static final int index5_7 = 5;
	public static final int index1_17 = 1;
	public static final int index1_18 = 1;
	public static final int index16_5 = 16;
	public static final int index24_1 = 24;
	public static final int index21_4 = 21;
	public static final int index10_5 = 10;
	public static final int index6_6 = 6;
	public static final int index2_15 = 2;
	public static final int index2_16 = 2;
	public static final int index17_4 = 17;
	public static final int index25_1 = 25;
	public static final int index22_2 = 22;
	public static final int index11_4 = 11;
	public static final int index7_7 = 7;
	public static final int index3_11 = 3;
	public static final int index3_12 = 3;
	public static final int index18_4 = 18;
	public static final int index26_1 = 26;
	public static final int index23_3 = 23;
	public static final int index12_5 = 12;
	public static final int index0_23 = 0;
	public static final int index8_7 = 8;
	public static final int index4_10 = 4;
	public static final int index4_11 = 4;
	public static final int index19_5 = 19;
	public static final int index27_1 = 27;
	public static final int index24_2 = 24;
	public static final int index13_5 = 13;
	public static final int index0_24 = 0;
	public static final int index1_19 = 1;
	public static final int index9_8 = 9;
	public static final int index5_8 = 5;
	public static final int index20_5 = 20;
	public static final int index28_1 = 28;
	public static final int index25_2 = 25;
	public static final int index14_5 = 14;
	public static final int index1_20 = 1;
	public static final int index2_17 = 2;
	public static final int index0_25 = 0;
	public static final int index6_7 = 6;
	public static final int index21_5 = 21;
	public static final int index29_1 = 29;
	public static final int index26_2 = 26;
	public static final int index15_6 = 15;
	public static final int index3_13 = 3;
	public static final int index1_21 = 1;
	public static final int index9_9 = 9;
	public static final int index22_3 = 22;
	public static final int index30_1 = 30;
	public static final int index16_6 = 16;
	public static final int index0_26 = 0;
	public static final int index4_12 = 4;
	public static final int index0_27 = 0;
	public static final int index2_18 = 2;
	public static final int index10_6 = 10;
	public static final int index23_4 = 23;
	public static final int index31_1 = 31;
	public static final int index17_5 = 17;
	public static final int index1_22 = 1;
	public static final int index5_9 = 5;
	public static final int index1_23 = 1;
	public static final int index3_14 = 3;
	public static final int index24_3 = 24;
	public static final int index32_1 = 32;
	public static final int index18_5 = 18;
	public static final int index2_19 = 2;
	public static final int index6_8 = 6;
	public static final int index2_20 = 2;
	public static final int index4_13 = 4;
	public static final int index2_21 = 2;
	public static final int index25_3 = 25;
	public static final int index33_1 = 33;
	public static final int index0_28 = 0;
	public static final int index19_6 = 19;
	public static final int index3_15 = 3;
	public static final int index3_16 = 3;
	public static final int index5_10 = 5;
	public static final int index3_17 = 3;
	public static final int index26_3 = 26;
	public static final int index34_1 = 34;
	public static final int index0_29 = 0;
	public static final int index1_24 = 1;
	public static final int index20_6 = 20;
	public static final int index4_14 = 4;
	public static final int index0_30 = 0;
	public static final int index4_15 = 4;
	public static final int index6_9 = 6;
	public static final int index4_16 = 4;
	public static final int index35_2 = 35;
	public static final int index1_25 = 1;
	public static final int index2_22 = 2;
	public static final int index21_6 = 21;
	public static final int index5_11 = 5;
	public static final int index1_26 = 1;
	public static final int index6_10 = 6;
	public static final int index7_8 = 7;
	public static final int index5_12 = 5;
	public static final int index0_31 = 0;
	public static final int index36_2 = 36;
	public static final int index2_23 = 2;
	public static final int index22_4 = 22;
	public static final int index6_11 = 6;
	public static final int index2_24 = 2;
	public static final int index7_9 = 7;
	public static final int index8_8 = 8;
	public static final int index6_12 = 6;
	public static final int index1_27 = 1;
	public static final int index37_2 = 37;
	public static final int index3_18 = 3;
	public static final int index0_32 = 0;
	public static final int index23_5 = 23;
	public static final int index7_10 = 7;
	public static final int index3_19 = 3;
	public static final int index8_9 = 8;
	public static final int index9_10 = 9;
	public static final int index2_25 = 2;
	public static final int index38_1 = 38;
	public static final int index4_17 = 4;
	public static final int index1_28 = 1;
	public static final int index24_4 = 24;
	public static final int index8_10 = 8;
	public static final int index4_18 = 4;
	public static final int index9_11 = 9;
	public static final int index10_7 = 10;
	public static final int index3_20 = 3;
	public static final int index39_2 = 39;
	public static final int index5_13 = 5;
	public static final int index2_26 = 2;
	public static final int index25_4 = 25;
	public static final int index9_12 = 9;
	public static final int index5_14 = 5;
	public static final int index10_8 = 10;
	public static final int index11_5 = 11;
	public static final int index4_19 = 4;
	public static final int index40_2 = 40;
	public static final int index6_13 = 6;
	public static final int index3_21 = 3;
	public static final int index26_4 = 26;
	public static final int index10_9 = 10;
	public static final int index6_14 = 6;
	public static final int index12_6 = 12;
	public static final int index0_33 = 0;
	public static final int index5_15 = 5;
	public static final int index41_2 = 41;
	public static final int index7_11 = 7;
	public static final int index4_20 = 4;
	public static final int index27_2 = 27;
	public static final int index11_6 = 11;
	public static final int index7_12 = 7;
	public static final int index13_6 = 13;
	public static final int index1_29 = 1;
	public static final int index6_15 = 6;
	public static final int index42_1 = 42;
	public static final int index8_11 = 8;
	public static final int index5_16 = 5;
	public static final int index28_2 = 28;
	public static final int index12_7 = 12;
	public static final int index8_12 = 8;
	public static final int index14_6 = 14;
	public static final int index2_27 = 2;
	public static final int index7_13 = 7;
	public static final int index43_1 = 43;
	public static final int index6_16 = 6;
	public static final int index29_2 = 29;
	public static final int index15_7 = 15;
	public static final int index9_13 = 9;
	public static final int index0_34 = 0;
	public static final int index15_8 = 15;
	public static final int index3_22 = 3;
	public static final int index8_13 = 8;
	public static final int index44_1 = 44;
	public static final int index7_14 = 7;
	public static final int index30_2 = 30;
	public static final int index16_7 = 16;
	public static final int index10_10 = 10;
	public static final int index1_30 = 1;
	public static final int index4_21 = 4;
	public static final int index9_14 = 9;
	public static final int index45_1 = 45;
	public static final int index0_35 = 0;
	public static final int index8_14 = 8;
	public static final int index31_2 = 31;
	public static final int index11_7 = 11;
	public static final int index5_17 = 5;
	public static final int index10_11 = 10;
	public static final int index46_1 = 46;
	public static final int index1_31 = 1;
	public static final int index9_15 = 9;
	public static final int index32_2 = 32;
	public static final int index0_36 = 0;
	public static final int index12_8 = 12;
	public static final int index0_37 = 0;
	public static final int index6_17 = 6;
	public static final int index12_9 = 12;
	public static final int index47_1 = 47;
	public static final int index2_28 = 2;
	public static final int index10_12 = 10;
	public static final int index33_2 = 33;
	public static final int index13_7 = 13;
	public static final int index1_32 = 1;
	public static final int index7_15 = 7;
	public static final int index14_7 = 14;
	public static final int index48_1 = 48;
	public static final int index11_8 = 11;
	public static final int index34_2 = 34;
	public static final int index14_8 = 14;
	public static final int index8_15 = 8;
	/**
	 * The declarations interleave values instead of sorting them, so the constant for a given
	 * position has to be found by name. A new constant can go anywhere in this list without
	 * changing the value of any other.
	 */
	public static final int index49_1 = 49;

	/**
	 * For every array here, final fixes only the reference: elements can still be overwritten, and
	 * such a write is seen by every reader of the field. This array holds 29 ascending values, so
	 * its valid positions are 0 to 28. index28_1 reads the last value, 2130969919, while index29_1
	 * is one past the end and throws ArrayIndexOutOfBoundsException.
	 */
	public static final int[] attrs29_1 = {2130968658, 2130968665, 2130968666, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936,
		2130968937, 2130968979, 2130968999, 2130969000, 2130969035, 2130969169, 2130969177, 2130969185,
		2130969186, 2130969190, 2130969210, 2130969233, 2130969377, 2130969545, 2130969602, 2130969610,
		2130969611, 2130969760, 2130969764, 2130969905, 2130969919};
	/**
	 * Only position 0 is in range. The same value, 16842931, is also the first element of attrs7_3
	 * and attrs4_7. Position 0 therefore reads the same id from all three arrays, but position 1
	 * does not: it gives 2130969270 in attrs7_3, 16842996 in attrs4_7, and throws here.
	 */
	public static final int[] attrs1_1 = {16842931};
	/**
	 * 16843071 recurs at position 0 of attrs13_1, but at position 11 of both attrs124_1 and
	 * attrs123_1.
	 */
	public static final int[] attrs1_2 = {16843071};
	/**
	 * Length 0, so every subscript, including 0, throws, and a loop over the array runs no
	 * iterations. attrs0_2 has the same empty contents but is a separate array object: attrs0_1 ==
	 * attrs0_2 is false, while Arrays.equals on the two is true.
	 */
	public static final int[] attrs0_1 = {};
	/**
	 * Five of these six values also appear in attrs29_1, but at other positions. For example,
	 * 2130969169 is at position 3 here and at position 13 there, so one constant applied to both
	 * arrays does not give the same id. Only 2130968831 is absent from attrs29_1.
	 */
	public static final int[] attrs6_1 = {2130968658, 2130968665, 2130968831, 2130969169, 2130969764, 2130969919};
	public static final int[] attrs2_1 = {2130969062, 2130969217};
	/**
	 * The array is ascending, so its one small value, 16842994, comes first. The same value sits
	 * at position 1 in attrs3_13 and attrs3_16.
	 */
	public static final int[] attrs8_1 = {16842994, 2130968736, 2130968739, 2130969366, 2130969367, 2130969541, 2130969691, 2130969711};
	/**
	 * Holds exactly the same six values in the same order as attrs6_7. The two are still distinct
	 * objects, so a write to an element of one leaves the other unchanged.
	 */
	public static final int[] attrs6_2 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	/**
	 * 16843161 is at position 1 here, at position 0 in attrs4_1, and is the only element of
	 * attrs1_10.
	 */
	public static final int[] attrs2_2 = {16842960, 16843161};
	/**
	 * The last three values are consecutive integers, so positions 1 to 3 each equal 16843848 plus
	 * the position; position 2, for example, gives 16843850.
	 */
	public static final int[] attrs4_1 = {16843161, 16843849, 16843850, 16843851};
	/**
	 * Nine values. The three below 2130000000 fill positions 0 to 2 and the six larger ones fill
	 * positions 3 to 8, so position 3 reads 2130969035, the single value of attrs1_4.
	 */
	public static final int[] attrs9_1 = {16842964, 16843919, 16844096, 2130969035, 2130969063, 2130969355, 2130969356, 2130969357,
		2130969750};
	public static final int[] attrs4_2 = {2130969741, 2130969742, 2130969746, 2130969747};
	/**
	 * Three consecutive integers, so element i equals 2130969350 plus i; position 2 gives
	 * 2130969352. The same pattern holds for attrs3_10, starting from 2130969807, and for
	 * attrs3_12, starting from 2130969716.
	 */
	public static final int[] attrs3_1 = {2130969350, 2130969351, 2130969352};
	public static final int[] attrs0_2 = {};
	public static final int[] attrs4_3 = {16843033, 2130969729, 2130969902, 2130969903};
	/**
	 * 16843074, at position 0 here, sits at position 2 in attrs14_2. The remaining three values
	 * run consecutively from 2130969895, so position 3 gives 2130969897.
	 */
	public static final int[] attrs4_4 = {16843074, 2130969895, 2130969896, 2130969897};
	/**
	 * Positions 1 to 4 hold the consecutive run 16843117 to 16843120, so each equals 16843116 plus
	 * its position. Position 5 breaks the run with 16843666.
	 */
	public static final int[] attrs7_1 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
	/**
	 * 22 values. The last four, 2130969134, 2130969143, 2130969810 and 2130969865, are also the
	 * last four of attrs16_2. They sit at positions 18 to 21 here and at positions 12 to 15 there.
	 */
	public static final int[] attrs22_1 = {16842804, 2130968650, 2130968651, 2130968652, 2130968653, 2130968654, 2130969015, 2130969016,
		2130969017, 2130969018, 2130969020, 2130969021, 2130969022, 2130969023, 2130969039, 2130969096,
		2130969134, 2130969143, 2130969263, 2130969359, 2130969810, 2130969865};
	/**
	 * The longest array here, with 127 values at positions 0 to 126. After its two small leading
	 * values comes a consecutive run: positions 2 to 14 each equal 2130968576 plus the position,
	 * so index9_1 gives 2130968585. The run breaks at position 15, which holds 2130968592 rather
	 * than 2130968591.
	 */
	public static final int[] attrs127_1 = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
		2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
		2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
		2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
		2130968609, 2130968610, 2130968615, 2130968622, 2130968623, 2130968624, 2130968625, 2130968648,
		2130968708, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968741, 2130968742,
		2130968769, 2130968780, 2130968844, 2130968845, 2130968846, 2130968848, 2130968849, 2130968850,
		2130968851, 2130968876, 2130968878, 2130968900, 2130968947, 2130968996, 2130968997, 2130968998,
		2130969005, 2130969010, 2130969028, 2130969029, 2130969032, 2130969033, 2130969034, 2130969185,
		2130969203, 2130969362, 2130969363, 2130969364, 2130969365, 2130969368, 2130969369, 2130969370,
		2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969574, 2130969575,
		2130969576, 2130969601, 2130969603, 2130969618, 2130969620, 2130969621, 2130969622, 2130969660,
		2130969661, 2130969662, 2130969663, 2130969721, 2130969722, 2130969775, 2130969833, 2130969835,
		2130969836, 2130969837, 2130969839, 2130969840, 2130969841, 2130969842, 2130969853, 2130969854,
		2130969922, 2130969923, 2130969925, 2130969926, 2130969969, 2130969984, 2130969985, 2130969986,
		2130969987, 2130969988, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993};
	/**
	 * Contains two consecutive runs. Positions 2 to 6 each equal 2130968667 plus the position.
	 * After the skipped value 2130968674, positions 7 to 17 each equal 2130968668 plus the
	 * position; for example, position 10 holds 2130968678.
	 */
	public static final int[] attrs27_1 = {2130968646, 2130968659, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968675,
		2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683,
		2130968684, 2130968685, 2130969187, 2130969188, 2130969262, 2130969459, 2130969465, 2130969552,
		2130969554, 2130969967, 2130969968};
	public static final int[] attrs10_1 = {16843065, 2130969174, 2130969211, 2130969216, 2130969474, 2130969680, 2130969682, 2130969935,
		2130969938, 2130969945};
	public static final int[] attrs17_1 = {2130968621, 2130968667, 2130969035, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085,
		2130969086, 2130969087, 2130969178, 2130969470, 2130969544, 2130969566, 2130969568, 2130969569,
		2130969632};
	public static final int[] attrs5_1 = {16843072, 2130968922, 2130969227, 2130969667, 2130969675};
	/**
	 * The first five values match the first five of attrs8_5, so positions 0 to 4 read the same
	 * ids from both arrays. Position 5 differs: 2130968695 here, 2130968950 there.
	 */
	public static final int[] attrs24_1 = {16843039, 16843040, 16843840, 2130968667, 2130968694, 2130968695, 2130968696, 2130968697,
		2130968698, 2130968700, 2130968701, 2130968702, 2130968703, 2130969152, 2130969406, 2130969407,
		2130969408, 2130969566, 2130969568, 2130969569, 2130969573, 2130969667, 2130969675, 2130969679};
	public static final int[] attrs1_3 = {2130968629};
	public static final int[] attrs2_3 = {2130969617, 2130969678};
	/**
	 * 13 values. It begins with 16843071 and 16843072, and its last five values also appear in
	 * attrs11_5 at other positions. For example, 2130968941 is at position 10 here but at position
	 * 3 in attrs11_5.
	 */
	public static final int[] attrs13_1 = {16843071, 16843072, 2130968745, 2130968746, 2130968747, 2130968749, 2130968750, 2130968751,
		2130968938, 2130968939, 2130968941, 2130968942, 2130968944};
	/**
	 * Eleven consecutive integers, so element i equals 2130968753 plus i for i from 0 to 10.
	 * Position 4 gives 2130968757, and position 10 gives the last value, 2130968763.
	 */
	public static final int[] attrs11_1 = {2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760,
		2130968761, 2130968762, 2130968763};
	public static final int[] attrs4_5 = {16843016, 2130968766, 2130968767, 2130968768};
	/**
	 * 42 values. Seven small values fill positions 0 to 6, and the larger ones begin at position 7
	 * with 2130968772. 16843237, at position 6 here, is at position 0 of attrs13_3 and at position
	 * 5 of attrs22_2.
	 */
	public static final int[] attrs42_1 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968772, 2130968773,
		2130968777, 2130968778, 2130968781, 2130968782, 2130968783, 2130968785, 2130968786, 2130968787,
		2130968788, 2130968789, 2130968790, 2130968791, 2130968796, 2130968797, 2130968798, 2130968800,
		2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130969051,
		2130969175, 2130969191, 2130969195, 2130969640, 2130969667, 2130969675, 2130969688, 2130969855,
		2130969870};
	/**
	 * 2130969664 and 2130969713 appear both here and in attrs4_8. They sit at positions 4 and 6
	 * here but at positions 2 and 3 there.
	 */
	public static final int[] attrs7_2 = {2130968771, 2130968792, 2130968793, 2130968794, 2130969664, 2130969712, 2130969713};
	public static final int[] attrs3_2 = {2130969212, 2130969214, 2130969215};
	public static final int[] attrs2_4 = {2130968820, 2130968823};
	public static final int[] attrs3_3 = {2130968821, 2130969437, 2130969665};
	/**
	 * 24 values. Positions 4 to 11 are consecutive, each equal to 2130969061 plus the position;
	 * position 8, for example, holds 2130969069.
	 */
	public static final int[] attrs24_2 = {2130968835, 2130968836, 2130968837, 2130968945, 2130969065, 2130969066, 2130969067, 2130969068,
		2130969069, 2130969070, 2130969071, 2130969072, 2130969080, 2130969145, 2130969464, 2130969649,
		2130969651, 2130969751, 2130969905, 2130969907, 2130969908, 2130969915, 2130969918, 2130969921};
	public static final int[] attrs2_5 = {2130969273, 2130969274};
	/**
	 * 16843551, at position 1 here, starts the run at position 0 of attrs19_1 and sits at position
	 * 13 of attrs124_1.
	 */
	public static final int[] attrs5_2 = {16843173, 16843551, 16844359, 2130968630, 2130969258};
	public static final int[] attrs4_6 = {16843015, 2130968733, 2130968743, 2130968744};
	/**
	 * 124 values. The first 13 match attrs123_1, but attrs123_1 then inserts 16843189 and
	 * 16843190. As a result, the run 16843551 to 16843560 sits at positions 13 to 22 here and at
	 * positions 15 to 24 there.
	 */
	public static final int[] attrs124_1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
		16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
		16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968633, 2130968636,
		2130968689, 2130968690, 2130968691, 2130968765, 2130968927, 2130968928, 2130969014, 2130969114,
		2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122,
		2130969123, 2130969124, 2130969125, 2130969126, 2130969128, 2130969129, 2130969130, 2130969131,
		2130969132, 2130969165, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283,
		2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291,
		2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299,
		2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
		2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315,
		2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323,
		2130969325, 2130969326, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335,
		2130969336, 2130969340, 2130969354, 2130969524, 2130969525, 2130969582, 2130969590, 2130969599,
		2130969612, 2130969613, 2130969614, 2130969948, 2130969950, 2130969952, 2130969974};
	/**
	 * After 16842948, positions 1 to 5 hold the consecutive values 16842965 to 16842969. This
	 * pushes 16842972 to position 6, while attrs124_1 has it at position 2.
	 */
	public static final int[] attrs115_1 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
		16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
		16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968689, 2130968690, 2130968691,
		2130968765, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968924, 2130968927,
		2130968928, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120,
		2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969128, 2130969129,
		2130969130, 2130969131, 2130969132, 2130969165, 2130969266, 2130969278, 2130969279, 2130969280,
		2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288,
		2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296,
		2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304,
		2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312,
		2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320,
		2130969321, 2130969322, 2130969323, 2130969325, 2130969326, 2130969330, 2130969331, 2130969332,
		2130969333, 2130969334, 2130969335, 2130969336, 2130969340, 2130969345, 2130969354};
	public static final int[] attrs2_6 = {2130968930, 2130969594};
	/**
	 * Also holds 2130968923 and 2130968995, which attrs124_1 lacks. Each such difference moves
	 * every later shared value to a different position relative to attrs124_1.
	 */
	public static final int[] attrs123_1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
		16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
		16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
		2130968633, 2130968636, 2130968689, 2130968690, 2130968691, 2130968765, 2130968923, 2130968927,
		2130968928, 2130968995, 2130969014, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118,
		2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126,
		2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969165, 2130969278, 2130969279,
		2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287,
		2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
		2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304,
		2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312,
		2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969320, 2130969321,
		2130969322, 2130969323, 2130969325, 2130969326, 2130969330, 2130969331, 2130969332, 2130969333,
		2130969334, 2130969335, 2130969336, 2130969340, 2130969354, 2130969524, 2130969525, 2130969582,
		2130969590, 2130969599, 2130969614, 2130969739, 2130969950, 2130969952};
	public static final int[] attrs2_7 = {2130969257, 2130969749};
	public static final int[] attrs7_3 = {16842931, 2130969270, 2130969271, 2130969272, 2130969324, 2130969338, 2130969339};
	/**
	 * Positions 1 to 6 each equal 2130968972 plus the position. Position 7 holds 2130968980,
	 * skipping 2130968979, which attrs29_1 has at position 8.
	 */
	public static final int[] attrs11_2 = {2130968645, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968980,
		2130968981, 2130968982, 2130969472};
	public static final int[] attrs8_2 = {2130968642, 2130968643, 2130968686, 2130968843, 2130969019, 2130969151, 2130969720, 2130969876};
	/**
	 * The single value 2130969035 recurs across other arrays at varying positions: 12 in
	 * attrs29_1, 3 in attrs9_1, 1 in attrs7_4, 4 in attrs17_2 and 2 in attrs16_1.
	 */
	public static final int[] attrs1_4 = {2130969035};
	public static final int[] attrs7_4 = {2130968834, 2130969035, 2130969073, 2130969074, 2130969175, 2130969688, 2130969701};
	public static final int[] attrs2_8 = {2130968692, 2130968693};
	public static final int[] attrs17_2 = {16842766, 2130968667, 2130968668, 2130968707, 2130969035, 2130969051, 2130969088, 2130969089,
		2130969175, 2130969189, 2130969462, 2130969608, 2130969640, 2130969667, 2130969675, 2130969688,
		2130969960};
	/**
	 * Holds only the first value of attrs2_8. Position 0 reads 2130968692 from both arrays, while
	 * position 1 reads 2130968693 from attrs2_8 and throws here.
	 */
	public static final int[] attrs1_5 = {2130968692};
	public static final int[] attrs2_9 = {2130969244, 2130969360};
	/**
	 * Seven consecutive integers, so element i equals 2130969135 plus i; position 6 gives
	 * 2130969141.
	 */
	public static final int[] attrs7_5 = {2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141};
	public static final int[] attrs10_2 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969133, 2130969142, 2130969143, 2130969144,
		2130969957};
	public static final int[] attrs3_4 = {16843017, 16843264, 2130969147};
	public static final int[] attrs3_5 = {16842755, 16842960, 16842961};
	/**
	 * This is attrs3_5 without its middle value, 16842960, so 16842961 moves from position 2 there
	 * to position 1 here.
	 */
	public static final int[] attrs2_10 = {16842755, 16842961};
	/**
	 * 12 values. The last four are the consecutive values 16844048 to 16844051 at positions 8 to
	 * 11, and attrs2_11 holds the next integer, 16844052, at its position 1.
	 */
	public static final int[] attrs12_1 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
		16844049, 16844050, 16844051};
	public static final int[] attrs2_11 = {16843173, 16844052};
	public static final int[] attrs14_1 = {2130968632, 2130968704, 2130968726, 2130968946, 2130968968, 2130969204, 2130969205, 2130969206,
		2130969207, 2130969564, 2130969642, 2130969643, 2130969646, 2130969977};
	public static final int[] attrs8_3 = {2130969406, 2130969407, 2130969408, 2130969566, 2130969568, 2130969569, 2130969571, 2130969573};
	/**
	 * Positions 0 to 9 are the ten consecutive integers 16843551 to 16843560, so element i equals
	 * 16843551 plus i there; position 7 gives 16843558. attrs12_4 matches this array shifted by
	 * one for its first eleven values: attrs12_4[i] equals attrs19_1[i + 1] for i from 0 to 10.
	 */
	public static final int[] attrs19_1 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
		16843560, 16843770, 16843840, 2130968972, 2130969148, 2130969524, 2130969526, 2130969948, 2130969950,
		2130969952};
	/**
	 * Keeps 16843551 at position 0 but skips 16843552 and 16843553. From position 1 to 7, each
	 * value is therefore two higher than attrs19_1 at the same position: position 1 holds 16843554
	 * here and 16843552 there.
	 */
	public static final int[] attrs21_1 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
		16843840, 2130968972, 2130969148, 2130969524, 2130969526, 2130969950, 2130969952, 2130969979,
		2130969980, 2130969981, 2130969982, 2130969983};
	public static final int[] attrs12_2 = {2130968972, 2130969014, 2130969148, 2130969255, 2130969526, 2130969582, 2130969585, 2130969586,
		2130969587, 2130969588, 2130969714, 2130969950};
	/**
	 * Matches attrs21_1 in positions 0 to 15. At position 16 it holds 2130969978 where attrs21_1
	 * holds 2130969979. From position 17 to 20, each value equals attrs21_1 one position lower;
	 * for example, attrs21_2[17] and attrs21_1[16] are both 2130969979.
	 */
	public static final int[] attrs21_2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
		16843840, 2130968972, 2130969148, 2130969524, 2130969526, 2130969950, 2130969952, 2130969978,
		2130969979, 2130969980, 2130969981, 2130969982};
	public static final int[] attrs13_2 = {2130969148, 2130969526, 2130969527, 2130969528, 2130969555, 2130969557, 2130969558, 2130969954,
		2130969955, 2130969956, 2130969971, 2130969972, 2130969973};
	/**
	 * Begins with 16842948, like attrs124_1, attrs115_1 and attrs123_1. Its next value, 16842996,
	 * is at position 1 here but at position 3 in attrs124_1.
	 */
	public static final int[] attrs76_1 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
		2130968689, 2130968690, 2130968691, 2130968765, 2130968927, 2130968928, 2130969165, 2130969278,
		2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286,
		2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294,
		2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302,
		2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310,
		2130969311, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319,
		2130969320, 2130969321, 2130969322, 2130969323, 2130969325, 2130969326, 2130969330, 2130969331,
		2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969340, 2130969354, 2130969460,
		2130969467, 2130969473, 2130969477};
	/**
	 * Here 16842948 sits at position 1, not 0. Positions 2 to 4 hold the consecutive values
	 * 16843046 to 16843048.
	 */
	public static final int[] attrs9_2 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969000, 2130969008, 2130969468, 2130969686};
	public static final int[] attrs4_7 = {16842931, 16842996, 16842997, 16843137};
	public static final int[] attrs3_6 = {2130969209, 2130969213, 2130969944};
	public static final int[] attrs2_12 = {16843436, 16843437};
	public static final int[] attrs5_3 = {2130968660, 2130968661, 2130968662, 2130968663, 2130968667};
	public static final int[] attrs6_3 = {2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414};
	public static final int[] attrs7_6 = {16843296, 16843916, 2130969027, 2130969707, 2130969708, 2130969709, 2130969710};
	/**
	 * Positions 1 to 4 hold the consecutive values 16843191 to 16843194, the same values that fill
	 * positions 0 to 3 of attrs10_3. Position k in attrs10_3 therefore matches position k + 1 here
	 * for k from 0 to 3.
	 */
	public static final int[] attrs22_2 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968667, 2130968668, 2130968956,
		2130969035, 2130969190, 2130969192, 2130969193, 2130969194, 2130969196, 2130969197, 2130969640,
		2130969667, 2130969675, 2130969752, 2130969753, 2130969920};
	public static final int[] attrs4_8 = {16842766, 2130968770, 2130969664, 2130969713};
	public static final int[] attrs11_3 = {16843277, 2130968667, 2130968983, 2130968984, 2130968985, 2130968986, 2130969550, 2130969619,
		2130969994, 2130969995, 2130969996};
	public static final int[] attrs10_3 = {16843191, 16843192, 16843193, 16843194, 2130969225, 2130969237, 2130969238, 2130969245,
		2130969246, 2130969251};
	/**
	 * 13 values. Positions 3 to 6 hold the consecutive values 2130968774 to 2130968777. The last
	 * two, 2130969752 and 2130969753, also close attrs11_5.
	 */
	public static final int[] attrs13_3 = {16843237, 2130968748, 2130968772, 2130968774, 2130968775, 2130968776, 2130968777, 2130969640,
		2130969667, 2130969675, 2130969743, 2130969752, 2130969753};
	public static final int[] attrs11_4 = {16843015, 2130968733, 2130968735, 2130968737, 2130968738, 2130968743, 2130968764, 2130968779,
		2130969052, 2130969059, 2130969963};
	public static final int[] attrs2_13 = {2130969744, 2130969745};
	public static final int[] attrs5_4 = {2130969001, 2130969006, 2130969007, 2130969009, 2130969264};
	/**
	 * Pairs the values found at positions 5 and 10 of attrs11_4. 2130969963 is also the sole value
	 * of attrs1_12, and 2130968743 sits at position 2 of attrs4_6.
	 */
	public static final int[] attrs2_14 = {2130968743, 2130969963};
	/**
	 * Holds only the adjacent pair 2130969667 and 2130969675. The same pair recurs side by side in
	 * many other arrays at shifting positions: 3 and 4 in attrs5_1, 6 and 7 in attrs8_5, and 29
	 * and 30 in attrs36_1.
	 */
	public static final int[] attrs2_15 = {2130969667, 2130969675};
	/**
	 * Two consecutive runs: positions 0 to 3 each equal 2130969880 plus the position, and
	 * positions 4 to 6 each equal 2130969935 plus the position.
	 */
	public static final int[] attrs7_7 = {2130969880, 2130969881, 2130969882, 2130969883, 2130969939, 2130969940, 2130969941};
	public static final int[] attrs3_7 = {16843958, 16844159, 2130969359};
	/**
	 * Differs from attrs3_7 only at position 0 (16842804 here, 16843958 there), so positions 1 and
	 * 2 read the same ids from both arrays.
	 */
	public static final int[] attrs3_8 = {16842804, 16844159, 2130969359};
	public static final int[] attrs3_9 = {2130968667, 2130968822, 2130969256};
	public static final int[] attrs5_5 = {2130969378, 2130969380, 2130969544, 2130969761, 2130969906};
	public static final int[] attrs6_4 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
	/**
	 * The first five values of attrs6_4 all appear here, at positions 1, 2, 4, 5 and 6. Its last
	 * value, 16843232, does not; this array has 16843233 at position 7 instead.
	 */
	public static final int[] attrs23_1 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
		16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968631, 2130968931,
		2130969196, 2130969197, 2130969553, 2130969681, 2130969928};
	/**
	 * Positions 1 to 6 each equal 16843051 plus the position, so position 4 gives 16843055.
	 */
	public static final int[] attrs9_3 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969607, 2130969754};
	/**
	 * Six consecutive integers, so element i equals 2130969478 plus i.
	 */
	public static final int[] attrs6_5 = {2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483};
	public static final int[] attrs10_4 = {2130968633, 2130968636, 2130969014, 2130969523, 2130969525, 2130969582, 2130969612, 2130969613,
		2130969614, 2130969950};
	public static final int[] attrs2_16 = {2130969556, 2130969559};
	public static final int[] attrs6_6 = {2130968640, 2130968969, 2130969266, 2130969484, 2130969524, 2130969689};
	public static final int[] attrs2_17 = {2130968987, 2130969267};
	public static final int[] attrs3_10 = {2130969807, 2130969808, 2130969809};
	public static final int[] attrs5_6 = {16843093, 16843097, 16843173, 2130969405, 2130969667};
	public static final int[] attrs16_1 = {2130968614, 2130968667, 2130969035, 2130969223, 2130969224, 2130969229, 2130969230, 2130969234,
		2130969235, 2130969236, 2130969248, 2130969249, 2130969250, 2130969251, 2130969261, 2130969469};
	public static final int[] attrs8_4 = {2130969168, 2130969232, 2130969471, 2130969566, 2130969571, 2130969573, 2130969667, 2130969675};
	/**
	 * 36 values. Positions 16 to 23 hold the consecutive values 2130969236 to 2130969243, so
	 * position 20 gives 2130969240.
	 */
	public static final int[] attrs36_1 = {16842931, 16842964, 16842973, 16843039, 2130968710, 2130969006, 2130969007, 2130969025,
		2130969035, 2130969168, 2130969224, 2130969226, 2130969228, 2130969229, 2130969230, 2130969231,
		2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243,
		2130969247, 2130969249, 2130969251, 2130969252, 2130969469, 2130969667, 2130969675, 2130969755,
		2130969756, 2130969757, 2130969758, 2130969929};
	public static final int[] attrs2_18 = {2130968819, 2130969806};
	public static final int[] attrs19_2 = {2130968647, 2130969011, 2130969012, 2130969013, 2130969358, 2130969456, 2130969466, 2130969529,
		2130969548, 2130969561, 2130969641, 2130969724, 2130969725, 2130969726, 2130969727, 2130969728,
		2130969930, 2130969931, 2130969932};
	public static final int[] attrs3_11 = {16843126, 16843465, 2130969563};
	public static final int[] attrs1_6 = {2130969740};
	public static final int[] attrs5_7 = {16842972, 16843551, 2130969312, 2130969524, 2130969974};
	/**
	 * 2130969437 is also at position 1 of attrs3_3.
	 */
	public static final int[] attrs1_7 = {2130969437};
	public static final int[] attrs2_19 = {2130969475, 2130969966};
	public static final int[] attrs2_20 = {2130969565, 2130969572};
	public static final int[] attrs12_3 = {16842948, 16842987, 16842993, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094,
		2130969268, 2130969638, 2130969719, 2130969730};
	public static final int[] attrs1_8 = {2130969218};
	public static final int[] attrs1_9 = {2130968699};
	public static final int[] attrs13_4 = {16842804, 16843087, 16843088, 2130968667, 2130968988, 2130968990, 2130969035, 2130969146,
		2130969176, 2130969544, 2130969752, 2130969753, 2130969904};
	/**
	 * 29 values. It shares 16842804, 16843087 and 16843088 with attrs13_4, at positions 0, 3 and 4
	 * here but positions 0, 1 and 2 there.
	 */
	public static final int[] attrs29_2 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968634, 2130968635,
		2130968649, 2130968657, 2130968667, 2130968824, 2130968921, 2130968989, 2130969153, 2130969168,
		2130969176, 2130969198, 2130969265, 2130969615, 2130969616, 2130969657, 2130969658, 2130969659,
		2130969759, 2130969770, 2130969962, 2130969975};
	public static final int[] attrs10_5 = {2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130968957, 2130968958, 2130968959,
		2130968960, 2130968961};
	/**
	 * Positions 0 to 6 each equal 2130968938 plus the position. This run includes 2130968940 and
	 * 2130968943, which attrs13_1 skips.
	 */
	public static final int[] attrs11_5 = {2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130969667,
		2130969675, 2130969752, 2130969753};
	public static final int[] attrs8_5 = {16843039, 16843040, 16843840, 2130968667, 2130968694, 2130968950, 2130969667, 2130969675};
	/**
	 * 30 values. Positions 16 to 20 each equal 2130969874 plus the position, so position 18 holds
	 * 2130969892.
	 */
	public static final int[] attrs30_1 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969166, 2130969167, 2130969259, 2130969260,
		2130969476, 2130969877, 2130969878, 2130969879, 2130969884, 2130969885, 2130969886, 2130969890,
		2130969891, 2130969892, 2130969893, 2130969894, 2130969898, 2130969899, 2130969900, 2130969935,
		2130969936, 2130969937, 2130969942, 2130969943, 2130969944};
	public static final int[] attrs3_12 = {2130969716, 2130969717, 2130969718};
	public static final int[] attrs10_6 = {16843039, 2130968612, 2130968637, 2130968664, 2130968667, 2130968668, 2130969035, 2130969457,
		2130969667, 2130969675};
	public static final int[] attrs5_8 = {16842930, 16843126, 16843131, 16843362, 2130969602};
	public static final int[] attrs2_21 = {16842960, 2130968929};
	public static final int[] attrs6_7 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	public static final int[] attrs1_10 = {16843161};
	public static final int[] attrs1_11 = {2130968991};
	public static final int[] attrs14_2 = {16843044, 16843045, 16843074, 2130969690, 2130969723, 2130969773, 2130969774, 2130969776,
		2130969887, 2130969888, 2130969889, 2130969934, 2130969946, 2130969947};
	public static final int[] attrs1_12 = {2130969963};
	public static final int[] attrs3_13 = {16842754, 16842994, 16843087};
	/**
	 * Positions 0 to 21 each equal 2130969777 plus the position. The run breaks twice: position 22
	 * holds 2130969800 rather than 2130969799, and position 24 holds 2130969803 rather than
	 * 2130969801.
	 */
	public static final int[] attrs27_2 = {2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969784,
		2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969790, 2130969791, 2130969792,
		2130969793, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969800, 2130969801,
		2130969803, 2130969804, 2130969805};
	/**
	 * Positions 0 to 3 are consecutive from 16842901, and position 4 jumps to 16842906. Positions
	 * 6 to 9 each equal 16843099 plus the position.
	 */
	public static final int[] attrs16_2 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
		16843108, 16843692, 16844165, 2130969134, 2130969143, 2130969810, 2130969865};
	public static final int[] attrs1_13 = {2130969860};
	/**
	 * 74 values. Positions 7 to 17 each equal 2130968708 plus the position, so position 12 holds
	 * 2130968720.
	 */
	public static final int[] attrs74_1 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968715, 2130968716,
		2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724,
		2130968725, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968970,
		2130968971, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047,
		2130969048, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969060,
		2130969061, 2130969064, 2130969170, 2130969171, 2130969172, 2130969173, 2130969181, 2130969182,
		2130969183, 2130969184, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581, 2130969591,
		2130969592, 2130969593, 2130969604, 2130969605, 2130969606, 2130969667, 2130969675, 2130969732,
		2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969767, 2130969768,
		2130969769};
	public static final int[] attrs3_14 = {16842804, 2130969049, 2130969050};
	/**
	 * Positions 5 to 10 hold the same six values as positions 2 to 7 of attrs29_1, so attrs30_2[k
	 * + 3] equals attrs29_1[k] for k from 2 to 7.
	 */
	public static final int[] attrs30_2 = {16842927, 16843072, 2130968734, 2130968832, 2130968833, 2130968932, 2130968933, 2130968934,
		2130968935, 2130968936, 2130968937, 2130969377, 2130969379, 2130969458, 2130969469, 2130969542,
		2130969543, 2130969602, 2130969760, 2130969762, 2130969763, 2130969905, 2130969909, 2130969910,
		2130969911, 2130969912, 2130969913, 2130969914, 2130969916, 2130969917};
	public static final int[] attrs9_4 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968667, 2130969687};
	public static final int[] attrs12_4 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
		16843770, 16843840, 2130969948};
	public static final int[] attrs11_6 = {16842960, 2130968655, 2130968925, 2130968926, 2130969030, 2130969267, 2130969521, 2130969582,
		2130969731, 2130969949, 2130969951};
	/**
	 * 2130968929, at position 0 here, is at position 1 of attrs2_21. Positions 1 to 4 each equal
	 * 2130969627 plus the position.
	 */
	public static final int[] attrs5_9 = {2130968929, 2130969628, 2130969629, 2130969630, 2130969631};
	public static final int[] attrs5_10 = {16842752, 16842970, 2130969567, 2130969570, 2130969875};
	/**
	 * The adjacent pair 2130968667 and 2130968668 sits at positions 1 and 2 here and in attrs17_2,
	 * but at positions 6 and 7 in attrs22_2.
	 */
	public static final int[] attrs3_15 = {16842964, 2130968667, 2130968668};
	/**
	 * 16842948 also leads attrs124_1, attrs115_1, attrs123_1, attrs76_1 and attrs12_3, and it sits
	 * at position 1 of attrs9_2.
	 */
	public static final int[] attrs1_14 = {16842948};
	/**
	 * 16842994 and 16842995 are consecutive at positions 1 and 2. 16842960, at position 0 here, is
	 * also at position 0 of attrs2_21 and attrs2_2, and at position 1 of attrs124_1.
	 */
	public static final int[] attrs3_16 = {16842960, 16842994, 16842995};
}
