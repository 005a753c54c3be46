// Plain stand-in for the InMobi ads SDK's internal we, called from the app's merged runnables; does nothing.
package com.inmobi.media;

import com.inmobi.ads.InMobiAdRequestStatus;

public class we {
    public static void a(we target, InMobiAdRequestStatus status) {}

    public static void b(we target, InMobiAdRequestStatus status) {}

    public static void a(we target) {}

    public static void b(we target) {}

    public static void c(we target) {}
}
