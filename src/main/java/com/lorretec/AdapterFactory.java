/*
 * A Kotlin zero-argument function object whose shared INSTANCE returns a new LiveSourceAdapter on
 * every invoke, for code that takes a Function0 factory.
 */
package com.lorretec;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdapterFactory extends Lambda<LiveSourceDialog.LiveSourceAdapter>
        implements Function0<LiveSourceDialog.LiveSourceAdapter> {
    public static final AdapterFactory INSTANCE = new AdapterFactory();

    public AdapterFactory() {
        // 0 is the arity that Kotlin's Lambda reports, matching Function0.
        super(0);
    }

    @Override
    public final LiveSourceDialog.LiveSourceAdapter invoke() {
        return new LiveSourceDialog.LiveSourceAdapter();
    }
}
