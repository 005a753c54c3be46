package unnamed;

/** A substitution of type arguments, as DataSource.substitute takes it. */
public interface SubstitutionSpec {
}
