/*
 * Request callback for the live player. Start and finish both pass the response to the player
 * helper. An error shows a centred toast with the error message, reloads the live source and hides
 * the loading view, then runs the base error handling.
 */
package com.lorretec;

import android.view.Gravity;

import com.blankj.utilcode.util.ToastUtils;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;

public class LivePlayErrorCallback extends RequestCallback {
    public final LivePlayActivity activity;

    public LivePlayErrorCallback(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpResult<String> response) {
        ToastUtils toastUtils = new ToastUtils();
        toastUtils.setGravity(Gravity.CENTER, 0, 0);
        toastUtils.show(StringDecoder.decode("", "") + response.error.getMessage());
        activity.reloadLive();
        activity.dismissLoading();
        super.onError(response);
    }

    @Override
    public void onStart(HttpResult<String> response) {
        activity.playerHelper.onResponse(response);
    }

    @Override
    public void onFinish(HttpResult<String> response) {
        activity.playerHelper.onResponse(response);
    }
}
