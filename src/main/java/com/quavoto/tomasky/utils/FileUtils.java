package com.quavoto.tomasky.utils;

import android.os.Environment;

import java.io.File;

/** The app's folder on shared storage, where the method and interface logs are written. */
public class FileUtils {

    public static final String TOMATO_ROOT_PATH =
            Environment.getExternalStorageDirectory().getPath() + "/tomato/";

    /** Deletes a file; a bare name is taken inside TOMATO_ROOT_PATH. */
    public static boolean deleteFile(String name) {
        File file = new File(name);
        if (!file.isAbsolute()) {
            file = new File(TOMATO_ROOT_PATH, name);
        }
        return file.delete();
    }
}
