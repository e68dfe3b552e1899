/*
 * Reads a text file named by a parent path and a file name, decodes it as UTF-8 and returns the
 * lines joined together. A missing file gives null. An IOException while opening or reading is
 * swallowed, and whatever was read so far is returned. The reader is closed in finally, and any
 * error from close is ignored.
 */
package util.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class FileUtils {

    public static String readFileContent(String parentPath, String filename) {
        StringBuilder fileData = new StringBuilder();
        BufferedReader reader = null;
        try {
            File file = new File(parentPath, filename);
            // exists() also holds for a directory; opening one then throws inside the try, so
            // empty content is returned rather than null.
            if (!file.exists())
                return null;
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            // Lines are joined without separators.
            String line;
            while ((line = reader.readLine()) != null) {
                fileData.append(line);
            }
        } catch (IOException ignored) {
        } finally {
            try {
                if (reader != null) reader.close();
            } catch (Throwable t) {
            }
        }
        return fileData.toString();
    }
}
