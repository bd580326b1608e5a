/*
 * Groups the storage read and write permissions into one array, the form that checks and requests
 * take.
 */
package com.lorretec;

import android.Manifest;

public final class PermissionConstants {
    public static final class PermissionGroup {
        public static final String[] PERMISSIONS = {
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
