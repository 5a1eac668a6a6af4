/*
 * Launch screen that decides where to go from two results loaded by SplashViewModel: a Config and
 * a VpnModel. Both LiveData observers store their value and call checkData, so the decision is
 * retried whichever arrives last, and clearing isInSplash stops a second navigation or upgrade
 * prompt. With sensor equal to 1 the VPN result is ignored; otherwise block 1 shows an exit
 * dialog, block 2 opens MainActivity, and any other value falls to turn, where versions 1, 2 or 3
 * open MainActivity, a WebView on versionsUrl, or an upgrade prompt.
 */
package com.evvobex.picdatingapp.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.evvobex.picdatingapp.R;
import com.evvobex.picdatingapp.model.Config;
import com.evvobex.picdatingapp.viewModel.SplashViewModel;
import com.xw.privatelib.data.VpnModel;
import com.xw.privatelib.ui.BaseActivity;
import com.xw.privatelib.ui.WebViewActivity;

public class SplashActivity extends BaseActivity {


    private SplashViewModel mViewModel;
    private Config mConfig;//配置文件，出现三种情况
    private VpnModel mVpnData;//IP判断是否使用了VPN
    /**
     * Cleared once the splash navigates or asks to upgrade, so later updates cannot do it twice.
     */
    private boolean isInSplash = true;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        mViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(SplashViewModel.class);
        mViewModel.initSP(this);

        observeAll();

        mViewModel.getIp();
    }

    private void observeAll() {

        mViewModel.mConfig.observe(this, config -> {
            this.mConfig = config;
            checkData();
        });
        mViewModel.mVpnData.observe(this, vpnModel -> {
            this.mVpnData = vpnModel;
            checkData();
        });
    }

    private void checkData(){
        // Nothing is decided until the config is known, and nothing more after a navigation or
        // upgrade prompt.
        if (mConfig == null || !isInSplash){
            return;
        }
        if (mConfig.sensor == 1){
            turn();
        }else {
            // Waits here for the VPN result; its observer calls checkData again when it arrives.
            if (mVpnData == null || mVpnData.data == null){
                return;
            }
            // Example: sensor 0 with block 2 opens MainActivity without reading versions; block 0
            // goes on to turn.
            if (mVpnData.data.block == 1){
                showVPNDialog();
            }else if (mVpnData.data.block == 2){
                startActivity(new Intent(this,MainActivity.class));
                isInSplash = false;
                finish();
            }else {
                turn();
            }
        }
    }
    //判断配置
    private void turn(){

        // A versions value other than 1, 2 or 3 does nothing and leaves isInSplash true, so a
        // later config update can decide again.
        if (mConfig.versions == 1){
            startActivity(new Intent(this,MainActivity.class));
            isInSplash = false;
            finish();
        }else if (mConfig.versions == 2){
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("load_url",mConfig.versionsUrl);
            startActivity(intent);
            isInSplash = false;
            finish();
        }else if (mConfig.versions == 3){
            // Cleared before the dialog so a later config or VPN update cannot open a second
            // prompt.
            isInSplash = false;
            showUpgradeDialog(mConfig.upgradeUrl);
        }
    }

    //是否更新 对话框
    private void showUpgradeDialog(String downLoadUrl){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Tips").setMessage("A new and more useful version has been released, please upgrade\uff01");
        builder.setPositiveButton("yes", (dialogInterface, i) -> {
            // An empty URL only shows a toast; the button has already closed the dialog and the
            // splash stays open.
            if (TextUtils.isEmpty(downLoadUrl)){
                Toast.makeText(this, "The upgradeUrl cannot be empty", Toast.LENGTH_SHORT).show();
                return;
            }
            Uri uri = Uri.parse(downLoadUrl);
            Intent intent  = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(intent);
        });
        // No ends the whole process, not just this activity.
        builder.setNegativeButton("no", (dialogInterface, i) -> System.exit(0));
        builder.create().show();
    }
    //显示VPN对话框
    private void showVPNDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Tips").setMessage("VPN detected! Please turn off VPN to resume");
        // The only button exits the process.
        builder.setPositiveButton("yes",(dialogInterface, i) -> {
            System.exit(0);
        });
        Dialog dialog = builder.create();
        // Stops outside taps from closing the dialog; it stays cancelable with Back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }








}
