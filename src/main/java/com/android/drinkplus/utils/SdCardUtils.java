/*
 * Static checks on external storage: whether it is mounted, whether it is mounted read-only, how
 * many bytes are free under a path, and the absolute path of its root folder.
 */
package com.android.drinkplus.utils;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

/**
 * 获取sd卡状态工具类
 * 
 */
public class SdCardUtils {

    private SdCardUtils() {
        super();
    }

    /**
     * 判断SD卡是否可用
     * 
     * @return
     */
    public static boolean checkSDCardStatus() {
        int i = 0;
        String ext = null;
        // Tries at most twice and stops as soon as a state is read; a NullPointerException counts
        // as a failed attempt, and two failures report false.
        while(i++ < 2 && ext == null) {
            try {
                ext = Environment.getExternalStorageState();
            } catch (NullPointerException ex) { // fix getExternalStorageState return null problem
            }
        }
        if (ext == null) {
            return false;
        } else {
            // Only MEDIA_MOUNTED counts, so storage mounted read-only reports false here.
            return ext.equals(Environment.MEDIA_MOUNTED);
        }
    }

    /**
     * 判断SD卡是否只读
     * 
     * @return
     */
    public static boolean checkSDCatdReadStatus() {
        boolean sdCardReadOnly;
        try {
            String ext = Environment.getExternalStorageState();
            sdCardReadOnly = ext.equals(Environment.MEDIA_MOUNTED_READ_ONLY);
        } catch (Exception e) {
            return false;
        }
        return sdCardReadOnly;
    }

    /**
     * 获取指定路径的SD卡剩余的可用存储空间
     * 
     * @param path
     *            路径
     * @return SD卡可用的存储空间，单位为B；如果path<strong><font color="red">为空</font></strong>，则返回<strong><font color="red">0</font></strong>
     */
    public static long getAvailableSpace(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        // StatFs is given the path as is; a path that does not exist makes the constructor throw.
        StatFs stat = new StatFs(path);
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Four blocks are held back: with 4096-byte blocks and 1000 available, this returns 996 *
        // 4096 = 4,079,616 bytes, and fewer than four free blocks gives a negative result. The
        // values are longs, so the product does not overflow on large cards.
        return (availableBlocks - 4) * blockSize;
    }

    /**
     * 获取SD卡存储目录<br/>
     * 注意：只有SD卡状态有效的时候才能调用该函数
     * 
     * @return SD卡存储目录的全路径
     */
    public static String getExternalStorageDirectory() {
        File file = Environment.getExternalStorageDirectory();
        return file.getAbsolutePath();
    }

}
