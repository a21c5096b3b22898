/*
 * Stand-in for the PDF viewer library's PDFView (a plain stand-in: PDF rendering is not rebuilt).
 * It reads the document it is given, counts its pages from the PDF's own page objects and shows
 * "第 i / n 页" as text.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A text view that names the shown page and the document's page count.
 */
public class PDFView extends TextView {

    private static final String TAG = "PDFView";
    /** A page dictionary's type; "/Type /Pages" (a node of the page tree) does not match. */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    /**
     * This view only shows a line of text with the page number and count, whereas the library's
     * PDFView draws the pages themselves.
     */
    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * Starts a document read from the stream; load() reads it.
     */
    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    /**
     * The options of one load, chained as the caller sets them.
     */
    public class Configurator {

        private final InputStream stream;
        private int defaultPage;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        /** No page is drawn, so there is nothing to swipe. */
        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        /** No page is drawn, so the scroll direction changes nothing. */
        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        /** No page is drawn, so there is nothing to zoom. */
        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        /** No page is drawn, so annotations are not drawn either. */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        /** No page is drawn, so nothing scrolls and the listener is not called. */
        public Configurator onPageScroll(OnPageScrollListener listener) {
            return this;
        }

        /** No handle is drawn beside the text. */
        public Configurator scrollHandle(Object scrollHandle) {
            return this;
        }

        /** Not needed: only dictionaries are read, and a PDF does not encrypt its dictionaries. */
        public Configurator password(String password) {
            // The password is dropped here, whereas the library hands it to its PDF engine so that
            // an encrypted file can be opened.
            return this;
        }

        /** The page (from 0) shown once the document is read. */
        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onErrorListener = listener;
            return this;
        }

        /**
         * Reads the stream on a worker thread (it may come from the network), then shows the
         * page text and tells the listeners on the main thread.
         */
        public void load() {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final int pages = countPages(readAll(stream));
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                loaded(pages);
                            }
                        });
                    } catch (final IOException e) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                failed(e);
                            }
                        });
                    }
                }
            }).start();
        }

        private void loaded(int pages) {
            int page = Math.max(0, Math.min(defaultPage, pages - 1));
            setText("第 " + (page + 1) + " / " + pages + " 页");
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pages);
            }
        }

        private void failed(IOException e) {
            setText("");
            if (onErrorListener != null) {
                onErrorListener.onError(e);
            } else {
                Log.e(TAG, "load failed", e);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Counts the page dictionaries ("/Type /Page") of the document.
     */
    static int countPages(byte[] data) throws IOException {
        // ISO-8859-1 maps each byte to one char.
        String text = new String(data, "ISO-8859-1");
        int header = text.indexOf("%PDF-");
        if (header < 0 || header > 1024) {
            throw new IOException("不是PDF文件");
        }
        int pages = 0;
        Matcher page = PAGE.matcher(text);
        while (page.find()) {
            pages++;
        }
        if (pages == 0) {
            throw new IOException("PDF文件中没有页面");
        }
        return pages;
    }
}
