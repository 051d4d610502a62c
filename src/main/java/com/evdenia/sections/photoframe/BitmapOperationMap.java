package com.evdenia.sections.photoframe;

import android.graphics.Matrix;

import com.google.android.ads.OverlayItem;

/**
 * Pairs an overlay item with its matrix and the kind of change made to it, for recording edits on
 * the frame.
 */
public class BitmapOperationMap {
    OverlayItem source;
    Matrix matrix;
    OPERATION operation;

    public BitmapOperationMap(OverlayItem source, Matrix matrix, OPERATION operation) {
        this.source = source;
        this.matrix = matrix;
        this.operation = operation;
    }

    public enum OPERATION {
        NEW, ADD, DELETE
    }
}
