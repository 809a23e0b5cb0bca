/*
 * Toggles a light scrambling of a file in place by XORing each of its first eight bytes with its
 * position, so the same pass both scrambles and restores. The parity of the fourth byte records
 * which state the file is in, which lets modes 1 and 2 skip a file that is already in the
 * requested state.
 */
package com.lantalio.common.util.utils;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * video 工具类
 */
public class VideoHelper {

    private static final int REVERSE_LENGTH = 8;

    /**
     * 加密/解密视频，1：加密，2：解密
     * 对文件前8个字节按位置异或
     */
    public static boolean encryptViode(String strFile, int whereUse) {
        RandomAccessFile raf = null;
        try {
            File f = new File(strFile);
            raf = new RandomAccessFile(f, "rw");

            byte[] bytes = new byte[REVERSE_LENGTH];

            raf.read(bytes, 0, bytes.length);

            // XOR with 3 flips the lowest bit of byte 3, so every pass changes its parity: odd
            // marks scrambled, even marks plain; for example 0x10 becomes 0x13. Java's % keeps the
            // sign, so an odd negative byte gives -1, still nonzero. In a file shorter than four
            // bytes, bytes[3] stays 0 and counts as even.
            byte aByte = bytes[3];

            // Mode 1 skips a file that is already odd and mode 2 one that is already even; any
            // other value falls through and always toggles.
            switch (whereUse) {
                case 1:
                    LogCatUtil.DLog("打印视频4位：====需加密", aByte + "============" + aByte % 2);
                    if (aByte % 2 != 0) {
                        raf.close();
                        return true;
                    }
                    break;
                case 2:
                    LogCatUtil.DLog("打印视频4位：====需解密", aByte + "============" + aByte % 2);
                    if (aByte % 2 == 0) {
                        raf.close();
                        return true;
                    }
                    break;
            }

            long total_len = raf.length();
            // Maps at most eight bytes, fewer for a shorter file, so the mapping never reaches
            // past the end.
            int len = total_len < REVERSE_LENGTH ? (int) total_len : REVERSE_LENGTH;
            FileChannel channel = raf.getChannel();
            MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, len);
            for (int i = 0; i < len; i++) {
                byte rawByte = buffer.get(i);
                // Byte 0 is XORed with 0 and never changes; applying this loop twice gives back
                // the original bytes.
                byte tmp = (byte) (rawByte ^ i);
                buffer.put(i, tmp);
            }
            // Writes the changed bytes to the file before the channel and file are closed.
            buffer.force();
            buffer.clear();
            channel.close();
            raf.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a missing file, gives false.
            return false;
        } finally {
            // Runs on every path; closing a RandomAccessFile that is already closed has no effect.
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception ignored) {
                }
            }
        }
    }


}
