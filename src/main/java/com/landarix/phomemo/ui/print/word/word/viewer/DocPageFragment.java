/*
 * Shows one page of the document. The host activity must implement OnPageActionListener, which
 * supplies the page bitmap. onCreateView shows a loading placeholder, renders the page on an io
 * thread and swaps in the result on the main thread. onDestroyView clears the image and disposes
 * the task. A missing index, a null bitmap or an error in the task shows the error placeholder.
 */
package com.landarix.phomemo.ui.print.word.word.viewer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.landarix.phomemo.R;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DocPageFragment extends Fragment {

    public static final String EXTRA_PAGE_INDEX = "pageIndex";
    public static final String TAG = "DocPageFragment";

    private OnPageActionListener pageActionListener;
    private ImageView ivPage;
    /**
     * Stays -1 when no index argument was given, and the view then shows the error image without
     * starting a task.
     */
    private int pageIndex = -1;

    /**
     * Kept so that onDestroyView can dispose it and a late result is not delivered to a destroyed
     * view.
     */
    private Disposable readTask;

    public interface OnPageActionListener {
        Bitmap getPageBitmap(int position);
    }

    public DocPageFragment() {
    }

    /**
     * The index travels in the arguments Bundle, so it is restored when the system recreates the
     * fragment.
     */
    public static DocPageFragment newInstance(int pageIndex) {
        DocPageFragment fragment = new DocPageFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_PAGE_INDEX, pageIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement OnPageActionListener.
        pageActionListener = (OnPageActionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a render task still running after detach sees no listener and falls back
        // to the error image.
        pageActionListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(EXTRA_PAGE_INDEX)) {
            pageIndex = getArguments().getInt(EXTRA_PAGE_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.word_pdf_fragment_page, container, false);
        ivPage = view.findViewById(R.id.iv_page);
        Glide.with(this).load(R.mipmap.placeholder_loading).into(ivPage);
        if (pageIndex >= 0) {
            // Resources are captured on the main thread because the task runs later on an io
            // thread, when the fragment may already be detached.
            final Resources resources = getResources();
            readTask = Observable.create((ObservableOnSubscribe<Bitmap>) e -> {
                Bitmap bitmap = null;
                // A local copy keeps the null check and the call on the same reference even if
                // onDetach clears the field in between.
                OnPageActionListener listener = pageActionListener;
                if (listener != null) {
                    bitmap = listener.getPageBitmap(pageIndex);
                }
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(resources, R.mipmap.placeholder_error);
                }
                e.onNext(bitmap);
                e.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        // Runs on the main thread because of observeOn, which Glide and the
                        // ImageView require.
                        Glide.with(this).load(bitmap).into(ivPage);
                    }, e -> {
                        Glide.with(this).load(R.mipmap.placeholder_error).into(ivPage);
                    }, () -> {
                        Log.i(TAG, "run: load page complete.");
                    });
        } else {
            Glide.with(this).load(R.mipmap.placeholder_error).into(ivPage);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // The pending Glide load is cleared before the view is torn down.
        Glide.with(this).clear(ivPage);
        super.onDestroyView();
        if (readTask != null && !readTask.isDisposed()) {
            readTask.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
