/*
 * Holds lookup tables as public static final fields: int arrays of resource identifiers and many
 * small int constants, with no methods and no state that changes at run time. Nothing in the class
 * links a constant to an array, so any pairing of an index constant with a table is made by the
 * code that reads them. The arrays are built once, in declaration order, when the class is
 * initialized. The int constants are compile-time constants, so the compiler copies their values
 * into each class that uses them.
 */
package app.resources;

/**
 * Being abstract with no declared constructor, the class cannot be instantiated directly, and
 * every field is static, so all access goes through the class name.
 */
public abstract class ResourceIds {

  /**
   * Twenty-nine identifiers in ascending order, so valid indexes run 0 to 28; reading index 29 or
   * higher throws ArrayIndexOutOfBoundsException. Indexes 0, 1, 13, 26 and 28 hold the five values
   * that e shares with this array.
   */
  public static final int[] a = new int[] {
    2130968645, 2130968652, 2130968653, 2130968864, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968940, 2130968959, 2130968960, 2130968991, 2130969120, 2130969127, 2130969133, 2130969134, 2130969138, 2130969158, 2130969180, 2130969307, 2130969424, 2130969472, 2130969479, 2130969480, 2130969598, 2130969602, 2130969787, 2130969800
  };
  /**
   * A one-element array, so 0 is its only valid index. The same value opens N1, J2 and z4, but
   * each of those is a separate array object, so writing into one leaves the others unchanged.
   */
  public static final int[] b = new int[] {
    16842931
  };
  /**
   * Its single value also appears in y0, I1, J1, L1, W6 and p8. Equal contents do not make these
   * the same object, so == between any two of them is false and only Arrays.equals compares
   * contents.
   */
  public static final int[] c = new int[] {
    16843071
  };
  /**
   * Has length zero. A loop over it runs no iterations, and every index, including 0, throws
   * ArrayIndexOutOfBoundsException, so a reader must check length before indexing.
   */
  public static final int[] d = new int[] {
  };
  /**
   * Six ascending entries. Five also occur in a, at a's indexes 0, 1, 13, 26 and 28, so index 3
   * here and index 13 in a hold the same value. The entry at index 2 does not occur in a.
   */
  public static final int[] e = new int[] {
    2130968645, 2130968652, 2130968800, 2130969120, 2130969602, 2130969800
  };
  /**
   * Two entries, so only indexes 0 and 1 are valid.
   */
  public static final int[] f = new int[] {
    2130969014, 2130969164
  };
  /**
   * Eight entries in ascending order, valid indexes 0 to 7. The first entry is far smaller than
   * the seven that follow it.
   */
  public static final int[] g = new int[] {
    16842994, 2130968706, 2130968707, 2130969295, 2130969296, 2130969420, 2130969548, 2130969554
  };
  /**
   * Holds exactly the same six values, in the same order, as V5. The two are still separate array
   * objects, so an index valid for one is valid for the other, but identity checks tell them
   * apart.
   */
  public static final int[] h = new int[] {
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533
  };
  /**
   * The first value recurs in w2, n4, o4, U5, r8, w8, I1 and L1. The second value is j's first
   * entry and W5's only entry.
   */
  public static final int[] i = new int[] {
    16842960, 16843161
  };
  /**
   * Four ascending entries. Index 0 equals i[1] and W5[0], and the other three values climb by
   * one.
   */
  public static final int[] j = new int[] {
    16843161, 16843849, 16843850, 16843851
  };
  /**
   * Eight ascending entries. The value at index 3 recurs in a, Q1, R1, Z, V1, U2, x4, z4 and K5,
   * so a search by value alone cannot tell which table a number came from.
   */
  public static final int[] k = new int[] {
    16842964, 16843919, 16844096, 2130968991, 2130969015, 2130969285, 2130969286, 2130969587
  };
  /**
   * Four values climbing by one, except that the step from index 1 to index 2 skips a number; that
   * skipped number appears in M3.
   */
  public static final int[] t = new int[] {
    2130969581, 2130969582, 2130969584, 2130969585
  };
  /**
   * Three consecutive values, valid indexes 0 to 2.
   */
  public static final int[] u = new int[] {
    2130969281, 2130969282, 2130969283
  };
  /**
   * Starts a block of plain int constants that runs up to the array y. Each is a compile-time
   * constant, so a changed value reaches other classes only when they are recompiled. Values
   * repeat often; A0, A4, E, L2 and several others are all 0. A value on its own therefore does
   * not show which constant produced it.
   */
  public static final int A0 = 0;
  /**
   * A3 and L3 both hold 9, and A3 is the only uppercase constant with suffix 3 whose value does
   * not follow its letter order.
   */
  public static final int A3 = 9;
  /**
   * A4 through Z4 count 0 to 25 with no break. a5 and b5 carry that count on to 26 and 27, and
   * then c5 jumps to 30.
   */
  public static final int A4 = 0;
  public static final int A5 = 3;
  /**
   * A6 to F6 count 20 to 25. H6 restarts at 0 and climbs to R6 at 10, after which S6 is 12 and T6
   * is 14. Consecutive names therefore do not guarantee consecutive values.
   */
  public static final int A6 = 20;
  /**
   * A7 begins an uppercase suffix-7 run that climbs by one to Z7 at 54. The lowercase a7 to z7 run
   * covers 3 to 28, so the two runs together cover 3 to 54 without a break.
   */
  public static final int A7 = 29;
  public static final int B0 = 1;
  public static final int B1 = 0;
  public static final int B4 = 1;
  public static final int B5 = 4;
  public static final int B6 = 21;
  public static final int B7 = 30;
  /**
   * B0 is 1 and C0 is 3, so no suffix-0 constant in this run holds 2. From C0 the run climbs by
   * one to Z0 at 26, and a1 through k1 continue it from 27 to 37.
   */
  public static final int C0 = 3;
  public static final int C1 = 1;
  public static final int C3 = 0;
  public static final int C4 = 2;
  public static final int C5 = 5;
  public static final int C6 = 22;
  public static final int C7 = 31;
  public static final int D0 = 4;
  public static final int D1 = 2;
  public static final int D3 = 1;
  public static final int D4 = 3;
  public static final int D5 = 6;
  public static final int D6 = 23;
  public static final int D7 = 32;
  /**
   * The single uppercase letters E through P count 0 to 11 in alphabetical order. R through Y
   * start again at 1 and reach 8, so E and R do not hold the same value even though both begin a
   * run.
   */
  public static final int E = 0;
  public static final int E0 = 5;
  public static final int E3 = 2;
  public static final int E4 = 4;
  public static final int E5 = 7;
  public static final int E6 = 24;
  public static final int E7 = 33;
  public static final int F = 1;
  public static final int F0 = 6;
  public static final int F3 = 3;
  public static final int F4 = 5;
  public static final int F5 = 8;
  public static final int F6 = 25;
  public static final int F7 = 34;
  public static final int G = 2;
  public static final int G0 = 7;
  public static final int G3 = 4;
  public static final int G4 = 6;
  public static final int G5 = 9;
  public static final int G7 = 35;
  public static final int H = 3;
  public static final int H0 = 8;
  public static final int H3 = 5;
  public static final int H4 = 7;
  public static final int H6 = 0;
  public static final int H7 = 36;
  public static final int I = 4;
  public static final int I0 = 9;
  public static final int I3 = 6;
  public static final int I4 = 8;
  public static final int I6 = 1;
  public static final int I7 = 37;
  public static final int J = 5;
  public static final int J0 = 10;
  public static final int J3 = 7;
  public static final int J4 = 9;
  public static final int J6 = 2;
  public static final int J7 = 38;
  public static final int K = 6;
  public static final int K0 = 11;
  public static final int K3 = 8;
  public static final int K4 = 10;
  public static final int K6 = 3;
  public static final int K7 = 39;
  public static final int L = 7;
  public static final int L0 = 12;
  /**
   * L2 and M2 count 0 and 1; R2, S2 and T2 count 0 to 2; and V2 through Z2 count 0 to 4. Each
   * short run restarts at 0.
   */
  public static final int L2 = 0;
  public static final int L3 = 9;
  public static final int L4 = 11;
  public static final int L5 = 0;
  public static final int L6 = 4;
  public static final int L7 = 40;
  public static final int M = 8;
  public static final int M0 = 13;
  public static final int M2 = 1;
  public static final int M4 = 12;
  public static final int M5 = 1;
  public static final int M6 = 5;
  public static final int M7 = 41;
  public static final int N = 9;
  public static final int N0 = 14;
  public static final int N4 = 13;
  public static final int N5 = 2;
  public static final int N6 = 6;
  public static final int N7 = 42;
  public static final int O = 10;
  public static final int O0 = 15;
  public static final int O3 = 0;
  public static final int O4 = 14;
  public static final int O5 = 3;
  public static final int O6 = 7;
  public static final int O7 = 43;
  public static final int P = 11;
  public static final int P0 = 16;
  public static final int P3 = 1;
  public static final int P4 = 15;
  public static final int P5 = 4;
  public static final int P6 = 8;
  public static final int P7 = 44;
  public static final int Q0 = 17;
  public static final int Q3 = 2;
  public static final int Q4 = 16;
  public static final int Q5 = 5;
  public static final int Q6 = 9;
  public static final int Q7 = 45;
  public static final int R = 1;
  public static final int R0 = 18;
  public static final int R2 = 0;
  public static final int R4 = 17;
  public static final int R5 = 6;
  public static final int R6 = 10;
  public static final int R7 = 46;
  public static final int S = 2;
  public static final int S0 = 19;
  public static final int S2 = 1;
  public static final int S4 = 18;
  public static final int S5 = 7;
  public static final int S6 = 12;
  public static final int S7 = 47;
  public static final int T = 3;
  public static final int T0 = 20;
  public static final int T1 = 0;
  public static final int T2 = 2;
  public static final int T3 = 0;
  public static final int T4 = 19;
  public static final int T6 = 14;
  public static final int T7 = 48;
  public static final int U = 4;
  public static final int U0 = 21;
  public static final int U1 = 1;
  public static final int U3 = 1;
  public static final int U4 = 20;
  public static final int U7 = 49;
  public static final int V = 5;
  public static final int V0 = 22;
  public static final int V2 = 0;
  public static final int V4 = 21;
  /**
   * V6 and X6 both hold 0, and Y6 and Z6 continue from X6 as 1 and 2.
   */
  public static final int V6 = 0;
  public static final int V7 = 50;
  public static final int W = 6;
  public static final int W0 = 23;
  public static final int W1 = 0;
  public static final int W2 = 1;
  public static final int W3 = 0;
  public static final int W4 = 22;
  public static final int W7 = 51;
  public static final int X = 7;
  public static final int X0 = 24;
  public static final int X1 = 1;
  public static final int X2 = 2;
  public static final int X3 = 1;
  public static final int X4 = 23;
  public static final int X6 = 0;
  public static final int X7 = 52;
  public static final int Y = 8;
  public static final int Y0 = 25;
  public static final int Y1 = 2;
  public static final int Y2 = 3;
  public static final int Y4 = 24;
  public static final int Y6 = 1;
  public static final int Y7 = 53;
  public static final int Z0 = 26;
  public static final int Z1 = 3;
  public static final int Z2 = 4;
  public static final int Z3 = 0;
  public static final int Z4 = 25;
  public static final int Z6 = 2;
  public static final int Z7 = 54;
  public static final int a1 = 27;
  /**
   * a2 holds 4, the same value as Z2, and b2 through d2 then count 5 to 7.
   */
  public static final int a2 = 4;
  public static final int a3 = 5;
  public static final int a4 = 1;
  public static final int a5 = 26;
  public static final int a6 = 0;
  public static final int a7 = 3;
  /**
   * a8 and b8 extend the suffix-7 runs to 55 and 56.
   */
  public static final int a8 = 55;
  public static final int b1 = 28;
  public static final int b2 = 5;
  public static final int b3 = 6;
  public static final int b4 = 2;
  public static final int b5 = 27;
  public static final int b7 = 4;
  public static final int b8 = 56;
  public static final int c0 = 0;
  public static final int c1 = 29;
  public static final int c2 = 6;
  public static final int c3 = 7;
  public static final int c5 = 30;
  public static final int c6 = 0;
  public static final int c7 = 5;
  /**
   * c8 is 59 although b8 is 56, and no constant here holds 57 or 58. From c8 the run climbs by one
   * to j8 at 66, the largest value among all these constants.
   */
  public static final int c8 = 59;
  public static final int d0 = 1;
  public static final int d1 = 30;
  public static final int d2 = 7;
  public static final int d3 = 8;
  public static final int d4 = 0;
  public static final int d5 = 31;
  public static final int d6 = 1;
  public static final int d7 = 6;
  public static final int d8 = 60;
  public static final int e0 = 2;
  public static final int e1 = 31;
  /**
   * e2 jumps to 15 after d2 at 7, and f2 through i2 then climb by one to 19. j2 is 22, not 20.
   */
  public static final int e2 = 15;
  public static final int e3 = 9;
  public static final int e4 = 1;
  public static final int e5 = 32;
  public static final int e6 = 2;
  public static final int e7 = 7;
  public static final int e8 = 61;
  public static final int f0 = 3;
  public static final int f1 = 32;
  public static final int f2 = 16;
  public static final int f3 = 10;
  public static final int f4 = 2;
  public static final int f5 = 33;
  public static final int f7 = 8;
  public static final int f8 = 62;
  public static final int g0 = 4;
  public static final int g1 = 33;
  public static final int g2 = 17;
  public static final int g3 = 11;
  public static final int g5 = 34;
  public static final int g6 = 0;
  public static final int g7 = 9;
  public static final int g8 = 63;
  public static final int h0 = 5;
  public static final int h1 = 34;
  public static final int h2 = 18;
  public static final int h3 = 12;
  public static final int h6 = 1;
  public static final int h7 = 10;
  public static final int h8 = 64;
  public static final int i0 = 6;
  public static final int i1 = 35;
  public static final int i2 = 19;
  public static final int i3 = 13;
  public static final int i4 = 0;
  public static final int i6 = 2;
  public static final int i7 = 11;
  public static final int i8 = 65;
  public static final int j0 = 7;
  public static final int j1 = 36;
  public static final int j2 = 22;
  public static final int j3 = 14;
  public static final int j4 = 1;
  public static final int j6 = 3;
  public static final int j7 = 12;
  public static final int j8 = 66;
  public static final int k0 = 8;
  public static final int k1 = 37;
  public static final int k2 = 23;
  public static final int k3 = 15;
  public static final int k4 = 2;
  public static final int k6 = 4;
  public static final int k7 = 13;
  /**
   * The lowercase single letters l through s count 0 to 7, and v, w and x count 0 to 2. The
   * letters a to k, t, u, y and z name arrays instead, so only the declared type shows which kind
   * a bare letter is.
   */
  public static final int l = 0;
  public static final int l0 = 9;
  /**
   * l1 is 39 while k1 is 37, so the suffix-1 run skips 38 before m1 and n1 reach 40 and 41.
   */
  public static final int l1 = 39;
  public static final int l3 = 16;
  public static final int l4 = 3;
  public static final int l6 = 5;
  public static final int l7 = 14;
  /**
   * l8, m8 and n8 count 0 to 2 on their own, apart from the c8 to j8 run that ends at 66.
   */
  public static final int l8 = 0;
  public static final int m = 1;
  public static final int m0 = 10;
  public static final int m1 = 40;
  public static final int m2 = 0;
  /**
   * m3 is 19 although l3 is 16, and x3 later follows w3 at 4 with 6. The next value in a lettered
   * run cannot be inferred from the previous name.
   */
  public static final int m3 = 19;
  public static final int m4 = 4;
  public static final int m6 = 6;
  public static final int m7 = 15;
  public static final int m8 = 1;
  public static final int n = 2;
  public static final int n0 = 11;
  public static final int n1 = 41;
  public static final int n3 = 20;
  public static final int n5 = 0;
  public static final int n6 = 7;
  public static final int n7 = 16;
  public static final int n8 = 2;
  public static final int o = 3;
  public static final int o0 = 12;
  public static final int o2 = 0;
  public static final int o6 = 8;
  public static final int o7 = 17;
  public static final int p = 4;
  public static final int p0 = 13;
  public static final int p1 = 0;
  public static final int p2 = 1;
  public static final int p3 = 0;
  public static final int p6 = 9;
  public static final int p7 = 18;
  public static final int q = 5;
  public static final int q0 = 14;
  public static final int q1 = 1;
  public static final int q3 = 1;
  public static final int q6 = 10;
  public static final int q7 = 19;
  public static final int r = 6;
  public static final int r0 = 15;
  public static final int r1 = 2;
  public static final int r3 = 2;
  public static final int r6 = 11;
  public static final int r7 = 20;
  public static final int s = 7;
  public static final int s0 = 16;
  public static final int s1 = 3;
  public static final int s5 = 0;
  public static final int s6 = 12;
  public static final int s7 = 21;
  public static final int t0 = 17;
  public static final int t1 = 4;
  public static final int t2 = 0;
  public static final int t3 = 1;
  public static final int t6 = 13;
  public static final int t7 = 22;
  public static final int u0 = 18;
  public static final int u1 = 5;
  public static final int u2 = 1;
  public static final int u3 = 2;
  public static final int u5 = 0;
  public static final int u6 = 14;
  public static final int u7 = 23;
  public static final int v = 0;
  public static final int v0 = 19;
  public static final int v1 = 6;
  public static final int v2 = 2;
  public static final int v3 = 3;
  public static final int v6 = 15;
  public static final int v7 = 24;
  public static final int w = 1;
  public static final int w0 = 20;
  public static final int w3 = 4;
  public static final int w6 = 16;
  public static final int w7 = 25;
  public static final int x = 2;
  public static final int x3 = 6;
  public static final int x5 = 0;
  public static final int x6 = 17;
  public static final int x7 = 26;
  public static final int y1 = 0;
  public static final int y3 = 7;
  public static final int y5 = 1;
  public static final int y6 = 18;
  public static final int y7 = 27;
  public static final int z1 = 1;
  public static final int z3 = 8;
  public static final int z5 = 2;
  public static final int z6 = 19;
  public static final int z7 = 28;
  /**
   * Arrays resume after the constant block. Like z below, y holds four entries, so indexes 0 to 3
   * are valid.
   */
  public static final int[] y = new int[] {
    16843033, 2130969572, 2130969785, 2130969786
  };
  /**
   * Its first value also appears in Y5, at index 2 there, so the same number sits at different
   * positions in the two tables.
   */
  public static final int[] z = new int[] {
    16843074, 2130969781, 2130969782, 2130969783
  };
  /**
   * Seven ascending entries. The first value also opens B, z0, c4, k8 and p8.
   */
  public static final int[] A = new int[] {
    16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
  };
  /**
   * Twenty-two entries, indexes 0 to 21. Its last four values close G6 as well, but they sit at
   * indexes 16, 17, 20 and 21 here and at 12 to 15 in G6. For example, B[21] and G6[15] are equal.
   */
  public static final int[] B = new int[] {
    16842804, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643, 2130968972, 2130968973, 2130968974, 2130968975, 2130968977, 2130968978, 2130968979, 2130968980, 2130968995, 2130969060, 2130969091, 2130969101, 2130969206, 2130969288, 2130969701, 2130969757
  };
  /**
   * With this many entries, inserting or removing one value shifts every later index by one. Any
   * index another class keeps for a later entry would then select a different value.
   */
  public static final int[] C = new int[] {
    16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968638, 2130968681, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968709, 2130968710, 2130968748, 2130968758, 2130968813, 2130968814, 2130968815, 2130968817, 2130968818, 2130968819, 2130968820, 2130968837, 2130968839, 2130968850, 2130968879, 2130968956, 2130968957, 2130968958, 2130968962, 2130968967, 2130968984, 2130968985, 2130968988, 2130968989, 2130968990, 2130969133, 2130969151, 2130969291, 2130969292, 2130969293, 2130969294, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969449, 2130969450, 2130969451, 2130969471, 2130969473, 2130969487, 2130969490, 2130969491, 2130969492, 2130969525, 2130969526, 2130969527, 2130969528, 2130969564, 2130969565, 2130969666, 2130969724, 2130969726, 2130969727, 2130969728, 2130969730, 2130969731, 2130969732, 2130969733, 2130969745, 2130969746, 2130969802, 2130969803, 2130969806, 2130969807, 2130969849, 2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969868, 2130969869, 2130969870, 2130969871, 2130969872
  };
  /**
   * Twelve entries in ascending order, valid indexes 0 to 11.
   */
  public static final int[] D = new int[] {
    2130968646, 2130968656, 2130968657, 2130968659, 2130968660, 2130968661, 2130969135, 2130969136, 2130969365, 2130969430, 2130969847, 2130969848
  };
  public static final int[] Q = new int[] {
    16843065, 2130969125, 2130969159, 2130969376, 2130969541, 2130969543, 2130969815, 2130969818, 2130969820
  };
  /**
   * Its first value recurs in b0, V1, U2, K5, p8, u8 and x4. Its last three values also appear in
   * b0 and B2.
   */
  public static final int[] Z = new int[] {
    2130968654, 2130968991, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969128, 2130969423, 2130969442, 2130969444, 2130969445
  };
  public static final int[] a0 = new int[] {
    16843072, 2130969174
  };
  /**
   * Twenty-two entries. B2's seven values sit here in the same order at indexes 13 to 19, so B2[k]
   * equals b0[k + 13]; for example, B2[0] equals b0[13]. The last two entries equal V3's two
   * values.
   */
  public static final int[] b0 = new int[] {
    16843039, 16843040, 16843840, 2130968654, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968674, 2130968675, 2130968676, 2130969109, 2130969315, 2130969316, 2130969317, 2130969442, 2130969444, 2130969445, 2130969448, 2130969535, 2130969538
  };
  public static final int[] x0 = new int[] {
    2130968619
  };
  /**
   * The five entries from index 8 onward all occur in H5, which holds seven consecutive values
   * that include them.
   */
  public static final int[] y0 = new int[] {
    16843071, 16843072, 2130968725, 2130968726, 2130968727, 2130968729, 2130968730, 2130968731, 2130968870, 2130968871, 2130968873, 2130968874, 2130968876
  };
  /**
   * The entries at indexes 37 and 38 are V3's two values. Several other arrays include both of
   * them as well.
   */
  public static final int[] z0 = new int[] {
    16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968751, 2130968752, 2130968756, 2130968757, 2130968759, 2130968760, 2130968761, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968774, 2130968775, 2130968776, 2130968778, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130969005, 2130969126, 2130969139, 2130969143, 2130969511, 2130969535, 2130969538, 2130969545, 2130969747, 2130969762
  };
  /**
   * o3 contains this array's last two values but not its first.
   */
  public static final int[] o1 = new int[] {
    2130968750, 2130968770, 2130968771, 2130968772, 2130969530, 2130969555, 2130969556
  };
  public static final int[] w1 = new int[] {
    2130969160, 2130969162, 2130969163
  };
  public static final int[] x1 = new int[] {
    2130968789, 2130968792
  };
  /**
   * The value at index 1 is m5's only entry.
   */
  public static final int[] A1 = new int[] {
    2130968790, 2130969353, 2130969531
  };
  /**
   * Twenty-three entries, valid indexes 0 to 22. The entry at index 18 also appears in a and o8.
   */
  public static final int[] E1 = new int[] {
    2130968804, 2130968805, 2130968806, 2130968877, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969031, 2130969103, 2130969368, 2130969520, 2130969522, 2130969588, 2130969787, 2130969789, 2130969790, 2130969797, 2130969801
  };
  public static final int[] F1 = new int[] {
    2130969219, 2130969220
  };
  /**
   * The first value also opens z2 and appears at index 2 of w4.
   */
  public static final int[] G1 = new int[] {
    16843173, 16843551, 16844359, 2130968623, 2130969202
  };
  /**
   * The value at index 2 recurs in N3 and S3.
   */
  public static final int[] H1 = new int[] {
    16843015, 2130968704, 2130968711, 2130968712
  };
  public static final int[] I1 = new int[] {
    16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968627, 2130968628, 2130968663, 2130968664, 2130968665, 2130968744, 2130968859, 2130968860, 2130968971, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969111, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969279, 2130969284, 2130969414, 2130969415, 2130969457, 2130969464, 2130969469, 2130969481, 2130969482, 2130969483, 2130969823, 2130969825, 2130969827, 2130969854
  };
  public static final int[] J1 = new int[] {
    16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968663, 2130968664, 2130968665, 2130968744, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968856, 2130968859, 2130968860, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969111, 2130969213, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969279, 2130969280, 2130969284
  };
  public static final int[] K1 = new int[] {
    2130968862, 2130969468
  };
  /**
   * Unlike I1, it has 16843189 and 16843190 at indexes 13 and 14. It also lacks two values that I1
   * has. So from index 13 onward the two arrays hold different values at the same index even
   * though most entries match.
   */
  public static final int[] L1 = new int[] {
    16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968627, 2130968628, 2130968663, 2130968664, 2130968665, 2130968744, 2130968855, 2130968859, 2130968860, 2130968954, 2130968971, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969111, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969263, 2130969264, 2130969265, 2130969266, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969279, 2130969284, 2130969414, 2130969415, 2130969457, 2130969464, 2130969469, 2130969483, 2130969825, 2130969827
  };
  public static final int[] M1 = new int[] {
    2130969201, 2130969586
  };
  public static final int[] N1 = new int[] {
    16842931, 2130969216, 2130969217, 2130969218, 2130969267, 2130969277, 2130969278
  };
  public static final int[] O1 = new int[] {
    2130968636, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968941, 2130968942, 2130968943, 2130969374
  };
  public static final int[] P1 = new int[] {
    2130968634, 2130968635, 2130968662, 2130968812, 2130968976, 2130969108, 2130969563, 2130969769
  };
  /**
   * Its only value also appears in a, k, R1, Z, V1, U2, x4, z4 and K5.
   */
  public static final int[] Q1 = new int[] {
    2130968991
  };
  public static final int[] R1 = new int[] {
    2130968803, 2130968991, 2130969025, 2130969126, 2130969545, 2130969551
  };
  /**
   * l2's single entry equals this array's index 0.
   */
  public static final int[] S1 = new int[] {
    2130968666, 2130968667
  };
  public static final int[] V1 = new int[] {
    16842766, 2130968654, 2130968655, 2130968680, 2130968991, 2130969005, 2130969037, 2130969038, 2130969044, 2130969045, 2130969046, 2130969048, 2130969052, 2130969053, 2130969054, 2130969126, 2130969137, 2130969367, 2130969478, 2130969511, 2130969535, 2130969538, 2130969545, 2130969843
  };
  public static final int[] l2 = new int[] {
    2130968666
  };
  public static final int[] n2 = new int[] {
    2130969191, 2130969289
  };
  /**
   * Seven consecutive values, so entry k equals entry 0 plus k for k from 0 to 6.
   */
  public static final int[] q2 = new int[] {
    2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099
  };
  public static final int[] r2 = new int[] {
    16844082, 16844083, 16844095, 16844143, 16844144, 2130969090, 2130969100, 2130969101, 2130969102, 2130969832
  };
  public static final int[] s2 = new int[] {
    16843017, 16843264, 2130969104
  };
  public static final int[] w2 = new int[] {
    16842755, 16842960, 16842961
  };
  /**
   * Holds w2 without its middle value, so w2[2] equals x2[1] while w2[1] has no match here.
   */
  public static final int[] x2 = new int[] {
    16842755, 16842961
  };
  public static final int[] y2 = new int[] {
    16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
  };
  public static final int[] z2 = new int[] {
    16843173, 16844052
  };
  public static final int[] A2 = new int[] {
    2130968625, 2130968677, 2130968698, 2130968878, 2130968931, 2130969152, 2130969153, 2130969154, 2130969155, 2130969440, 2130969513, 2130969514, 2130969516, 2130969856
  };
  /**
   * Every value here appears in b0, in the same order, starting at b0's index 13.
   */
  public static final int[] B2 = new int[] {
    2130969315, 2130969316, 2130969317, 2130969442, 2130969444, 2130969445, 2130969448
  };
  /**
   * All twelve values of q8 appear here. q8[k] equals C2[k + 1] for k from 0 to 10, but q8[11]
   * equals C2[16], so no single offset maps q8 to this array.
   */
  public static final int[] C2 = new int[] {
    16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968933, 2130969107, 2130969414, 2130969416, 2130969823, 2130969825, 2130969827
  };
  /**
   * D2 and F2 share their first sixteen entries and have twenty-one each. After index 15 they
   * diverge: 2130969858 sits at index 16 here and at 17 in F2. An index means the same value only
   * within its own array.
   */
  public static final int[] D2 = new int[] {
    16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968933, 2130969107, 2130969414, 2130969416, 2130969825, 2130969827, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862
  };
  public static final int[] E2 = new int[] {
    2130968933, 2130968971, 2130969107, 2130969199, 2130969416, 2130969457, 2130969459, 2130969460, 2130969461, 2130969462, 2130969557, 2130969825
  };
  public static final int[] F2 = new int[] {
    16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968933, 2130969107, 2130969414, 2130969416, 2130969825, 2130969827, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861
  };
  public static final int[] G2 = new int[] {
    2130969107, 2130969416, 2130969417, 2130969418, 2130969432, 2130969434, 2130969435, 2130969829, 2130969830, 2130969831, 2130969851, 2130969852, 2130969853
  };
  public static final int[] H2 = new int[] {
    16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968663, 2130968664, 2130968665, 2130968744, 2130968859, 2130968860, 2130969111, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969279, 2130969284, 2130969366, 2130969370, 2130969375, 2130969379
  };
  public static final int[] I2 = new int[] {
    16842927, 16842948, 16843046, 16843047, 16843048, 2130968960, 2130968965, 2130969371, 2130969544
  };
  public static final int[] J2 = new int[] {
    16842931, 16842996, 16842997, 16843137
  };
  public static final int[] K2 = new int[] {
    2130969157, 2130969161
  };
  public static final int[] N2 = new int[] {
    16843436, 16843437
  };
  /**
   * Four consecutive values.
   */
  public static final int[] O2 = new int[] {
    2130968647, 2130968648, 2130968649, 2130968650
  };
  /**
   * Six consecutive values, so entry k equals entry 0 plus k.
   */
  public static final int[] P2 = new int[] {
    2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330
  };
  public static final int[] Q2 = new int[] {
    16843296, 2130969552, 2130969553
  };
  /**
   * The four values at indexes 1 to 4 open B3. The value at index 8 is the one that w5's climbing
   * sequence skips.
   */
  public static final int[] U2 = new int[] {
    16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968654, 2130968655, 2130968886, 2130968991, 2130969138, 2130969140, 2130969141, 2130969142, 2130969144, 2130969145, 2130969511, 2130969535, 2130969538, 2130969590, 2130969591
  };
  public static final int[] o3 = new int[] {
    2130968749, 2130969530, 2130969556
  };
  public static final int[] s3 = new int[] {
    16843277, 2130968945, 2130968946, 2130968947, 2130968948, 2130969429, 2130969489, 2130969874, 2130969875, 2130969876
  };
  /**
   * Its first four entries equal U2's indexes 1 to 4.
   */
  public static final int[] B3 = new int[] {
    16843191, 16843192, 16843193, 16843194, 2130969172, 2130969184, 2130969185, 2130969192, 2130969193, 2130969197
  };
  public static final int[] M3 = new int[] {
    16843237, 2130968728, 2130968751, 2130968753, 2130968754, 2130968755, 2130968756, 2130969511, 2130969535, 2130969538, 2130969583, 2130969590, 2130969591
  };
  public static final int[] N3 = new int[] {
    2130968711, 2130968743, 2130969844
  };
  public static final int[] R3 = new int[] {
    2130968961, 2130968963, 2130968964, 2130968966, 2130969207
  };
  /**
   * Both values appear in N3, which has one more value between them. As a result, S3[1] equals
   * N3[2].
   */
  public static final int[] S3 = new int[] {
    2130968711, 2130969844
  };
  /**
   * Two values that recur widely, including in b0, z0, V1, U2, M3, z4, H5 and W6.
   */
  public static final int[] V3 = new int[] {
    2130969535, 2130969538
  };
  /**
   * Y3 and c4 share their last two values and differ only at index 0.
   */
  public static final int[] Y3 = new int[] {
    16843958, 16844159, 2130969288
  };
  public static final int[] c4 = new int[] {
    16842804, 16844159, 2130969288
  };
  public static final int[] g4 = new int[] {
    2130968791, 2130969200
  };
  public static final int[] h4 = new int[] {
    2130969308, 2130969310, 2130969423, 2130969599, 2130969788
  };
  /**
   * Shares its first three values with o4, but not the last, so it is not a prefix of o4.
   */
  public static final int[] n4 = new int[] {
    16842766, 16842960, 16843156, 16843230, 16843231, 16843232
  };
  public static final int[] o4 = new int[] {
    16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968624, 2130968863, 2130969144, 2130969145, 2130969431, 2130969542, 2130969809
  };
  public static final int[] p4 = new int[] {
    16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969477, 2130969592
  };
  /**
   * Six consecutive values.
   */
  public static final int[] q4 = new int[] {
    2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385
  };
  public static final int[] r4 = new int[] {
    2130968627, 2130968628, 2130968971, 2130969413, 2130969415, 2130969457, 2130969481, 2130969482, 2130969483, 2130969825
  };
  public static final int[] s4 = new int[] {
    2130969433, 2130969436
  };
  public static final int[] t4 = new int[] {
    2130968632, 2130968932, 2130969213, 2130969391, 2130969414, 2130969546
  };
  public static final int[] u4 = new int[] {
    2130968949, 2130969214
  };
  public static final int[] v4 = new int[] {
    2130969697, 2130969698, 2130969699
  };
  public static final int[] w4 = new int[] {
    16843093, 16843097, 16843173, 2130969314, 2130969535
  };
  public static final int[] x4 = new int[] {
    2130968654, 2130968991, 2130969170, 2130969171, 2130969176, 2130969177, 2130969181, 2130969182, 2130969183, 2130969195, 2130969196, 2130969197, 2130969205, 2130969372
  };
  public static final int[] y4 = new int[] {
    2130969118, 2130969179, 2130969373, 2130969442, 2130969448
  };
  public static final int[] z4 = new int[] {
    16842931, 16842964, 16842973, 16843039, 2130968683, 2130968963, 2130968964, 2130968982, 2130968991, 2130969118, 2130969171, 2130969173, 2130969175, 2130969176, 2130969177, 2130969178, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969194, 2130969197, 2130969198, 2130969372, 2130969535, 2130969538, 2130969593, 2130969594, 2130969595, 2130969596, 2130969810
  };
  public static final int[] h5 = new int[] {
    2130968788, 2130969696
  };
  public static final int[] i5 = new int[] {
    2130968637, 2130968968, 2130968969, 2130968970, 2130969287, 2130969362, 2130969369, 2130969419, 2130969427, 2130969438, 2130969512, 2130969567, 2130969568, 2130969569, 2130969570, 2130969571, 2130969811, 2130969812, 2130969813
  };
  public static final int[] j5 = new int[] {
    16843126, 16843465, 2130969439
  };
  public static final int[] k5 = new int[] {
    2130969580
  };
  public static final int[] l5 = new int[] {
    16842972, 16843551, 2130969255, 2130969414, 2130969854
  };
  /**
   * Its only value equals A1[1].
   */
  public static final int[] m5 = new int[] {
    2130969353
  };
  public static final int[] o5 = new int[] {
    2130969377, 2130969846
  };
  public static final int[] p5 = new int[] {
    2130969441, 2130969447
  };
  public static final int[] q5 = new int[] {
    16842948, 16842987, 16842993, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969215, 2130969509, 2130969562, 2130969573
  };
  public static final int[] r5 = new int[] {
    2130969165
  };
  public static final int[] t5 = new int[] {
    2130968673
  };
  public static final int[] v5 = new int[] {
    16842970, 16843039, 16843296, 16843364, 2130968793, 2130968854, 2130968950, 2130969110, 2130969146, 2130969212, 2130969484, 2130969485, 2130969523, 2130969524, 2130969597, 2130969606, 2130969855
  };
  /**
   * Ten values climbing by one, except that the step from index 4 to index 5 skips a number. That
   * skipped number appears in U2 at index 8.
   */
  public static final int[] w5 = new int[] {
    2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891
  };
  /**
   * Indexes 0 to 6 hold seven consecutive values, five of which y0 also holds. The last four
   * entries also appear in U2 and M3.
   */
  public static final int[] H5 = new int[] {
    2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130969535, 2130969538, 2130969590, 2130969591
  };
  public static final int[] I5 = new int[] {
    16842766, 16842788, 16843078, 16843486, 16843487, 2130969112, 2130969113, 2130969203, 2130969204, 2130969770, 2130969771, 2130969772, 2130969773, 2130969774, 2130969778, 2130969779, 2130969780, 2130969784, 2130969815, 2130969816, 2130969817, 2130969819
  };
  /**
   * Three consecutive values.
   */
  public static final int[] J5 = new int[] {
    2130969559, 2130969560, 2130969561
  };
  public static final int[] K5 = new int[] {
    16843039, 2130968612, 2130968629, 2130968651, 2130968654, 2130968655, 2130968991, 2130969363
  };
  public static final int[] T5 = new int[] {
    16842930, 16843126, 16843131, 16843362, 2130969472
  };
  public static final int[] U5 = new int[] {
    16842960, 2130968861
  };
  /**
   * Identical in content and order to h, but a separate object, so writes into either do not show
   * in the other.
   */
  public static final int[] V5 = new int[] {
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533
  };
  /**
   * Its only value equals i[1] and j[0].
   */
  public static final int[] W5 = new int[] {
    16843161
  };
  public static final int[] X5 = new int[] {
    2130968951
  };
  public static final int[] Y5 = new int[] {
    16843044, 16843045, 16843074, 2130969547, 2130969566, 2130969664, 2130969665, 2130969667, 2130969775, 2130969776, 2130969777, 2130969814, 2130969821, 2130969822
  };
  public static final int[] Z5 = new int[] {
    2130969844
  };
  public static final int[] b6 = new int[] {
    16842754, 16842994, 16843087
  };
  /**
   * Twenty-six entries. The first twenty-two climb by one, and the last four skip two numbers on
   * their way up.
   */
  public static final int[] f6 = new int[] {
    2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969691, 2130969693, 2130969694, 2130969695
  };
  /**
   * Its final four values, at indexes 12 to 15, are also the last four of B.
   */
  public static final int[] G6 = new int[] {
    16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969091, 2130969101, 2130969701, 2130969757
  };
  public static final int[] U6 = new int[] {
    2130969752
  };
  public static final int[] W6 = new int[] {
    16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969016, 2130969121, 2130969122, 2130969123, 2130969124, 2130969129, 2130969130, 2130969131, 2130969132, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969465, 2130969466, 2130969467, 2130969474, 2130969475, 2130969476, 2130969535, 2130969538, 2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969603, 2130969604, 2130969605
  };
  public static final int[] k8 = new int[] {
    16842804, 2130969003, 2130969004
  };
  /**
   * Shares several values with a, including the run of six at its indexes 5 to 10, which match a's
   * indexes 3 to 8.
   */
  public static final int[] o8 = new int[] {
    16842927, 16843072, 2130968705, 2130968801, 2130968802, 2130968864, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130969307, 2130969309, 2130969364, 2130969372, 2130969421, 2130969422, 2130969472, 2130969598, 2130969600, 2130969601, 2130969787, 2130969791, 2130969792, 2130969793, 2130969794, 2130969795, 2130969796, 2130969798, 2130969799
  };
  public static final int[] p8 = new int[] {
    16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968654
  };
  /**
   * Every value also occurs in C2, at C2 indexes shifted by one for the first eleven entries.
   */
  public static final int[] q8 = new int[] {
    16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969823
  };
  public static final int[] r8 = new int[] {
    16842960, 2130968644, 2130968857, 2130968858, 2130968986, 2130969214, 2130969411, 2130969457, 2130969574, 2130969824, 2130969826
  };
  /**
   * Its first value is U5's second value.
   */
  public static final int[] s8 = new int[] {
    2130968861, 2130969505, 2130969506, 2130969507, 2130969508
  };
  public static final int[] t8 = new int[] {
    16842752, 16842970, 2130969443, 2130969446, 2130969767
  };
  /**
   * The first value also appears in k, U2 and z4, and the other two appear together in U2, V1 and
   * K5.
   */
  public static final int[] u8 = new int[] {
    16842964, 2130968654, 2130968655
  };
  /**
   * Its single value recurs in I1, J1, L1, H2, I2 and q5.
   */
  public static final int[] v8 = new int[] {
    16842948
  };
  /**
   * Its first value equals i[0], and its second equals b6[1].
   */
  public static final int[] w8 = new int[] {
    16842960, 16842994, 16842995
  };
}
