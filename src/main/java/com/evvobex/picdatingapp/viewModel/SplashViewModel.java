/*
 * Fetches two JSON answers over HTTP, each on a new worker thread, and posts the parsed object to
 * a LiveData. initSP fills mConfig with a Config, and getIp fills mVpnData with a VpnModel. The
 * two requests are independent and may finish in either order.
 */
package com.evvobex.picdatingapp.viewModel;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.evvobex.picdatingapp.R;
import com.evvobex.picdatingapp.model.Config;
import com.google.gson.Gson;
import com.xw.privatelib.data.VpnModel;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

/**
 * Asks the config and IP-check services at the settings config_url and ip_url. A failed request
 * posts nothing.
 */
public class SplashViewModel extends AndroidViewModel {

    public final MutableLiveData<Config> mConfig = new MutableLiveData<>();
    public final MutableLiveData<VpnModel> mVpnData = new MutableLiveData<>();

    public SplashViewModel(@NonNull Application application) {
        super(application);
    }

    public void initSP(Context context) {
        request(context.getString(R.string.config_url), Config.class, mConfig);
    }

    public void getIp() {
        request(getApplication().getString(R.string.ip_url), VpnModel.class, mVpnData);
    }

    /**
     * postValue hands the value to the main thread, so observers run there. Any exception, such as
     * no network or malformed JSON, is only logged, so the LiveData keeps its previous value, none
     * at first, and its observers are not called.
     */
    private <T> void request(String url, Class<T> type, MutableLiveData<T> result) {
        new Thread(() -> {
            try (Reader reader = new InputStreamReader(new URL(url).openStream())) {
                result.postValue(new Gson().fromJson(reader, type));
            } catch (Exception e) {
                Log.w("SplashViewModel", "no answer from " + url, e);
            }
        }).start();
    }
}
