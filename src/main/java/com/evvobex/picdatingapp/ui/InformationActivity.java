/*
 * First sign-up step: collects an email, a password and a name, and Continue leads to
 * BasicInfoActivity once all three are non-blank. Two clear icons empty the email and password
 * fields, and the eye checkbox switches the password field between masked and plain text. The
 * values are not stored or passed on here; they are only checked for emptiness before the 500 ms
 * progress delay and the move to the next screen.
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

public class InformationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        StatusBarHelper.translucent(this);
        findViewById(R.id.image_back).setOnClickListener(view -> finish());

        ((TextView)findViewById(R.id.tv_title)).setText(getResources().getString(R.string.infomat_text));

        EditText editEmail = findViewById(R.id.edit_email);
        ImageView imageDelet = findViewById(R.id.image_delet);
        EditText editPassword = findViewById(R.id.edit_password);
        CheckBox checkEye = findViewById(R.id.check_eye);
        ImageView imageDelet2 = findViewById(R.id.image_delet2);
        EditText editName = findViewById(R.id.edit_name);
        Button btnContinue = findViewById(R.id.btn_continue);

        // Setting null text empties the field.
        imageDelet.setOnClickListener(view -> editEmail.setText(null));
        imageDelet2.setOnClickListener(view -> editPassword.setText(null));


        // Checked shows the password as plain text; unchecked masks it again.
        checkEye.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b){

                editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

            }else {
                editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

            }
        });

        btnContinue.setOnClickListener(view -> {
            // Values are trimmed, so input of only spaces counts as empty and shows the toast.
            String sAccount = editEmail.getText().toString().trim();
            String sPassword = editPassword.getText().toString().trim();
            String sName = editName.getText().toString().trim();
            if (!TextUtils.isEmpty(sAccount)&&!TextUtils.isEmpty(sPassword) && !TextUtils.isEmpty(sName)){
                mdProgressDialog.show();
                // finish() after starting the next screen keeps Back from returning here.
                btnContinue.postDelayed(() -> {
                    mdProgressDialog.dismiss();
                 startActivity(new Intent(this, BasicInfoActivity.class));
                 finish();
                },500);
            }else {
                Toast.makeText(this, "The account, password and name cannot be empty", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
