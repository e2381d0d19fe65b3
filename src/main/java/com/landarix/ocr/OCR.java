package com.landarix.ocr;

import android.content.Context;
import android.text.TextUtils;

import ocr.OcrEngine;

/**
 * The older generation's text recognition: reads the picture at a path in the given language (CHN_ENG, ENG, ...)
 * through the OCR engine. A result with no text counts as a failure; onComplete follows every outcome. Callbacks run
 * on the main thread.
 */
public final class OCR {
    private OCR() {
    }

    public interface OnResultCallBack {
        void onSuccess(String result);

        void onFail();

        void onError(Exception e);

        void onComplete();
    }

    public static void recognition(Context context, String imagePath, String languageType, boolean detectDirection,
                                   OnResultCallBack callBack) {
        OcrEngine.recognize(context, imagePath, languageType, new OcrEngine.Callback() {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) callBack.onFail();
                else callBack.onSuccess(result);
                callBack.onComplete();
            }

            @Override
            public void onFailure(Exception e) {
                callBack.onError(e);
                callBack.onComplete();
            }
        });
    }
}
