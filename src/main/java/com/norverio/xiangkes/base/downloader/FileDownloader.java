package com.norverio.xiangkes.base.downloader;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads one file over HTTP into a directory, in several parts at once when the server sends
 * byte ranges. The data goes to "&lt;name&gt;.temp" first and is renamed to the file's own name
 * (the last part of the URL path) once every byte has arrived, so an interrupted download never
 * leaves a file that looks complete.
 * <p>
 * Blocking: the constructor asks the server for the size and download() returns when done; both
 * belong on a worker thread.
 */
public class FileDownloader {

    /**
     * Milliseconds: 10 s to connect and 20 s without data before a read fails.
     */
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int READ_TIMEOUT = 20 * 1000;
    /**
     * Bytes per read, which is also the largest step between progress callbacks.
     */
    private static final int BUFFER_SIZE = 8 * 1024;
    private static final String TEMP_SUFFIX = ".temp";

    private final String mUrl;
    private final File mSaveFile;
    private final File mTempFile;
    private final int mThreadCount;
    /**
     * Content length the server reported, or -1 when it did not say.
     */
    private final int mFileSize;
    private final boolean mRangeSupported;

    private final AtomicBoolean mStopped = new AtomicBoolean(false);
    /**
     * Set when the server answered a range request with the whole file after all.
     */
    private final AtomicBoolean mRangeIgnored = new AtomicBoolean(false);
    private final AtomicInteger mDownloadedSize = new AtomicInteger(0);

    /**
     * @param context kept for the callers' sake; the download needs nothing from it
     * @param url     file to fetch
     * @param saveDir directory to write into; created when missing
     * @param threads parts to fetch at the same time, at least 1
     * @throws IOException when the server cannot be reached or does not answer with success
     */
    public FileDownloader(Context context, String url, File saveDir, int threads) throws IOException {
        mUrl = url;
        mThreadCount = Math.max(1, threads);
        // The isDirectory check covers a directory that something else created between exists and
        // mkdirs.
        if (!saveDir.exists() && !saveDir.mkdirs() && !saveDir.isDirectory()) {
            throw new IOException("cannot create " + saveDir);
        }
        String fileName = getFileName(url);
        mSaveFile = new File(saveDir, fileName);
        mTempFile = new File(saveDir, fileName + TEMP_SUFFIX);

        // A probe request: only the status and headers are used, and the body is never read.
        HttpURLConnection connection = openConnection();
        try {
            connection.setRequestMethod("GET");
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("server response " + code + " for " + url);
            }
            // getContentLength gives -1 when the header is missing and also when the size exceeds
            // int range.
            mFileSize = connection.getContentLength();
            mRangeSupported = "bytes".equalsIgnoreCase(connection.getHeaderField("Accept-Ranges"));
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Last path segment of the URL without query or fragment, e.g. "http://h/a/guide_1.png?v=2"
     * gives "guide_1.png".
     */
    private static String getFileName(String url) throws IOException {
        String path = new URL(url).getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.length() == 0) {
            throw new IOException("no file name in " + url);
        }
        return name;
    }

    private HttpURLConnection openConnection() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
        // Asks for the bytes as stored, so the reported length and the byte ranges count the same
        // bytes that get written.
        connection.setRequestProperty("Accept-Encoding", "identity");
        return connection;
    }

    /**
     * The size the server reported, bytes; -1 when unknown.
     */
    public int getFileSize() {
        return mFileSize;
    }

    /**
     * Fetches the file and returns the number of bytes received. The result equals getFileSize()
     * only for a complete download, which is then in place under its own name. A stopped or
     * failed download returns what it had received and removes the temporary file.
     *
     * @param listener told the running total of bytes received; may be null
     */
    public int download(DownloadProgressListener listener) throws IOException {
        mDownloadedSize.set(0);
        // A leftover temp file would otherwise keep stale bytes past the end of what this run
        // writes.
        if (mTempFile.exists() && !mTempFile.delete()) {
            throw new IOException("cannot replace " + mTempFile);
        }
        boolean complete;
        // Parts are used only when the size is known, the server advertises byte ranges and more
        // than one thread was asked for.
        if (mFileSize > 0 && mRangeSupported && mThreadCount > 1) {
            mRangeIgnored.set(false);
            complete = downloadInParts(listener);
            if (!complete && mRangeIgnored.get() && !mStopped.get()) {
                // The server said it serves ranges but did not: fetch the file in one piece.
                mDownloadedSize.set(0);
                mTempFile.delete();
                complete = downloadWhole(listener);
            }
        } else {
            complete = downloadWhole(listener);
        }
        int received = mDownloadedSize.get();
        // With an unknown size (-1), a stream that ran to its end counts as complete.
        if (complete && !mStopped.get() && (mFileSize < 0 || received == mFileSize)) {
            // File.renameTo makes no promise to replace an existing target, so the old file goes
            // first.
            if (mSaveFile.exists()) {
                mSaveFile.delete();
            }
            if (!mTempFile.renameTo(mSaveFile)) {
                throw new IOException("cannot rename " + mTempFile + " to " + mSaveFile);
            }
        } else {
            mTempFile.delete();
        }
        return received;
    }

    /**
     * Asks a running download to end; download() then returns early.
     */
    public void stopDownloading() {
        mStopped.set(true);
    }

    private boolean downloadWhole(DownloadProgressListener listener) throws IOException {
        HttpURLConnection connection = openConnection();
        RandomAccessFile file = null;
        InputStream in = null;
        try {
            // Any status but 200 is a failed download, not an exception.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = connection.getInputStream();
            file = new RandomAccessFile(mTempFile, "rw");
            return copy(in, file, -1, listener);
        } finally {
            closeQuietly(in);
            closeQuietly(file);
            connection.disconnect();
        }
    }

    /**
     * Splits the file into equal ranges, the last one taking the remainder, and fetches each on
     * its own thread straight into its place in the file.
     */
    private boolean downloadInParts(final DownloadProgressListener listener) throws IOException {
        RandomAccessFile file = new RandomAccessFile(mTempFile, "rw");
        try {
            // Sized up front so every part can seek to its own offset and write on its own.
            file.setLength(mFileSize);
        } finally {
            closeQuietly(file);
        }

        // At most one part per byte. For example, 10 bytes and 3 threads give partSize 3 and the
        // ranges 0-2, 3-5 and 6-9.
        int parts = Math.min(mThreadCount, mFileSize);
        final long partSize = mFileSize / parts;
        // Each slot is written by one worker only. join makes its value visible to this thread.
        final boolean[] results = new boolean[parts];
        Thread[] threads = new Thread[parts];
        for (int i = 0; i < parts; i++) {
            final int part = i;
            final long start = i * partSize;
            final long end = (i == parts - 1) ? mFileSize - 1 : start + partSize - 1;
            threads[i] = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        results[part] = downloadRange(start, end, listener);
                    } catch (IOException e) {
                        results[part] = false;
                    }
                }
            }, "FileDownloader-" + i);
            threads[i].start();
        }
        boolean complete = true;
        for (int i = 0; i < parts; i++) {
            try {
                threads[i].join();
            } catch (InterruptedException e) {
                // Keeps the interrupt flag and makes the workers end at their next read.
                Thread.currentThread().interrupt();
                mStopped.set(true);
                complete = false;
            }
            complete &= results[i];
        }
        return complete;
    }

    private boolean downloadRange(long start, long end, DownloadProgressListener listener) throws IOException {
        HttpURLConnection connection = openConnection();
        // The end is inclusive: "bytes=0-2" asks for the first three bytes.
        connection.setRequestProperty("Range", "bytes=" + start + "-" + end);
        RandomAccessFile file = null;
        InputStream in = null;
        try {
            // Anything but a partial answer would be the whole file, which this part cannot use.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                if (code == HttpURLConnection.HTTP_OK) {
                    mRangeIgnored.set(true);
                }
                return false;
            }
            in = connection.getInputStream();
            // Each part opens its own handle, so its seek does not move another part's position.
            file = new RandomAccessFile(mTempFile, "rw");
            file.seek(start);
            return copy(in, file, end - start + 1, listener);
        } finally {
            closeQuietly(in);
            closeQuietly(file);
            connection.disconnect();
        }
    }

    /**
     * Copies until the stream ends (length -1) or length bytes have come; false when stopped or
     * when the stream ended short.
     */
    private boolean copy(InputStream in, RandomAccessFile out, long length, DownloadProgressListener listener)
            throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        long copied = 0;
        int read;
        // The read size is capped at what is left, so a range never writes past its end. A
        // 10000-byte range reads 8192 and then 1808 bytes.
        while ((length < 0 || copied < length) && (read = in.read(buffer, 0,
                (int) (length < 0 ? BUFFER_SIZE : Math.min(BUFFER_SIZE, length - copied)))) != -1) {
            // The bytes of the read that saw the stop are not written.
            if (mStopped.get()) {
                return false;
            }
            out.write(buffer, 0, read);
            copied += read;
            // The total is shared by all parts, and the listener may be called from several
            // threads at once.
            int total = mDownloadedSize.addAndGet(read);
            if (listener != null) {
                listener.onDownloadSize(total);
            }
        }
        // A stream that ended short of length counts as a failure.
        return !mStopped.get() && (length < 0 || copied == length);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // Nothing more to do with a stream that is being dropped.
            }
        }
    }
}
