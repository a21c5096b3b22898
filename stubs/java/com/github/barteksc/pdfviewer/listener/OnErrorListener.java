// Stand-in for the PDF viewer library's error listener (a plain stand-in: PDF rendering is not rebuilt).
package com.github.barteksc.pdfviewer.listener;

/**
 * Told why a document could not be read.
 */
public interface OnErrorListener {

    void onError(Throwable t);
}
