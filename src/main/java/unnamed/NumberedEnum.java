package unnamed;

/** Wave 21b (unnamed4): an enum of a lite protobuf message (Kotlin metadata's levels and kinds): its wire number. */
public interface NumberedEnum {
    int getNumber();
}
