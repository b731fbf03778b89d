/*
 * Static helpers that read files into byte arrays, hex or Base64 text, measure a file or a whole
 * directory tree, and turn a byte count into a rounded number or a text with a unit. The three
 * path-based size methods share one path: a directory goes to getDirectorySize, which recurses and
 * sums getSingleFileSize for each plain file, and the resulting byte count goes to formatSize,
 * convertSize or isLargeSize. readFileBytes and those path-based methods print failures and fall
 * back to null or a size of 0, while fileToBase64, getSingleFileSize and getDirectorySize pass
 * exceptions to the caller.
 */
package app.util;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 文件工具类，提供文件大小计算、编码转换、文件读取等功能
 */
public class FileUtils {

    /**单位：B**/
    public static final int UNIT_BYTE = 1;
    /**单位：KB**/
    public static final int UNIT_KB = 2;
    /**单位：MB**/
    public static final int UNIT_MB = 3;
    /**单位：GB**/
    public static final int UNIT_GB = 4;

    /**
     * 读取文件为字节数组
     * @param filePath 文件路径
     * @return 文件内容的字节数组，失败返回null
     */
    public static byte[] readFileBytes(String filePath){
        // Declared outside the try so the finally block can close the stream even when opening or
        // reading fails.
        FileInputStream fileIn = null;
        try{
            File file = new File(filePath);
            fileIn = new FileInputStream(file);
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            // Each read fills at most 1 KB and only the len bytes actually read are appended, so a
            // 2500-byte file arrives as 1024 + 1024 + 452.
            byte[] buff = new byte[1024];
            int len = 0;
            while((len=fileIn.read(buff))!=-1){
                byteOut.write(buff,0,len);
            }
            fileIn.close();
            byteOut.close();
            return byteOut.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileIn != null) {
                try {
                    fileIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after a missing file or a read error, so callers must check for null.
        return null;
    }

    /**
     * 将文件大小按指定单位转换
     * @param size 文件大小(字节)
     * @param unit 目标单位(UNIT_BYTE/UNIT_KB/UNIT_MB/UNIT_GB)
     * @return 转换后的大小值
     */
    public static double convertSize(long size,int unit){
        double value = 0;
        // Locale.US pins the decimal separator to a dot, because the formatted text is parsed back
        // with Double.valueOf, which rejects a comma such as "1,50".
        NumberFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        // The format-then-parse round trip rounds to two decimals, e.g. 1536 bytes with UNIT_KB
        // gives 1536/1024 = 1.5; an unknown unit matches no case and returns 0.
        switch (unit){
            case UNIT_BYTE:
                value = Double.valueOf(df.format((double) size));
                break;
            case UNIT_KB:
                value = Double.valueOf(df.format((double)size/1024));
                break;
            case UNIT_MB:
                value = Double.valueOf(df.format((double)size/1024/1024));
                break;
            case UNIT_GB:
                value = Double.valueOf(df.format((double)size/1024/1024/1024));
                break;
        }
        return value;
    }

    /**
     * 将文件大小格式化为带单位的字符串(如"1.00KB")
     * @param size 文件大小(字节)
     * @return 格式化后的大小字符串
     */
    public static String formatSize(long size) {
        // The text is only displayed, so unlike convertSize it keeps the default locale's decimal
        // separator.
        NumberFormat df = new DecimalFormat("#.00");
        String fileSizeString = "0B";
        if (size == 0) {
            return fileSizeString;
        }
        // Each tier divides by the matching power of 1024, e.g. 512 gives "512.00B", 1536 gives
        // "1.50KB" and 3221225472 gives "3.00GB".
        if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 判断文件大小是否超过限制(22MB)
     * @param size 文件大小(字节)
     * @return true表示超过限制
     */
    public static boolean isLargeSize(long size){
        // A size of 0, which the path-based methods also produce after a failed lookup, is never
        // over the limit.
        if (size == 0) {
            return false;
        }
        // 22 * 1024 * 1024 = 23068672 bytes, small enough for int arithmetic; a size equal to the
        // limit counts as large.
        long limitSize = 22 * 1024 * 1024; //22MB
        return size >= limitSize;
    }

    /**字节数组转换为16进制字串**/
    public static String bytesToHex(byte[] bytes) {

        StringBuffer hexText = new StringBuffer();
        //把数组每一字节换成16进制连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++)
        {
            // A Java byte is signed, so values -128..-1 are shifted up by 256: -1 becomes 255 and
            // prints as "ff".
            digital = bytes[i];
            if (digital < 0)
            {
                digital += 256;
            }
            // Pads single hex digits so every byte takes two characters, e.g. 10 becomes "0a".
            if (digital < 16)
            {
                hexText.append("0");
            }
            hexText.append(Integer.toHexString(digital));
        }
        return  hexText.toString();
    }

    /**
     * Gives the same text as bytesToHex, with & 0xff doing the unsigned conversion and the buffer
     * sized up front to two characters per byte.
     */
    public static String bytesToPaddedHex(byte[] buffer) throws Exception {
        StringBuffer sb = new StringBuffer(buffer.length * 2);
        for (int i = 0; i < buffer.length; i++) {
            if ((buffer[i] & 0xff) < 0x10)
                sb.append("0");
            sb.append(Long.toString(buffer[i] & 0xff, 16));
        }
        return sb.toString();
    }

    /**
     * Reverses the hex text two characters at a time: "0aff" gives {10, -1} after the (byte) cast;
     * an odd trailing character is dropped, and a non-hex pair throws NumberFormatException.
     */
    public byte[] hexToBytes(String hex) throws Exception {
        int m = hex.length() / 2;
        byte[] bytes = new byte[m];
        for (int i = 0; i < m; i++) {
            int from = i * 2;
            int to = from +2;
            bytes[i] = (byte) Integer.parseInt(hex.substring(from,to), 16);
        }
        return bytes;
    }

    /**文件内容转16进制字串**/
    public static String fileToHex(String filePath) throws Exception{
        return bytesToHex(readFileBytes(filePath));
    }

    public static String fileToBase64(String filePath) throws Exception {
        FileInputStream fis = null;

        File file = new File(filePath);

        fis = new FileInputStream(file);
        // Sized once from file.length(); the loop keeps reading until that many bytes are filled
        // or the stream ends, since one read may return fewer bytes than asked for.
        byte[] byteArray = new byte[(int)file.length()];
        try {
            int off = 0;
            int len;
            while (off < byteArray.length && (len = fis.read(byteArray, off, byteArray.length - off)) != -1) {
                off += len;
            }
        } finally {
            fis.close();
        }

        // Base64.DEFAULT wraps the encoded text with line breaks.
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * 获取指定文件或者文件夹大小(by 字符串)
     * @param strPath 文件或文件夹路径
     * @return 带单位的大小字符串
     */
    public static String getFileSizeText(String strPath){
        File file = new File(strPath);
        long blockSize = 0;
        try {
            // A directory is summed recursively; anything else, including a missing path, goes to
            // getSingleFileSize, which creates a missing file.
            if (file.isDirectory()) {
                blockSize = getDirectorySize(file);
            } else {
                blockSize = getSingleFileSize(file);
            }
        } catch (Exception e) {
            // On failure blockSize keeps its value 0, so the result reads "0B".
            e.printStackTrace();
            Log.e("获取文件大小","获取失败!");
        }
        return formatSize(blockSize);
    }

    /**
     * 获取指定文件或者文件夹大小(by 单位)
     * @param strPath 文件或文件夹路径
     * @param unit 目标单位
     * @return 按单位换算后的大小
     */
    public static double getSizeInUnit(String strPath,int unit){
        File file = new File(strPath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getDirectorySize(file);
            } else {
                blockSize = getSingleFileSize(file);
            }
        } catch (Exception e) {
            // On failure blockSize stays 0, giving 0 in every unit.
            e.printStackTrace();
            Log.e("获取文件大小","获取失败!");
        }
        return convertSize(blockSize,unit);
    }

    /**
     * 获取单个文件大小，文件不存在时会创建空文件并返回0
     * @param f 文件
     * @return 文件大小(字节)
     * @throws Exception
     */
    public static long getSingleFileSize(File f) throws Exception{
        long size = 0L;
        if (f.exists()){
            FileInputStream fis = null;
            // Opening a stream first makes an unreadable file throw FileNotFoundException to the
            // caller instead of reporting its length.
            fis = new FileInputStream(f);
            try {
                size = f.length();
            } finally {
                fis.close();
            }
        }else{
            // Side effect: measuring a missing path creates it as an empty file; createNewFile
            // throws IOException when the parent folder is missing.
            f.createNewFile();
            Log.e("获取文件大小","文件不存在!");
        }
        return size;
    }

    /**
     * 递归获取文件夹大小
     * @param f 文件夹
     * @return 文件夹大小(字节)
     * @throws Exception
     */
    public static long getDirectorySize(File f) throws Exception{
        long size = 0;
        File[] fileList = f.listFiles();
        // listFiles returns null when f is not a directory or can't be listed, which yields 0.
        if (fileList == null) {
            return size;
        }
        for (int i = 0; i < fileList.length; i++){
            if (fileList[i].isDirectory()){
                // Recursion depth follows folder nesting, and one failing file aborts the whole
                // sum with an exception.
                size = size + getDirectorySize(fileList[i]);
            }else{
                size = size + getSingleFileSize(fileList[i]);
            }
        }
        return size;
    }

    /**
     * 判断所指定的文档是否超大
     * @param file 某文件/文件夹
     * @return true超大 false正常
     */
    public static boolean isFileOverLimit(String file){
        File f = new File(file);
        long blockSize = 0;
        try {
            if (f.isDirectory()) {
                blockSize = getDirectorySize(f);
            } else {
                blockSize = getSingleFileSize(f);
            }
        } catch (Exception e) {
            // A failed lookup leaves 0, which isLargeSize reports as not large.
            e.printStackTrace();
            Log.e("获取文件大小","获取失败!");
        }
        return isLargeSize(blockSize);
    }
}
