/*
 * Checks whether a runtime permission is already granted and, when it is not, shows a
 * PermissionDetailDialog whose button starts the system permission request. The three request
 * methods each check one permission, show caller-supplied text, and return 0 when the dialog was
 * shown or 1 when the permission is already held. The system's answer arrives later in the
 * Activity's permission result callback, under the matching ApiConstants request code. The shared
 * static map links those request codes to prompt strings, and setMapValue must fill it before
 * getMapValue is used. goToAppSetting and requestAllFilesPermission open system settings pages
 * instead of requesting the permission directly.
 */
package com.ixtetia.comfuture.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.api.ApiConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * 权限申请对话框工具
 */
public class PermissionDialogUtil {
    /**
     * Static table from request code to prompt text; it stays null until setMapValue runs.
     */
    public static Map<Integer, String> map;

    /**
     * Creates the map on the first call and then writes five fixed entries; calling it again
     * rewrites the same keys with the same text, so the contents do not change.
     */
    public static void setMapValue() {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(ApiConstants.STORAGE_CODE, "此功能需要开启存储权限");
        map.put(ApiConstants.CAMERA_CODE, "此功能需要开启相机权限");
        map.put(ApiConstants.LOCATION_CODE, "此功能需要开启位置信息权限");
        map.put(ApiConstants.PHONE_CODE, "此功能需要开启获取设备信息权限");
        map.put(ApiConstants.CAMERA_AND_STORAGE_CODE, "此功能需要开启相机、存储权限");
    }

    /**
     * Requires setMapValue to have run first, because the map is null before that; a code with no
     * entry yields null.
     */
    public static String getMapValue(int code) {
        return map.get(code);
    }

    //检测手机号权限
    public static int requestPhonePermission(Context context, String tips) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            new PermissionDetailDialog(context).builder()
                    .setTitle("手机号权限使用说明")
                    .setMessage(tips)
                    .setCancelable(true)
                    .setOpenPermission(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The context is cast to Activity here, so callers must pass an
                            // Activity; the result is delivered to that Activity with PHONE_CODE.
                            ActivityCompat.requestPermissions((Activity) context, ApiConstants.PERMISSIONS_PHONE, ApiConstants.PHONE_CODE);
                        }
                    })
                    .show();
            // A return of 0 means the request now waits on the user; 1 below means the permission
            // was already granted and the feature can go ahead.
            return 0;
        }
        return 1;
    }

    //检测存储权限
    public static int requestStoragePermission(Context context, String tips) {
        // Only WRITE_EXTERNAL_STORAGE decides whether the dialog appears, while the button
        // requests the whole PERMISSIONS_STORAGE array.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new PermissionDetailDialog(context).builder()
                    .setTitle("存储权限使用说明")
                    .setMessage(tips)
                    .setCancelable(true)
                    .setOpenPermission(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions((Activity) context, ApiConstants.PERMISSIONS_STORAGE, ApiConstants.STORAGE_CODE);
                        }
                    })
                    .show();
            return 0;
        }
        return 1;
    }

    //检测相机权限
    public static int requestCameraPermission(Context context, String tips) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            new PermissionDetailDialog(context).builder()
                    .setTitle("相机权限使用说明")
                    .setMessage(tips)
                    .setCancelable(true)
                    .setOpenPermission(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions((Activity) context, ApiConstants.PERMISSIONS_CAMERA, ApiConstants.CAMERA_CODE);
                        }
                    })
                    .show();
            return 0;
        }
        return 1;
    }

    /**
     * 跳转到系统app详情
     */
    public static void goToAppSetting(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        // The "package" scheme URI with this app's package name selects this app's own details
        // page in system settings.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * 检测 Android 11 管理所有文件权限
     */
    public static int requestAllFilesPermission(Context context) {
        // Below Android 11 the check is skipped and the method returns 1, treating this special
        // access as not needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // MANAGE_EXTERNAL_STORAGE 是一种特殊的应用访问权限，动态申请没作用，
            // 只能引导用户去对应的系统页面，用户手动开启。
            if (!Environment.isExternalStorageManager()) {
                new PermissionOpenDialog(context)
                        .builder()
                        .setTitle("开启访问所有文件夹权限教程")
                        .setMessage("用于正常进入直播间、访问文件等功能")
                        .setGuideGif(R.drawable.permission_guide)
                        .setCancelable(true)
                        .setNegativeButton("暂不开启", new View.OnClickListener() {
                            // The empty listener still closes the dialog, because
                            // PermissionOpenDialog dismisses after calling any button listener.
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setPositiveButton("去设置", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This opens the system list for all-files access and no result
                                // comes back, so the caller sees only the 0 returned below and
                                // must check again later.
                                context.startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
                            }
                        })
                        .show();
                return 0;
            }
        }
        return 1;
    }
}
