/*
 * Defines the app's fixed storage paths and helpers to create, delete, check and fill files. Path
 * constants are computed once when the class loads, and the static block then creates the database
 * folder, the external root folder and the image folder; other folders are made on demand.
 * createFile always yields an empty file by deleting any existing one, and write2SDFromInput uses
 * it after making a subfolder under the external root to copy a stream into a file.
 */
package cc.rallatec.hardboiled.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileUtils {

    // internal path
    private static final String INTERNAL_ROOT_PATH = "/data/data/cc.rallatec.hardboiled";
    /**
     * Internal database folder under the app's fixed data path.
     */
    private static final String DATABASE_ROOT_PATH = INTERNAL_ROOT_PATH + File.separator + "databases";

    // external path
    public static final String EXTERNAL_ROOT_PATH = getSdCardPath() + File.separator + "Hardboiled";
    /**
     * The avatar files below live in this folder, which the static block creates.
     */
    public static final String IMAGE_ROOT_PATH = EXTERNAL_ROOT_PATH + File.separator + "image";
    private static final String FIRMWARE_ROOT_PATH = EXTERNAL_ROOT_PATH + File.separator + "firmware";

    public static final String AVATAR_FILE = IMAGE_ROOT_PATH + File.separator + "avatar.jpg";
    public static final String AVATAR_FILE_TMP = IMAGE_ROOT_PATH + File.separator + "avatar_tmp.jpg";

    /**
     * These chat folders are not created by the static block.
     */
    public static final String PATIENT_CHAT_IMAGE = EXTERNAL_ROOT_PATH + File.separator + "patientImageChat";
    public static final String PATIENT_CHAT_VOICE = EXTERNAL_ROOT_PATH + File.separator + "patientVoiceChat";

    static {
        // 创建数据库文件夹
        File databaseDirFile = new File(DATABASE_ROOT_PATH);
        // Each mkdirs result is ignored, so a folder that cannot be created does not stop class
        // loading.
        if (!databaseDirFile.exists()) {
            databaseDirFile.mkdirs();
        }

        // 创建根目录文件夹
        File rootDirFile = new File(EXTERNAL_ROOT_PATH);
        if (!rootDirFile.exists()) {
            rootDirFile.mkdirs();
        }

        // 创建图片文件夹
        File imageDirFile = new File(IMAGE_ROOT_PATH);
        if (!imageDirFile.exists()) {
            imageDirFile.mkdirs();
        }
    }

    public static String getFirmwareRootPath() {
        return FIRMWARE_ROOT_PATH;
    }

    /**
     * 获得手机的sd卡根目录，未挂载时返回空字符串
     */
    private static String getSdCardPath() {
        // Only a mounted state counts; any other state gives the empty result below.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        File sdDir = null;
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        }
        if (sdDir != null) {
            return sdDir.toString();
        } else {
            return "";
        }
    }

    /**
     * 创建文件，已存在时先删除
     *
     * @param path 文件夹路径
     * @return File 文件对象
     */
    public static File createFile(String fileName, String path) {
        // The path and name are joined with the platform separator.
        File file = new File(path + File.separator + fileName);
        if (file.exists()) {
            deleteFile(file);
        }
        try {
            // A failure is only printed; the File object is still returned whether or not it
            // exists on disk.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static boolean deleteFile(File file) {
        // A null file yields false instead of throwing.
        return file != null && file.delete();
    }

    /**
     * 判断文件是否存在
     */
    public static boolean isFileExist(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * 在外部根目录下创建文件夹
     *
     * @param dir 子文件夹路径
     * @return File 文件夹对象，创建失败时为null
     */
    public File createDir(String dir) {
        // 文件夹路径
        File dirFile = new File(EXTERNAL_ROOT_PATH
                + File.separator + dir + File.separator);
        // mkdirs returns false when the folder already exists, so this gives null in that case
        // too, not only on failure.
        return dirFile.mkdirs() ? dirFile : null;
    }

    /**
     * 将流写入文件中
     *
     * @param dir     目标路径
     * @param fileName 文件名称，例如fileName = test.jpg
     * @param input   文件流
     * @return File 写入的数据流目标文件
     */
    public File write2SDFromInput(String dir,
                                  String fileName, InputStream input) {
        File file = null;
        OutputStream output = null;
        try {
            // Note dir is made under the external root here, and createFile below uses the same
            // folder.
            createDir(dir);
            // Replaces any existing file of that name, so the copy always starts from an empty
            // file.
            file = createFile(fileName, EXTERNAL_ROOT_PATH + File.separator + dir);
            output = new FileOutputStream(file);
            // Copies in 4096-byte chunks, writing only the count each read returned; a 10000-byte
            // stream writes 4096, 4096 and then 1808 bytes before read returns -1.
            byte buffer[] = new byte[4 * 1024];
            int temp = 0;
            while ((temp = input.read(buffer)) != -1) {
                output.write(buffer, 0, temp);
            }
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The file is returned even if copying stopped partway with an IOException.
        return file;
    }
}
