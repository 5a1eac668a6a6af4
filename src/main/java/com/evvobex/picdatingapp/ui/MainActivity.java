/*
 * Shows the welcome layout and starts the sign-in or sign-up screen on a tap, without finishing
 * itself, so Back returns here.
 */
package com.evvobex.picdatingapp.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evvobex.picdatingapp.R;
import com.xw.privatelib.utils.StatusBarHelper;

/**
 * Welcome screen opened by the splash: Sign in opens LoginActivity, Sign up opens InformationActivity.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarHelper.translucent(this);
        findViewById(R.id.btn_sign_in).setOnClickListener(view -> startActivity(new Intent(this, LoginActivity.class)));
        findViewById(R.id.btn_sign_up).setOnClickListener(view -> startActivity(new Intent(this, InformationActivity.class)));
    }
}
