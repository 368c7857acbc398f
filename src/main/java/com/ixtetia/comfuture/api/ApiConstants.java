package com.ixtetia.comfuture.api;

import android.Manifest;

/**
 * 接口地址与常量
 */
public class ApiConstants {

    // the server's address, set by the property comfuture.api.url (or assigned before the first request)
    public static String BASE_URL = System.getProperty("comfuture.api.url", "http://localhost:8089/");

    // the number of the order being paid
    public static String ORDER_SN = "";

    // permission request codes
    public static final int STORAGE_CODE = 1001;
    public static final int CAMERA_CODE = 1002;
    public static final int LOCATION_CODE = 1003;
    public static final int PHONE_CODE = 1004;
    public static final int CAMERA_AND_STORAGE_CODE = 1005;

    public static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};
    public static final String[] PERMISSIONS_PHONE = {Manifest.permission.READ_PHONE_STATE};
}
