/*
 * Static helpers that share no state: screen size and app version lookups, phone number checks and
 * formatting, input field and keyboard handling, MD5 hashing, storage and memory queries, image
 * path rewriting, byte and megabyte size labels, and integer multiplication and division built
 * from shifts, adds and subtractions. Size labels build on two formatters:
 * translateFromByteBackLable passes a caller pattern to format, and translateAnFromatFromMByte
 * uses formatBackLable with a fixed one-decimal pattern. The version and memory lookups return
 * null when the context is null or the lookup fails.
 */
package com.ralnoto.wisdomtreeformember.tool;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ralnoto.wisdomtreeformember.course.coursesetting.CourseSeting;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;

public class CommonTool {

    /**
     * Metrics come from the default display and are in pixels; getScreenWidth and getScreenHeight
     * both read them.
     */
    private static DisplayMetrics getDisplayMetrics(Context c) {
        WindowManager wm = (WindowManager) c
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static int getScreenWidth(Context c) {
        return getDisplayMetrics(c).widthPixels;
    }
    public static int getScreenHeight(Context c) {
        return getDisplayMetrics(c).heightPixels;
    }
    /**
     * Returns the version code as text, or null for a null context or when the package lookup
     * fails.
     */
    public static String getVersionCode(Context c) {
        String versionCode = null;
        if (c == null)
            return null;

        try {
            PackageManager pm = c.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(c.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            versionCode = String.valueOf(pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context c) {
        String versionName = null;
        if (c == null)
            return null;

        try {
            PackageManager pm = c.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(c.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            versionName = pi.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * Inserts a space after the third and seventh digits. "13812345678" becomes "138 12345678",
     * then "138 1234 5678", because index 8 already counts the first space. Needs at least seven
     * characters or insert throws.
     */
    public static String formatTel(String tel) {
        StringBuilder sb = new StringBuilder();
        sb.append(tel);
        sb.insert(3, " ");
        sb.insert(8, " ");
        return sb.toString();
    }

    /**
     * True only for 11 characters starting with "1" that also pass CourseSeting.isNumeric.
     */
    public static boolean isTel(String tel) {
        if (tel.startsWith("1") && tel.length() == 11
                && new CourseSeting().isNumeric(tel))
            return true;
        else
            return false;
    }

    /**
     * true shows the text plainly, false masks it as a password.
     */
    public static void showOrDisappear(EditText et, boolean isShow) {
        if (isShow) {
            et.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            et.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }

        // The caret goes to the trimmed length, so when the text has trailing spaces it lands
        // before them.
        et.setSelection(et.getText().toString().trim().length());
    }
    public static boolean isCheckedChineseOrLetter(String name){
        // One or more ASCII letters or CJK ideographs in the range U+4E00 to U+9FA5; an empty
        // string fails.
        String format = "^[a-zA-Z\\u4e00-\\u9fa5]+$";
        return name.matches(format);
    }
    public static boolean isPwd(String pwd){

        // ASCII letters and digits only, at least one character.
        String format = "^[0-9a-zA-Z]+$";
        return pwd.matches(format);
    }

    /**
     * True when the parsed time is strictly earlier than now.
     */
    public static boolean isNowDate(String time) {
        if (time.contains("年")) {
            // Drops the first five characters, such as a four-digit year and the 年 sign, before
            // parsing the rest.
            time = time.substring(5, time.length());
        }
        // The Date(String) constructor throws IllegalArgumentException on text it cannot parse.
        Date d = new Date(time);
        Calendar c = Calendar.getInstance();

        c.setTime(d);
        long currentTime = System.currentTimeMillis();

        long temp = currentTime - c.getTimeInMillis();
        if (temp > 0)
            return true;
        else
            return false;
    }

    public static void showInputMethod(final Context c, final EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        // Focus is taken at once so that the delayed show targets a focused field.
        et.requestFocus();
        et.findFocus();
        // The keyboard is requested 1000 ms after focus, on the main thread.
        et.postDelayed(new Runnable() {
            @Override
            public void run() {
                show(c, et);
            }
        }, 1000L);
    }

    public static void show(Context c, EditText et) {
        InputMethodManager imm = (InputMethodManager) c
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(et, 0);
    }
    public static void callServer(Context c,String tel){
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + tel);
        intent.setData(data);
        c.startActivity(intent);
    }
    /**
     * Returns the lower-case 32-character hex MD5 of the UTF-8 bytes, or null for null or empty
     * input or when hashing fails.
     */
    public static String md5(String msg){
        if(!TextUtils.isEmpty(msg)){
         StringBuilder sb = new StringBuilder();
         try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(msg.getBytes("UTF-8"));
            byte[] digest = md5.digest();
            // A byte below 0x10 gives one hex digit, so a leading zero keeps every byte at two
            // characters: 0x0A becomes "0a".
            for (byte b : digest)
                if (Integer.toHexString(0xFF & b).length() == 1)
                    sb.append("0" + Integer.toHexString(0xFF & b));
                else
                    sb.append(Integer.toHexString(0xFF & b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {

        } catch (UnsupportedEncodingException e) {
        }


        }
        return null;
    }

    public static boolean hasSdCard() {
        String status = Environment.getExternalStorageState();
        // Only the read-write mounted state counts; a read-only mount returns false.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isEmpty(String str) {
        // A string of only whitespace is not empty here.
        return str == null || "".equals(str);
    }

    /**
     * Adds "_s1" before the extension: "img/a.jpg" becomes "img/a_s1.jpg", while "img/a_s1.jpg"
     * comes back unchanged. Null or empty input gives "". The path must contain a dot.
     */
    public static String formSmallImagePath(String path) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(path)) {
            int position = path.lastIndexOf(".");
            String prefix = path.substring(position, path.length());
            String path0 = path.substring(0, position);
            sb.append(path.substring(0, position));
            if (!path0.endsWith("_s1")) {
                sb.append("_s1").append(prefix);
            }else{
                sb.append(prefix);
            }
        }
        return sb.toString();
    }

    /**
     * Available RAM formatted by Formatter.formatFileSize; null for a null context or any failure.
     */
    public static String getAvilableMemory(Context context) {
        if (context != null) {
            try {
                ActivityManager am = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(memoryInfo);
                return Formatter.formatFileSize(context, memoryInfo.availMem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    @SuppressLint("NewApi")
    public static String getTotalMemory(Context context) {
        if (context != null) {
            try {
                ActivityManager am = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(memoryInfo);
                return Formatter.formatFileSize(context, memoryInfo.totalMem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    /**
     * Reads total RAM from the first line of /proc/meminfo, whose second whitespace token is in
     * kB: "MemTotal: 2048000 kB" gives 2048000 × 1024 bytes before formatting.
     */
    public static String getTotalMemory1(Context context) {
        if (context != null) {
            String filePath = "/proc/meminfo";
            try {
                FileReader read = new FileReader(filePath);
                BufferedReader br = new BufferedReader(read, 8192);
                long totalMem = Long.valueOf(br.readLine().split("\\s+")[1]) * 1024;
                br.close();
                return Formatter.formatFileSize(context, totalMem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

	/**
	 * Applies a DecimalFormat pattern to a default-locale NumberFormat: "0.00" with 1.5f gives
	 * "1.50". Null if the pattern or the value's text is empty.
	 */
	public static String format(String format, Object formatStr) {
		String result;
		if (TextUtils.isEmpty(format) || TextUtils.isEmpty(formatStr.toString()))
			result = null;
		else {
			DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
			df.applyPattern(format);
			result = df.format(formatStr);
		}
		return result;
	}
    /**
     * Picks the largest unit whose value is strictly above 1 and prints the raw float: 1536 gives
     * "1.5K", but exactly 1024 gives "1024B". Zero or a negative value gives null.
     */
    public static String translateFromByte(long b){
        String result = null;
        if(b<=0){
            return result;
         }else{
            float k = b / 1024f;
            float m = b / (1024 * 1024f);
            float g = b / (1024 * 1024 * 1024f);

            if (g > 1) {
                result = g + "G";
            } else if (m > 1) {
                result = m + "M";
            } else if (k > 1) {
                result = k + "K";
            } else {
                result = b + "B";
            }
            return result;
        }
    }
	/**
	 * Same unit choice as translateFromByte, but each number goes through format with the caller's
	 * pattern: 1536 with "0.0" gives "1.5K".
	 */
	public static String translateFromByteBackLable(long b, String format) {
		String result = null;
		if (b <= 0) {
			return result;
		} else {
			StringBuilder sb = new StringBuilder();
			float k = b / 1024f;
			float m = b / (1024 * 1024f);
			float g = b / (1024 * 1024 * 1024f);
			if (g > 1) {
				sb.append(format(format, g)).append("G");
				result = sb.toString();
			} else if (m > 1) {
				sb.append(format(format, m)).append("M");
				result = sb.toString();
			} else if (k > 1) {
				sb.append(format(format, k)).append("K");
				result = sb.toString();
			} else {
				sb.append(format(format, b)).append("B");
				result = sb.toString();
			}
			return result;
		}
	}

    /**
     * Always rounds to one decimal place; an empty label gives null rather than a bare number.
     */
    public static String formatBackLable(float formatData,String lable){
        String formatFloat;
        if (TextUtils.isEmpty(lable))
            formatFloat = null;
        else {
            StringBuilder sb;
            DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
            df.applyPattern("0.0");
            sb = new StringBuilder();
            sb.append(df.format(formatData)).append(lable);
            formatFloat = sb.toString();
        }
        return formatFloat;
    }
	/**
	 * Input is in megabytes: 2048 gives "2.0G" and 512 gives "512.0M", while exactly 1024 stays
	 * "1024.0M" because the check is strictly above 1.
	 */
	public static String translateAnFromatFromMByte(float mb) {
		String result;
		if (mb <= 0)
			result = null;
		else {
			float g = mb / 1024;
			if (g > 1)
				result = formatBackLable(g,"G");
			else
				result = formatBackLable(mb,"M");
		}
		return result;
	}

    /**
     * 8n + 2n = 10n, so 7 gives 56 + 14 = 70.
     */
    public static int multiplicationTransalteShiftAndAddOrReduceTenRate(int num){
        int count = num;
        int tempCount = num;
        tempCount = tempCount<<1;
        count = (count<<3)+tempCount;
        return count;
    }
    /**
     * 64n + 32n + 4n = 100n.
     */
    public static int multiplicationTransalteShiftAndAddOrReduceHundredRate(int num){
        int count = num;
        int tempCount1 = num;
        int tempCount2 = num;

        count = (count<<6);
        tempCount1 = (tempCount1<<5);
        tempCount2 = (tempCount2<<2);
        count += tempCount1+tempCount2;
        return count;
    }
    /**
     * 1024n - 16n - 8n = 1000n.
     */
    public static int multiplicationTransalteShiftAndAddOrReduceThousandRate(int num){
        int count = num;
        int tempCount1 = num;
        int tempCount2 = num;

        count = count<<10;
        tempCount1 = tempCount1<<4;
        tempCount2 = tempCount2<<3;
        count = count-tempCount1-tempCount2;
        return count;

    }


    /**
     * Counts subtractions until dividend drops below zero, then takes back the one that overshot.
     * For 7 and 2 the dividend goes 5, 3, 1, -1 in four steps, so the result is 3.
     */
    public static int divisionTransalteShiftReduce(int dividend,int divisor){
       int consult=0;
        while(dividend>-1){
            dividend-=divisor;
            consult++;
        }
        consult--;
        return consult;
    }


    /**
     * Doubles the divisor while it still fits in the dividend, steps back one doubling, and
     * recurses on the remainder. For 13 and 3 this reaches 12 with quotient 4, and division(1, 3)
     * adds 0, giving 4. A zero divisor returns 0.
     */
    public static int division(int dividend,int divisor){

        if(divisor==0) return 0;
        int nowConsult = 1;
        int followNum = divisor;
        while (dividend>=followNum){
            followNum<<=1;
            nowConsult<<=1;
        }
        followNum>>=1;
        nowConsult = nowConsult>>1;


        // The test is strictly greater, so an exact fit such as 12 over 3 stops at 4 without
        // recursing.
        return dividend>followNum?nowConsult+division(dividend-followNum, divisor):nowConsult;

    }

}
