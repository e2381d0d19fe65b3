// Stand-in for Google Play services' OnCompleteListener (the Google sign-in service is outside, not rebuilt).
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {

    void onComplete(Task<T> task);
}
