// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served).
package com.tbruyelle.rxpermissions2;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {

    private final ActivityResultLauncher<String[]> launcher;
    private AsyncSubject<Boolean> result;

    /** Made before the activity starts, as its permission request is registered here. */
    public RxPermissions(FragmentActivity activity) {
        // A cancelled request answers with no grants at all.
        launcher = activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), grants -> {
            result.onNext(!grants.isEmpty() && !grants.containsValue(false));
            result.onComplete();
        });
    }

    /** Emits true once every permission is granted, false when any one is refused. */
    public Observable<Boolean> request(String... permissions) {
        result = AsyncSubject.create();
        launcher.launch(permissions);
        return result;
    }
}
