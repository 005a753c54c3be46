package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Both kinds do the same thing: read the current source, map its story and publish the result. The
 * invoke argument is ignored.
 */
public final class ComposedValueSetter implements Function1 {
    public final int kind;
    public final MediatorObservable output;
    public final TrailerStateMapper mapper;
    public final StateObservable input;

    public ComposedValueSetter(MediatorObservable output, TrailerStateMapper mapper, StateObservable input, int kind) {
        this.kind = kind;
        this.output = output;
        this.mapper = mapper;
        this.input = input;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        ObservableValue input = this.input;
        TrailerStateMapper mapper = this.mapper;
        ObservableValue output = this.output;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                Source source = (Source) input.getValue();
                // A null source still publishes, passing null to the mapper.
                Story story = source != null ? (Story) ContextHelperKt.storyOf(source) : null;
                output.setValue(mapper.map(story));
                return unit;
            }
            default: {
                Source source = (Source) input.getValue();
                Story story = source != null ? (Story) ContextHelperKt.storyOf(source) : null;
                output.setValue(mapper.map(story));
                return unit;
            }
        }
    }
}
