/*
 * Named long constants, each read from a TokenSource field when the class initializes. Several
 * names share a value by referring to an earlier constant: KeyL, KeyP, KeyR and KeyV copy KeyK,
 * KeyO, KeyG and KeyU. KeyUpperB, KeyUpperC, KeyUpperG and KeyUpperT copy KeyUpperA, KeyE,
 * KeyUpperF and KeyUpperS, while KeyUpperI and KeyUpperJ both resolve to KeyA.
 */
package unnamed;

public abstract class TokenConstants {
    public static final long KeyA = TokenSource.o;
    public static final long KeyB = TokenSource.c;
    public static final long KeyC = TokenSource.d;
    public static final long KeyD = TokenSource.m;
    public static final long KeyE = TokenSource.x;
    public static final long KeyF = TokenSource.h;
    public static final long KeyG = TokenSource.f;
    public static final long KeyH = TokenSource.b;
    public static final long KeyI = TokenSource.a;
    public static final long KeyJ = TokenSource.u;
    public static final long KeyK = TokenSource.t;
    /**
     * Must stay below KeyK, because Java rejects a forward reference by simple name to a static
     * field in an initializer.
     */
    public static final long KeyL = KeyK;
    public static final long KeyM = TokenSource.v;
    public static final long KeyN = TokenSource.A;
    public static final long KeyO = TokenSource.z;
    public static final long KeyP = KeyO;
    public static final long KeyQ = TokenSource.B;
    public static final long KeyR = KeyG;
    public static final long KeyS = TokenSource.p;
    public static final long KeyT = TokenSource.G;
    public static final long KeyU = TokenSource.F;
    public static final long KeyV = KeyU;
    public static final long KeyW = TokenSource.H;
    public static final long KeyX = TokenSource.q;
    public static final long KeyY = TokenSource.r;
    public static final long KeyZ = TokenSource.w;

    public static final long KeyUpperA = TokenSource.y;
    public static final long KeyUpperB = KeyUpperA;
    /**
     * Refers back to a lowercase constant, so it equals TokenSource.x.
     */
    public static final long KeyUpperC = KeyE;
    public static final long KeyUpperD = TokenSource.e;
    public static final long KeyUpperE = TokenSource.C;
    public static final long KeyUpperF = TokenSource.E;
    public static final long KeyUpperG = KeyUpperF;
    public static final long KeyUpperH = TokenSource.D;
    /**
     * KeyUpperJ chains through this one, so both equal TokenSource.o.
     */
    public static final long KeyUpperI = KeyA;
    public static final long KeyUpperJ = KeyUpperI;
    public static final long KeyUpperK = TokenSource.l;
    public static final long KeyUpperL = TokenSource.k;
    public static final long KeyUpperM = TokenSource.j;
    public static final long KeyUpperN = TokenSource.n;
    public static final long KeyUpperO = TokenSource.g;
    public static final long KeyUpperP = TokenSource.i;
    public static final long KeyUpperQ = TokenSource.s;
    public static final long KeyUpperR = TokenSource.I;
    public static final long KeyUpperS = TokenSource.K;
    public static final long KeyUpperT = KeyUpperS;
    public static final long KeyUpperU = TokenSource.J;
}
