// Stand-in for the EasyFloat library: the float window's settings that this app sets.
package com.lzf.easyfloat.data;

import android.view.View;

import com.lorretec.FloatShowPattern;

import kotlin.Pair;

public class FloatConfig {

    public interface InvokeView {
        void invoke(View view);
    }

    public interface Callbacks {
        void createdResult(boolean success, String message, View view);
    }

    public Integer layoutId;
    public View layoutView;
    public String floatTag;
    public FloatShowPattern showPattern;
    public Pair<Integer, Integer> locationPair;
    public InvokeView invokeView;
    public Callbacks callbacks;
    public boolean forceLandscape;

    public FloatConfig() {
    }

    public FloatConfig(Integer layoutId, View layoutView, String floatTag, boolean dragEnable, boolean isDrag,
                       boolean isAnim, boolean isShow, boolean hasEditText, boolean immersionStatusBar, Object sidePattern,
                       FloatShowPattern showPattern, boolean widthMatch, boolean heightMatch, int gravity,
                       Pair<Integer, Integer> offsetPair, Pair<Integer, Integer> locationPair, int leftBorder,
                       int topBorder, int rightBorder, int bottomBorder, InvokeView invokeView, Callbacks callbacks,
                       Object floatCallbacks, Object floatAnimator, Object displayHeight, Object filterSet,
                       boolean filterSelf, boolean needShow, int layoutChange, boolean forceLandscape, int defaults,
                       Object marker) {
        // the settings as Kotlin's default-arguments constructor takes them: this app passes only defaults
    }

    public void setForceLandscape(boolean forceLandscape) {
        this.forceLandscape = forceLandscape;
    }

    public void setFloatTag(String floatTag) {
        this.floatTag = floatTag;
    }

    public FloatShowPattern getShowPattern() {
        return showPattern;
    }

    public void setShowPattern(FloatShowPattern showPattern) {
        this.showPattern = showPattern;
    }

    public void setLocationPair(Pair<Integer, Integer> locationPair) {
        this.locationPair = locationPair;
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public Integer getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Integer layoutId) {
        this.layoutId = layoutId;
    }

    public View getLayoutView() {
        return layoutView;
    }

    public void setInvokeView(InvokeView invokeView) {
        this.invokeView = invokeView;
    }
}
