/*
 * Huawei install-referrer state listener declared with no body of its own.
 */
package unnamed;

import com.huawei.hms.ads.installreferrer.api.InstallReferrerStateListener;

public final class InstallReferrerCallback implements InstallReferrerStateListener {
}
