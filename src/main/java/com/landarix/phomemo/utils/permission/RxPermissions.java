/*
 * Splits the requested permissions into those already granted, which are answered at once, and the
 * missing ones, which a retained headless fragment asks the system for. The fragment pushes one
 * Permission per result into its PublishSubject. requestEach takes exactly as many answers as it
 * asked for and appends them after the held ones, requestEachCombined folds that list into one
 * Permission, and request reduces it to a boolean.
 */
package com.landarix.phomemo.utils.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Runtime permission requests as Observables: permissions already held answer at once; the others are asked through
 * a headless fragment, which hands the system's answer on.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    /**
     * The fragment ignores results that carry any other request code.
     */
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    /** True once every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEachCombined(permissions).map(permission -> permission.granted);
    }

    /** One answer for all the permissions: granted if all are, else whether a rationale may still be shown. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        // toList emits only when the stream completes, and take(missing.size()) in requestEach is
        // what completes it once every asked permission has answered.
        return requestEach(permissions).toList().toObservable().map(answers -> {
            boolean granted = true;
            boolean rationale = false;
            StringBuilder names = new StringBuilder();
            for (Permission answer : answers) {
                // Example: CAMERA granted and another permission denied with a rationale gives
                // granted false, rationale true, and both names joined by ", ".
                granted &= answer.granted;
                // Only denied answers can set the rationale, so a permission that was granted
                // never does.
                rationale |= !answer.granted && answer.shouldShowRequestPermissionRational;
                names.append(names.length() == 0 ? "" : ", ").append(answer.name);
            }
            return new Permission(names.toString(), granted, rationale);
        });
    }

    private Observable<Permission> requestEach(String... permissions) {
        List<Permission> held = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                held.add(new Permission(permission, true, false));
            } else {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return Observable.fromIterable(held);
        }
        RequestFragment fragment = requestFragment();
        // take limits the shared subject to this request's answers. The system is asked as soon as
        // requestEach runs, not on subscription, and a PublishSubject replays nothing, so answers
        // that come before the caller subscribes are not seen.
        Observable<Permission> asked = fragment.answers.take(missing.size());
        fragment.ask(missing.toArray(new String[0]));
        // Held answers come first, then the asked ones in the order the system reports them.
        return Observable.fromIterable(held).concatWith(asked);
    }

    private RequestFragment requestFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        // Reuses a fragment added by an earlier call, so every request on this activity shares one
        // answers subject.
        Fragment found = manager.findFragmentByTag(TAG);
        if (found instanceof RequestFragment) {
            return (RequestFragment) found;
        }
        RequestFragment fragment = new RequestFragment();
        // commitNow attaches the fragment synchronously, so requestPermissions can be called on it
        // at once.
        manager.beginTransaction().add(fragment, TAG).commitNow();
        return fragment;
    }

    /** The headless fragment that asks the system and hands each answer on. */
    public static class RequestFragment extends Fragment {
        final PublishSubject<Permission> answers = PublishSubject.create();
        private String[] asked = new String[0];

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The fragment is retained so it and its subject survive configuration changes while a
            // request is open.
            setRetainInstance(true);
        }

        void ask(String[] permissions) {
            asked = permissions;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An interrupted request returns empty arrays; the names that were asked are used
            // instead, and they count as denied because grantResults is shorter.
            if (permissions.length == 0) {
                permissions = asked;
            }
            for (int i = 0; i < permissions.length; i++) {
                // The bounds check stops a shorter grantResults from throwing; any entry without a
                // result counts as not granted.
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                answers.onNext(new Permission(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
            }
        }
    }
}
