/*
 * Copies a non-empty recording into a directory under a random UUID name, keeping a short
 * alphanumeric extension, and deletes the new file unless the copy is complete.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

// 将录音文件以随机文件名复制到指定目录，失败时删除不完整的副本。
public final class RecordingCopier {

    public static File copyRecording(File source, File directory) throws IOException {
        if (source == null || !source.isFile() || source.length() == 0L) {
            throw new IOException("Recording is missing or empty");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Recording directory is unavailable");
        }

        String name = source.getName();
        int dot = name.lastIndexOf('.');
        // The extension is the text from the last dot onward. "take.m4a" keeps ".m4a", while a
        // name with no dot, or a suffix such as ".tar gz" or one longer than eight characters,
        // becomes ".audio".
        String suffix = dot >= 0 ? name.substring(dot) : ".audio";
        if (!suffix.matches("\\.[a-zA-Z0-9]{1,8}")) {
            suffix = ".audio";
        }

        File target = new File(directory, UUID.randomUUID() + suffix);
        boolean success = false;
        try {
            try (FileInputStream input = new FileInputStream(source);
                 FileOutputStream output = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = input.read(buffer)) != -1) {
                    output.write(buffer, 0, length);
                }
                // sync forces the bytes to storage before the length check and the return.
                output.getFD().sync();
            }
            if (target.length() == 0L || target.length() != source.length()) {
                throw new IOException("Recording copy is incomplete");
            }
            success = true;
            return target;
        } finally {
            // Any exception from opening, copying or the length check leaves success false, so the
            // partial target is removed.
            if (!success) {
                target.delete();
            }
        }
    }
}
