// Stand-in for the Mobile Ads SDK's InitializationStatus: what a finished start reports; this
// stand-in has no mediation adapters to report on.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
