package unnamed;

/**
 * The base of the vector path's commands (RelativeLineTo, RelativeArcTo): Compose's PathNode, whose
 * constructor the compiled subclasses call with the defaults mask of its two flags (3: neither a curve
 * nor a quad). No caller reads the flags.
 */
public abstract class PathCommand {
    protected PathCommand(int defaultsMask) {
    }
}
