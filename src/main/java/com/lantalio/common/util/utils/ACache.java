/*
 * File-backed key-value cache. Each key maps to one file inside an "ACache" folder. write prefixes
 * the payload with a text header "millis_seconds ", and read strips that header, deleting the file
 * once the entry has expired. Strings are stored as UTF-8 bytes and Serializable values through
 * Java serialization, and both go through the same write/read pair. Instances are shared per
 * absolute directory through a synchronized static map. write and read lock on that shared
 * instance, so all callers using one directory are serialized.
 */
package com.lantalio.common.util.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 简单的文件缓存：每个 key 一个文件。可给出保存时间（秒），过期后读取得到 null 并删除该文件。
 * 文件内容前面是一个头 "创建时间毫秒_保存秒数 "，没有保存时间的条目不过期。
 */
public class ACache {
    private static final String CACHE_DIR = "ACache";
    private static final char SEPARATOR = ' ';
    /**
     * Keyed by the directory's absolute path, so each folder has one instance and one lock.
     */
    private static final Map<String, ACache> sInstanceMap = new HashMap<>();

    private final File mCacheDir;

    protected ACache(File cacheDir) {
        mCacheDir = cacheDir;
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
    }

    /**
     * @param inner true 放在应用内部缓存目录；false 优先放在外部缓存目录（不可用时仍用内部目录）
     */
    public static ACache get(Context ctx, boolean inner) {
        return get(cacheDir(ctx, inner));
    }

    protected static File cacheDir(Context ctx, boolean inner) {
        // getExternalCacheDir can return null when external storage is unavailable; that case
        // falls back to the internal cache directory.
        File base = inner ? null : ctx.getExternalCacheDir();
        if (base == null) {
            base = ctx.getCacheDir();
        }
        return new File(base, CACHE_DIR);
    }

    private static synchronized ACache get(File dir) {
        ACache cache = sInstanceMap.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            sInstanceMap.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    // ---------------- String ----------------

    public void put(String key, String value) {
        // A null value is stored as an empty string. A save time of -1 never expires, because read
        // only checks expiry when saveTime is greater than 0, which also makes 0 permanent.
        write(key, (value == null ? "" : value).getBytes(java.nio.charset.StandardCharsets.UTF_8), -1);
    }

    /**
     * @param saveTime 保存时间，单位秒
     */
    public void put(String key, String value, int saveTime) {
        write(key, (value == null ? "" : value).getBytes(java.nio.charset.StandardCharsets.UTF_8), saveTime);
    }

    /**
     * 没有或已过期时返回 null
     */
    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }

    // ---------------- Serializable ----------------

    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    public void put(String key, Serializable value, int saveTime) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            oos.close();
            write(key, baos.toByteArray(), saveTime);
        } catch (IOException e) {
            // On a serialization error nothing is written, and any earlier entry under the key
            // stays as it was.
            e.printStackTrace();
        }
    }

    /**
     * 没有、已过期或无法读出时返回 null
     */
    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
            Object o = ois.readObject();
            ois.close();
            return o;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean remove(String key) {
        // Returns false when no file exists for the key.
        return file(key).delete();
    }

    // ---------------- 文件 ----------------

    private File file(String key) {
        // Keys with equal hashCode share one file, so the later write replaces the earlier entry.
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    private synchronized void write(String key, byte[] data, int saveTime) {
        // Saved at 1000000 ms with 60 seconds, the header is "1000000_60 ", followed by the
        // payload bytes.
        String head = System.currentTimeMillis() + "_" + saveTime + SEPARATOR;
        FileOutputStream out = null;
        try {
            if (!mCacheDir.exists()) {
                mCacheDir.mkdirs();
            }
            // FileOutputStream truncates the file, so each write replaces the whole entry, header
            // included.
            out = new FileOutputStream(file(key));
            out.write(head.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private synchronized byte[] read(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        byte[] all;
        FileInputStream in = null;
        try {
            in = new FileInputStream(f);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                baos.write(buf, 0, n);
            }
            all = baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        // The header is a millisecond time, "_", an int and the separator, so it fits within 40
        // bytes. Without a separator in that range the entry reads as absent.
        int sep = -1;
        for (int i = 0; i < all.length && i < 40; i++) {
            if (all[i] == SEPARATOR) {
                sep = i;
                break;
            }
        }
        if (sep < 0) {
            return null;
        }
        String[] head = new String(all, 0, sep, java.nio.charset.StandardCharsets.UTF_8).split("_");
        long createTime = Long.parseLong(head[0]);
        int saveTime = Integer.parseInt(head[1]);
        // createTime 1000000 with saveTime 60 expires after 1060000 ms. The 1000L keeps the
        // multiply in long range for large save times.
        if (saveTime > 0 && System.currentTimeMillis() > createTime + saveTime * 1000L) {
            // 已过期
            f.delete();
            return null;
        }
        // The payload is everything after the single separator byte.
        byte[] data = new byte[all.length - sep - 1];
        System.arraycopy(all, sep + 1, data, 0, data.length);
        return data;
    }
}
