// Stand-in for Google Play Billing 1.x, which can't be had here: a purchase record.
package com.android.billingclient.api;

public class Purchase {
}
