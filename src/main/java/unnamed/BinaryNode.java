/*
 * Wraps a byte array as a Jackson binary value node. serialize writes the bytes as Base64 using
 * the variant from the provider's config, while asText always encodes with Jackson's default
 * variant. The two texts can therefore differ when the config sets another variant. Equality
 * compares array contents, and the node keeps and hands out the array it was given rather than a
 * copy.
 */
package unnamed;

import com.fasterxml.jackson.core.Base64Variant;
import com.fasterxml.jackson.core.Base64Variants;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.node.JsonNodeType;
import com.fasterxml.jackson.databind.node.ValueNode;
import java.util.Arrays;

/**
 * Node that represents Binary values.
 * Underlying binary data may be output using various streaming
 * access methods.
 */
public final class BinaryNode extends ValueNode {
	/**
	 * One shared node for an empty byte array.
	 */
	public static final BinaryNode c = new BinaryNode(new byte[0]);

	public final byte[] _data;

	public BinaryNode(byte[] data) {
		_data = data;
	}

	@Override
    public void serialize(JsonGenerator g, SerializerProvider provider) throws java.io.IOException {
        Base64Variant b64 = provider.getConfig().getBase64Variant();
		g.writeBinary(b64, _data, 0, _data.length);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (o == null) return false;
		if (!(o instanceof BinaryNode)) return false;
		BinaryNode other = (BinaryNode) o;
		return Arrays.equals(other._data, _data);
	}

	@Override public JsonToken asToken() { return JsonToken.VALUE_EMBEDDED_OBJECT; }

    @Override
	public String asText() {
        return Base64Variants.getDefaultVariant().encode(_data);
    }

	@Override
	public byte[] binaryValue() { return _data; }

	@Override
    public JsonNodeType getNodeType() { return JsonNodeType.BINARY; }

	@Override
	public int hashCode() {
		// Uses only the array length. Equal arrays always have equal lengths, so this stays
		// consistent with equals, but all arrays of the same length share one hash.
		return _data.length;
	}
}
