// Stand-in for update-app's manager (com.vector.update_app; no registry here serves it): asks the update URL through
// the app's HttpManager, hands the answer to the callback's parseJson, and offers a newer version in a plain dialog
// whose button downloads the package through the same HttpManager into the app's cache folder.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {

    public interface ExceptionHandler {
        void onException(Exception e);
    }

    public interface IUpdateDialogFragmentListener {
        void onUpdateNotifyDialogCancel(UpdateAppBean updateApp);
    }

    private final Builder builder;
    private UpdateAppBean bean;

    private UpdateAppManager(Builder builder) {
        this.builder = builder;
    }

    public void checkNewApp(UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                try {
                    bean = callback.parseJson(result);
                } catch (Exception e) {
                    if (builder.exceptionHandler != null) builder.exceptionHandler.onException(e);
                    callback.noNewApp(e.getMessage());
                    return;
                }
                if (bean != null && bean.isUpdate()) callback.hasNewApp(bean, UpdateAppManager.this);
                else callback.noNewApp("no new version");
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        };
        if (builder.post) builder.httpManager.asyncPost(builder.updateUrl, builder.params, answer);
        else builder.httpManager.asyncGet(builder.updateUrl, builder.params, answer);
    }

    public void showDialogFragment() {
        Activity activity = builder.activity;
        if (bean == null || activity == null || activity.isFinishing()) return;
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle(bean.getUpdateDefDialogTitle())
                .setMessage(bean.getUpdateLog())
                .setCancelable(!bean.isConstraint())
                .setPositiveButton(android.R.string.ok, (d, which) -> download(activity));
        if (!bean.isConstraint()) {
            dialog.setNegativeButton(android.R.string.cancel, (d, which) -> {
                if (builder.dialogListener != null) builder.dialogListener.onUpdateNotifyDialogCancel(bean);
            });
        }
        dialog.show();
    }

    private void download(Activity activity) {
        File folder = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        String name = "update-" + bean.getNewVersion() + ".apk";
        // Nothing shows the download's progress, and the finished file is only logged, unlike the
        // library, which shows the progress and then starts installing the downloaded package.
        builder.httpManager.download(bean.getApkFileUrl(), folder.getPath(), name, new HttpManager.FileCallback() {
            @Override
            public void onProgress(float progress, long totalSize) {
            }

            @Override
            public void onBefore() {
            }

            @Override
            public void onResponse(File file) {
                Log.i("UpdateAppManager", "downloaded " + file);
            }

            @Override
            public void onError(String error) {
                Log.e("UpdateAppManager", error);
            }
        });
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private ExceptionHandler exceptionHandler;
        private boolean post;
        private Map<String, String> params = new HashMap<>();
        private IUpdateDialogFragmentListener dialogListener;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder handleException(ExceptionHandler handler) {
            this.exceptionHandler = handler;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /** The library's dialog header picture; the plain dialog has none. */
        public Builder setTopPic(int resource) {
            return this;
        }

        /** The library's dialog colour; the plain dialog keeps the theme's. */
        public Builder setThemeColor(int color) {
            return this;
        }

        public Builder setUpdateDialogFragmentListener(IUpdateDialogFragmentListener listener) {
            this.dialogListener = listener;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
