// Stand-in for Google's ad SDK, which can't be had here: the banner size the launcher asks for.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
