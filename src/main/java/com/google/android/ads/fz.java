/*
 * Instance wrappers around java.io.File for existence checks, construction from a path string, and
 * length in bytes.
 */
package com.google.android.ads;

import java.io.File;

class fz {
    public boolean a(File file) {
        return file.exists();
    }

    public File b(String path) {
        return new File(path);
    }

    public long c(File file) {
        return file.length();
    }
}
