/*
 * Gathers unrelated helpers on one class: static accessors and casts for Android platform types,
 * static throw helpers that build an exception message from a prefix plus a value, and
 * implementations of several single-method interfaces. As an OkHttp logger it masks sensitive
 * parts of each line before writing to logcat; the remaining interface methods forward to external
 * code or compute a position from the layout direction.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.media.AudioProfile;
import android.util.Log;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillManager;
import android.window.OnBackInvokedDispatcher;

import androidx.fragment.app.Fragment;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.yandex.div.internal.AssertionErrorHandler;

import maticoo.okhttp3.Authenticator;
import maticoo.okhttp3.Request;
import maticoo.okhttp3.Response;
import maticoo.okhttp3.Route;

import okhttp3.logging.HttpLoggingInterceptor;

import fenbenor.me.App;

public final class HttpLogAuthenticator implements HttpLoggingInterceptor.Logger, MapFunction, IndexSelector, AssertionErrorHandler, Authenticator {
	public static Class getAutofillManagerClass() {
		return AutofillManager.class;
	}
	public static int getColorMode(Configuration configuration) {
		return configuration.colorMode;
	}
	public static Bitmap.Config getF16Config() {
		return Bitmap.Config.RGBA_F16;
	}
	/**
	 * This cast and the ones below do no checking of their own and throw ClassCastException when
	 * the object has another type.
	 */
	public static ImageDecoder.Source asImageSource(Object obj) {
        return (ImageDecoder.Source) obj;
    }
	public static Bitmap.Config getHardwareConfig() {
		return Bitmap.Config.HARDWARE;
	}
	public static Bitmap.Config getOutConfig(BitmapFactory.Options obj) {
		return obj.outConfig;
	}
	public static AudioProfile asAudioProfile(Object obj) {
        return (AudioProfile) obj;
    }
	public static AutofillId asAutofillId(Object obj) {
		return (AutofillId) obj;
    }
	public static AutofillManager asAutofillManager(Object obj) {
		return (AutofillManager) obj;
    }
	public static void setColorMode(Configuration configuration, int i) {
        configuration.colorMode = i;
    }
	public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpacePreferred) {
		options.inPreferredColorSpace = colorSpacePreferred;
	}
	public static OnBackInvokedDispatcher asBackInvokedDispatcher(Object obj) {
		return (OnBackInvokedDispatcher) obj;
	}
	/**
	 * The message is the prefix followed directly by the value, so prefix "size=" and 12 give
	 * "size=12"; the method never returns normally, like the other throw helpers.
	 */
	public static void throwIllegalStateWithLong(long value, String prefix) {
		String message = new StringBuilder(prefix).append(value).toString();
		throw new IllegalStateException(message);
	}
	public static void throwFragmentAlreadyAttached(Fragment fragment, String prefix) {
		// The message is the prefix, then the fragment's toString, then the fixed suffix.
		StringBuilder message = new StringBuilder(prefix).append((Object) fragment.toString()).append((Object) " is already attached to a FragmentManager.");
		throw new IllegalStateException(message.toString());
    }
	public static void throwIllegalArgument(Throwable cause) {
		throw new IllegalArgumentException(cause);
	}
	@Override
	public int selectIndex(int i, androidx.compose.ui.unit.LayoutDirection direction) {
        androidx.compose.ui.unit.LayoutDirection ltr = androidx.compose.ui.unit.LayoutDirection.Ltr;
        // For left-to-right the factor (1 - 1) makes the result 0; otherwise it is round(2 * i /
        // 2), which is i, so i = 7 yields 0 or 7.
        float f = i / 2.0f;
        return Math.round((1.0f + (direction == ltr ? -1.0f : 1.0f)) * f);
    }
	public static void throwMissingAttribute(Object key) {
		StringBuilder keyMessage = new StringBuilder("Missing attribute value for key: ");
        keyMessage.append(key);
        // Reported as NullPointerException rather than an argument error; StringBuilder appends a
        // null key as the text "null".
        throw new NullPointerException(keyMessage.toString());
	}
	@Override
	public Object apply(Object o) {
		// Casts the input and forwards it unchanged; any other input type fails at the cast.
		return AppLovinNativeAdImpl.u((com.applovin.impl.y4) o);
	}
	@Override
	public Request authenticate(Route route, Response response) {
		// Route and response go straight to the interface's static b, and its result is returned
		// as is.
		return Authenticator.b(route, response);
	}
	public static void throwNumberFormat(Object value, String prefix) {
		String message = new StringBuilder(prefix).append(value).toString();
		throw new NumberFormatException(message);
	}
	public static void throwIllegalArgumentWithLong(long value, String prefix) {
		String message = new StringBuilder(prefix).append(value).toString();
		throw new IllegalArgumentException(message);
	}
	@Override
	public void log(String message) {
		App.Companion companion = App.Companion;
		// A null message throws NullPointerException here, before any redaction.
		message.getClass();
        // The three patterns run in this order, each on the previous output; each keeps its
        // captured groups and replaces the rest of the match with [REDACTED].
        message = LogRedaction.REDACT_ENCLOSED.replace(message, "$1[REDACTED]$2");
        message = LogRedaction.REDACT_AFTER_PREFIX.replace(message, "$1[REDACTED]");
        message = LogRedaction.REDACT_AFTER_KEY.replace(message, "$1[REDACTED]");
		// Only the redacted line is written, at debug level under the OkHttp tag.
		Log.d("OkHttp", message);
	}
}
