/*
 * Gives a page permission checks and activity results delivered to callbacks. Build takes the
 * context and fragment manager from an activity, or from a fragment's child manager.
 * startActivityForResult finds or adds one headless ResultFragment under a fixed tag, stores the
 * callback there by request code and starts the activity from that fragment. The fragment's
 * onActivityResult looks up the callback, removes it and calls it, so the stored callbacks live
 * only in that fragment.
 */
package com.tortazo.result;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tortazo.result.activity.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Permission checks and activity results for a page: results come back to a callback through a
 * headless fragment added to the page.
 */
public class Result {
    /**
     * A fixed tag lets every Result built on the same fragment manager share one ResultFragment.
     */
    private static final String TAG = "com.tortazo.result";
    private final Context context;
    private final FragmentManager fragmentManager;

    private Result(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /** The permissions among perms that are not granted. */
    public String[] check(String... perms) {
        // For check("android.permission.CAMERA", "android.permission.RECORD_AUDIO") with only the
        // camera granted, the result is the record-audio permission alone; an empty array means
        // every permission was granted.
        List<String> missing = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                missing.add(perm);
            }
        }
        return missing.toArray(new String[0]);
    }

    public void startActivityForResult(int requestCode, Intent intent, ResultCallback callback) {
        ResultFragment fragment = (ResultFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            // commitNow attaches the fragment at once, so it is already attached when
            // startActivityForResult is called on it two lines below; an unattached fragment would
            // throw there.
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        // A second request with the same code, made before the first result arrives, replaces the
        // earlier callback.
        fragment.callbacks.put(requestCode, callback);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static class Build {
        private final Context context;
        private final FragmentManager fragmentManager;

        public Build(FragmentActivity activity) {
            context = activity;
            fragmentManager = activity.getSupportFragmentManager();
        }

        public Build(Fragment fragment) {
            // From a fragment the child manager is used, which ties the headless fragment to that
            // fragment; requireContext throws if the fragment is not attached.
            context = fragment.requireContext();
            fragmentManager = fragment.getChildFragmentManager();
        }

        public Result build() {
            return new Result(context, fragmentManager);
        }
    }

    /** Receives the results and hands each to the callback of its request. */
    public static class ResultFragment extends Fragment {
        final SparseArray<ResultCallback> callbacks = new SparseArray<>();

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retaining the instance keeps the callback map alive across a configuration change,
            // such as a rotation, while the started activity is open.
            setRetainInstance(true);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            // Removing the callback right after the lookup makes each one fire at most once; a
            // result whose code is unknown is dropped.
            ResultCallback callback = callbacks.get(requestCode);
            callbacks.remove(requestCode);
            if (callback != null) {
                callback.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
