package com.ixnevex.assembly.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Tells an image file's format from its first bytes. */
public class FileFormatUtils {

    public enum FileType {
        JPEG, PNG, GIF, BMP, UNKNOWN
    }

    /** The format of the file at path; UNKNOWN when it can't be read. */
    public static FileType getType(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return getType(in, false);
        } catch (IOException e) {
            return FileType.UNKNOWN;
        }
    }

    /**
     * The format of the stream's content. A stream that supports mark is reset to where it was,
     * so that it can still be read whole; close: the stream is closed after.
     */
    public static FileType getType(InputStream in, boolean close) throws IOException {
        byte[] head = new byte[8];
        int read = 0;
        try {
            if (in.markSupported()) {
                in.mark(head.length);
            }
            int n;
            while (read < head.length && (n = in.read(head, read, head.length - read)) > 0) {
                read += n;
            }
            if (in.markSupported()) {
                in.reset();
            }
        } finally {
            if (close) {
                in.close();
            }
        }
        if (read >= 3 && (head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xd8 && (head[2] & 0xff) == 0xff) {
            return FileType.JPEG;
        }
        if (read >= 8 && (head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return FileType.PNG;
        }
        if (read >= 4 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8') {
            return FileType.GIF;
        }
        if (read >= 2 && head[0] == 'B' && head[1] == 'M') {
            return FileType.BMP;
        }
        return FileType.UNKNOWN;
    }
}
