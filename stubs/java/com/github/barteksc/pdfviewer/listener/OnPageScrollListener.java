// Stand-in for the PDF viewer library's scroll listener (a plain stand-in: PDF rendering is not rebuilt).
package com.github.barteksc.pdfviewer.listener;

/**
 * Scroll callback; the stand-in draws no pages, so nothing scrolls and it is never called.
 */
public interface OnPageScrollListener {

    void onPageScrolled(int page, float positionOffset);
}
