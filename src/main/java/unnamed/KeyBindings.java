/*
 * Exposes a flat set of long key-binding constants. Each one is either copied from KeyCodeTable or
 * aliased to a binding declared earlier in this class, so several names share one value. Static
 * fields initialize in textual order, and every alias names a field above it, so it reads an
 * assigned value. An alias moved above its target would see the default 0 unless that value is a
 * compile-time constant.
 */
package unnamed;

public abstract class KeyBindings {

	public static final long keyBindingA = KeyCodeTable.codeA;
	public static final long keyBindingB = KeyCodeTable.codeB;
	public static final long keyBindingC = KeyCodeTable.codeC;
	public static final long keyBindingD = KeyCodeTable.codeD;
	public static final long keyBindingE = KeyCodeTable.codeE;
	public static final long keyBindingF = KeyCodeTable.codeF;
	public static final long keyBindingG = KeyCodeTable.codeG;
	public static final long keyBindingH = KeyCodeTable.codeH;
	public static final long keyBindingI = KeyCodeTable.codeI;
	public static final long keyBindingJ = KeyCodeTable.codeJ;
	public static final long keyBindingK = KeyCodeTable.codeK;
	/**
	 * Aliases reuse values instead of having their own table entries: L equals K, P equals O, R
	 * equals G and V equals U.
	 */
	public static final long keyBindingL = KeyBindings.keyBindingK;
	public static final long keyBindingM = KeyCodeTable.codeM;
	public static final long keyBindingN = KeyCodeTable.codeN;
	public static final long keyBindingO = KeyCodeTable.codeO;
	public static final long keyBindingP = KeyBindings.keyBindingO;
	public static final long keyBindingQ = KeyCodeTable.codeQ;
	public static final long keyBindingR = KeyBindings.keyBindingG;
	public static final long keyBindingS = KeyCodeTable.codeS;
	public static final long keyBindingT = KeyCodeTable.codeT;
	public static final long keyBindingU = KeyCodeTable.codeU;
	public static final long keyBindingV = KeyBindings.keyBindingU;
	public static final long keyBindingW = KeyCodeTable.codeW;
	public static final long keyBindingX = KeyCodeTable.codeX;
	public static final long keyBindingY = KeyCodeTable.codeY;
	public static final long keyBindingZ = KeyCodeTable.codeZ;
	public static final long keyBindingAA = KeyCodeTable.codeAA;
	public static final long keyBindingAB = KeyBindings.keyBindingAA;
	/**
	 * AC reaches back to E, just as AB above repeats AA.
	 */
	public static final long keyBindingAC = KeyBindings.keyBindingE;
	public static final long keyBindingAD = KeyCodeTable.codeAD;
	public static final long keyBindingAE = KeyCodeTable.codeAE;
	public static final long keyBindingAF = KeyCodeTable.codeAF;
	public static final long keyBindingAG = KeyBindings.keyBindingAF;
	public static final long keyBindingAH = KeyCodeTable.codeAH;
	/**
	 * AI equals A, and AJ chains through AI, so both end up with codeA's value.
	 */
	public static final long keyBindingAI = KeyBindings.keyBindingA;
	public static final long keyBindingAJ = KeyBindings.keyBindingAI;
	public static final long keyBindingAK = KeyCodeTable.codeAK;
	public static final long keyBindingAL = KeyCodeTable.codeAL;
	public static final long keyBindingAM = KeyCodeTable.codeAM;
	public static final long keyBindingAN = KeyCodeTable.codeAN;
	public static final long keyBindingAO = KeyCodeTable.codeAO;
	public static final long keyBindingAP = KeyCodeTable.codeAP;
	public static final long keyBindingAQ = KeyCodeTable.codeAQ;
	public static final long keyBindingAR = KeyCodeTable.codeAR;
	public static final long keyBindingAS = KeyCodeTable.codeAS;
	/**
	 * AT repeats AS, so the two always hold the same code.
	 */
	public static final long keyBindingAT = KeyBindings.keyBindingAS;
	public static final long keyBindingAU = KeyCodeTable.codeAU;

}
