/*
 * Reads whole streams or URL contents into memory as byte arrays or FileData, writes byte arrays
 * to files, and overwrites a file with random bytes before deleting it. readBytes goes through
 * copyStreamToInt and copyStream's 4096-byte loop, while readFileData reads through
 * commons-compress IOUtils instead. The read methods pass IOException to the caller. writeBytes
 * and secureDelete catch it and report failure by returning false.
 */
package io.kontakt.installer_app.common.utils;

import android.util.Log;

import androidx.annotation.NonNull;

import com.kontakt.sdk.android.common.FileData;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.security.SecureRandom;

import org.apache.commons.compress.utils.IOUtils;

public class FileUtils {

  private static final String TAG = FileUtils.class.getSimpleName();


  /**
   * Narrows copyStream's long count to an int, giving -1 once more than Integer.MAX_VALUE bytes
   * were copied; readBytes ignores this value.
   */
  private static int copyStreamToInt(@NonNull InputStream in, @NonNull OutputStream out) throws IOException {
    long count = copyStream(in, out);
    if (count > Integer.MAX_VALUE)
      return -1;
    return (int) count;
  }


  /**
   * Loops until read returns -1, so the total is exact however the reads split: a 10000-byte
   * stream returns 10000. Neither stream is closed or flushed here.
   */
  private static long copyStream(@NonNull InputStream in, @NonNull OutputStream out) throws IOException {
    final byte[] buffer = new byte[4096];
    long copied = 0;
    for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
      out.write(buffer, 0, read);
      copied += read;
    }
    return copied;
  }

  /**
   * Closing the buffered wrapper in finally also closes the caller's stream, even when reading
   * fails.
   */
  public static FileData readFileData(@NonNull InputStream in) throws IOException {
    BufferedInputStream inBuff = new BufferedInputStream(in);
    byte[] buffer;
    try {
      buffer = IOUtils.toByteArray(inBuff);
    } finally {
      inBuff.close();
    }
    return FileData.of(buffer);
  }

  /**
   * The connection stream opened here is closed inside readFileData.
   */
  public static FileData readFileDataFromUrl(@NonNull String url) throws IOException {
    return readFileData(new URL(url).openStream());
  }


  /**
   * Truncates any existing file. It returns true only after write and close both succeed.
   */
  public static boolean writeBytes(@NonNull File file, @NonNull byte[] bytes) {
    try {
      FileOutputStream firmwareOutput = new FileOutputStream(file);
      try {
        firmwareOutput.write(bytes);
      } finally {
        firmwareOutput.close();
      }
      return true;
    } catch (IOException e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Writes whole 64-byte random blocks, so the length rounds up to a multiple of 64 (100 bytes
   * become 128, written at 0 and 64). Mode "rws" writes content and metadata to storage
   * synchronously. Returns false if the file is missing, on IOException, or if delete fails.
   */
  public static boolean secureDelete(File file) {
    if (file.exists()) {
      long length = file.length();
      SecureRandom random = new SecureRandom();
      RandomAccessFile raf = null;
      try {
        raf = new RandomAccessFile(file, "rws");
        raf.seek(0);
        raf.getFilePointer();
        byte[] data = new byte[64];
        int pos = 0;
        while (pos < length) {
          random.nextBytes(data);
          raf.write(data);
          pos += data.length;
        }
        raf.close();
        return file.delete();
      } catch (IOException e) {
        Log.d(TAG, "Cannot delete file");
        e.printStackTrace();
        IOUtils.closeQuietly(raf);
      }
    }
    return false;
  }

  /**
   * Buffers the entire stream in memory; the input stream is left open for the caller to close.
   */
  public static byte[] readBytes(@NonNull InputStream inputStream) throws IOException {
    // this dynamically extends to take the bytes you read
    ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

    copyStreamToInt(inputStream, byteBuffer);

    byte[] result = byteBuffer.toByteArray();
    byteBuffer.close();
    return result;
  }

}
