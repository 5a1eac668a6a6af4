/*
 * Last sign-up step: the user picks or takes one profile photo and then continues to HomeActivity.
 * Tapping the image asks for camera and storage permissions through RxPermissions and, once all
 * are granted, opens the Matisse picker for one image with camera capture through a FileProvider
 * authority built from the package name. onActivityResult takes the first returned path, decodes a
 * scaled-down bitmap into the image view and only then enables Upload, which starts disabled.
 * Upload just starts HomeActivity and finishes this screen.
 */
package com.evvobex.picdatingapp.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvobex.picdatingapp.R;
import com.sobey.matisse.Matisse;
import com.sobey.matisse.MimeType;
import com.sobey.matisse.internal.entity.CaptureStrategy;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xw.privatelib.ui.BaseActivity;
import com.xw.privatelib.utils.Glide4Engine;
import com.xw.privatelib.utils.StatusBarHelper;

import java.util.List;

public class PhotoActivity extends BaseActivity {

    private ImageView imageHead;
    /**
     * Request code that ties the picker launch to its result in onActivityResult.
     */
    public static final int REQUEST_IMAGE = 1002;
    private Button btnUpload;
    private RxPermissions rxPermissions;
    /**
     * Requested together; RxPermissions' request emits one value, true only when every permission
     * is granted.
     */
    private String permission[] = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private String path;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        StatusBarHelper.translucent(this);
        findViewById(R.id.image_back).setOnClickListener(view -> finish());
        ((TextView)findViewById(R.id.tv_title)).setText(getResources().getString(R.string.photo_title));

        imageHead = findViewById(R.id.image_head);
        btnUpload = findViewById(R.id.btn_upload);
        // Stays disabled until a photo has been decoded in onActivityResult.
        btnUpload.setEnabled(false);

        rxPermissions = new RxPermissions(this);

        setListener();
    }
    private void setListener(){
        imageHead.setOnClickListener(view -> {
            rxPermissions
                    .request(permission[0], permission[1], permission[2])
                    .subscribe(granted -> {
                        if (!granted) {

                            Toast.makeText(this, "Please enable the necessary permissions", Toast.LENGTH_SHORT).show();

                        } else {

                            Matisse.from(this)
                                    .choose(MimeType.ofImage())
                                    .showSingleMediaType(true)
                                    .capture(true)
                                    .captureStrategy(
                                            new CaptureStrategy(true, getPackageName() + ".ui.XFileProvider"))
                                    .maxSelectable(1)
                                    .imageEngine(new Glide4Engine())
                                    .forResult(REQUEST_IMAGE);
                        }
                    });
        });

        btnUpload.setOnClickListener(view -> {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera can return no Intent, so nothing is read then.
        if (data == null) {
            return;
        }
        if (requestCode ==REQUEST_IMAGE && resultCode == RESULT_OK) {
            List<String> uris = Matisse.obtainPathResult(data);
            // Only the first path is used; maxSelectable(1) allows no more.
            if (uris.size()>0&& !TextUtils.isEmpty(uris.get(0))){
                path = uris.get(0);
                // Sampled down so that a large photo fits in memory.
                BitmapFactory.Options options = new BitmapFactory.Options();
                // First pass reads only the width and height into options, without allocating
                // pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                // The larger side divided by 1024, at least 1: a 4000x3000 photo gives 3, which
                // the decoder rounds down to the power of two 2, for a 2000x1500 bitmap; a
                // 900-pixel image keeps 1.
                options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1024);
                // Turned back off so the second decode returns real pixels.
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                imageHead.setImageBitmap(bitmap);
              btnUpload.setEnabled(true);

            }
        }

    }
}
