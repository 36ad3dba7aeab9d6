/*
 * Keeps an id in a text file named andid.txt under an imei_text directory so it can be read back
 * later. saveAndroidId appends one id per line, and getIdFromFile returns the first line. Both
 * resolve the directory through getDir and create the directory and the file when they are absent.
 * Errors are printed and swallowed, so a failed read returns null and a failed write does nothing.
 */
package com.fenlerio.sdkall.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

/**
 * 保存和读取AndroidId
 */
public class AndroidIdUtils {
	@SuppressLint("NewApi")
	public static String getDir(Context context) {
		boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());

        String saveSucInfo = "/imei_text";
        // When external storage is mounted, the directory is placed on it. Otherwise the bare path
        // /imei_text at the filesystem root is used. The context argument is not read.
        if(sdCardExist){
        	saveSucInfo = Environment.getExternalStorageDirectory().getPath();
        	saveSucInfo +="/imei_text";
        }else{
        	LogUtil.log("%%%%%%%%%% 没有读写的权限2 %%%%%%%%");
        }
        return saveSucInfo;
	}

	/**
	 * 从文件中获取androidid
	 */
	public static String getIdFromFile(Context context) {
		try {
			File dir = new File(getDir(context));
			if (!dir.exists()) {
				dir.mkdirs();
				LogUtil.log("======== create file 1=======");
			}
			File file = new File(getDir(context), "andid.txt");
			if (!file.exists()) {
				file.createNewFile();
			}
			// 读文件中的id
			FileInputStream fis = new FileInputStream(file);
			BufferedReader br = new BufferedReader(new InputStreamReader(fis));
			// Only the first line is read. saveAndroidId appends one id per line, so the first
			// id saved is the one returned.
			String androidid = br.readLine();
			// An empty file yields null, the same as any exception.
			if (androidid == null) {
				br.close();
				return null;
			}
			fis.close();
			br.close();
			return androidid;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 向文件中保存androidid
	 */
	public static void saveAndroidId(Context context, String androidid) {
		try {
			File dir = new File(getDir(context));
			if (!dir.exists()) {
				dir.mkdirs();
				LogUtil.log("======== saveUser file not found=======");
			}
			File file = new File(getDir(context), "andid.txt");
			if (!file.exists()) {
				file.createNewFile();
			}

			// 追加写入文件
			FileOutputStream fos = new FileOutputStream(file, true);
			try {
				fos.write((androidid + "\n").getBytes());
			} finally {
				fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
