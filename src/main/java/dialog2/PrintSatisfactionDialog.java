/*
 * Shows a bottom dialog that collects a 1–5 print satisfaction score, a comment of up to 100
 * characters and up to 3 photos for CollectionViewModel. In normal mode, onSubmitClick encodes the
 * chosen images, fills printForm, and calls save and saveAnswer. In share mode, which is fixed at
 * construction, it writes score and comment into shareDraft and calls loadList, and the close
 * button also sends a copy of the draft. printForm and shareDraft come in through setters and are
 * skipped when null. imagePaths is the list shared by the picker, the image adapter and the submit
 * code.
 */
package dialog2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.core.app.ActivityOptionsCompat;

import album.picker.AlbumPicker;

import app.dialog4.BottomDialogBase;
import app.image.TipViews;
import app.ui.adapter2.FeedbackImageAdapter;
import app.ui.adapter2.ScoreAdapter;

import com.talmevia.collection.databinding.PrintSatisfactionCollectionDialogBinding;
import com.talmevia.collection.vm.CollectionViewModel;
import com.landarix.basiclib.util.ImageEncoder;
import com.landarix.basicres.view.activity.ImageViewingActivity;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.KeyboardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import logreport.FeedbackData;
import logreport.TechnicalSupportSatisfactionEntity;

// 打印满意度弹窗
public class PrintSatisfactionDialog extends BottomDialogBase<PrintSatisfactionCollectionDialogBinding> {

    public static final int NEUTRAL_RATING = 3;
    public static final int RATING_LIMIT = 4;
    public static final int MAX_TEXT_LENGTH = 100;
    public static final List<Integer> RATING_OPTIONS = Arrays.asList(1, 2, 3, 4, 5);

    /**
     * Set only through the constructors, so the mode cannot change after the dialog is built.
     */
    public final boolean shareMode;
    public CollectionViewModel viewModel;

    public TechnicalSupportSatisfactionEntity shareDraft;
    public FeedbackData printForm;
    public int rating;

    public ArrayList<String> imagePaths = new ArrayList<>();
    public FeedbackImageAdapter imageAdapter;
    public ScoreAdapter ratingAdapter;
    public AlbumPicker imagePicker;

    public PrintSatisfactionDialog() {
        this(false);
    }

    public PrintSatisfactionDialog(boolean shareMode) {
        this.shareMode = shareMode;
    }

    /**
     * Always builds a new dialog and sets the inherited fragmentManager and tag fields directly.
     * newInstanceWithMode does the same with a chosen mode.
     */
    public static PrintSatisfactionDialog newInstance(FragmentManager mgr) {
        String tag = PrintSatisfactionDialog.class.getName();
        PrintSatisfactionDialog dialog = new PrintSatisfactionDialog(false);
        dialog.fragmentManager = mgr;
        dialog.tag = tag;
        return dialog;
    }

    public static PrintSatisfactionDialog newInstanceWithMode(FragmentManager mgr, boolean shareMode) {
        String tag = PrintSatisfactionDialog.class.getName();
        PrintSatisfactionDialog dialog = new PrintSatisfactionDialog(shareMode);
        dialog.fragmentManager = mgr;
        dialog.tag = tag;
        return dialog;
    }

    @Override
    public void beforeInflate() {
        viewModel = getActivityViewModel(CollectionViewModel.class);
        // Records the popup event with score 0 and an empty answer before inflation.
        viewModel.saveAnswer("PrintSatisfactionPopup", 0, "");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setupListeners();
        setCancelableOutside(false);

        // Building the picker after setupListeners works, because the onAdd listener reads
        // imagePicker only when it is tapped. Selection is capped at 3 images.
        imagePicker = new AlbumPicker(this, this::onImagesSelected)
                .setCaptureEnableAndPreview(true, true)
                .setMaxSelectCount(3);
    }

    @Override
    public void clearInput() {
        super.clearInput();
        // Emptying the comment fires the text watcher, which resets the counter to 0/100.
        binding.commentInput.setText(null);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        // 关闭
        binding.closeIcon.setOnClickListener(this::onShareClick);

        // 分数变化
        ratingAdapter.setOnItemSelectedListener(this::onRatingChanged);

        // 图片相关操作
        imageAdapter.setListener(new FeedbackImageAdapter.FeedbackImageListener() {
            @Override
            public void onDelete(int index) {
                // Removes by position, then hands the same list back so the adapter redraws
                // without the deleted path.
                imagePaths.remove(index);
                imageAdapter.setImagePaths(imagePaths);
            }

            @Override
            public void onAdd() {
                // Passes the current paths as the existing selection. onImagesSelected then
                // replaces the whole list instead of adding to it.
                imagePicker.setSelectedList(imagePaths);
                imagePicker.start();
            }

            @Override
            public void onPreview(int index, ImageView view) {
                previewImage(imagePaths.get(index), view);
            }
        });

        // 提交
        binding.submitButton.setOnClickListener(this::onSubmitClick);

        // 输入文本变化
        binding.commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence rawInput, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence rawInput, int i, int i1, int i2) {
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void afterTextChanged(Editable editable) {
                // Text over 100 characters is cut to its first 100. setText re-enters this watcher
                // with exactly 100 characters, and the cursor goes to the end.
                if (editable.length() > MAX_TEXT_LENGTH) {
                    TipViews.showTipRes(singleNameAlt.CollectionResources.Strings.textLimitTipPrint);
                    editable = (Editable) editable.subSequence(0, MAX_TEXT_LENGTH);
                    binding.commentInput.setText(editable);
                    binding.commentInput.setSelection(MAX_TEXT_LENGTH);
                }
                // The denominator is a literal, so it agrees with MAX_TEXT_LENGTH only while that
                // stays 100.
                binding.titleText.setText(String.format("%d/100", editable.length()));
            }
        });

        // 触摸监听
        binding.rootView.setOnTouchListener(this::onTouchHideKeyboard);
    }

    private void initViews() {
        ratingAdapter = new ScoreAdapter(RATING_OPTIONS, shareMode);
        binding.satisfactionList.setAdapter(ratingAdapter);

        imageAdapter = new FeedbackImageAdapter();
        binding.problemList.setAdapter(imageAdapter);

        if (shareMode) {
            binding.logoImage.setImageDrawable(null);
            binding.subtitleText.setText(getString(singleNameAlt.CollectionResources.Strings.printHint));
            // ColorStateList takes the first entry whose states match, so the empty set must stay
            // last as the fallback. A pressed or enabled button gets the brand colour, and a
            // disabled one gets the fixed light tint.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_pressed},
                    new int[]{-android.R.attr.state_enabled},
                    new int[]{}
            };
            int[] colors = new int[]{
                    requireContext().getColor(singleNameAlt.CollectionResources.Colors.brandColor),
                    Color.parseColor("#A7C8F8"),
                    requireContext().getColor(singleNameAlt.CollectionResources.Colors.brandColor)
            };
            ColorStateList stateList = new ColorStateList(states, colors);
            binding.submitButton.setBackgroundTintList(stateList);  // 应用动态颜色
        }
    }

    public void setShareDraft(TechnicalSupportSatisfactionEntity draft) {
        this.shareDraft = draft;
    }

    // 关闭
    @SensorsDataInstrumented
    private void onShareClick(View view) {
        // Sends a copy carrying the current score and a null comment, so shareDraft itself is
        // unchanged. The score is 0 if none was picked.
        if (shareMode && shareDraft != null) {
            TechnicalSupportSatisfactionEntity entity = shareDraft.copy();
            entity.score = String.valueOf(rating);
            entity.userDescribe = null;
            viewModel.loadList(entity);
        }

        clearInput();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 提交
    @SensorsDataInstrumented
    private void onSubmitClick(View view) {
        // Share mode writes into shareDraft itself. It shows the success tip even without a draft,
        // and returns before image encoding and saveAnswer.
        if (shareMode) {
            if (shareDraft != null) {
                shareDraft.score = String.valueOf(rating);
                shareDraft.userDescribe = binding.commentInput.getText().toString().trim();
                viewModel.loadList(shareDraft);
            }

            TipViews.showTipRes(singleNameAlt.CollectionResources.Strings.submitSuccess);
            clearInput();

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // 处理图片
        ArrayList<String> encodedImages = new ArrayList<>();
        // Each path is decoded through ImageUtils2.decodeWithMaxTextureSize and then encoded with
        // a limit argument of 100 * 3 * 1024 = 307200.
        if (imagePaths != null && !imagePaths.isEmpty()) {
            for (String imagePath : imagePaths) {
                Bitmap bitmap = ImageUtils2.decodeWithMaxTextureSize(imagePath);
                String encodedImage = ImageEncoder.encode(bitmap, 100 * 3 * 1024L);
                encodedImages.add(encodedImage);
            }
        }
        if (printForm != null) {
            printForm.userSubmitImageFiles = encodedImages;
        }

        // 提交打印满意度
        if (printForm != null) {
            // A blank comment keeps whatever description printForm already holds, and saveAnswer
            // also receives that value.
            if (!binding.commentInput.getText().toString().trim().isEmpty()) {
                printForm.description = binding.commentInput.getText().toString().trim();
            }
            printForm.score = String.valueOf(rating);
            // The tip, the clearing and the result event happen only when printForm is set;
            // without it, a tap leaves the dialog contents as they are.
            viewModel.save(printForm);

            TipViews.showTipRes(singleNameAlt.CollectionResources.Strings.submitSuccess);
            clearInput();

            viewModel.saveAnswer("PrintSatisfactionResult", rating, printForm.description);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 分数变化
    private void onRatingChanged(int score) {
        // For 1 to 4 the comment area is shown. The photo list is shown only outside share mode;
        // in share mode its visibility is left as it was. Any choice enables submit.
        if (score > RATING_LIMIT) {
            // 评分高于 4 时，隐藏图片列表和文本输入区域
            binding.problemList.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            if (!shareMode) {
                // 评分不高于 4 且非分享模式时，显示图片列表
                binding.problemList.setVisibility(View.VISIBLE);
            }
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
        binding.submitButton.setEnabled(true);
        rating = score;
    }

    // 触摸监听
    private boolean onTouchHideKeyboard(View view, MotionEvent event) {
        KeyboardUtils.hideKeyboard(binding.commentInput);
        // Returning false leaves the touch unconsumed, so other handlers still receive it.
        return false;
    }

    private void onImagesSelected(ArrayList<String> rawImages) {
        // A null result keeps the earlier selection; otherwise the picker's list becomes
        // imagePaths by reference.
        if (rawImages != null) {
            imagePaths = rawImages;
            imageAdapter.setImagePaths(imagePaths);
        }
    }

    private void previewImage(String imageUri, ImageView view) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        Intent intent = ImageViewingActivity.newIntent(activity, imageUri);
        // The tapped view is the shared element named transition_image, so the viewer's image
        // needs the same transition name for the animation to connect.
        Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "transition_image")
                .toBundle();
        startActivity(intent, options);
    }

    public int getRating() {
        return rating;
    }

    public void setPrintForm(FeedbackData printForm) {
        // Stored by reference; onSubmitClick writes images, description and score into this
        // object.
        this.printForm = printForm;
    }
}
