/*
 * Two-way conversion between an object and its string form: decode parses a string and encode
 * produces one.
 */
package unnamed;

public interface ValueCodec {
   Object decode(String value);

   String encode(Object value);
}
