/*
 * Lets a ProcessError travel as a navigation argument by encoding it as JSON with the supplied
 * JsonFormat. In route strings it is JSON-encoded then URI-escaped, and it is read back by
 * URI-decoding then JSON-decoding. In a Bundle it is kept as a plain JSON string.
 */
package ru.evtatia.sdk.auth.router.auth;

import android.net.Uri;
import android.os.Bundle;

import ru.evtatia.sdk.auth.api.model.ProcessError;

import unnamed.ComposeFlags;
import unnamed.JsonFormat;
import unnamed.NavArgumentType;

/**
 * variant selects a branch in each method, and json performs all encoding and decoding.
 */
public final class ProcessErrorNavType extends NavArgumentType {
    public final int variant;
    public final JsonFormat json;

    public ProcessErrorNavType(JsonFormat json, int variant) {
        super(false);
        this.variant = variant;
        this.json = json;
    }

    @Override
    public final Object parseValue(String arg0) {
        if (this.variant != 0) {
            // The raw segment is URI-decoded through AuthScreensKt.decodeUriComponent before JSON
            // decoding, undoing the Uri.encode applied in serializeAsValue.
            return this.json.decodeFromString(ru.evtatia.sdk.auth.net.utils.AuthScreensKt.decodeUriComponent(arg0, this.json), ProcessError.Companion.serializer());
        }
        return this.json.decodeFromString(ru.evtatia.sdk.auth.net.utils.AuthScreensKt.decodeUriComponent(arg0, this.json), ProcessError.Companion.serializer());
    }

    @Override
    public final String serializeAsValue(Object arg0) {
        if (this.variant != 0) {
            // Uri.encode escapes characters in the JSON, such as quotes and braces, so the value
            // can sit inside a route string.
            String strEncode = Uri.encode(this.json.encodeToString(ProcessError.Companion.serializer(), arg0));
            return strEncode;
        }
        String strEncode2 = Uri.encode(this.json.encodeToString(ProcessError.Companion.serializer(), arg0));
        return strEncode2;
    }

    @Override
    public final void writeToBundle(Bundle arg0, String arg1, Object arg2) {
        if (this.variant != 0) {
            // The Bundle stores unescaped JSON, so neither writing nor reading needs a URI step.
            arg0.putString(arg1, this.json.encodeToString(ProcessError.Companion.serializer(), arg2));
            return;
        }
        arg0.putString(arg1, this.json.encodeToString(ProcessError.Companion.serializer(), arg2));
    }

    @Override
    public final Object readFromBundle(Bundle arg0, String arg1) {
        if (this.variant != 0) {
            String string = ru.evtatia.sdk.auth.net.utils.AuthScreensKt.getBundleString(arg0, arg1, arg1);
            // A null string read from the Bundle yields null. Otherwise the nullable serializer
            // decodes it, which also accepts a stored JSON null.
            return string != null ? this.json.decodeFromString(string, ComposeFlags.nullable(ProcessError.Companion.serializer())) : null;
        }
        String string2 = ru.evtatia.sdk.auth.net.utils.AuthScreensKt.getBundleString(arg0, arg1, arg1);
        return string2 != null ? this.json.decodeFromString(string2, ComposeFlags.nullable(ProcessError.Companion.serializer())) : null;
    }
}
