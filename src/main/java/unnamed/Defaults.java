package unnamed;

public abstract class Defaults {

	/**
	 * A single static instance built once, with argument 0, at class load.
	 */
	public static final MutableEventList defaultInstance = new MutableEventList(0);

	/** The shared defaults' entry (ProfileInstallHandler touches it so that this class is initialized). */
	public static final DefaultsEntry ENTRY = new DefaultsEntry();

}
