// Stand-in for the EasyFloat library, in the package its callers name:
// asks for the overlay permission and tells the waiting callback whether it was granted.
package com.lorretec;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

public class FloatPermissionFragment extends Fragment {

    public interface PermissionCallback {
        void permissionResult(boolean granted);
    }

    public static PermissionCallback permissionCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getActivity().getPackageName())), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (permissionCallback != null) {
            permissionCallback.permissionResult(FloatPermission.hasPermission(getActivity()));
            permissionCallback = null;
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
