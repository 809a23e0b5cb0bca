/*
 * Reads device and app details for the caller: the telephony device id, model, brand, SDK level
 * and release string, the app's version name, the SIM operator mapped to a carrier name, and the
 * kernel version parsed from /proc/version. Each method stands alone and no state is kept between
 * calls. Methods that take a Context use it to reach system services or the package manager.
 */
package com.ralnoto.wisdomtreeformember.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.UUID;

/**
 * 功能:设备工具
 */
public class DeviceUtil {
    /**
     * Return the unique IMIE of the device
     *
     * @return Must use READ_PHONE_STATE permission
     */
    public String getIEMI(Context ctx) {
        TelephonyManager TelephonyMgr = (TelephonyManager) ctx
                .getSystemService(Context.TELEPHONY_SERVICE); // 取出IMEI
        // getDeviceId() is called twice; when it gives null or empty text, a new random UUID is
        // returned, so the value differs on every such call.
        return TextUtils.isEmpty(TelephonyMgr.getDeviceId()) ? UUID.randomUUID().toString()
                : TelephonyMgr.getDeviceId();
    }

    /**
     * Return the Phone Model of the device
     *
     * @return
     */
    public String getPhoneModle() {

        String model = Build.MODEL;
        return model;
    }

    /**
     * Return the Android Version of the device
     *
     * @return
     */
    public int getAndroidVersion() {
        int androidVersion = android.os.Build.VERSION.SDK_INT;
        return androidVersion;
    }

    /**
     * Return the Android Version of the device
     *
     * @return
     */
    public String getAndroidSystemVersion() {
        String androidSystemVersion = android.os.Build.VERSION.RELEASE;
        return androidSystemVersion;
    }

    /**
     * Be used to get the APP version of the device
     *
     * @return
     */
    public String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            // Looks up a fixed package name with no extra flags; if the lookup throws, the
            // exception is printed and "" is returned.
            PackageInfo pi = pm.getPackageInfo("com.ralnoto.wisdomtreeformember", 0);
            versionName = pi.versionName;
            // Turns a null versionName into "" so callers never get null.
            if (TextUtils.isEmpty(versionName)) {
                versionName = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Return the Phone Branch of the device
     *
     * @return
     */
    public String getPhoneBranch() {

        return android.os.Build.BRAND;
    }

    /**
     * Return the Operator Name of the device
     *
     * @return
     */
    public String getOperatorName(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getSimOperator();
        // Returned when the operator code matches none of the prefixes below, including when it is
        // empty.
        String finalOperator = "没有获取到SIM卡信息";
        if (operator.startsWith("46000") || operator.startsWith("46002")) {
            // 中国移动
            finalOperator = "中国移动";
        } else if (operator.startsWith("46001")) {
            // 中国联通
            finalOperator = "中国联通";
        } else if (operator.startsWith("46003")) {
            // 中国电信
            finalOperator = "中国电信";
        }
        return finalOperator;
    }

    /**
     * Return the Kernel Version of the device
     *
     * @return
     */
    public String getKernelVersion() {
        // Result stays "" whenever the file cannot be opened or parsed.
        String kernelVersion = "";
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream("/proc/version");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return kernelVersion;
        }
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                inputStream), 8 * 1024);
        String info = "";
        String line = "";
        try {
            // Lines are joined with no separator, so the parsing below sees one continuous string.
            while ((line = bufferedReader.readLine()) != null) {
                info += line;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedReader.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Takes the text after the first "version " up to the next space; for example "Linux
        // version A.B (build)" gives "A.B".
        try {
            if (info != "") {
                String start = "version ";
                String end = " ";
                int start_index = info.indexOf(start);
                info = info.substring(start_index + start.length());
                int end_index = info.indexOf(end);
                // If no space follows, end_index is -1 and substring throws, which is caught below
                // and leaves the result as "".
                kernelVersion = info.substring(0, end_index);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return kernelVersion;
    }
}
