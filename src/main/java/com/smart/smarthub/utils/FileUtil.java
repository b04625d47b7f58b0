/*
 * Builds and creates a fixed folder tree on external storage, and reads, writes, copies, deletes
 * and measures files in it. Each folder getter rebuilds its path from getHomeDirectory, so every
 * call re-checks and creates the whole chain: log, database and error sit under the home folder,
 * and download, image, video and audio sit under cache. The save, copy and load methods print any
 * exception and report it through a false or null result instead of throwing. Each stream they
 * open is released in a finally block through closeStream. writeLog ties these together by picking
 * a dated path under the log folder and saving through saveString.
 */
package com.smart.smarthub.utils;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * 文件工具类
 */
public final class FileUtil {

    /**
     * 日志类型
     */
    public enum Log {
        /**请求参数日志*/
        PARAMS,
        /**错误日志*/
        EXCEPTION,
        /**图片日志*/
        IMAGE
    }

    /**数据库*/
    private static final String DATABASE_DIRECTORY = "database";
    /**下载*/
    private static final String DOWNLOAD_DIRECTORY = "download";
    /**缓存*/
    private static final String CACHE_DIRECTORY = "cache";
    /**图片*/
    private static final String IMAGE_DIRECTORY = "image";
    /**视频*/
    private static final String VIDEO_DIRECTORY = "video";
    /**音频*/
    private static final String AUDIO_DIRECTORY = "audio";
    /**错误信息*/
    private static final String ERROR_DIRECTORY = "error";
    /**日志目录*/
    private static final String LOG_DIRECTORY = "log";
    /**项目主目录*/
    public static final String HOME_DIRECTORY = "smarthub";
    /**json后缀*/
    public static final String JSON_SUFFIX = ".json";
    /**K*/
    public static final int K = 1024;
    /**M*/
    public static final int M = K*K;
    /**G*/
    public static final int G = M*K;

    /**
     * 项目主目录
     * */
    public static File getHomeDirectory() {
        // Environment.getExternalStorageDirectory() is the shared storage root, so the result is
        // <root>/smarthub; mkdirs with true creates it and any missing parents, and its boolean
        // result is not checked, so callers get the path either way.
        File file = new File(Environment.getExternalStorageDirectory(),HOME_DIRECTORY);
        FileUtil.mkdirs(file, true);
        return file;
    }

    /**
     * 日志
     * */
    public static File getLogDirectory() {
        // Resolves to <home>/log, the root under which writeLog builds its type and day folders.
        File file = new File(FileUtil.getHomeDirectory(), LOG_DIRECTORY);
        FileUtil.mkdirs(file, true);
        return file;
    }

    /**
     * 数据库文件
     * */
    public static File getDatabaseDirectory() {
        // Each call goes through getHomeDirectory again, so the home folder is re-checked before
        // <home>/database is created.
        File homeFile = FileUtil.getHomeDirectory();
        File file = new File(homeFile, DATABASE_DIRECTORY);
        FileUtil.mkdirs(file, true);
        return file;
    }
    /**
     * 下载
     * */
    public static File getDownloadDirectory() {
        // Download lives under the cache folder rather than directly under home, giving
        // <home>/cache/download.
        File file = new File(FileUtil.getCacheDirectory(), DOWNLOAD_DIRECTORY);
        FileUtil.mkdirs(file, true);
        return file;
    }

    /**
     * 图片
     * */
    public static File getImageDirectory() {
        File file = new File(FileUtil.getCacheDirectory(), IMAGE_DIRECTORY);
        FileUtil.mkdirs(file, true);
        return file;
    }

    /**
     * 缓存
     * */
    public static File getCacheDirectory() {
        // Parent of the download, image, video and audio folders, and the folder bytesToFile
        // writes into.
        File homeFile = FileUtil.getHomeDirectory();
        File file = new File(homeFile, CACHE_DIRECTORY);
        FileUtil.mkdirs(file, true);
        return file;
    }


    /**
     * 视频
     * */
    public static File getVideoDirectory() {
        File file = new File(FileUtil.getCacheDirectory(), VIDEO_DIRECTORY);
        FileUtil.mkdirs(file, true);
        return file;
    }
    /**
     * 音频
     * */
    public static File getAudioDirectory() {
        File file = new File(FileUtil.getCacheDirectory(), AUDIO_DIRECTORY);
        FileUtil.mkdirs(file, true);
        return file;
    }
    /**
     * 错误信息
     * */
    public static File getErrorDirectory() {
        // Gives <home>/error, a sibling of the log folder rather than a child of it.
        File file = new File(FileUtil.getHomeDirectory(), ERROR_DIRECTORY);
        FileUtil.mkdirs(file, true);
        return file;
    }

    /**
     * With isDirectory true the File itself is created as a folder; with false only its parent is,
     * so the caller can then open the file for writing. Returns true when the folder already
     * exists, otherwise the result of File.mkdirs, which is false when creation fails.
     */
    public static boolean mkdirs(File file, boolean isDirectory) {
        boolean status = true;
        try {
            if (isDirectory) {
                if (!file.exists()) {
                    status = file.mkdirs();
                }
            }else{
                File parentFile = file.getParentFile();
                if (!parentFile.exists()) {
                    status = parentFile.mkdirs();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * 删除文件
     * @param file 文件或文件夹
     * @return true->删除成功或本地没有该文件 false->删除失败
     */
    public static boolean delete(File file) {
        // Starts true so a missing file counts as success; a child that fails turns it false, but
        // the loop keeps going so as many children as possible are removed.
        boolean status = true;
        try {
            if (file.exists()) {
                // Children go first because File.delete only removes an empty folder.
                if (file.isDirectory()) {
                    // listFiles gives null when the folder cannot be listed, and the check skips
                    // the loop in that case.
                    File[] fileArray = file.listFiles();
                    if (fileArray != null && fileArray.length>0) {
                        for (File fileItem:fileArray) {
                            if (delete(fileItem) && status) {
                                status = true;
                            } else {
                                status = false;
                            }
                        }
                    }
                }
                // The file or folder itself is still tried after a child failed; the result is
                // true only if this delete and every earlier one succeeded, so one failing child
                // out of three gives false.
                if (file.delete() && status) {
                    status = true;
                } else {
                    status = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * 删除文件
     * @param file 文件或文件夹完整路径
     * @return true->释放存储空间 false->未释放存储空间
     */
    public static boolean delete(String file) {
        return FileUtil.delete(new File(file));
    }


    /**
     * 保存文件
     * @param file 文件完整路径
     * @param inputStream 文件内容
     * @return true->保存成功 false->保存失败
     */
    public static boolean saveFile(String file, InputStream inputStream) {
        return FileUtil.saveFile(new File(file), inputStream);
    }

    /**
     * 保存文件
     * @param file     文件完整目录
     * @param inputStream 文件内容
     * @return true->保存成功 false->保存失败
     */
    public static boolean saveFile(File file,InputStream inputStream) {
        // Becomes true only after the whole stream has been copied without an exception.
        boolean status = false;
        FileOutputStream outputStream = null;
        try {
            // Creates the parent folder so FileOutputStream can create the file; an existing file
            // is truncated and overwritten.
            FileUtil.mkdirs(file, false);
            outputStream = new FileOutputStream(file);
            byte[] bytes = new byte[K];
            int length;
            // read returns -1 at end of stream, which ends the loop; each chunk holds at most K =
            // 1024 bytes, so a 2500-byte stream is written as 1024, 1024 and 452.
            while ((length = inputStream.read(bytes)) > 0) {
                outputStream.write(bytes, 0, length);
            }
            status = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The caller's input stream is closed here along with the output, whether the copy
            // succeeded or not, so it must not be reused after this call.
            FileUtil.closeStream(inputStream);
            FileUtil.closeStream(outputStream);
        }
        return status;
    }

    /**
     * 保存文件
     * @param file   文件完整路径
     * @param reader 文件内容
     * @return true->保存成功 false->保存失败
     */
    public static boolean saveFile(String file, Reader reader) {
        return FileUtil.saveFile(new File(file), reader);
    }


    /**
     * 保存文件
     * @param file   文件完整目录
     * @param reader 文件内容
     * @return true->保存成功 false->保存失败
     */
    public static boolean saveFile(File file, Reader reader) {
        boolean status = false;
        Writer writer = null;
        try {
            FileUtil.mkdirs(file, false);
            // FileWriter encodes with the platform default charset, whereas saveString always
            // writes UTF-8.
            writer = new FileWriter(file);
            char[] chars = new char[K];
            int length;
            while ((length = reader.read(chars)) > 0) {
                writer.write(chars, 0, length);
            }
            status = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The reader passed in is closed too, as in the InputStream variant.
            FileUtil.closeStream(reader);
            FileUtil.closeStream(writer);
        }
        return status;
    }

    /**
     * 保存文件
     * @param file   文件完整目录
     * @param string 文件内容
     * @return true->保存成功 false->保存失败
     */
    public static boolean saveString(File file, String string) {
        boolean status = false;
        FileOutputStream outputStream = null;
        try {
            FileUtil.mkdirs(file, false);
            outputStream = new FileOutputStream(file);
            // The whole string is encoded to UTF-8 and written in one call, replacing any earlier
            // content of the file.
            outputStream.write(string.getBytes(Charset.forName("UTF-8")));
            status = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtil.closeStream(outputStream);
        }
        return status;
    }

    /**
     * 读取文件内容
     * @param file 文件完整路径
     * @return 文件内容
     */
    public static String loadString(String file) {
        return FileUtil.loadString(new File(file));
    }

    /**
     * 读取文件内容
     * @param file 文件完整目录
     * @return 文件内容
     */
    public static String loadString(File file) {
        String buffer = null;
        BufferedReader reader = null;
        try {
            // FileReader decodes with the platform default charset; a missing file throws here,
            // which is printed and gives null.
            reader = new BufferedReader(new FileReader(file));
            String line;
            StringBuilder builder = new StringBuilder();
            // readLine strips line terminators and none are added back, so a file with lines a and
            // b yields ab; an empty file yields an empty string, not null.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            buffer = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtil.closeStream(reader);
        }
        return buffer;
    }

    /**
     * 读取流内容，遇到空行即停止
     * */
    public static String loadString(InputStream inputStream) {
        BufferedReader reader = null;
        String buffer = null;
        try {
            // Lines are joined without separators, as in the File variant.
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            StringBuilder builder = new StringBuilder();
            while (StringUtil.isNotEmpty(line = reader.readLine())) {
                builder.append(line);
            }
            buffer = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The caller's stream is closed along with the reader that wraps it.
            FileUtil.closeStream(reader);
            FileUtil.closeStream(inputStream);
        }
        return buffer;
    }
    /**
     * 关闭流
     * @param closeable 资源
     */
    public static void closeStream(Closeable closeable) {
        // Null is ignored, so callers can pass a stream whose constructor threw before it was
        // assigned; a close failure is printed, not thrown.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 文件是否存在
     * @param file 文件路径
     * @return true->存在 false->不存在
     */
    public static boolean exists(String file) {
        // A null path makes the File constructor throw, which is printed and gives false.
        boolean status = false;
        try {
            status = FileUtil.exists(new File(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }
    /**
     * 文件是否存在
     * @param file 文件路径或文件夹
     * @return true->存在 false->不存在
     */
    public static boolean exists(File file) {
        boolean status = false;
        try {
            status = file.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * @param sourcePath 源路径
     * @param targetPath 目标路径
     * @return true->复制成功 false->复制失败
     * */
    public static boolean copy(String sourcePath,String targetPath){
        // The target is truncated and overwritten; both streams are opened here, so closing both
        // in the finally block leaves nothing open for the caller.
        boolean status = false;
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileInputStream = new FileInputStream(sourcePath);
            // The target's parent directory is not created. A failure is printed and returns false.
            fileOutputStream = new FileOutputStream(targetPath);
            byte[] bytes = new byte[FileUtil.K];
            int length;
            while ((length = fileInputStream.read(bytes)) > 0) {
                fileOutputStream.write(bytes, 0, length);
            }
            status = true;
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            FileUtil.closeStream(fileInputStream);
            FileUtil.closeStream(fileOutputStream);
        }
        return status;
    }

    /**
     * @param sourceFile 源文件
     * @param targetFile 目标文件
     * @return true->复制成功 false->复制失败
     * */
    public static boolean copy(File sourceFile,File targetFile){
        // Same flow as the path-based copy: the source must exist, the target is overwritten and
        // its parent folder is not created, and an empty source gives an empty target and true.
        boolean status = false;
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileInputStream = new FileInputStream(sourceFile);
            fileOutputStream = new FileOutputStream(targetFile);
            byte[] bytes = new byte[FileUtil.K];
            int length;
            while ((length = fileInputStream.read(bytes)) > 0) {
                fileOutputStream.write(bytes, 0, length);
            }
            status = true;
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            FileUtil.closeStream(fileInputStream);
            FileUtil.closeStream(fileOutputStream);
        }
        return status;
    }

    public static boolean isImage(String string) {
        boolean status = false;
        try {
            // The match is case-sensitive on the end of the name, so photo.jpg gives true and
            // photo.JPG gives false; a null string throws and gives false.
            if (string.endsWith(".png") || string.endsWith(".jpg") || string.endsWith(".jpeg") || string.endsWith(".gif") ) {
                status = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    public static boolean isWord(String string) {
        boolean status = false;
        try {
            // Both Word extensions are matched case-sensitively, like isImage; isExcel below
            // follows the same rule.
            if (string.endsWith(".docx") || string.endsWith(".doc") ) {
                status = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }
    public static boolean isExcel(String string) {
        boolean status = false;
        try {
            if (string.endsWith(".xlsx") || string.endsWith(".xls") ) {
                status = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * 文件转字节
     * @param file 文件对象
     * @return null 失败 else 文件字节
     * */
    public static byte[] fileToBytes(File file) {
        // Stays null unless the whole file was read; an empty file gives a zero-length array.
        byte[] bytes = null;
        FileInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(file);
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[K];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            bytes = outputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtil.closeStream(inputStream);
            FileUtil.closeStream(outputStream);
        }
        return bytes;
    }

    /**
     * 字节转文件
     * @param bytes 字节
     * @return file 缓存目录下的文件，失败时为 null
     * */
    public static File bytesToFile(byte[] bytes,String name) {
        // The file goes directly into <home>/cache under the given name, replacing any file with
        // that name.
        File file = new File(FileUtil.getCacheDirectory(),name);
        FileOutputStream outputStream = null;
        ByteArrayInputStream inputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            inputStream = new ByteArrayInputStream(bytes);
            int length;
            byte[] buffer = new byte[K];
            // Copies through a K-sized buffer, so a 3000-byte array is written as 1024, 1024 and
            // 952.
            while ((length=inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
        } catch (Exception e) {
            // On any failure null is returned instead of the File.
            file = null;
            e.printStackTrace();
        } finally {
            FileUtil.closeStream(outputStream);
            FileUtil.closeStream(inputStream);
        }
        return file;
    }

    public static String getSuffix(File file) {
        String suffix = null;
        try {
            String fileName = file.getName();
            // lastIndexOf finds the last dot, so archive.tar.gz yields .gz with the dot kept; a
            // name with no dot gives -1, substring throws, and null is returned.
            int positon = fileName.lastIndexOf('.');
            suffix = fileName.substring(positon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return suffix;
    }

    /** 获取文件或文件夹大小
     * @param file 文件或文件夹路径
     * @return 文件大小
     */
    public static long getFileSize(String file) {
        return FileUtil.getFileSize(new File(file));
    }

    /** 获取文件或文件夹大小
     * @param file 文件对象
     * @return 文件大小
     */
    public static long getFileSize(File file) {
        // A missing path counts as 0 and a folder is the sum of everything below it, so a folder
        // holding a 100-byte file and a subfolder with a 50-byte file gives 150.
        long length = 0;
        try {
            if (file.exists()) {
                if (file.isDirectory()) {
                    // A folder that cannot be listed gives null here and adds nothing.
                    File[] files = file.listFiles();
                    if (files != null && files.length > 0) {
                        for (File child:files) {
                            length+=FileUtil.getFileSize(child);
                        }
                    }
                } else {
                    length = file.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return length;
    }
    /**
     * Same as closeStream except that only IOException is caught, so a runtime exception from
     * close reaches the caller.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    public static boolean writeLog(Throwable throwable,FileUtil.Log log) {
        // The type, message and stack trace are logged, so a throwable with no message is logged too.
        return FileUtil.writeLog(android.util.Log.getStackTraceString(throwable), log);
    }

        /**
         * 保存日志
         *
         * @param content 日志内容
         * @return true->保存成功 false->保存失败
         */
    public static boolean writeLog(String content,FileUtil.Log log) {
        // Any value other than PARAMS or EXCEPTION, null included, is filed under image.
        String type = null;
        if (log == Log.PARAMS) {
            type = "params";
        } else if (log == Log.EXCEPTION) {
            type = "exception";
        } else {
            type = "image";
        }
        // The path is log/<type>/<yyyyMMdd>/<HHmmss>.log, and saveString creates the day folder.
        // A later log of the same second goes to <HHmmss>_1.log, _2.log and so on.
        File dayDirectory = new File(FileUtil.getLogDirectory(),type + "/" + DateTimeUtil.format(System.currentTimeMillis(),"yyyyMMdd"));
        String name = DateTimeUtil.format(System.currentTimeMillis(),"HHmmss");
        File file = new File(dayDirectory, name + ".log");
        for (int i = 1; file.exists(); i++) {
            file = new File(dayDirectory, name + "_" + i + ".log");
        }
        // Returns saveString's result, so false means the content was not written; the chosen file
        // name is not returned to the caller.
        return FileUtil.saveString(file, content);
    }

}
