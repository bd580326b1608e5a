/*
 * Kotlin one-argument predicate that matches any LiveSourceBean whose source URL equals the URL of
 * the bean given at construction; Intrinsics.areEqual treats two null URLs as equal.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.LiveSourceBean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SourceUrlPredicate extends Lambda<Boolean> implements Function1<LiveSourceBean, Boolean> {
    public final LiveSourceBean deleteData;

    public SourceUrlPredicate(LiveSourceBean bean) {
        // The argument 1 declares the lambda's arity to match Function1.
        super(1);
        this.deleteData = bean;
    }

    @Override
    public final Boolean invoke(LiveSourceBean bean) {
        Intrinsics.checkNotNullParameter(bean, StringDecoder.decode("", ""));

        return Intrinsics.areEqual(bean.getSourceUrl(), deleteData.getSourceUrl());
    }
}
