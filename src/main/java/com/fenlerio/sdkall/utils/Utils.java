package com.fenlerio.sdkall.utils;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fenlerio.sdkall.constants.Constants;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Base64;

/**
 * 该类封装了常用的方法
 * getMeTaData 获取META_DATA中key对应的value，key需自己提供
 * getbooleanMeTaData 获取META_DATA中key对应的boolean，key需自己提供
 * getIntNoXMeTaData 获取META_DATA中key对应的int，key需自己提供
 * getNOXMeTaData 不带X的 获取META_DATA中key对应的value，key需自己提供
 * getMD5Str 计算MD5值
 * getID 生产UUID
 * getIM 获取IMSI
 * getUUID 生产UUID
 * getIPAdress 获取ip（long）
 * md5Encode MD5加密
 */

public class Utils {

    /**
     * Its bytes are used cyclically by both encode and decode, so changing it makes every value
     * already written to preferences or files decode to different bytes.
     */
    private final static String KEY = "www.app-key.example";


    public static String buildUrl(String url, HashMap<String, String> paramMap) {

        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> stringStringEntry : paramMap.entrySet()) {
            String key = stringStringEntry.getKey();
            String value = stringStringEntry.getValue();
            // A failed encoding is only logged, and the loop goes on with the next entry.
            try {
                sb.append(URLEncoder.encode(key, "utf8"));
                sb.append("=");
                sb.append(URLEncoder.encode(value, "utf8"));
                sb.append("&");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // 去掉末尾多余的 "&"
        if (!paramMap.isEmpty()) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }


    /**
     * inputStream转换成String
     */
    private String convertStreamToString(InputStream is) {
        // Lines are joined with no separator, so line breaks are lost, and bytes are read in the
        // platform default charset. The stream is closed in finally even after an error, and
        // whatever was read before an IOException is returned.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }


    /**
     * It matches runs of decimal digits, which decode uses to pull out the numbers that encode
     * writes after each "%".
     */
    private static final Pattern PATTERN = Pattern.compile("\\d+");

    /**
     * Reverses encode by subtracting from each number the key byte at the same position and
     * reading the results as UTF-8. Example: encode("A") gives "%184" (65 plus 'w' = 119), and
     * here 184 - 119 = 65 gives "A". Null, empty, digit-free or unparsable input is returned
     * unchanged, so plain stored text passes through; text that happens to contain digits is still
     * converted.
     */
    public static String decode(String str) {
        if (str == null || str.length() == 0) {
            return str;
        }
        Matcher matcher = PATTERN.matcher(str);
        List<Integer> list = new ArrayList<>();
        try {

            // A digit run too large for an int makes Integer.valueOf throw, and the original
            // string is returned.
            while (matcher.find()) {
                list.add(Integer.valueOf(matcher.group()));
            }
        } catch (Exception e) {
            if (Constants.getInstance().isLogFlag()) {
                e.printStackTrace();
            }
            return str;
        }
        if (list.size() > 0) {
            try {
                byte[] bytes = new byte[list.size()];
                byte[] key = KEY.getBytes();
                for (int i = 0; i < bytes.length; i++) {
                    // The cast keeps only the low 8 bits, so a number from encode gives back its
                    // exact source byte.
                    bytes[i] = (byte) (list.get(i) - (key[i % key.length] & 0xff));
                }
                return new String(bytes, "utf-8");
            } catch (UnsupportedEncodingException e) {
                if (Constants.getInstance().isLogFlag()) {
                    e.printStackTrace();
                }
            }
        }
        return str;
    }

    /**
     * Each unsigned UTF-8 byte (0–255) plus the unsigned key byte at index i % key.length is
     * written in decimal after "%". Output holds only '%' and digits, and each input byte becomes
     * three to four characters.
     */
    public static String encode(String str) {
        try {
            byte[] bytes = str.getBytes("utf-8");
            byte[] key = KEY.getBytes();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                builder.append("%" + ((bytes[i] & 0xff) + (key[i % key.length] & 0xff)));
            }
            return builder.toString();
        } catch (UnsupportedEncodingException e) {
            if (Constants.getInstance().isLogFlag()) {
                e.printStackTrace();
            }
        }
        return str;
    }

    /**
     * 写入DID
     *
     * @param context
     * @param str
     */
    private static void writeDouId2xml(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Stored encoded under preferences file "dq", key "di"; empty input is skipped, so a
        // stored value is never overwritten with an empty one.
        SharedPreferencesUtils.setString(context, "dq", "di", encode(str));
    }

    /**
     * 写入IMSI
     *
     * @param imsi
     */
    private static void writeIMSI2XML(Context context, String imsi) {
        if (TextUtils.isEmpty(imsi)) {
            return;
        }
        // getIM reads this same "dq"/"imsi" entry back and decodes it.
        SharedPreferencesUtils.setString(context, "dq", "imsi", encode(imsi));
    }

    /**
     * 写入IMSI
     *
     * @param file
     * @param str
     */
    private static void writeIMSI2File(Context context, File file, String str) {
        // getIM passes a null file when external storage is not mounted, so this guard skips the
        // file copy in that case.
        if (file == null || TextUtils.isEmpty(str)) {
            return;
        }
        FileOutputStream out = null;
        OutputStreamWriter outWriter = null;
        BufferedWriter bufWriter = null;
        try {
            // Missing parent directories are created first, or opening the stream would fail.
            File filep = file.getParentFile();
            if (!filep.exists()) {
                filep.mkdirs();
            }
            file.createNewFile();
            // FileOutputStream truncates the file, so it holds only the latest encoded value as
            // one line without a newline, which matches the single readLine in getIM.
            out = new FileOutputStream(file);
            outWriter = new OutputStreamWriter(out);
            bufWriter = new BufferedWriter(outWriter);
            bufWriter.write(encode(str));
            bufWriter.flush();
        } catch (IOException e) {
            if (Constants.getInstance().isLogFlag()) {
                e.printStackTrace();
            }
        } finally {
            // The writers are closed outermost first; closing bufWriter already closes the streams
            // it wraps, and the later close calls on already closed streams do nothing further.
            if (bufWriter != null) {
                try {
                    bufWriter.close();
                } catch (IOException e) {
                    if (Constants.getInstance().isLogFlag()) {
                        e.printStackTrace();
                    }
                }
            }
            if (outWriter != null) {
                try {
                    outWriter.close();
                } catch (IOException e) {
                    if (Constants.getInstance().isLogFlag()) {
                        e.printStackTrace();
                    }
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    if (Constants.getInstance().isLogFlag()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 写入paymentID
     *
     * @param file
     * @param str
     */
    private static void writepaymentID2File(Context context, File file, String str) {
        // Same write sequence as writeIMSI2File, except that an IOException from the write itself
        // is printed whatever the log flag says.
        if (file == null || TextUtils.isEmpty(str)) {
            return;
        }
        FileOutputStream out = null;
        OutputStreamWriter outWriter = null;
        BufferedWriter bufWriter = null;
        try {
            File filep = file.getParentFile();
            if (!filep.exists()) {
                filep.mkdirs();
            }
            file.createNewFile();
            out = new FileOutputStream(file);
            outWriter = new OutputStreamWriter(out);
            bufWriter = new BufferedWriter(outWriter);
            bufWriter.write(encode(str));
            bufWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufWriter != null) {
                try {
                    bufWriter.close();
                } catch (IOException e) {
                    if (Constants.getInstance().isLogFlag()) {
                        e.printStackTrace();
                    }
                }
            }
            if (outWriter != null) {
                try {
                    outWriter.close();
                } catch (IOException e) {
                    if (Constants.getInstance().isLogFlag()) {
                        e.printStackTrace();
                    }
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    if (Constants.getInstance().isLogFlag()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * A null or empty id falls back to getID, which always builds a UUID string, so this never
     * returns null or empty.
     */
    public static String getAndroidId(Context context) {
        String id = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.equals("")) {
            return getID();
        }
        return id;
    }

    /**
     * 获得设备id
     *
     * @return
     */
    public static String getID() {
        // % binds tighter than +, so each term is one digit appended as text rather than summed:
        // "35" plus thirteen length-mod-10 digits gives 15 characters. Example: a MODEL of "Pixel
        // 5" (7 characters) adds the digit 7.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + Build.BRAND.length() % 10 + (Build.CPU_ABI.length() % 10) + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10;
        String serial = null;
        try {
            // The UUID uses that string's hash as its high bits and the serial's hash as its low
            // bits, so the same build and serial always give the same id. If reading or hashing
            // the serial throws (a null serial included), the fixed text "serial" is used instead.
            serial = Build.SERIAL;
            //使用硬件信息拼凑出来的15位号码
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            //serial需要一个初始化
            serial = "serial";
            //使用硬件信息拼凑出来的15位号码
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        }
    }

    /**
     * 获取IMSI
     *
     * @return
     */
    public static String getIM(Context context) {
        // 读取文件中的IMSI
        File file = null;
        // The file is only consulted when external storage is mounted; otherwise file stays null
        // and the later file writes are skipped.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            file = new File(Environment.getExternalStorageDirectory(), "/myx/data/code/DQ.DAT");
            if (file.exists()) {
                FileInputStream fis = null;
                InputStreamReader inputStreanReader = null;
                BufferedReader bf = null;
                try {
                    fis = new FileInputStream(file);
                    inputStreanReader = new InputStreamReader(fis);
                    bf = new BufferedReader(inputStreanReader);
                    String str;
                    // Only the first line is read. An empty file falls through to the preferences
                    // lookup, while a found value is decoded and mirrored into preferences.
                    if ((str = bf.readLine()) != null) {
                        str = decode(str);
                        writeIMSI2XML(context, str);
                        return str;
                    }

                } catch (FileNotFoundException e) {
                    if (Constants.getInstance().isLogFlag()) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    if (Constants.getInstance().isLogFlag()) {
                        e.printStackTrace();
                    }
                } finally {
                    if (bf != null) {
                        try {
                            bf.close();
                        } catch (IOException e) {
                            if (Constants.getInstance().isLogFlag()) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (inputStreanReader != null) {
                        try {
                            inputStreanReader.close();
                        } catch (IOException e) {
                            if (Constants.getInstance().isLogFlag()) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            if (Constants.getInstance().isLogFlag()) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        // 在xml获得IMSI
        String imsi = SharedPreferencesUtils.getString(context, "dq", "imsi");
        // The stored value is decoded and rewritten to the file, which recreates the file if it
        // was deleted.
        if (!TextUtils.isEmpty(imsi)) {
            imsi = decode(imsi);
            writeIMSI2File(context, file, imsi);
            return imsi;
        }

        // 获得IMSI
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without phone-state permission getSubscriberId throws SecurityException, which is
        // treated the same as no value.
        try {
            imsi = telephonyManager.getSubscriberId();
        } catch (SecurityException e) {
            imsi = null;
        }
        // The raw value is encoded and saved in both stores, so the next call is answered from the
        // file or preferences.
        if (!TextUtils.isEmpty(imsi)) {
            writeIMSI2XML(context, imsi);
            writeIMSI2File(context, file, imsi);
            return imsi;
        }

        // IMEI
        imsi = getIMEI(context);
        // getIMEI falls back to the Android id or a generated id, so a value is normally found
        // here and stored in both places. getIM can therefore return an identifier that is not an
        // IMSI.
        if (!TextUtils.isEmpty(imsi)) {
            writeIMSI2XML(context, imsi);
            writeIMSI2File(context, file, imsi);
        }
        return imsi;
    }

    /**
     * From API 29 (Q) on, telephony is skipped entirely. Below that, getDeviceId is tried only
     * when READ_PHONE_STATE is granted, and a null or empty result falls back to getAndroidId.
     */
    public static String getIMEI(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return getAndroidId(context);
        }
        if (isPermission(context)) {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            if (imei == null || imei.equals("")) {
                return getAndroidId(context);
            }
            return imei;
        }
        return getAndroidId(context);
    }

    /**
     * Package-visible static field that getOaid returns as-is; it is null until something assigns
     * it.
     */
    static String oaid;


    /**
     * 权限检测
     *
     * @return
     */

    public static Boolean isPermission(Context context) {
        // Returns a boxed Boolean that is true only for PERMISSION_GRANTED.
        int phoneStatePermissionStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        boolean phoneStatePermission = false;
        if (phoneStatePermissionStatus == PackageManager.PERMISSION_GRANTED) {
            phoneStatePermission = true;
        }
        return phoneStatePermission;
    }


    /**
     * getIpAddress returns an int; 0 means no address and is replaced with 1001 so callers never
     * see 0. Widening to long keeps the sign, so addresses whose last octet is 128 or more come
     * out negative.
     */
    public static long getIPAdress(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifinfo = wm.getConnectionInfo();
        long hashCode = wifinfo.getIpAddress();
        if (hashCode == 0) {
            hashCode = 1001;
        }
        return hashCode;
    }

    /**
     * 生产UUID
     *
     * @return
     */
    public static String getUUID() {
        // The 36-character form has hyphens at indexes 8, 13, 18 and 23; the five substrings join
        // into 32 hex characters.
        String uuid = UUID.randomUUID().toString();
        return uuid.substring(0, 8)
                + uuid.substring(9, 13)
                + uuid.substring(14, 18)
                + uuid.substring(19, 23)
                + uuid.substring(24);
    }

    /**
     * Md5 加密
     *
     * @param str
     * @return
     */
    public static String md5Encode(String str) {
        // Returns the 16-byte digest in Base64 (24 characters with padding), unlike getMD5Str's
        // hex form. Null input gives "", and any failure returns the input unchanged.
        if (str == null) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = md.digest(str.getBytes("utf-8"));
            buf = Base64.encodeBase64(buf);
            return new String(buf, "utf-8");
        } catch (Exception e) {
            if (Constants.getInstance().isLogFlag()) {
                e.printStackTrace();
            }
        }
        return str;
    }

    /**
     * 计算MD5
     *
     * @param str
     * @return
     */
    public static String getMD5Str(String str) {
        // Produces 32 lowercase hex characters from the UTF-8 bytes of str.
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] byteArray = messageDigest.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            // Single-digit hex bytes are padded, so byte 0x0a becomes "0a" instead of "a", keeping
            // every byte at two characters.
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                md5StrBuff.append("0").append(
                        Integer.toHexString(0xFF & byteArray[i]));
            else
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return md5StrBuff.toString();
    }


    /**
     * 获取META_DATA中key对应的value，key需自己提供
     */
    public static String getMeTaData(Context context, String mName) {
        // Returns the meta-data string with its first two characters removed, so "ab123" gives
        // "123". A missing key, a value of two or fewer characters, or any other failure ends in
        // "-1".
        if (mName == null || "".equals(mName)) {
            LogUtil.log("========== 1 ===========");
            return "-1";
        }
        try {
            LogUtil.log("========== 2 ===========");
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            String value = info.metaData.getString(mName);
            LogUtil.log("========== channel ====>" + value);
            String channel = value.substring(2, value.length());
            SDKLog.p("MeTaData", value);
            LogUtil.log("========== 3 ======>" + value);
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
        } catch (Exception e) {
            if (Constants.getInstance().isLogFlag()) {
                e.printStackTrace();
            }
        }
        LogUtil.log("========== 4 ===========");
        return "-1";
    }

    /**
     * 获取META_DATA中key对应的value，key需自己提供 app调用
     */
    public static String getMeTaDataAPP(Application application, String mName) {
        // Applies the same two-character strip and "-1" fallback as getMeTaData, through an
        // Application, without the numbered log lines.
        if (mName == null || "".equals(mName)) {
            return "-1";
        }
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(),
                            PackageManager.GET_META_DATA);
            String value = info.metaData.getString(mName);
            String channel = value.substring(2, value.length());
            LogUtil.log("========== 3 ======>" + value);
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
        } catch (Exception e) {
            if (Constants.getInstance().isLogFlag()) {
                e.printStackTrace();
            }
        }
        return "-1";
    }

    /**
     * 获取META_DATA中key对应的value，key需自己提供
     */
    public static String getNOXMeTaData(Context context, String mName) {
        // Returns the meta-data string whole. A key whose manifest value is purely numeric is
        // stored as a number, so getString finds no string and "-1" is returned; getIntNoXMeTaData
        // reads those.
        if (mName == null || "".equals(mName)) {
            return "-1";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            String value = info.metaData.getString(mName);
            SDKLog.p("MeTaData", value);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        } catch (Exception e) {
            if (Constants.getInstance().isLogFlag()) {
                e.printStackTrace();
            }
        }
        return "-1";
    }

    /**
     * 获取META_DATA中key对应的int，key需自己提供
     *
     * @param context
     * @param mName
     * @return
     */
    public static int getIntNoXMeTaData(Context context, String mName) {
        if (mName == null || "".equals(mName)) {
            return -1;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Bundle.getInt returns 0 for a missing key, so 0 is treated as absent and mapped to
            // -1; a real value of 0 can never be returned.
            int value = info.metaData.getInt(mName);
            SDKLog.p("MeTaData", String.valueOf(value));
            if (value != 0) {
                return value;
            }
        } catch (Exception e) {
            if (Constants.getInstance().isLogFlag()) {
                e.printStackTrace();
            }
        }
        return -1;// 0是无效
    }

    /**
     * 获取META_DATA中key对应的int，key需自己提供 app调用
     *
     * @param application
     * @param mName
     * @return
     */
    public static int getIntDataAPP(Application application, String mName) {
        if (mName == null || "".equals(mName)) {
            return -1;
        }
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Same 0-means-absent rule as getIntNoXMeTaData, read through an Application.
            int value = info.metaData.getInt(mName);
            SDKLog.p("MeTaData", String.valueOf(value));
            if (value != 0) {
                return value;
            }
        } catch (Exception e) {
            if (Constants.getInstance().isLogFlag()) {
                e.printStackTrace();
            }
        }
        return -1;// 0是无效
    }

    /**
     * 获取META_DATA中key对应的boolean，key需自己提供
     */
    public static boolean getbooleanMeTaData(Context context, String mName) {
        // Defaults to true, so an empty key, a missing entry or a failed lookup all give true.
        boolean isP = true;
        if (mName == null || "".equals(mName)) {
            return isP;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            isP = info.metaData.getBoolean(mName, true);

        } catch (Exception e) {
            if (Constants.getInstance().isLogFlag()) {
                e.printStackTrace();
            }
        }
        return isP;
    }

    /**
     * 获取ip
     *
     * @return
     */
    public static String getStringIPAdress(Context context) {
        long hashCode = getIPAdress(context);
        String ip = (hashCode & 0xFF) + "." + ((hashCode >> 8) & 0xFF) + "."
                + ((hashCode >> 16) & 0xFF) + "." + ((hashCode >> 24) & 0xFF);
        return ip;
    }


    public static String getOaid(Context context) {

        return oaid;

    }

    public static String[] assetsFileNames;

}
