// Plain stand-in for the InMobi ads SDK's InMobiAdRequestStatus (an ad request's outcome), handed on by the app's merged runnables; carries nothing.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
}
