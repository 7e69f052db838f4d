package com.badlogic.gdx.pay.android.amazon.googlebilling;

public final class R {
}
