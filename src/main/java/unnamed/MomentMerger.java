package unnamed;

import java.util.Locale;

/** time4j's merger of parsed elements into a Moment (the members ProfileInstallHandler overrides): building it, its display, the axis that parses first and the format pattern. */
public interface MomentMerger {
    Object merge(net.time4j.engine.ChronoEntity entity, net.time4j.engine.AttributeQuery attributes, boolean lenient, boolean preparsing);

    net.time4j.engine.ChronoDisplay prepareDisplay(Object value, net.time4j.engine.AttributeQuery attributes);

    net.time4j.engine.TimeAxis timestampAxis();

    String formatPattern(Locale locale);
}
