// Stand-in for the com.sobey.matisse image picker (not served): opens the device's picker.
package com.sobey.matisse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sobey.matisse.engine.ImageEngine;
import com.sobey.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    private static Context appContext;
    private final Activity activity;
    private final Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        appContext = activity.getApplicationContext();
        return new Matisse(activity);
    }

    public Matisse choose(Set<MimeType> mimeTypes) {
        intent.setType(mimeTypes.iterator().next().type);
        return this;
    }

    // The device's picker chooses one image and has its own camera.
    public Matisse maxSelectable(int maxSelectable) { return this; }

    public Matisse showSingleMediaType(boolean singleMediaType) { return this; }

    public Matisse capture(boolean capture) { return this; }

    public Matisse captureStrategy(CaptureStrategy captureStrategy) { return this; }

    public Matisse imageEngine(ImageEngine imageEngine) { return this; }

    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /** The picked image, copied into the app's cache, as a list of its path; empty when it can't be read. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        File file = new File(appContext.getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = appContext.getContentResolver().openInputStream(data.getData())) {
            Files.copy(in, file.toPath());
            paths.add(file.getPath());
        } catch (Exception e) {
            Log.w("Matisse", "cannot read " + data.getData(), e);
        }
        return paths;
    }
}
