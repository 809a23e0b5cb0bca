/*
 * Gathers device facts and app storage paths in one place. Version and screen size are written
 * into the "config_system" preferences through ConfigUtil and read back from there, so the getters
 * only return what the save methods last stored. Storage paths are built lazily and cached. The
 * video download root is resolved once: first from a stored preference, then from the first
 * mounted non-removable volume found by reflection on StorageManager, then from external storage,
 * and the result is saved back. Path getters create their directories on each call, and the delete
 * methods rebuild the same per-user video paths to remove them recursively. It also turns
 * zero-based indexes into Chinese numerals for chapter and lesson labels.
 */
package com.ralnoto.wisdomtreeformember.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.download.StorageInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 用来获取app使用的主要路径
 */
public class FileUtil {

    /**
     * Static, so the first path built by getPath4DownVideo is shared by all instances and later
     * calls reuse it.
     */
    public static String pathDownVideo;
    /**
     * Static cache for the per-user video folder; the uuid hash is fixed into it on the first call
     * to getNewPathOfDownVideo, and later calls return it whatever uuid they pass.
     */
    public static String newPathDownVideo;

    /**
     * Per-instance caches, filled on first use by getPath4Sdcard and getPath4CacheImg.
     */
    private String pathSdcard;
    private String pathCacheImg;
    private static FileUtil fileUtil;

    public final String cacheImgDir = "WisdomTreeForMember/image/";

    public FileUtil() {
    }

    /**
     * Lazily creates one shared instance; it is not synchronized, and the public constructor still
     * allows other instances with their own path caches.
     */
    public static FileUtil init() {
        if (fileUtil == null) {
            fileUtil = new FileUtil();
        }
        return fileUtil;
    }

    public void saveVersionInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup failed, the stack trace has been printed and nothing is stored, so
        // any earlier values stay in place.
        if (packageInfo != null) {
            ConfigUtil.init(context).setInt("config_system", "key_versionCode", packageInfo.versionCode);
            ConfigUtil.init(context).setString("config_system", "key_versionName", packageInfo.versionName);
        }
    }

    /**
     * Returns the stored value rather than a live lookup, so saveVersionInfo must have run first
     * for it to be current.
     */
    public String getVersionName(Context context) {
        return ConfigUtil.init(context).getString("config_system", "key_versionName");
    }

    public int getVersionCode(Context context) {
        return ConfigUtil.init(context).getInt("config_system", "key_versionCode");
    }

    /**
     * Reads the width saved by saveScreenSize under the key spelled key_screenWith; the writer
     * uses the same key, so both must change together.
     */
    public int getScreenWidth(Context context) {
        return ConfigUtil.init(context).getInt("config_system", "key_screenWith");
    }

    public int getScreenHeight(Context context) {
        return ConfigUtil.init(context).getInt("config_system", "key_screenHeight");
    }

    public void saveScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        ConfigUtil.init(context).setInt("config_system", "key_screenWith", dm.widthPixels);
        ConfigUtil.init(context).setInt("config_system", "key_screenHeight", dm.heightPixels);
    }


    /**
     * 判断 SDCard 是否存在 [当没有外挂 SD 卡时，内置 ROM 也被识别为存在 SD 卡]
     */
    public boolean isSDCard() {
        // Any exception while querying the state is swallowed and reported as no card.
        boolean isEx = false;
        try {
            isEx = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception e) {
        }
        return isEx;
    }
    /**
     * Free bytes on the data partition, computed as available blocks times block size, e.g. 1000
     * blocks of 4096 bytes gives 4096000; returns -1 if StatFs fails.
     */
    public long getAvailableInternalMemorySize() {
        long availableByte=-1;
        try {
            String path = Environment.getDataDirectory().getPath();
            StatFs stat = new StatFs(path);
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            availableByte = availableBlocks * blockSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return availableByte;
    }

    /**
     * Parses /proc/meminfo as a Properties file, where ':' acts as the key separator, so the
     * MemTotal line yields a value like "1000368 kB". Dropping the last three characters " kB"
     * leaves 1000368, and multiplying by 1024 gives 1024376832 bytes. Returns 0 if the line is
     * missing, too short or not a number.
     */
    public long getTotalMemory() {
        String path = "/proc/meminfo";
        long l = 0;
        try {
            String memory = readProperties(path, "MemTotal", null);// 1000368 kB
            if (!TextUtils.isEmpty(memory) && memory.length() > 3) {
                l = Long.valueOf(memory.substring(0, memory.length() - 3)) * 1024;//B
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return l;
    }


    /**
     * Returns null when key or path is empty or on an I/O error; otherwise returns the property
     * value, or def when the key is absent. A missing path is first created as an empty file, so a
     * lookup can leave a new file behind.
     */
    public String readProperties(String filePath, String key, String def) {
        String valueString = null;
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(filePath)) {
            valueString = null;
            File f = new File(filePath);
            FileInputStream fis;
            try {
                if (!f.exists() || !f.isFile()) {
                    f.createNewFile();
                }
                fis = new FileInputStream(f);
                Properties p = new Properties();
                p.load(fis);
                valueString = p.getProperty(key, def);
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return valueString;
    }

    // --------------path------------------------------------------------------------
    public boolean makeFile(String pathFile) {
        boolean isSuccess;
        if (!TextUtils.isEmpty(pathFile)) {
            File file = new File(pathFile);
            isSuccess = file.exists() ? true : file.mkdirs();
        } else {
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * Cached after the first call, so a later change of external storage location is not picked up
     * by this instance.
     */
    public String getPath4Sdcard() {
        if (TextUtils.isEmpty(pathSdcard)) {
            pathSdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return pathSdcard;
    }

    public String getPath4CacheImg() {
        if (TextUtils.isEmpty(pathCacheImg)) {
            pathCacheImg = getPath4Sdcard() + "/" + cacheImgDir;
        }
        // Runs on every call so the folder is recreated if it was deleted after the path was
        // cached.
        makeFile(pathCacheImg);
        return pathCacheImg;
    }

    /**
     * 删除文件
     */
    public void deleteFile(String filePath) {
        // Missing or empty paths are ignored; an existing file or folder is removed with
        // everything below it.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                delete(file);
            }
        }
    }

    /**
     * 递归删除文件夹或者文件
     */
    private void delete(File f) {
        // Children are deleted depth first so each folder is empty when its own delete runs;
        // delete results are not checked, so entries that cannot be removed are left without
        // notice.
        if (f.isFile()) {
            f.delete();
        } else {
            File[] fs = f.listFiles();
            if (fs != null && fs.length != 0) {
                for (int i = 0; i < fs.length; i++) {
                    delete(fs[i]);
                }
            } else {
                f.delete();
            }
            f.delete();
        }
    }

    /**
     * 删除下载的视频
     */
    public void deleteDownVideo(Context context, String uuid, String courseName) {
        // The video folder is the base path plus course name plus uuid, e.g. courseName "Math" and
        // uuid "u1" give the folder <base>Mathu1.
        String path = getNewPathOfDownVideo(context, uuid) + courseName + uuid;
        deleteFile(path);
    }

    /**
     * 删除下载的视频
     */
    public void deleteMoreDownVideos(Context context, String uuid, List<String> courserNames) {
        // One builder is reused and cleared after each name so every path starts from the same
        // base.
        StringBuilder sb = new StringBuilder();
        String path = getNewPathOfDownVideo(context, uuid);
        for (int i = 0, len = courserNames.size(); i < len; i++) {
            sb.append(path).append(courserNames.get(i)).append(uuid);
            deleteFile(sb.toString());
            sb.delete(0, sb.length());
        }
    }

    /**
     * 根据用户id清除用户缓存的目录
     */
    public void deleteDownVideoByUserId(Context context, String uuid) {
        // Deletes the whole per-user folder; getNewPathOfDownVideo creates that folder first if it
        // is missing, so it normally exists when deleteFile checks.
        String path = getNewPathOfDownVideo(context, uuid);
        deleteFile(path);
    }

    public int getUserId(Context context) {
        return ConfigUtil.init(context).getInt("config_login", "key_userId");
    }

    public String getUUID(Context context) {
        return ConfigUtil.init(context).getString("config_login", "key_uuid");
    }

    /**
     * Builds the video/ folder under the resolved download root once and keeps it in the static
     * field; the directory is created on every call.
     */
    public String getPath4DownVideo(Context context) {
        if (TextUtils.isEmpty(pathDownVideo)) {
            pathDownVideo = initPath4DownVideo(context) + "/WisdomTreeForMember/Download/video/";
        }
        makeFile(pathDownVideo);
        return pathDownVideo;
    }

    /**
     * uuid must not be null on the first call because its hashCode is embedded in the folder name,
     * e.g. .../videos/wisdom<hash>able/.
     */
    public String getNewPathOfDownVideo(Context context, String uuid) {
        if (TextUtils.isEmpty(newPathDownVideo)) {
            newPathDownVideo = initPath4DownVideo(context) + "/WisdomTreeForMember/Download/videos/wisdom" + uuid.hashCode() + "able/";
        }
        makeFile(newPathDownVideo);
        return newPathDownVideo;
    }

    /**
     * Resolution order is the path stored under path4DownVideo, then the first mounted volume that
     * getStorages marks non-removable, then the external storage directory. A newly resolved path
     * is written back so later calls take the stored one.
     */
    public String initPath4DownVideo(Context context) {
        String path = getPath4DownVideo("", context);
        if (TextUtils.isEmpty(path)) {
            ArrayList<StorageInfo> storages = getStorages(context);
            for (StorageInfo storageInfo : storages) {
                if (!storageInfo.isRemoveable) {
                    path = storageInfo.path;
                    break;
                }
            }
            if (TextUtils.isEmpty(path)) {
                path = getPath4Sdcard();
            }
            setPath4DownVideo(path, context);
        }
        return path;
    }

    /**
     * Calls the hidden StorageManager.getVolumeList by reflection and keeps only volumes whose
     * state is mounted, in the order returned. Any reflection failure is printed and ends the
     * scan, returning the volumes collected so far, possibly an empty list.
     */
    public ArrayList<StorageInfo> getStorages(Context context) {
        ArrayList<StorageInfo> storages = new ArrayList<>();
        try {
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            Method storageVolumesMethod = StorageManager.class.getMethod("getVolumeList");
            storageVolumesMethod.setAccessible(true);
            Object result = storageVolumesMethod.invoke(storageManager);
            if (result != null) {
                // 获取每个挂载点以及在哪个位置
                Object[] results = (Object[]) result;
                for (int i = 0; i < results.length; i++) {
                    // Null entries, or entries whose toString is empty, are skipped before their
                    // path is read.
                    if (results[i] == null || TextUtils.isEmpty(results[i].toString())) {
                        continue;
                    }
                    StorageInfo storageInfo = new StorageInfo();
                    storageInfo.path = getStoragePath(results[i]);
                    storageInfo.isMounted = isMounted(storageManager, storageInfo.path);
                    // 只添加已挂载的存储
                    if (storageInfo.isMounted) {
                        // Removability is read only for mounted volumes, since unmounted ones are
                        // dropped anyway.
                        storageInfo.isRemoveable = isRemovable(results[i], storageInfo.path);
                        storages.add(storageInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return storages;
    }

    /**
     * 根据存储路径判断是内置存储还是sd卡，如果是可移除的就是sd卡
     */
    private static boolean isRemovable(Object result, String path) throws Exception {
        boolean isRemovable = false;

        File path2 = new File(path);

        if ((path2.exists())
                && (path2.isDirectory())
                && (path2.canWrite())) {
            Method mIsRemovable = result.getClass().getMethod("isRemovable");
            mIsRemovable.setAccessible(true);
            isRemovable = (boolean) mIsRemovable.invoke(result);
        }
        return isRemovable;
    }

    /**
     * Reflectively calls getPath on the volume object; exceptions propagate to getStorages.
     */
    private static String getStoragePath(Object result) throws Exception {
        Method getVolumeList = result.getClass().getMethod("getPath");
        getVolumeList.setAccessible(true);
        return (String) getVolumeList.invoke(result);
    }

    /**
     * Asks StorageManager for the state string of mPath and compares it to MEDIA_MOUNTED, so
     * read-only or unknown states count as not mounted.
     */
    private static boolean isMounted(StorageManager storageManager, String mPath) throws Exception {
        Method getVolumeList = storageManager.getClass().getMethod("getVolumeState", String.class);
        getVolumeList.setAccessible(true);
        String state = (String) getVolumeList.invoke(storageManager, mPath);
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Returns def when nothing is stored; initPath4DownVideo passes an empty string so an unset
     * value looks empty.
     */
    public String getPath4DownVideo(String def, Context context) {
        return ConfigUtil.init(context).getString("path4DownVideo", "key_download", def);
    }

    public boolean setPath4DownVideo(String path, Context context) {
        return ConfigUtil.init(context).setString("path4DownVideo", "key_download", path);
    }

    /**
     * Label types for getTextNumber; numText returns the bare numeral with no resource wrapping.
     */
    public static final int chapter = 0, lesson = 1, little = 2, numText = -1;
    /**
     * Digits one to nine at indexes 0 to 8; getText4Num looks them up with a zero-based offset.
     */
    private static String num[] = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * Converts number with getText4Num and, unless type is numText, formats it into the chapter,
     * lesson or little string resource; any other type value falls through to the little label.
     */
    public String getTextNumber(Context context, int type, int number) {
        // 现在只能输出千以下
        String text = getText4Num(number);
        if (type != numText) {
            if (type == chapter) {
                text = context.getResources().getString(R.string.note_tag_chapter, text);
            } else if (type == lesson) {
                text = context.getResources().getString(R.string.note_tag_lesson, text);
            } else {
                text = context.getResources().getString(R.string.note_tag_little, text);
            }
        }
        return text;
    }

    /**
     * Treats number as a zero-based index and spells number + 1: 0 gives 一, 9 gives 十, 10 gives
     * 十一. Negative values are returned as plain digits, and 1000 or more gives an empty string.
     */
    public static String getText4Num(int number) {
        String text;
        if (number < 0) {
            text = "" + number;
        } else if (number < 9) {
            text = num[number];
        } else if (number == 9) {
            text = "十";
        } else if (number < 19) {
            text = "十" + num[number % 10];
        } else if (number < 99) {
            // Shifts to the real value first: 20 becomes 21, giving num[1] + 十 + num[0] = 二十一,
            // while 19 becomes 20 and drops the units to give 二十.
            number = number + 1;
            text = num[number / 10 - 1] + "十" + (number % 10 == 0 ? "" : num[number % 10 - 1]);
        } else if (number == 99) {
            text = "一百";
        } else if (number < 999) {
            // Again shifts by one: 100 becomes 101, where the zero tens digit inserts 零 to give
            // 一百零一, and 109 becomes 110, giving 一百一十 with no units.
            number = number + 1;
            if (number % 100 == 0) {
                text = num[number / 100 - 1] + "百";
            } else {
                text = num[number / 100 - 1] + "百" + (number % 100 / 10 == 0 ? "零" : (num[number % 100 / 10 - 1] + "十")) + (number % 100 % 10 == 0 ? "" : num[number % 100 % 10 - 1]);
            }
        } else if (number == 999) {
            text = "一千";
        } else {
            text = "";
        }
        return text;
    }
}
