// Stand-in for the EasyFloat library, in the package its callers name:
// shows a layout as an overlay window under a tag, and removes it again.
package com.lorretec;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.data.FloatConfig;

import java.util.HashMap;
import java.util.Map;

public final class FloatWindow {
    private static final Map<String, View> windows = new HashMap<>();

    public static void dismiss(String tag) {
        View view = windows.remove(tag);
        if (view != null) {
            ((WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(view);
        }
    }

    public static final class Builder implements FloatPermissionFragment.PermissionCallback {
        public final Context context;
        public final FloatConfig config = new FloatConfig();

        public Builder(Context context) {
            this.context = context;
        }

        public void createFloat() {
            View view = config.layoutView != null ? config.layoutView
                    : LayoutInflater.from(context).inflate(config.layoutId, null);
            if (config.invokeView != null) {
                config.invokeView.invoke(view);
            }
            // Always a system overlay whatever config.showPattern says, whereas EasyFloat attaches
            // a CURRENT_ACTIVITY float to the activity without needing overlay permission.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.START;
            if (config.locationPair != null) {
                params.x = config.locationPair.getFirst();
                params.y = config.locationPair.getSecond();
            }
            // An existing window under this tag is silently replaced here, where EasyFloat reports
            // a repeated tag as a failed creation.
            dismiss(config.floatTag);
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(view, params);
            windows.put(config.floatTag, view);
            if (config.callbacks != null) {
                config.callbacks.createdResult(true, null, view);
            }
        }

        public void onCreateFailed(String reason) {
            if (config.callbacks != null) {
                config.callbacks.createdResult(false, reason, null);
            }
        }

        @Override
        public void permissionResult(boolean granted) {
            if (granted) {
                createFloat();
            } else {
                onCreateFailed("No permission exception. You need to turn on overlay permissions.");
            }
        }
    }
}
