package unnamed;

/** Retrofit's response-body converter under the name CompositeHandler implements it by. */
public interface ResponseConverter extends retrofit2.Converter<Object, Object> {
    @Override
    Object convert(Object value) throws java.io.IOException;
}
