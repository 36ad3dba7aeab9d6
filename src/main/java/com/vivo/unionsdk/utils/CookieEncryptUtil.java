/*
 * Stores strings in the app's private files directory in two ways: the last account goes through
 * StringCoder into a fixed file named last, and other values go through CipherUtil into a file
 * named after their key. saveLastAccount pairs with loadLastAccount, and encryptToFile pairs with
 * decryptFromFile. Each pair must use the same file name for a written value to be read back. Both
 * helper lookups resolve names under getFilesDir of the application context. Most failures come
 * back as false or null; throwables escaping the inner handlers are rethrown unchecked through
 * sneakyThrow.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CookieEncryptUtil {
    /**
     * Resolves key under the files directory and creates an empty file if it is absent. Returns
     * null when createNewFile reports false or throws IOException, and otherwise returns the file,
     * whether it existed before or is new.
     */
    private static File getOrCreateFile(Context context, String key) {
        File destFile = new File(context.getApplicationContext().getFilesDir(), key);
        LogUtil2.debug("CookieEncryptUtil", "file.exists():" + destFile.exists() + " file.getAbsolutePath():" + destFile.getAbsolutePath());
        boolean isExists = true;
        try {
            if (!destFile.exists()) {
                isExists = destFile.createNewFile();
            }
            if (isExists) {
                return destFile;
            }
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns true only when str is non-empty, its encoded form was written, and the stream
     * closed. A null or empty str returns false without touching the file. Earlier contents are
     * replaced, because FileOutputStream opens the file without append.
     */
    public static boolean saveLastAccount(Context context, String str) {
        FileOutputStream fileOutputStream = null;
        if (!TextUtils.isEmpty(str)) {
            String encryptedAc = StringCoder.encode(str);
            try {
                File file = new File(context.getApplicationContext().getFilesDir() + File.separator + "last");
                if (!file.exists()) {
                    file.createNewFile();
                }
                fileOutputStream = new FileOutputStream(file);
                // getBytes uses the platform default charset, the same one loadLastAccount relies
                // on when it rebuilds the text with new String(buffer).
                fileOutputStream.write(encryptedAc.getBytes());
                fileOutputStream.flush();
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        LogUtil2.error("CookieEncryptUtil", "updateLastAccount failed");
                        return false;
                    }
                }
                return true;
            } catch (Exception e) {
                LogUtil2.error("CookieEncryptUtil", "updateLastAccount failed");
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException closeError) {
                        LogUtil2.error("CookieEncryptUtil", "updateLastAccount failed");
                    }
                }
            } catch (Throwable t) {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException closeError) {
                        LogUtil2.error("CookieEncryptUtil", "updateLastAccount failed");
                        return false;
                    }
                }
                throw t;
            }
        }
        return false;
    }

    /**
     * Returns the decoded last account, or null when the file is absent or an Exception is thrown
     * while reading or decoding. The whole file is read into one buffer sized from its length.
     */
    public static String loadLastAccount(Context context) {
        FileInputStream fileInputStream = null;
        String str = null;
        try {
            File file = new File(context.getApplicationContext().getFilesDir() + File.separator + "last");
            if (!file.exists()) {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        LogUtil2.error("CookieEncryptUtil", "updateLastAccount failed");
                    }
                }
            } else {
                fileInputStream = new FileInputStream(file);
                byte[] buffer = new byte[(int) file.length()];
                fileInputStream.read(buffer);
                if (buffer != null) {
                    str = StringCoder.decode(new String(buffer));
                }
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        LogUtil2.error("CookieEncryptUtil", "updateLastAccount failed");
                    }
                }
            }
        } catch (Exception e) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException closeError) {
                    LogUtil2.error("CookieEncryptUtil", "updateLastAccount failed");
                }
            }
        } catch (Throwable t) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException closeError) {
                    LogUtil2.error("CookieEncryptUtil", "updateLastAccount failed");
                }
            }
            throw t;
        }
        return str;
    }

    /**
     * Unlike getOrCreateFile, this never creates anything; a null result tells decryptFromFile
     * there is nothing to read.
     */
    private static File getExistingFile(Context context, String key) {
        File destFile = new File(context.getApplicationContext().getFilesDir(), key);
        LogUtil2.debug("CookieEncryptUtil", "file.exists():" + destFile.exists() + " file.getAbsolutePath():" + destFile.getAbsolutePath());
        if (!destFile.exists()) {
            return null;
        }
        return destFile;
    }

    /**
     * Returns false when either argument is empty, the file cannot be obtained, CipherUtil.encrypt
     * throws, or copying throws. strKey is both the file name and the key given to CipherUtil, so
     * decryptFromFile must receive the same strKey.
     */
    public static boolean encryptToFile(Context context, String strKey, String originStr) {
        try {
            LogUtil2.info("CookieEncryptUtil", "strKey = " + strKey);
            if (TextUtils.isEmpty(strKey) || TextUtils.isEmpty(originStr)) {
                LogUtil2.error("CookieEncryptUtil", "encrypt failed strKey or originStr is null!");
                return false;
            }
            File destFile = getOrCreateFile(context, strKey);
            if (destFile == null) {
                LogUtil2.error("CookieEncryptUtil", "encrypt failed destFile is null!");
                return false;
            }
            byte[] encryptContent = null;
            try {
                encryptContent = CipherUtil.encrypt(strKey, originStr);
            } catch (Exception e) {
                LogUtil2.error("CookieEncryptUtil", "encrypt failed!");
                return false;
            }
            InputStream inputStream = new ByteArrayInputStream(encryptContent);
            // Opening the stream truncates any earlier content, so each call replaces the stored
            // value instead of appending to it.
            OutputStream outputStream = new FileOutputStream(destFile);
            byte[] buffer = new byte[1024];
            try {
                while (true) {
                    int n = inputStream.read(buffer);
                    // ByteArrayInputStream returns -1 once exhausted, which the n <= 0 test
                    // catches. For example, 2500 encrypted bytes are written as chunks of 1024,
                    // 1024 and 452.
                    if (n <= 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, n);
                }
            } catch (Exception e) {
                LogUtil2.error("CookieEncryptUtil", "encrypt failed write file error!");
                return false;
            } finally {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            }
            LogUtil2.info("CookieEncryptUtil", "encrypt success!");
            return true;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the UTF-8 text decrypted with strKey from the file named strKey. Returns null when
     * the file is missing, reading or decryption throws, or CipherUtil.decrypt returns null.
     */
    public static String decryptFromFile(Context context, String strKey) {
        try {
            LogUtil2.info("CookieEncryptUtil", "strKey = " + strKey);
            File destFile = getExistingFile(context, strKey);
            if (destFile == null) {
                LogUtil2.error("CookieEncryptUtil", "decrypt failed destFile is null!");
                return null;
            }
            InputStream in = new FileInputStream(destFile);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            String str = null;
            try {
                while (true) {
                    int n = in.read(buffer);
                    if (n == -1) {
                        break;
                    }
                    out.write(buffer, 0, n);
                }
                // The file is collected fully in memory first, because decrypt is called once with
                // the complete byte array.
                byte[] content = CipherUtil.decrypt(strKey, out.toByteArray());
                if (content != null) {
                    str = new String(content, "UTF-8");
                }
            } catch (Exception e) {
                LogUtil2.error("CookieEncryptUtil", "decrypt failed read file error! e = " + e.toString());
            } finally {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            }
            LogUtil2.info("CookieEncryptUtil", "decrypt success");
            return str;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
