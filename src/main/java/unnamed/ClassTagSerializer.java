/*
 * Serializer that passes each written object, together with the class fixed at construction, to
 * the output's tagger.
 */
package unnamed;

public final class ClassTagSerializer extends UiUtils {
  public final Class tagClass;

  public ClassTagSerializer(Class tagClass) {
    this.tagClass = tagClass;
  }

  @Override
  public final void write(Output out, Object object) {
    Class cls = this.tagClass;
    out.tagger.tag(cls, object);
  }
}
