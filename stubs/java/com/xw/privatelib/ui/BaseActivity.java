// Stand-in for com.xw.privatelib's BaseActivity (not served): gives a progress dialog.
package com.xw.privatelib.ui;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    protected ProgressDialog mdProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mdProgressDialog = new ProgressDialog(this);
        mdProgressDialog.setMessage("Loading...");
    }
}
