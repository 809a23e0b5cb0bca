// Stand-in for cundong's SmartAppUpdates PatchUtils (com.cundong.utils, a native bspatch), written from
// this project's call: patch(oldApk, newApk, patch) rebuilds the new APK from the installed one and a
// BSDIFF40 patch file (control, diff and extra blocks, each bzip2-compressed) and answers 0; any other
// answer means the patch could not be applied (unreadable files or a malformed patch).
package com.cundong.utils;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unlike the library's PatchUtils, whose patch is a native method backed by a C bspatch, this stub
 * rebuilds the APK entirely in Java, holding the old file, the patch and the new file in memory.
 */
public class PatchUtils {

    public static int patch(String oldApkPath, String newApkPath, String patchPath) {
        try {
            byte[] oldBytes = readFile(oldApkPath);
            byte[] patchBytes = readFile(patchPath);
            byte[] newBytes = bspatch(oldBytes, patchBytes);
            if (newBytes == null) {
                return 2;
            }
            OutputStream out = new FileOutputStream(newApkPath);
            try {
                out.write(newBytes);
            } finally {
                out.close();
            }
            return 0;
        } catch (IOException | RuntimeException e) {
            return 1;
        }
    }

    private static byte[] readFile(String path) throws IOException {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        InputStream in = new FileInputStream(file);
        try {
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    throw new EOFException(path);
                }
                off += n;
            }
        } finally {
            in.close();
        }
        return bytes;
    }

    /** Signed 64-bit number, little-endian magnitude with the sign in the top bit (bsdiff's offtin). */
    private static long offtin(byte[] buf, int off) {
        long y = buf[off + 7] & 0x7F;
        for (int i = 6; i >= 0; i--) {
            y = (y << 8) | (buf[off + i] & 0xFF);
        }
        return (buf[off + 7] & 0x80) != 0 ? -y : y;
    }

    private static byte[] bspatch(byte[] oldBytes, byte[] patch) throws IOException {
        if (patch.length < 32 || !"BSDIFF40".equals(new String(patch, 0, 8, "US-ASCII"))) {
            return null;
        }
        long ctrlLen = offtin(patch, 8);
        long diffLen = offtin(patch, 16);
        long newSize = offtin(patch, 24);
        if (ctrlLen < 0 || diffLen < 0 || newSize < 0 || newSize > Integer.MAX_VALUE
                || 32 + ctrlLen + diffLen > patch.length) {
            return null;
        }
        InputStream ctrl = new BZip2Input(new ByteArrayInputStream(patch, 32, (int) ctrlLen));
        InputStream diff = new BZip2Input(new ByteArrayInputStream(patch, 32 + (int) ctrlLen, (int) diffLen));
        int extraOff = 32 + (int) ctrlLen + (int) diffLen;
        InputStream extra = new BZip2Input(new ByteArrayInputStream(patch, extraOff, patch.length - extraOff));

        byte[] newBytes = new byte[(int) newSize];
        byte[] ctrlBuf = new byte[24];
        long oldPos = 0;
        int newPos = 0;
        while (newPos < newSize) {
            readFully(ctrl, ctrlBuf, 0, 24);
            long addLen = offtin(ctrlBuf, 0);
            long copyLen = offtin(ctrlBuf, 8);
            long seek = offtin(ctrlBuf, 16);
            if (addLen < 0 || newPos + addLen > newSize) {
                return null;
            }
            readFully(diff, newBytes, newPos, (int) addLen);
            for (int i = 0; i < addLen; i++) {
                long o = oldPos + i;
                if (o >= 0 && o < oldBytes.length) {
                    newBytes[newPos + i] += oldBytes[(int) o];
                }
            }
            newPos += addLen;
            oldPos += addLen;
            if (copyLen < 0 || newPos + copyLen > newSize) {
                return null;
            }
            readFully(extra, newBytes, newPos, (int) copyLen);
            newPos += copyLen;
            oldPos += seek;
        }
        return newBytes;
    }

    private static void readFully(InputStream in, byte[] buf, int off, int len) throws IOException {
        while (len > 0) {
            int n = in.read(buf, off, len);
            if (n < 0) {
                throw new EOFException();
            }
            off += n;
            len -= n;
        }
    }

    /** A bzip2 decompressor (one stream; CRCs are not checked). */
    private static final class BZip2Input extends InputStream {
        private static final int RUNA = 0;
        private static final int RUNB = 1;
        private static final int GROUP_SIZE = 50;
        private static final int MAX_CODE_LEN = 20;

        private final InputStream in;
        private int bitBuf;
        private int bitCount;
        private int blockSizeMax;
        private int[] tt;
        private boolean eos;

        // output of the current block
        private int tPos;
        private int blockLeft;
        private int lastByte = -1;
        private int runLen;
        private int repeatLeft;

        BZip2Input(InputStream in) throws IOException {
            this.in = in;
            if (bits(8) != 'B' || bits(8) != 'Z' || bits(8) != 'h') {
                throw new IOException("not bzip2");
            }
            int level = bits(8) - '0';
            if (level < 1 || level > 9) {
                throw new IOException("bad bzip2 block size");
            }
            blockSizeMax = level * 100000;
        }

        private int bits(int n) throws IOException {
            while (bitCount < n) {
                int b = in.read();
                if (b < 0) {
                    throw new EOFException("bzip2 data ends early");
                }
                bitBuf = (bitBuf << 8) | b;
                bitCount += 8;
            }
            bitCount -= n;
            return (bitBuf >>> bitCount) & ((1 << n) - 1);
        }

        @Override
        public int read() throws IOException {
            while (true) {
                if (repeatLeft > 0) {
                    repeatLeft--;
                    return lastByte;
                }
                if (blockLeft == 0) {
                    if (eos || !readBlock()) {
                        eos = true;
                        return -1;
                    }
                }
                tPos = tt[tPos];
                int b = tPos & 0xFF;
                tPos >>>= 8;
                blockLeft--;
                if (runLen == 4) {
                    // After four equal bytes comes the count of further copies.
                    repeatLeft = b;
                    runLen = 0;
                    continue;
                }
                if (b == lastByte) {
                    runLen++;
                } else {
                    lastByte = b;
                    runLen = 1;
                }
                return b;
            }
        }

        @Override
        public int read(byte[] buf, int off, int len) throws IOException {
            if (len == 0) {
                return 0;
            }
            int n = 0;
            while (n < len) {
                int b = read();
                if (b < 0) {
                    break;
                }
                buf[off + n++] = (byte) b;
            }
            return n == 0 ? -1 : n;
        }

        /** Reads and decodes the next block; false at the end of the stream. */
        private boolean readBlock() throws IOException {
            long magic = ((long) bits(24) << 24) | bits(24);
            // The block CRC is read and thrown away; libbzip2, which the native bspatch
            // decompresses with, verifies it and fails on a mismatch, so here damaged compressed
            // data can give wrong bytes rather than an error.
            bits(32); // CRC
            if (magic == 0x177245385090L) {
                return false;
            }
            if (magic != 0x314159265359L) {
                throw new IOException("bad bzip2 block");
            }
            // libbzip2 also decodes randomised blocks, while this decoder stops with an
            // IOException, which patch turns into a nonzero answer.
            if (bits(1) != 0) {
                throw new IOException("randomised bzip2 blocks are not supported");
            }
            int origPtr = bits(24);

            // symbols in use
            int[] seqToUnseq = new int[256];
            int nInUse = 0;
            int inUse16 = bits(16);
            for (int i = 0; i < 16; i++) {
                if ((inUse16 & (0x8000 >>> i)) != 0) {
                    int inUse = bits(16);
                    for (int j = 0; j < 16; j++) {
                        if ((inUse & (0x8000 >>> j)) != 0) {
                            seqToUnseq[nInUse++] = i * 16 + j;
                        }
                    }
                }
            }
            if (nInUse == 0) {
                throw new IOException("bad bzip2 block");
            }
            int alphaSize = nInUse + 2;

            // Huffman groups and selectors
            int nGroups = bits(3);
            int nSelectors = bits(15);
            if (nGroups < 2 || nGroups > 6 || nSelectors < 1) {
                throw new IOException("bad bzip2 block");
            }
            int[] groupMtf = new int[nGroups];
            for (int i = 0; i < nGroups; i++) {
                groupMtf[i] = i;
            }
            int[] selectors = new int[nSelectors];
            for (int i = 0; i < nSelectors; i++) {
                int j = 0;
                while (bits(1) == 1) {
                    j++;
                    if (j >= nGroups) {
                        throw new IOException("bad bzip2 selector");
                    }
                }
                int g = groupMtf[j];
                System.arraycopy(groupMtf, 0, groupMtf, 1, j);
                groupMtf[0] = g;
                selectors[i] = g;
            }
            int[][] limitFirst = new int[nGroups][];
            int[][] limitCount = new int[nGroups][];
            int[][] perm = new int[nGroups][];
            int[][] offsets = new int[nGroups][];
            int[] minLens = new int[nGroups];
            for (int t = 0; t < nGroups; t++) {
                int[] len = new int[alphaSize];
                int curr = bits(5);
                for (int i = 0; i < alphaSize; i++) {
                    while (true) {
                        if (curr < 1 || curr > MAX_CODE_LEN) {
                            throw new IOException("bad bzip2 code length");
                        }
                        if (bits(1) == 0) {
                            break;
                        }
                        curr += bits(1) == 0 ? 1 : -1;
                    }
                    len[i] = curr;
                }
                // canonical code: per length, the first code and how many symbols have it
                int[] count = new int[MAX_CODE_LEN + 2];
                for (int l : len) {
                    count[l]++;
                }
                int[] first = new int[MAX_CODE_LEN + 2];
                int[] offset = new int[MAX_CODE_LEN + 2];
                int[] p = new int[alphaSize];
                int code = 0;
                int k = 0;
                int minLen = MAX_CODE_LEN;
                for (int l = 1; l <= MAX_CODE_LEN; l++) {
                    first[l] = code;
                    offset[l] = k;
                    for (int i = 0; i < alphaSize; i++) {
                        if (len[i] == l) {
                            p[k++] = i;
                        }
                    }
                    if (count[l] > 0 && l < minLen) {
                        minLen = l;
                    }
                    code = (code + count[l]) << 1;
                }
                limitFirst[t] = first;
                limitCount[t] = count;
                offsets[t] = offset;
                perm[t] = p;
                minLens[t] = minLen;
            }

            // MTF and run-length symbols into tt
            if (tt == null) {
                tt = new int[blockSizeMax];
            }
            int[] counts = new int[256];
            int[] yy = new int[256];
            for (int i = 0; i < 256; i++) {
                yy[i] = i;
            }
            int eob = nInUse + 1;
            int nblock = 0;
            int groupIndex = -1;
            int groupPos = 0;
            int runLength = 0;
            int runWeight = 1;
            while (true) {
                if (groupPos == 0) {
                    groupIndex++;
                    if (groupIndex >= nSelectors) {
                        throw new IOException("bad bzip2 block");
                    }
                    groupPos = GROUP_SIZE;
                }
                groupPos--;
                int t = selectors[groupIndex];
                int l = minLens[t];
                int code = bits(l);
                while (code - limitFirst[t][l] >= limitCount[t][l]) {
                    l++;
                    if (l > MAX_CODE_LEN) {
                        throw new IOException("bad bzip2 code");
                    }
                    code = (code << 1) | bits(1);
                }
                int sym = perm[t][offsets[t][l] + code - limitFirst[t][l]];

                if (sym == RUNA || sym == RUNB) {
                    runLength += (sym == RUNA ? 1 : 2) * runWeight;
                    runWeight <<= 1;
                    if (runLength > blockSizeMax) {
                        throw new IOException("bad bzip2 run");
                    }
                    continue;
                }
                if (runLength > 0) {
                    int uc = seqToUnseq[yy[0]];
                    if (nblock + runLength > blockSizeMax) {
                        throw new IOException("bad bzip2 run");
                    }
                    counts[uc] += runLength;
                    while (runLength-- > 0) {
                        tt[nblock++] = uc;
                    }
                    runLength = 0;
                    runWeight = 1;
                }
                if (sym == eob) {
                    break;
                }
                int nn = sym - 1;
                int v = yy[nn];
                System.arraycopy(yy, 0, yy, 1, nn);
                yy[0] = v;
                int uc = seqToUnseq[v];
                if (nblock >= blockSizeMax) {
                    throw new IOException("bad bzip2 block");
                }
                counts[uc]++;
                tt[nblock++] = uc;
            }
            if (origPtr >= nblock) {
                throw new IOException("bad bzip2 block");
            }

            // inverse Burrows-Wheeler transform
            int[] cftab = new int[257];
            for (int i = 0; i < 256; i++) {
                cftab[i + 1] = cftab[i] + counts[i];
            }
            for (int i = 0; i < nblock; i++) {
                int uc = tt[i] & 0xFF;
                tt[cftab[uc]++] |= i << 8;
            }
            tPos = tt[origPtr] >>> 8;
            blockLeft = nblock;
            lastByte = -1;
            runLen = 0;
            return true;
        }
    }
}
