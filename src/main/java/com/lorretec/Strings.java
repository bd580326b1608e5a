package com.lorretec;

import kotlin.text.StringsKt;

public final class Strings {
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    // the int is the Kotlin default-arguments mask of the call it stands for
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int defaults) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
