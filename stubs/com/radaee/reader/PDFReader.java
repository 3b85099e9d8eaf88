package com.radaee.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.mellatix.pack.pdflib.view.PDFVPage;
import com.radaee.pdf.Document;
import com.radaee.pdf.Page;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.action.PDAction;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.PDFTextStripperByArea;

import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.regex.Pattern;

/**
 * Stand-in for the PDF engine's reader view, which cannot be had: it shows one page at a time,
 * drawn by PDFBox fitted to the view's width; a vertical fling turns the page, a long press and a
 * drag select text, a tap follows a link, and search goes to the pages whose text holds a word.
 */
public class PDFReader extends View {

    public interface PDFReaderListener {
        void OnPageModified(int pageno);

        void OnPageChanged(int pageno);

        void OnAnnotClicked(PDFVPage vpage, Page.Annotation annot);

        void OnSelectEnd(String text);

        void OnOpenURI(String uri);

        void OnOpenMovie(String path);

        void OnOpenSound(int[] paras, String path);

        void OnOpenAttachment(String path);

        void OnOpen3D(String path);

        void OnPDFLongPressed(float x, float y);
    }

    private Document m_doc;
    private PDFReaderListener m_listener;
    private int m_pageno;
    private Bitmap m_bmp;
    private boolean m_select;
    private float firstX, firstY, mX, mY;
    private String m_find;
    private boolean m_case, m_whole, m_fresh;
    private final Paint m_paint = new Paint();
    private final GestureDetector m_gesture;

    public PDFReader(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_paint.setColor(0x400000FF);
        m_gesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityY) <= Math.abs(velocityX))
                    return false;
                PDFGotoPage(velocityY < 0 ? m_pageno + 1 : m_pageno - 1);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // the selection starts where the finger rests
                firstX = mX = e.getX();
                firstY = mY = e.getY();
                if (m_listener != null)
                    m_listener.OnPDFLongPressed(e.getX(), e.getY());
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                String uri = findURI(e.getX(), e.getY());
                if (uri != null && m_listener != null)
                    m_listener.OnOpenURI(uri);
                return uri != null;
            }
        });
    }

    /**
     * Shows page 0 of doc; flag is not used.
     */
    public void PDFOpen(Document doc, boolean flag, PDFReaderListener listener) {
        m_doc = doc;
        m_listener = listener;
        m_pageno = 0;
        m_bmp = null;
        invalidate();
    }

    public void PDFClose() {
        m_doc = null;
        m_bmp = null;
    }

    public void PDFGotoPage(int pageno) {
        if (m_doc == null || pageno < 0 || pageno >= m_doc.GetPageCount())
            return;
        m_pageno = pageno;
        m_bmp = null;
        invalidate();
        if (m_listener != null)
            m_listener.OnPageChanged(pageno);
    }

    public void setScale() {
        m_bmp = null;
        requestLayout();
        invalidate();
    }

    /**
     * Turns select mode on, or off again.
     */
    public void PDFSetSelect() {
        m_select = !m_select;
        if (!m_select)
            firstX = firstY = mX = mY = 0;
        invalidate();
    }

    public void PDFFindStart(String text, boolean match_case, boolean whole_word) {
        m_find = text;
        m_case = match_case;
        m_whole = whole_word;
        m_fresh = true;
    }

    /**
     * Goes to the next page, forward (1) or back (-1), whose text holds the search text; the page
     * shown counts for the first find after a start.
     */
    public void PDFFind(int dir) {
        if (m_doc == null || m_find == null)
            return;
        int pageno = m_fresh ? m_pageno : m_pageno + dir;
        m_fresh = false;
        String regex = m_whole ? "\\b" + Pattern.quote(m_find) + "\\b" : Pattern.quote(m_find);
        Pattern pattern = Pattern.compile(regex, m_case ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        for (; pageno >= 0 && pageno < m_doc.GetPageCount(); pageno += dir) {
            try {
                PDFTextStripper stripper = new PDFTextStripper();
                stripper.setStartPage(pageno + 1);
                stripper.setEndPage(pageno + 1);
                if (pattern.matcher(stripper.getText(m_doc.getPDDocument())).find()) {
                    PDFGotoPage(pageno);
                    return;
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    public void endSearchMode() {
        m_find = null;
    }

    public float getFirstX() {
        return firstX;
    }

    public float getFirstY() {
        return firstY;
    }

    public float getmX() {
        return mX;
    }

    public float getmY() {
        return mY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!m_select)
            return m_gesture.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                firstX = event.getX();
                firstY = event.getY();
            case MotionEvent.ACTION_MOVE:
                mX = event.getX();
                mY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                mX = event.getX();
                mY = event.getY();
                invalidate();
                if (m_listener != null)
                    m_listener.OnSelectEnd(selectedText());
                break;
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        m_bmp = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (m_doc == null || getWidth() == 0)
            return;
        if (m_bmp == null)
            m_bmp = render();
        if (m_bmp != null)
            canvas.drawBitmap(m_bmp, 0, 0, null);
        if (m_select)
            canvas.drawRect(Math.min(firstX, mX), Math.min(firstY, mY), Math.max(firstX, mX), Math.max(firstY, mY), m_paint);
    }

    private PDPage page() {
        return m_doc.getPDDocument().getPage(m_pageno);
    }

    /**
     * View pixels per PDF point, so that the page fills the view's width.
     */
    private float scale() {
        return getWidth() / page().getCropBox().getWidth();
    }

    private Bitmap render() {
        try {
            BufferedImage image = new PDFRenderer(m_doc.getPDDocument()).renderImage(m_pageno, scale());
            int w = image.getWidth();
            int h = image.getHeight();
            return Bitmap.createBitmap(image.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888);
        } catch (IOException e) {
            return null;
        }
    }

    private String selectedText() {
        if (m_doc == null)
            return "";
        float scale = scale();
        try {
            PDFTextStripperByArea stripper = new PDFTextStripperByArea();
            stripper.addRegion("select", new Rectangle2D.Float(Math.min(firstX, mX) / scale,
                    Math.min(firstY, mY) / scale, Math.abs(mX - firstX) / scale, Math.abs(mY - firstY) / scale));
            stripper.extractRegions(page());
            return stripper.getTextForRegion("select").trim();
        } catch (IOException e) {
            return "";
        }
    }

    private String findURI(float x, float y) {
        if (m_doc == null)
            return null;
        PDRectangle crop = page().getCropBox();
        float scale = scale();
        try {
            for (PDAnnotation annot : page().getAnnotations()) {
                if (annot instanceof PDAnnotationLink
                        && annot.getRectangle().contains(crop.getLowerLeftX() + x / scale, crop.getUpperRightY() - y / scale)) {
                    PDAction action = ((PDAnnotationLink) annot).getAction();
                    if (action instanceof PDActionURI)
                        return ((PDActionURI) action).getURI();
                }
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }
}
