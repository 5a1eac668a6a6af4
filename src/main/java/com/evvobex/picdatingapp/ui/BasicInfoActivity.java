/*
 * Second sign-up step: the user picks gender, age, height and income from list dialogs, and
 * Continue moves on to SeekingActivity once all four are filled. Each TextView's click opens
 * showDialogs with an array from DataUtils, and the chosen item is written back into that same
 * TextView, so the view's text is the only place a selection is kept. The Continue check reads
 * those texts, shows the inherited progress dialog for 500 ms, then starts the next screen and
 * finishes this one.
 */
package com.evvobex.picdatingapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.evvobex.picdatingapp.R;
import com.evvobex.picdatingapp.utils.DataUtils;
import com.xw.privatelib.ui.BaseActivity;
import com.xw.privatelib.utils.StatusBarHelper;

public class BasicInfoActivity extends BaseActivity {

    /**
     * Supplies the option arrays for the four pickers; it is created in onCreate before any click
     * listener can use it.
     */
    private DataUtils dataUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_info);
        StatusBarHelper.translucent(this);
        findViewById(R.id.image_back).setOnClickListener(view -> finish());
        ((TextView)findViewById(R.id.tv_title)).setText(getResources().getString(R.string.infomat_text));

        TextView tvGender = findViewById(R.id.tv_gender);
        TextView tvAge = findViewById(R.id.tv_age);
        TextView tvHeight = findViewById(R.id.tv_height);
        TextView tvIncome = findViewById(R.id.tv_income);
        Button btnContinue = findViewById(R.id.btn_continue);

        dataUtils = new DataUtils();

        tvGender.setOnClickListener(view -> showDialogs(tvGender,dataUtils.getGender()));
        tvAge.setOnClickListener(view -> showDialogs(tvAge,dataUtils.getAges()));
        tvHeight.setOnClickListener(view -> showDialogs(tvHeight,dataUtils.getHeight()));
        tvIncome.setOnClickListener(view -> showDialogs(tvIncome,dataUtils.getIncome()));


        btnContinue.setOnClickListener(view -> {
            String sGender = tvGender.getText().toString();
            String sAge = tvAge.getText().toString();
            String sHeight = tvHeight.getText().toString();
            String sIncome = tvIncome.getText().toString();
            // An empty text means that field was never picked, since only the dialog fills it; any
            // one empty field shows the toast instead.
            if (!TextUtils.isEmpty(sGender) && !TextUtils.isEmpty(sAge) &&
                    !TextUtils.isEmpty(sHeight) && !TextUtils.isEmpty(sIncome)){
                mdProgressDialog.show();
                // The 500 ms delay is fixed and nothing is checked during it; finish() after
                // startActivity takes this screen off the back stack.
                btnContinue.postDelayed(() -> {
                    mdProgressDialog.dismiss();
                    startActivity(new Intent(this, SeekingActivity.class));
                    finish();
                },500);
            }else {
                Toast.makeText(this, "The gender, age,height and income cannot be empty", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows values as a tappable list; tapping row i copies values[i] into textView, so the list
     * and the stored text match one-to-one.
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
