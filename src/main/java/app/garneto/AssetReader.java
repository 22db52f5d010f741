/*
 * Drains an input stream into one in-memory byte array. The caller keeps the stream and must close
 * it.
 */
package app.garneto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AssetReader {
    public static final int BUFFER = 8192;

    /**
     * Reads the stream to its end, bufferSize bytes at a time.
     */
    public static byte[] readAll(InputStream in, int bufferSize) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[bufferSize];
        int read;
        // A partial read writes only its count, so a short last chunk adds no stray bytes.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
