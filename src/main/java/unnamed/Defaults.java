package unnamed;

public abstract class Defaults {

	/**
	 * A single static instance built once, with argument 0, at class load.
	 */
	public static final MutableEventList defaultInstance = new MutableEventList(0);

}
