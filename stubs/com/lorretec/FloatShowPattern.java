// Stand-in for the EasyFloat library, in the package its callers name.
package com.lorretec;

public enum FloatShowPattern {
    /**
     * Lacks EasyFloat's FOREGROUND and ALL_TIME.
     */
    BACKGROUND, CURRENT_ACTIVITY
}
