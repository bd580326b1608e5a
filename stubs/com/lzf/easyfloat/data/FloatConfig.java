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
        /**
         * Only the creation result, while EasyFloat's callbacks also report show, hide, dismiss
         * and drag events.
         */
        void createdResult(boolean success, String message, View view);
    }

    public Integer layoutId;
    public View layoutView;
    public String floatTag;
    /**
     * Starts null here, whereas EasyFloat defaults it to CURRENT_ACTIVITY.
     */
    public FloatShowPattern showPattern;
    public Pair<Integer, Integer> locationPair;
    public InvokeView invokeView;
    public Callbacks callbacks;
    public boolean forceLandscape;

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
