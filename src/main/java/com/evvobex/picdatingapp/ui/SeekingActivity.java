/*
 * Sign-up step where the user picks the gender they seek from a list dialog and writes an about
 * text; Join leads to PhotoActivity once both are filled. The chosen gender is kept only in the
 * TextView, written there by showDialogs, and the about text is trimmed before the check. After a
 * 500 ms progress dialog the next screen starts and this one finishes.
 */
package com.evvobex.picdatingapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.evvobex.picdatingapp.R;
import com.evvobex.picdatingapp.utils.DataUtils;
import com.xw.privatelib.ui.BaseActivity;
import com.xw.privatelib.utils.StatusBarHelper;

public class SeekingActivity extends BaseActivity {

    private DataUtils dataUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seeking);
        StatusBarHelper.translucent(this);
        findViewById(R.id.image_back).setOnClickListener(view -> finish());
        ((TextView)findViewById(R.id.tv_title)).setText(getResources().getString(R.string.infomat_text));

        TextView tvGender = findViewById(R.id.tv_seek_gender);
        EditText editAbout = findViewById(R.id.edit_about);
        Button btnJoin = findViewById(R.id.btn_join);
        dataUtils = new DataUtils();
        // Uses the same gender list as the basic-info step.
        tvGender.setOnClickListener(view -> showDialogs(tvGender,dataUtils.getGender()));
        btnJoin.setOnClickListener(view -> {
            String sGender = tvGender.getText().toString();
            String sAbout = editAbout.getText().toString().trim();
            // Gender is not trimmed since only the dialog sets it; the about text must hold more
            // than spaces.
            if (!TextUtils.isEmpty(sGender) && !TextUtils.isEmpty(sAbout)){
                mdProgressDialog.show();
               btnJoin.postDelayed(() -> {
                   mdProgressDialog.dismiss();
                   startActivity(new Intent(this, PhotoActivity.class));
                   finish();
               },500);

            }else {
                Toast.makeText(this, "The gender and about cannot be empty", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Tapping row i puts values[i] into textView and closes the list.
     */
    private void showDialogs(TextView textView,String []values){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setItems(values, (dialogInterface, i) -> {
            textView.setText(values[i]);
            dialogInterface.dismiss();
        });
        alertDialog.create().show();
    }
}
