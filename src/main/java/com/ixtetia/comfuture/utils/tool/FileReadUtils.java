/*
 * Reads a whole input stream into memory in 4 KB chunks and decodes it once as UTF-8 text. The
 * stream is closed in every case, including when reading throws.
 */
package com.ixtetia.comfuture.utils.tool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取文本文件
 */
public class FileReadUtils {

    /**
     * This lazily created shared instance holds no state of its own.
     */
    private static FileReadUtils instance;

    public static synchronized FileReadUtils getInstance() {
        if (instance == null) {
            instance = new FileReadUtils();
        }
        return instance;
    }

    /**
     * 读出输入流的全部文本（UTF-8）并关闭流
     */
    public String readTextFromSDcard(InputStream inputStream) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            // Decoding happens once at the end, so multi-byte characters split across chunk
            // boundaries are not broken.
            return out.toString("UTF-8");
        } finally {
            inputStream.close();
        }
    }
}
