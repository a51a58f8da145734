/*
 * Holds fixed integer tables as static fields: a long run of small int values named by letter and
 * digit, and a set of int arrays of larger ID values. Every field is a literal assigned when the
 * class initializes. No code in the class reads or computes any of them, so the values reach other
 * code only when that code reads the fields directly. The small values run from 0 to 62 and repeat
 * freely across names. Array lengths run from one entry to sixty-three. Beyond the array elements
 * there is no state, and no call order matters.
 */
package app.resources.ids;

/**
 * Declared final, with no instance fields or methods, so all use goes through the static members;
 * creating an instance gains nothing.
 */
public final class ResourceIds {
    /**
     * Each int field here is a compile-time constant, so a class that references it copies the
     * literal into its own bytecode. A changed value shows up there only after that class is
     * recompiled as well. The unsuffixed names from indexA to indexG hold the consecutive run 5
     * through 11.
     */
    public static final int indexA = 5;
    /**
     * Among the 0-suffixed names, indexLowA0 through indexLowZ0 run 5 to 30 and this one continues
     * at 31, up to indexG0 = 37.
     */
    public static final int indexA0 = 31;
    /**
     * The 1-suffixed run goes from indexA1 = 2 up to indexK1 = 12, one step per letter, then
     * breaks at indexL1.
     */
    public static final int indexA1 = 2;
    /**
     * The 2-suffixed values are not dense. indexA2 is 4 and indexB2 is 6, and no 2-suffixed
     * constant in this run holds 5, so one value can't be derived from a neighbour by adding one.
     */
    public static final int indexA2 = 4;
    public static final int indexA3 = 13;
    public static final int indexA4 = 17;
    /**
     * The 5-suffixed names form one unbroken run from 0 to 51. indexLowA5 through indexLowZ5 take
     * 0 to 25, and indexA5 through indexZ5 take 26 to 51, so this 26 directly follows indexLowZ5 =
     * 25.
     */
    public static final int indexA5 = 26;
    public static final int indexB = 6;
    public static final int indexB0 = 32;
    public static final int indexB1 = 3;
    public static final int indexB2 = 6;
    public static final int indexB3 = 14;
    public static final int indexB4 = 18;
    public static final int indexB5 = 27;
    public static final int indexC = 7;
    public static final int indexC0 = 33;
    public static final int indexC1 = 4;
    public static final int indexC2 = 7;
    public static final int indexC3 = 15;
    public static final int indexC4 = 19;
    public static final int indexC5 = 28;
    public static final int indexD = 8;
    public static final int indexD0 = 34;
    public static final int indexD1 = 5;
    public static final int indexD2 = 8;
    public static final int indexD3 = 16;
    public static final int indexD4 = 20;
    public static final int indexD5 = 29;
    public static final int indexE = 9;
    public static final int indexE0 = 35;
    public static final int indexE1 = 6;
    public static final int indexE2 = 9;
    public static final int indexE3 = 17;
    public static final int indexE4 = 21;
    public static final int indexE5 = 30;
    public static final int indexF = 10;
    public static final int indexF0 = 36;
    public static final int indexF1 = 7;
    public static final int indexF3 = 18;
    public static final int indexF4 = 22;
    public static final int indexF5 = 31;
    public static final int indexG = 11;
    public static final int indexG0 = 37;
    public static final int indexG1 = 8;
    public static final int indexG2 = 0;
    public static final int indexG3 = 19;
    public static final int indexG4 = 23;
    public static final int indexG5 = 32;
    /**
     * 0-suffixed values skip 38 here: indexG0 is 37 and this is 39. indexI0 and indexJ0 then
     * continue at 40 and 41.
     */
    public static final int indexH0 = 39;
    public static final int indexH1 = 9;
    public static final int indexH2 = 1;
    public static final int indexH3 = 20;
    public static final int indexH4 = 24;
    public static final int indexH5 = 33;
    /**
     * The unsuffixed run restarts at 0 with indexI and climbs to indexT = 11. The same values
     * reappear under other names, for example indexA = 5 and indexN = 5, so a bare value doesn't
     * tell which constant it came from.
     */
    public static final int indexI = 0;
    public static final int indexI0 = 40;
    public static final int indexI1 = 10;
    public static final int indexI2 = 2;
    public static final int indexI4 = 25;
    public static final int indexI5 = 34;
    public static final int indexJ = 1;
    public static final int indexJ0 = 41;
    public static final int indexJ1 = 11;
    public static final int indexJ2 = 3;
    /**
     * Several 3-suffixed names hold the same 0: indexJ3, indexL3, indexN3 and indexP3. A run then
     * restarts at indexQ3 = 1 and climbs to indexY3 = 9.
     */
    public static final int indexJ3 = 0;
    public static final int indexJ5 = 35;
    public static final int indexK = 2;
    public static final int indexK1 = 12;
    public static final int indexK2 = 4;
    /**
     * Starts a 4-suffixed run at 0 that climbs through indexT4 = 9 and indexU4 = 10. It is
     * separate from the earlier run indexA4 = 17 to indexI4 = 25.
     */
    public static final int indexK4 = 0;
    public static final int indexK5 = 36;
    public static final int indexL = 3;
    /**
     * The 0-suffixed values restart at 0 here after reaching 41 at indexJ0. They climb to indexR0
     * = 6, and indexT0 and indexW0 restart at 0 again.
     */
    public static final int indexL0 = 0;
    /**
     * The 1-suffixed values jump from indexK1 = 12 to 15 here, so 13 and 14 are held by no name in
     * this run.
     */
    public static final int indexL1 = 15;
    public static final int indexL2 = 5;
    public static final int indexL3 = 0;
    public static final int indexL4 = 1;
    public static final int indexL5 = 37;
    public static final int indexM = 4;
    public static final int indexM0 = 1;
    public static final int indexM1 = 16;
    public static final int indexM2 = 6;
    public static final int indexM4 = 2;
    public static final int indexM5 = 38;
    public static final int indexN = 5;
    public static final int indexN0 = 2;
    public static final int indexN2 = 7;
    public static final int indexN3 = 0;
    public static final int indexN4 = 3;
    public static final int indexN5 = 39;
    public static final int indexO = 6;
    public static final int indexO0 = 3;
    public static final int indexO1 = 0;
    public static final int indexO2 = 8;
    public static final int indexO4 = 4;
    public static final int indexO5 = 40;
    public static final int indexP = 7;
    public static final int indexP0 = 4;
    public static final int indexP2 = 9;
    public static final int indexP3 = 0;
    public static final int indexP4 = 5;
    public static final int indexP5 = 41;
    public static final int indexQ = 8;
    public static final int indexQ0 = 5;
    public static final int indexQ1 = 0;
    public static final int indexQ3 = 1;
    public static final int indexQ4 = 6;
    public static final int indexQ5 = 42;
    public static final int indexR = 9;
    public static final int indexR0 = 6;
    public static final int indexR1 = 1;
    public static final int indexR2 = 0;
    public static final int indexR3 = 2;
    public static final int indexR4 = 7;
    public static final int indexR5 = 43;
    public static final int indexS = 10;
    public static final int indexS2 = 1;
    public static final int indexS3 = 3;
    public static final int indexS4 = 8;
    public static final int indexS5 = 44;
    public static final int indexT = 11;
    /**
     * indexT0 and indexT1 share the value 0 although they carry different suffixes. Equal values
     * across suffixes are common throughout this class.
     */
    public static final int indexT0 = 0;
    public static final int indexT1 = 0;
    public static final int indexT3 = 4;
    public static final int indexT4 = 9;
    public static final int indexT5 = 45;
    public static final int indexU0 = 1;
    public static final int indexU1 = 1;
    public static final int indexU2 = 0;
    public static final int indexU3 = 5;
    public static final int indexU4 = 10;
    public static final int indexU5 = 46;
    public static final int indexV = 0;
    public static final int indexV1 = 2;
    public static final int indexV2 = 1;
    public static final int indexV3 = 6;
    /**
     * The 4-suffixed run skips numbers: indexU4 is 10, this is 12 and indexW4 is 14, so 11 and 13
     * are left out.
     */
    public static final int indexV4 = 12;
    public static final int indexV5 = 47;
    public static final int indexW = 1;
    public static final int indexW0 = 0;
    public static final int indexW3 = 7;
    public static final int indexW4 = 14;
    public static final int indexW5 = 48;
    public static final int indexX = 2;
    public static final int indexX0 = 1;
    public static final int indexX1 = 0;
    public static final int indexX2 = 0;
    public static final int indexX3 = 8;
    public static final int indexX5 = 49;
    public static final int indexY = 3;
    public static final int indexY0 = 2;
    public static final int indexY2 = 1;
    public static final int indexY3 = 9;
    public static final int indexY4 = 0;
    public static final int indexY5 = 50;
    public static final int indexZ = 4;
    public static final int indexZ1 = 0;
    public static final int indexZ5 = 51;
    /**
     * Opens the 0-suffixed run that reaches 30 at indexLowZ0, one below indexA0 = 31, so the
     * lower-case and upper-case names together cover 5 through 37 without overlap.
     */
    public static final int indexLowA0 = 5;
    public static final int indexLowA1 = 0;
    public static final int indexLowA2 = 1;
    public static final int indexLowA3 = 0;
    public static final int indexLowA4 = 0;
    /**
     * indexLowA3, indexLowA4 and indexLowA5 each hold 0. Of these, only the 5-suffixed sequence
     * continues unbroken from here to 51.
     */
    public static final int indexLowA5 = 0;
    /**
     * The 6-suffixed values run 52 and then 55 to 62, leaving 53 and 54 unassigned. Later they
     * restart at 0, 1 and 2 with indexLowK6 to indexLowM6.
     */
    public static final int indexLowA6 = 52;
    public static final int indexLowB = 0;
    public static final int indexLowB0 = 6;
    public static final int indexLowB1 = 1;
    public static final int indexLowB2 = 2;
    public static final int indexLowB3 = 1;
    public static final int indexLowB4 = 1;
    public static final int indexLowB5 = 1;
    public static final int indexLowB6 = 55;
    public static final int indexLowC = 1;
    public static final int indexLowC0 = 7;
    public static final int indexLowC1 = 2;
    public static final int indexLowC2 = 3;
    public static final int indexLowC3 = 2;
    public static final int indexLowC4 = 2;
    public static final int indexLowC5 = 2;
    public static final int indexLowC6 = 56;
    public static final int indexLowD = 2;
    public static final int indexLowD0 = 8;
    public static final int indexLowD1 = 3;
    public static final int indexLowD2 = 4;
    public static final int indexLowD4 = 3;
    public static final int indexLowD5 = 3;
    public static final int indexLowD6 = 57;
    public static final int indexLowE = 3;
    public static final int indexLowE0 = 9;
    public static final int indexLowE1 = 4;
    public static final int indexLowE2 = 5;
    public static final int indexLowE3 = 0;
    public static final int indexLowE4 = 4;
    public static final int indexLowE5 = 4;
    public static final int indexLowE6 = 58;
    public static final int indexLowF = 4;
    public static final int indexLowF0 = 10;
    public static final int indexLowF1 = 5;
    public static final int indexLowF2 = 6;
    public static final int indexLowF3 = 1;
    public static final int indexLowF4 = 5;
    public static final int indexLowF5 = 5;
    public static final int indexLowF6 = 59;
    public static final int indexLowG = 5;
    public static final int indexLowG0 = 11;
    public static final int indexLowG1 = 6;
    public static final int indexLowG2 = 7;
    public static final int indexLowG3 = 2;
    public static final int indexLowG4 = 6;
    public static final int indexLowG5 = 6;
    public static final int indexLowG6 = 60;
    public static final int indexLowH = 6;
    public static final int indexLowH0 = 12;
    public static final int indexLowH1 = 7;
    public static final int indexLowH2 = 8;
    public static final int indexLowH4 = 7;
    public static final int indexLowH5 = 7;
    public static final int indexLowH6 = 61;
    public static final int indexLowI = 7;
    public static final int indexLowI0 = 13;
    public static final int indexLowI1 = 8;
    public static final int indexLowI2 = 9;
    public static final int indexLowI3 = 0;
    public static final int indexLowI5 = 8;
    /**
     * At 62, indexLowI6 is the largest value any int constant in this class holds. It is also the
     * last valid position of attrGroupZ4, the longest array at 63 entries.
     */
    public static final int indexLowI6 = 62;
    public static final int indexLowJ0 = 14;
    public static final int indexLowJ1 = 9;
    public static final int indexLowJ2 = 10;
    public static final int indexLowJ3 = 1;
    public static final int indexLowJ4 = 0;
    public static final int indexLowJ5 = 9;
    public static final int indexLowK = 0;
    public static final int indexLowK0 = 15;
    public static final int indexLowK1 = 10;
    public static final int indexLowK2 = 11;
    public static final int indexLowK4 = 1;
    public static final int indexLowK5 = 10;
    /**
     * The 6-suffixed values restart here at 0, so indexLowK6 shares its value with indexLowA5 and
     * many others.
     */
    public static final int indexLowK6 = 0;
    public static final int indexLowL = 1;
    public static final int indexLowL0 = 16;
    public static final int indexLowL1 = 11;
    public static final int indexLowL2 = 12;
    public static final int indexLowL3 = 0;
    public static final int indexLowL4 = 2;
    public static final int indexLowL5 = 11;
    public static final int indexLowL6 = 1;
    public static final int indexLowM0 = 17;
    public static final int indexLowM1 = 12;
    public static final int indexLowM2 = 13;
    public static final int indexLowM4 = 3;
    public static final int indexLowM5 = 12;
    public static final int indexLowM6 = 2;
    public static final int indexLowN = 0;
    public static final int indexLowN0 = 18;
    public static final int indexLowN1 = 13;
    public static final int indexLowN2 = 14;
    public static final int indexLowN3 = 0;
    public static final int indexLowN4 = 4;
    public static final int indexLowN5 = 13;
    public static final int indexLowO = 1;
    public static final int indexLowO0 = 19;
    public static final int indexLowO1 = 14;
    public static final int indexLowO2 = 15;
    public static final int indexLowO3 = 1;
    public static final int indexLowO4 = 5;
    public static final int indexLowO5 = 14;
    public static final int indexLowP = 2;
    public static final int indexLowP0 = 20;
    public static final int indexLowP1 = 15;
    public static final int indexLowP2 = 16;
    public static final int indexLowP3 = 2;
    public static final int indexLowP4 = 6;
    public static final int indexLowP5 = 15;
    public static final int indexLowQ = 3;
    public static final int indexLowQ0 = 21;
    public static final int indexLowQ1 = 16;
    /**
     * The 2-suffixed values jump from 16 at indexLowP2 to 19 here, and indexLowR2 continues at 20,
     * so 17 and 18 have no name in this run.
     */
    public static final int indexLowQ2 = 19;
    public static final int indexLowQ3 = 3;
    public static final int indexLowQ4 = 7;
    public static final int indexLowQ5 = 16;
    public static final int indexLowR = 4;
    public static final int indexLowR0 = 22;
    public static final int indexLowR2 = 20;
    public static final int indexLowR3 = 4;
    public static final int indexLowR4 = 8;
    public static final int indexLowR5 = 17;
    public static final int indexLowS = 5;
    public static final int indexLowS0 = 23;
    public static final int indexLowS1 = 0;
    public static final int indexLowS3 = 5;
    public static final int indexLowS4 = 9;
    public static final int indexLowS5 = 18;
    public static final int indexLowT = 6;
    public static final int indexLowT0 = 24;
    public static final int indexLowT1 = 1;
    public static final int indexLowT2 = 0;
    public static final int indexLowT3 = 6;
    public static final int indexLowT4 = 10;
    public static final int indexLowT5 = 19;
    public static final int indexLowU0 = 25;
    public static final int indexLowU2 = 1;
    public static final int indexLowU3 = 7;
    public static final int indexLowU4 = 11;
    public static final int indexLowU5 = 20;
    public static final int indexLowV = 0;
    public static final int indexLowV0 = 26;
    public static final int indexLowV1 = 0;
    public static final int indexLowV2 = 2;
    public static final int indexLowV3 = 8;
    public static final int indexLowV4 = 12;
    public static final int indexLowV5 = 21;
    public static final int indexLowW = 1;
    public static final int indexLowW0 = 27;
    public static final int indexLowW1 = 1;
    public static final int indexLowW3 = 9;
    public static final int indexLowW4 = 13;
    public static final int indexLowW5 = 22;
    public static final int indexLowX = 2;
    public static final int indexLowX0 = 28;
    public static final int indexLowX2 = 1;
    public static final int indexLowX3 = 10;
    public static final int indexLowX4 = 14;
    public static final int indexLowX5 = 23;
    public static final int indexLowY = 3;
    public static final int indexLowY0 = 29;
    public static final int indexLowY1 = 0;
    public static final int indexLowY2 = 2;
    public static final int indexLowY3 = 11;
    public static final int indexLowY4 = 15;
    public static final int indexLowY5 = 24;
    public static final int indexLowZ = 4;
    public static final int indexLowZ0 = 30;
    public static final int indexLowZ1 = 1;
    public static final int indexLowZ2 = 3;
    public static final int indexLowZ3 = 12;
    public static final int indexLowZ4 = 16;
    /**
     * At 25, indexLowZ5 closes the lower-case half of the 5-suffixed run; indexA5 picks up at 26.
     */
    public static final int indexLowZ5 = 25;

    /**
     * Each array field is final only as a reference: the elements can still be written, and a
     * write made through any reader is seen by every other reader. The arrays are built once when
     * the class initializes. Every array here lists its values in strictly ascending order with no
     * repeats, and the smaller values always come before the larger ones. Inserting a value moves
     * every later entry one position along; for example, attrGroupA[0] is 16842964.
     */
    public static final int[] attrGroupA = new int[] {
            16842964,
            16843919,
            16844096,
            2130903366,
            2130903388,
            2130903622,
            2130903623,
            2130903841};
    /**
     * Two consecutive values, so a caller checking for either one can test a range of two.
     */
    public static final int[] attrGroupJ = new int[] {
            2130903620,
            2130903621};
    /**
     * Seven entries, positions 0 to 6, all from the larger band of values.
     */
    public static final int[] attrGroupM = new int[] {
            2130903104,
            2130903114,
            2130903116,
            2130903500,
            2130903676,
            2130903715,
            2130903991};
    /**
     * Shares 2130903112 with attrGroupH, attrGroupX1, attrGroupY1 and attrGroupZ3, and 2130903366
     * with attrGroupA, attrGroupX1, attrGroupY1, attrGroupM3 and attrGroupZ3. Each array keeps its
     * own copy, so changing one array leaves the others untouched.
     */
    public static final int[] attrGroupU = new int[] {
            2130903112,
            2130903366,
            2130903525,
            2130903528,
            2130903530,
            2130903531,
            2130903534,
            2130903546,
            2130903547,
            2130903548,
            2130903554,
            2130903683};
    /**
     * Thirteen entries; the last two, 2130903797 and 2130903800, are the same pair that makes up
     * all of attrGroupUpperW2.
     */
    public static final int[] attrGroupH = new int[] {
            16843840,
            2130903112,
            2130903123,
            2130903124,
            2130903125,
            2130903126,
            2130903127,
            2130903129,
            2130903130,
            2130903131,
            2130903479,
            2130903797,
            2130903800};
    /**
     * Forty-two entries, the second-largest array here; the seven smaller values fill positions 0
     * to 6, and the rest start at position 7.
     */
    public static final int[] attrGroupUpperU = new int[] {
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130903176,
            2130903177,
            2130903180,
            2130903181,
            2130903183,
            2130903184,
            2130903185,
            2130903187,
            2130903188,
            2130903189,
            2130903190,
            2130903191,
            2130903192,
            2130903193,
            2130903198,
            2130903199,
            2130903200,
            2130903202,
            2130903216,
            2130903217,
            2130903218,
            2130903219,
            2130903220,
            2130903221,
            2130903222,
            2130903377,
            2130903491,
            2130903503,
            2130903507,
            2130903780,
            2130903797,
            2130903800,
            2130903806,
            2130903916,
            2130903920};
    /**
     * Its values 2130903795 and 2130903814 also appear in attrGroupS2, and both arrays begin with
     * a value from the 21309031xx range.
     */
    public static final int[] attrGroupK0 = new int[] {
            2130903175,
            2130903194,
            2130903195,
            2130903196,
            2130903795,
            2130903813,
            2130903814};
    public static final int[] attrGroupS0 = new int[] {
            2130903212,
            2130903215};
    public static final int[] attrGroupV0 = new int[] {
            2130903213,
            2130903668,
            2130903796};
    /**
     * Seventeen entries; seven consecutive values, 2130903390 through 2130903396, sit at positions
     * 3 to 9.
     */
    public static final int[] attrGroupZ0 = new int[] {
            2130903227,
            2130903228,
            2130903288,
            2130903390,
            2130903391,
            2130903392,
            2130903393,
            2130903394,
            2130903395,
            2130903396,
            2130903679,
            2130903785,
            2130903787,
            2130903842,
            2130903941,
            2130903942,
            2130903952};
    public static final int[] attrGroupR1 = new int[] {
            2130903564,
            2130903565};
    /**
     * attrGroupN1 holds only this array's first value, 2130903121, so it equals attrGroupU1 cut to
     * its first position.
     */
    public static final int[] attrGroupU1 = new int[] {
            2130903121,
            2130903122};
    /**
     * Seventeen entries and the same length as attrGroupZ0. Both start at a value below 17 million
     * and end above 2130903900.
     */
    public static final int[] attrGroupX1 = new int[] {
            16842766,
            2130903112,
            2130903113,
            2130903132,
            2130903366,
            2130903377,
            2130903404,
            2130903405,
            2130903491,
            2130903501,
            2130903678,
            2130903764,
            2130903780,
            2130903797,
            2130903800,
            2130903806,
            2130903988};
    public static final int[] attrGroupN1 = new int[] {
            2130903121};
    public static final int[] attrGroupP1 = new int[] {
            2130903542,
            2130903626};
    public static final int[] attrGroupS1 = new int[] {
            16843017,
            16843264,
            2130903476};
    public static final int[] attrGroupW1 = new int[] {
            16843296};
    /**
     * Twenty-one entries; the four consecutive values 16843191 to 16843194 at positions 1 to 4
     * also open attrGroupF2, at positions 0 to 3.
     */
    public static final int[] attrGroupY1 = new int[] {
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130903112,
            2130903113,
            2130903297,
            2130903366,
            2130903502,
            2130903504,
            2130903505,
            2130903506,
            2130903508,
            2130903509,
            2130903780,
            2130903797,
            2130903800,
            2130903843,
            2130903844};
    public static final int[] attrGroupS2 = new int[] {
            2130903174,
            2130903795,
            2130903814};
    /**
     * Ten entries; the last three, 2130904017 to 2130904019, are the largest values in any array
     * here.
     */
    public static final int[] attrGroupW2 = new int[] {
            16843277,
            2130903323,
            2130903324,
            2130903325,
            2130903326,
            2130903713,
            2130903770,
            2130904017,
            2130904018,
            2130904019};
    /**
     * Ten entries, and it ends with 2130903548, which attrGroupU and attrGroupM3 also contain.
     */
    public static final int[] attrGroupF2 = new int[] {
            16843191,
            16843192,
            16843193,
            16843194,
            2130903526,
            2130903535,
            2130903536,
            2130903543,
            2130903544,
            2130903548};
    /**
     * Holds exactly the same two values as attrGroupT2, but as a separate array object. A
     * reference comparison between the two is false, while Arrays.equals is true.
     */
    public static final int[] attrGroupQ2 = new int[] {
            2130903162,
            2130903989};
    /**
     * Same contents as attrGroupQ2; writing into one leaves the other unchanged.
     */
    public static final int[] attrGroupT2 = new int[] {
            2130903162,
            2130903989};
    /**
     * Both values also occur in attrGroupH, attrGroupUpperU, attrGroupX1, attrGroupY1, attrGroupM3
     * and attrGroupZ4.
     */
    public static final int[] attrGroupUpperW2 = new int[] {
            2130903797,
            2130903800};
    /**
     * Its second and third values match those of attrGroupD3; only the first entry differs,
     * 16843958 here against 16842804 there.
     */
    public static final int[] attrGroupZ2 = new int[] {
            16843958,
            16844159,
            2130903625};
    public static final int[] attrGroupD3 = new int[] {
            16842804,
            16844159,
            2130903625};
    public static final int[] attrGroupH3 = new int[] {
            2130903214,
            2130903550};
    public static final int[] attrGroupK3 = new int[] {
            2130903709};
    /**
     * Twenty-three entries; the run 2130903535 to 2130903541 fills positions 11 to 17 without a
     * gap.
     */
    public static final int[] attrGroupM3 = new int[] {
            16842964,
            16842973,
            16843039,
            2130903366,
            2130903484,
            2130903525,
            2130903527,
            2130903529,
            2130903530,
            2130903531,
            2130903532,
            2130903535,
            2130903536,
            2130903537,
            2130903538,
            2130903539,
            2130903540,
            2130903541,
            2130903545,
            2130903548,
            2130903683,
            2130903797,
            2130903800};
    /**
     * Single-entry arrays like this one have only position 0; any other position throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrGroupI3 = new int[] {
            2130903668};
    public static final int[] attrGroupK3Upper = new int[] {
            2130903522};
    public static final int[] attrGroupM3Upper = new int[] {
            2130903128};
    /**
     * Ten entries from 2130903292 to 2130903302 with only 2130903297 missing, so positions past 4
     * are one lower than the value's offset from 2130903292 would suggest.
     */
    public static final int[] attrGroupO3 = new int[] {
            2130903292,
            2130903293,
            2130903294,
            2130903295,
            2130903296,
            2130903298,
            2130903299,
            2130903300,
            2130903301,
            2130903302};
    /**
     * Eight entries, one below 17 million at position 0 and seven from the larger band.
     */
    public static final int[] attrGroupZ3 = new int[] {
            16843039,
            2130903073,
            2130903088,
            2130903109,
            2130903112,
            2130903113,
            2130903366,
            2130903674};
    /**
     * Twenty-six entries covering 2130903859 through 2130903885 with 2130903882 absent. Positions
     * 0 to 22 map to offsets 0 to 22, and positions 23 to 25 hold offsets 24 to 26.
     */
    public static final int[] attrGroupI4 = new int[] {
            2130903859,
            2130903860,
            2130903861,
            2130903862,
            2130903863,
            2130903864,
            2130903865,
            2130903866,
            2130903867,
            2130903868,
            2130903869,
            2130903870,
            2130903871,
            2130903872,
            2130903873,
            2130903874,
            2130903875,
            2130903876,
            2130903877,
            2130903878,
            2130903879,
            2130903880,
            2130903881,
            2130903883,
            2130903884,
            2130903885};
    /**
     * Sixteen entries; twelve smaller values fill positions 0 to 11, and four larger ones fill
     * positions 12 to 15.
     */
    public static final int[] attrGroupJ4 = new int[] {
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
            2130903466,
            2130903474,
            2130903891,
            2130903919};
    public static final int[] attrGroupX4 = new int[] {
            2130903917};
    /**
     * The longest array, with sixty-three entries at positions 0 to 62. Position 62, the value
     * indexLowI6 holds, is 2130903853, and position 0 is 16842766, which is also attrGroupX1[0].
     */
    public static final int[] attrGroupZ4 = new int[] {
            16842766,
            16842906,
            16843088,
            2130903138,
            2130903139,
            2130903140,
            2130903141,
            2130903142,
            2130903143,
            2130903144,
            2130903145,
            2130903146,
            2130903147,
            2130903148,
            2130903303,
            2130903304,
            2130903305,
            2130903306,
            2130903307,
            2130903308,
            2130903369,
            2130903370,
            2130903371,
            2130903372,
            2130903373,
            2130903374,
            2130903379,
            2130903380,
            2130903381,
            2130903382,
            2130903383,
            2130903384,
            2130903385,
            2130903389,
            2130903486,
            2130903487,
            2130903488,
            2130903489,
            2130903494,
            2130903495,
            2130903496,
            2130903497,
            2130903735,
            2130903736,
            2130903737,
            2130903738,
            2130903739,
            2130903748,
            2130903749,
            2130903750,
            2130903760,
            2130903761,
            2130903762,
            2130903797,
            2130903800,
            2130903829,
            2130903830,
            2130903831,
            2130903832,
            2130903833,
            2130903851,
            2130903852,
            2130903853};
    /**
     * Three entries, and its first value, 16842804, also opens attrGroupUpperU and attrGroupD3.
     */
    public static final int[] attrGroupJ6 = new int[] {
            16842804,
            2130903375,
            2130903376};

}
