/*
 * Recomputes a MediatorLiveData's value from another LiveData that holds a Resource, passing the
 * resource's Story through a TrailerStateMapper. The invoke argument is ignored, and the input
 * value is read again on each call. Both kind branches run the same steps and return Unit.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ComposedValueSetter implements Function1 {
    public final int kind;
    public final MediatorLiveData output;
    public final TrailerStateMapper mapper;
    public final LiveData input;

    public ComposedValueSetter(MediatorLiveData output, TrailerStateMapper mapper, LiveData input, int kind) {
        this.kind = kind;
        this.output = output;
        this.mapper = mapper;
        this.input = input;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        LiveData input = this.input;
        TrailerStateMapper mapper = this.mapper;
        MediatorLiveData output = this.output;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                Resource source = (Resource) input.getValue();
                // An absent resource, or one with no data, gives null, and the mapper is still
                // called with that null, so every call sets the output.
                Story story = source != null ? (Story) CoverStateTypesKt.dataOrNull(source) : null;
                output.setValue(mapper.map(story));
                return unit;
            }
            default: {
                Resource source = (Resource) input.getValue();
                Story story = source != null ? (Story) CoverStateTypesKt.dataOrNull(source) : null;
                output.setValue(mapper.map(story));
                return unit;
            }
        }
    }
}
