/*
 * Sign-in screen that checks only that an account and a password were typed, then shows the
 * inherited progress dialog for 500 ms and replaces itself with HomeActivity. The credentials are
 * not compared with anything or sent anywhere in this code. The clear icon empties the email field
 * and the eye checkbox toggles the password between masked and visible.
 */
package com.evvobex.picdatingapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvobex.picdatingapp.R;
import com.xw.privatelib.ui.BaseActivity;
import com.xw.privatelib.utils.StatusBarHelper;

public class LoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        StatusBarHelper.translucent(this);
        findViewById(R.id.image_back).setOnClickListener(view -> finish());
        ((TextView)findViewById(R.id.tv_title)).setText(getResources().getString(R.string.sign_in));

        EditText editEmail = findViewById(R.id.edit_email);
        ImageView imageDelet = findViewById(R.id.image_delet);
        EditText editPassword = findViewById(R.id.edit_password);
        CheckBox checkEye = findViewById(R.id.check_eye);
        Button btnLogin = findViewById(R.id.btn_login);

        imageDelet.setOnClickListener(view -> editEmail.setText(null));

        // Plain text while checked, masked while unchecked; the field's starting mode comes from
        // the layout.
        checkEye.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b){

                editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

            }else {
                editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

            }
        });


        btnLogin.setOnClickListener(view -> {
            // Trimmed first, so whitespace-only input fails the check and shows the toast.
            String sAccount = editEmail.getText().toString().trim();
            String sPassword = editPassword.getText().toString().trim();
            if (!TextUtils.isEmpty(sAccount) && !TextUtils.isEmpty(sPassword)){
                mdProgressDialog.show();
                // Posted on the button, so the runnable runs on the main thread after 500 ms; each
                // tap in that time posts one more.
                btnLogin.postDelayed(() -> {
                    mdProgressDialog.dismiss();
                    startActivity(new Intent(this, HomeActivity.class));
                    finish();
                },500);
            }else {
                Toast.makeText(this, "The account and password cannot be empty", Toast.LENGTH_SHORT).show();
            }

        });

    }
}
