/*
 * Bundles an overlay source, a transform matrix and one of three operation kinds into a plain
 * record with package-visible fields and no behaviour of its own.
 */
package com.evdenia.sections.photoframe;

import android.graphics.Matrix;

import com.google.android.ads.ImageOverlay;

public class BitmapOperationMap {
    ImageOverlay source;
    Matrix matrix;
    OPERATION operation;

    public BitmapOperationMap(ImageOverlay source, Matrix matrix, OPERATION operation) {
        this.source = source;
        this.matrix = matrix;
        this.operation = operation;
    }

    public enum OPERATION {
        NEW, ADD, DELETE
    }
}
