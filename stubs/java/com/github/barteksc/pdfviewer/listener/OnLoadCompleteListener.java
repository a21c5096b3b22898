// Stand-in for the PDF viewer library's load listener (a plain stand-in: PDF rendering is not rebuilt).
package com.github.barteksc.pdfviewer.listener;

/**
 * Told the page count once the document has been read.
 */
public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
