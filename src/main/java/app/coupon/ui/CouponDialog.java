/*
 * Shows one coupon offer in a bottom dialog, with its image or Lottie animation, and runs the
 * purchase when the pay button is tapped. newInstance reuses any fragment already registered under
 * the class-name tag. onViewCreated then styles the views, builds three follow-up result dialogs,
 * wires the listeners and observes the view model's image result. A pay tap fetches a purchase
 * token and creates an order, and onPayResult maps the returned code to one of the follow-up
 * dialogs. Retries from those dialogs go through requestText and handleSkuResult, then either
 * create a new order or call launchGooglePay for a still-valid one.
 */
package app.coupon.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieComposition;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.PathUtil;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.coupon.databinding.CouponDialogBinding;
import com.landarix.coupon.model.entity.Coupon;
import com.landarix.coupon.vm.CouponViewModel;
import com.landarix.payment.vm.SubMemberViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.coupon.R;
import app.dialog4.BaseDialogFragment;
import app.dialog4.BottomDialogBase;
import app.image.ImageLoader;
import app.image.TipViews;
import app.page.CouponManager;
import app.pagecategory.PageCategoryNonEdit;
import app.payment.dialog.PayResultDialog;
import app.payment.dialog.PaySuccessDialog;
import app.printer2.PrinterUtils;
import app.timeutil.PlayServicesUtil;

import editNoteInsertQrCode.AppRouter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * @Description: 加入会员弹窗
 */
public class CouponDialog extends BottomDialogBase<CouponDialogBinding> {


    /**
     * Holds the file stream opened by showLottie; dismiss closes and clears it.
     */
    public InputStream imageStream = null;

    /**
     * Built again by initDialogs on each view creation; setupListeners dereferences all three, so
     * initDialogs must run before it, as initViews ensures.
     */
    public PaySuccessDialog vipGuideDialog;
    public PayResultDialog rePayDialog;
    public PayResultDialog payFailDialog;

    /**
     * Both are fetched in beforeInflate, before the views exist; onDestroy calls cancel on
     * couponViewModel, so it must have been set by then.
     */
    public CouponViewModel couponViewModel;
    public SubMemberViewModel subMemberViewModel;
    public Coupon coupon;
    /**
     * Copied from the coupon by setCoupon and left unchanged when setCoupon gets null; the retry
     * paths, createOrder and purchaseSubMember use it in place of the coupon's own sku.
     */
    public String sku;

    public static CouponDialog newInstance(FragmentManager manager, Coupon coupon) {
        //绑定容器
        final String TAG = CouponDialog.class.getName();
        // Whatever is registered under the tag is reused, so a second call does not stack another
        // dialog; a new CouponDialog is constructed on every call but returned only when none is
        // found.
        CouponDialog dialog = (CouponDialog) Objects.requireNonNullElse(manager.findFragmentByTag(TAG), new CouponDialog());
        dialog.bindManager(manager, TAG);
        // Set after bindManager, so a reused instance also receives the new coupon.
        dialog.setCoupon(coupon);
        return dialog;
    }

    @Override
    public void beforeInflate() {
        couponViewModel = getViewModel(CouponViewModel.class);
        subMemberViewModel = getViewModel(SubMemberViewModel.class);
    }


    public final void setCoupon(Coupon coupon) {
        this.coupon = coupon;
        if (coupon != null) {
            sku = coupon.getSku();
        }
    }

    /**
     * Runs from onViewCreated before setupListeners; initDialogs here must come first because
     * setupListeners attaches listeners to the dialogs it builds.
     */
    private void initViews() {
        int nativeBgRes = R.drawable.coupon_button_bg;
        int bodyBgRes = R.drawable.coupon_body_bg;

        if (PrinterUtils.isSpecialOrSimulated()) {
            nativeBgRes = R.drawable.coupon_button_bg_special;
            bodyBgRes = R.drawable.coupon_body_bg_special;
        }

        // requireNonNull throws if the drawable cannot be resolved; applyButtonStyle, called next,
        // sets this same background again with the same resource choice.
        binding.linearContainer.setBackground(Objects.requireNonNull(ContextCompat.getDrawable(requireContext(), nativeBgRes)));
        binding.bodyLayout.setBackground(ContextCompat.getDrawable(requireContext(), bodyBgRes));

        applyButtonStyle();
        initDialogs();
        refreshCouponViews();
        // Posted so the width change runs in a later UI-thread message rather than during this
        // setup.
        binding.rootView.post(this::adjustLayoutWidth);
        //优惠券
        loadCouponImage();
    }


    public final boolean hasCoupon() {
        return coupon != null;
    }

    public final void loadPlaceholderImage() {
        int bgRes = R.drawable.coupon_default_image;
        if (PrinterUtils.isSpecialOrSimulated()) {
            bgRes = R.drawable.coupon_default_image_special;
        }
        binding.iconImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), bgRes));
    }

    public final void updateButtonText() {
        applyButtonStyle();

        if (!hasCoupon()) {
            return;
        }

        // A whitespace-only subtitle trims to empty and counts as absent, so the single-line
        // branch is taken.
        String subtitle = coupon.getButtonSubtitle() == null ? null : coupon.getButtonSubtitle().trim();
        String mainTitle = coupon.getButtonMainTitle();

        if (!TextUtils.isEmpty(subtitle)) {
            binding.subtitleText.setVisibility(View.VISIBLE);

            binding.titleText.setText(mainTitle);
            binding.subtitleText.setText(subtitle);

            // The two-line button gets 8dp top and bottom padding against 12dp in the single-line
            // branch; horizontal padding is 24dp in both.
            binding.linearContainer.setPadding(
                    SystemBarUtils.dpToPx(24),
                    SystemBarUtils.dpToPx(8),
                    SystemBarUtils.dpToPx(24),
                    SystemBarUtils.dpToPx(8)
            );

        } else {
            binding.subtitleText.setVisibility(View.GONE);

            binding.titleText.setText(mainTitle);

            binding.linearContainer.setPadding(
                    SystemBarUtils.dpToPx(24),
                    SystemBarUtils.dpToPx(12),
                    SystemBarUtils.dpToPx(24),
                    SystemBarUtils.dpToPx(12)
            );
        }
    }


    private void bindCouponInfo() {
        if (coupon == null) {
            return;
        }
        binding.primaryText.setText(coupon.getMainCopywriter());
        binding.secondaryText.setText(coupon.getSubCopywriter());
        //副标题
        binding.secondaryText.setVisibility(TextUtils.isEmpty(coupon.getSubCopywriter()) ? View.GONE : View.VISIBLE);
        //货币
        binding.actionText.setText(coupon.getCurrency());
        //期限
        String expiration = "/" + coupon.getTypeTranslation();
        // Shown as a slash followed by the type translation, so a translation of "month" appears
        // as "/month".
        binding.expiryText.setText(expiration);

        //价格
        binding.priceText.setText(String.valueOf(coupon.getPrice()));
    }


    /**
     * Returns null when the fragment is detached or its activity is finishing or destroyed; every
     * purchase step checks this and quietly stops on null.
     */
    public final FragmentActivity getSafeActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    private void setupListeners() {
        vipGuideDialog.setListener(this::onVipBenefitsClick);

        rePayDialog.setListener(this::onRePayClick);
        payFailDialog.setListener(this::onPayFailConfirm);

        binding.linearContainer.setOnClickListener(this::onPayButtonClick);
        binding.bottomLayout.setOnClickListener(this::onPayButtonClick);

        binding.rightFrame.setOnClickListener(this::onCloseClick);
    }

    @SensorsDataInstrumented
    public final void onPayButtonClick(View v) {
        ClickUtil.onViewClicked(v);
        // Tracked before onPayClick, so the click is recorded even when a later check stops the
        // purchase.
        couponViewModel.trackCouponClick(coupon);
        onPayClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void observeCoupon() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed; values arrive
        // after loadCouponImage calls loadResult on a cache miss.
        couponViewModel.getResult().observe(getViewLifecycleOwner(), this::showImage);
    }

    public final void showImage(String url) {
        // setLoading(true) shows the static image view and hides the animation view; only the
        // Lottie branch switches back before playing.
        setLoading(true);

        // An empty result falls back to the default placeholder image.
        if (TextUtils.isEmpty(url)) {
            showPlaceholder();
            return;
        }

        if (PathUtil.isLottie(url)) {
            setLoading(false);
            showLottie(url);
        } else if (PathUtil.isGif(url)) {
            ImageLoader.loadGifInto(url, binding.iconImage);
        } else {
            ImageLoader.loadWithOptions(url, binding.iconImage, R.drawable.coupon_image_placeholder, 0);
        }

    }

    public final void setLoading(boolean loading) {
        // true shows iconImage and false shows animationView; exactly one of the two is visible
        // afterwards.
        binding.animationView.setVisibility(!loading ? View.VISIBLE : View.GONE);
        binding.iconImage.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private void onVipBenefitsClick() {
        FragmentActivity activity = getSafeActivity();
        if (activity == null) {
            return;
        }
        // Hosts that implement the page-category interface get the hook before the benefits page
        // opens.
        if (activity instanceof PageCategoryNonEdit) {
            ((PageCategoryNonEdit) activity).onBenefitsOpened();
        }

        // Order is: close the guide, navigate to the benefits route with is_notice_guide set, then
        // close this dialog.
        vipGuideDialog.dismiss();
        AppRouter.getInstance()
                .build("/Payment/VIPBenefits")
                .withBoolean("is_notice_guide", true)
                .navigation();
        dismiss();
    }

    /**
     * The retry and failure dialogs both confirm into the same startSubMemberPurchase path.
     */
    private void onRePayClick() {
        rePayDialog.dismiss();
        startSubMemberPurchase();
    }

    private void onPayFailConfirm() {
        payFailDialog.dismiss();
        startSubMemberPurchase();
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        ClickUtil.onViewClicked(v);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * All three dialogs are bound to the parent fragment manager; the two PayResultDialog
     * instances get distinct tags, and the failure dialog gets no message, only a title, buttons
     * and an icon.
     */
    private void initDialogs() {

        //vip引导弹窗
        PaySuccessDialog.Builder vipGuideDialogBuilder = new PaySuccessDialog.Builder(getParentFragmentManager(), PrinterUtils.isSpecialOrSimulated());
        PaySuccessDialog.applyTitle(vipGuideDialogBuilder.dialog, getString(R.string.vip_guide_title));
        PaySuccessDialog.applyMessage(vipGuideDialogBuilder.dialog, getString(PrinterUtils.isSpecialOrSimulated() ? R.string.vip_guide_message_special : R.string.vip_guide_message));
        vipGuideDialog = vipGuideDialogBuilder.dialog;

        //重新支付
        PayResultDialog.Builder payResultDialogBuilder1 = new PayResultDialog.Builder(getParentFragmentManager(), "mRePayDialog");
        PayResultDialog.applyTitle(payResultDialogBuilder1.dialog, getString(R.string.repay_title));
        PayResultDialog.applyMessage(payResultDialogBuilder1.dialog, getString(PrinterUtils.isSpecialOrSimulated() ? R.string.repay_message_special : R.string.repay_message));
        PayResultDialog.applyConfirmText(payResultDialogBuilder1.dialog, getString(R.string.repay_confirm));
        PayResultDialog.applyIconResId(payResultDialogBuilder1.dialog, PrinterUtils.isSpecialOrSimulated() ? R.drawable.pay_retry_icon_special : R.drawable.pay_retry_icon);
        PayResultDialog.applyCancelText(payResultDialogBuilder1.dialog, getString(R.string.pay_dialog_cancel));
        rePayDialog = payResultDialogBuilder1.dialog;


        PayResultDialog.Builder payResultDialogBuilder2 = new PayResultDialog.Builder(getParentFragmentManager(), "mPayFailDialog");
        PayResultDialog.applyTitle(payResultDialogBuilder2.dialog, getString(R.string.pay_fail_title));
        PayResultDialog.applyConfirmText(payResultDialogBuilder2.dialog, getString(R.string.pay_fail_confirm));
        PayResultDialog.applyCancelText(payResultDialogBuilder2.dialog, getString(R.string.pay_dialog_cancel));
        PayResultDialog.applyIconResId(payResultDialogBuilder2.dialog, PrinterUtils.isSpecialOrSimulated() ? R.drawable.pay_fail_icon_special : R.drawable.pay_fail_icon);
        payFailDialog = payResultDialogBuilder2.dialog;
    }

    /**
     * Example: a 1080px screen with dpToPx(32) at 96px gives 984px, so leftFrame becomes (int)(984
     * × 0.362) = 356px wide, with a 16dp left margin.
     */
    private void adjustLayoutWidth() {
        int parentWidth = SystemBarUtils.getScreenWidth() - SystemBarUtils.dpToPx(32);

        // binding is checked here because the method runs from a posted runnable, not during
        // setup.
        if (binding == null || parentWidth <= 0) {
            return;
        }

        // The cast requires leftFrame's parent to be a FrameLayout; any other parent layout would
        // throw ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.leftFrame.getLayoutParams();
        params.width = (int) (parentWidth * 0.362);
        params.leftMargin = SystemBarUtils.dpToPx(16);

        binding.leftFrame.setLayoutParams(params);
    }

    /**
     * requireContext throws if the fragment is detached; the button background and both text
     * colours follow the same special-or-simulated switch as initViews.
     */
    public final void applyButtonStyle() {
        Context context = requireContext();
        int nativeBgRes = R.drawable.coupon_button_bg;
        if (PrinterUtils.isSpecialOrSimulated()) {
            nativeBgRes = R.drawable.coupon_button_bg_special;
        }
        binding.linearContainer.setBackground(ContextCompat.getDrawable(context, nativeBgRes));

        binding.titleText.setTextColor(context.getColor(PrinterUtils.isSpecialOrSimulated() ? R.color.coupon_button_text_special : R.color.coupon_button_text));
        binding.subtitleText.setTextColor(context.getColor(PrinterUtils.isSpecialOrSimulated() ? R.color.coupon_button_text_special : R.color.coupon_button_text));

    }


    /**
     * Maps a payment result code: 0 shows the VIP guide, 1 the failure dialog and 2 the retry
     * dialog, while any other code only calls goBack, which runs first in every case.
     */
    private void dismissDialogByType(int type) {
        goBack();
        BaseDialogFragment dialog = null;

        switch (type) {
            case 0:
                dialog = vipGuideDialog;
                break;
            case 1:
                dialog = payFailDialog;
                break;
            case 2:
                dialog = rePayDialog;
                break;
            default:
                break;
        }

        if (dialog != null) {
            // showIfNotShown keeps a repeated result from opening the same dialog twice.
            dialog.showIfNotShown();
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // After super.dismiss(), stops Lottie playback and releases the stream.
        if (binding != null && binding.animationView.isAnimating()) {
            binding.animationView.cancelAnimation();
        }
        // The stream is set only by showLottie; it is closed here and the field cleared, so a
        // second dismiss skips it.
        if (imageStream != null) {
            try {
                imageStream.close();
                imageStream = null;
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any image load still running in the view model once the fragment is destroyed.
        couponViewModel.cancel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setupListeners();
        observeCoupon();
        // Back presses and outside touches do not close the dialog; it closes through the close
        // view or the code paths that call dismiss.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
        // Display tracking runs once per view creation, after listeners and observers are set up.
        couponViewModel.trackCouponDisplay(coupon);
    }

    private void onPayResult(int code) {
        Activity activity = getSafeActivity();
        if (activity == null) {
            return;
        }
        // runOnUiThread runs the dialog change on the UI thread, at once if the caller is already
        // on it.
        activity.runOnUiThread(() -> dismissDialogByType(code));
    }

    /**
     * Here skuId is the value that requestText passed to handleSkuResult; the order itself
     * uses the sku field.
     */
    public final void createOrder(String skuId, String token) {
        FragmentActivity activity = getSafeActivity();
        if (activity == null) {
            return;
        }
        CreateOrderEntity data = new CreateOrderEntity();
        // A non-numeric or null skuId leaves productId at its default, and the order is still
        // sent.
        try {
            data.productId = Long.parseLong(skuId);
        } catch (NumberFormatException ignored) {
        }
        data.orderSource = 49;
        // The order uses the sku field rather than skuId; the result code goes to onPayResult.
        subMemberViewModel.createOrder(activity, sku, token, data, this::onPayResult);
    }

    /**
     * Checks run in order: activity, network, Play services, coupon present, non-empty skuId. A
     * missing activity stops silently, and every other failure shows a tip.
     */
    public final void onPayClick() {
        FragmentActivity activity = getSafeActivity();
        if (activity == null) {
            return;
        }
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(R.string.network_unavailable);
            return;
        }

        if (!PlayServicesUtil.isAvailable(activity)) {
            TipViews.showTipText(getString(R.string.play_services_unavailable));
            return;
        }

        if (!hasCoupon()) {
            showErrorToast();
            return;
        }

        String skuId = coupon.getSkuId();
        String skuType = coupon.getSku();

        if (TextUtils.isEmpty(skuId)) {
            showErrorToast();
            return;
        }

        // The loading message shows before the asynchronous token fetch; skuId and skuType are
        // captured as locals, so a later setCoupon does not change this purchase.
        applyPageStyle();
        subMemberViewModel.fetchPurchaseToken(activity,
                pair -> handleSkuPayResult(skuId, skuType, pair));
    }

    /**
     * pair.second is the success flag and pair.first the purchase token passed on to the coupon
     * order.
     */
    public final void handleSkuPayResult(String skuId, String skuType, Pair<String, Boolean> pair) {
        if (pair.second) {
            createCouponOrder(skuId, skuType, pair.first);
        } else {
            showErrorToast();
        }
    }

    public final void showErrorToast() {
        // Calls goBack before the error tip, matching the order in dismissDialogByType.
        goBack();
        TipViews.showTipText(getString(R.string.pay_error));
    }

    /**
     * The string from requestText is forwarded as the skuId argument of handleSubMemberResult,
     * while fetchPurchaseToken supplies the actual purchase token.
     */
    public final void handleSkuResult(String token) {
        FragmentActivity activity = getSafeActivity();
        if (activity == null) {
            return;
        }
        subMemberViewModel.fetchPurchaseToken(activity,
                pair -> handleSubMemberResult(token, pair));
    }

    public final void handleSubMemberResult(String skuId, Pair<String, Boolean> pair) {
        if (!pair.second) {
            showErrorToast();
            return;
        }
        // With no valid pending order a new one is created; otherwise the existing order is paid
        // for through purchaseSubMember.
        if (subMemberViewModel.getOrderIfValid() == null) {
            createOrder(skuId, pair.first);
            return;
        }
        purchaseSubMember(pair.first);
    }


    /**
     * Unlike createOrder, this sets the entry labels, attaches the coupon id as resourceIdList and
     * sends the coupon's skuType instead of the sku field.
     */
    private void createCouponOrder(String skuId, String skuType, String token) {
        FragmentActivity activity = getSafeActivity();
        if (activity == null) {
            return;
        }
        CreateOrderEntity data = new CreateOrderEntity();
        try {
            data.productId = Long.parseLong(skuId);
        } catch (NumberFormatException ignored) {
        }
        data.entryType = "发券机";
        data.entrance = "发券机";
        data.orderSource = 49;
        if (coupon != null) {
            data.resourceIdList = coupon.getId();
        }
        subMemberViewModel.createOrder(activity, skuType, token, data, this::onPayResult);
    }

    public final void purchaseSubMember(String token) {
        FragmentActivity activity = getSafeActivity();
        if (activity == null) {
            return;
        }
        // getOrderIfValid is read again here rather than reused from handleSubMemberResult.
        subMemberViewModel.launchGooglePay(
                subMemberViewModel.getOrderIfValid(),
                sku,
                activity,
                token,
                this::onPayResult
        );
    }


    /**
     * Lottie URLs count as cached when a local file path exists, other URLs when a bitmap exists;
     * a miss starts loadResult, whose result reaches showImage, and a hit renders at once.
     */
    public final void loadCouponImage() {
        FragmentActivity activity = getSafeActivity();
        if (activity == null) {
            return;
        }

        if (hasCoupon()) {
            String url = coupon.getImageUrl();

            boolean missing = PathUtil.isLottie(url)
                    ? TextUtils.isEmpty(CouponManager.getInstance().getCachedLocalPath(url))
                    : CouponManager.getInstance().getCachedBitmap(url) == null;

            if (missing) {
                couponViewModel.loadResult(activity, coupon.getImageUrl());
            } else {
                loadImage(url);
            }

            // The coupon id is registered as the purchase resource whether or not the image was
            // cached.
            subMemberViewModel.setResourceIds(new ArrayList<>(Collections.singletonList(coupon.getId())));
        }
    }

    /**
     * Called only after loadCouponImage found a cache hit, so the cached path or bitmap is read
     * straight back from CouponManager.
     */
    public final void loadImage(String url) {
        if (PathUtil.isLottie(url)) {
            setLoading(false);
            showLottie(CouponManager.getInstance().getCachedLocalPath(url));
        } else {
            setLoading(true);
            binding.iconImage.setImageBitmap(CouponManager.getInstance().getCachedBitmap(url));
        }
    }

    private void startSubMemberPurchase() {
        FragmentActivity activity = getSafeActivity();
        if (activity == null) {
            return;
        }
        applyPageStyle();

        // requestText's result comes back through handleSkuResult, which continues to the token
        // fetch and order step.
        subMemberViewModel.requestText(activity, sku, this::handleSkuResult);

    }

    /**
     * Button text and style first, then the coupon copy, currency, expiry and price.
     */
    private void refreshCouponViews() {
        updateButtonText();
        bindCouponInfo();
    }

    public final void showLottie(String url) {
        try {
            // Files.newInputStream needs API 26 (O), so older devices use FileInputStream; in both
            // cases url is opened as a local file path.
            imageStream = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    ? Files.newInputStream(Paths.get(url))
                    : new FileInputStream(url);

            // Kept in the field so dismiss can close it; any failure to open or play falls back to the
            // placeholder.
            if (imageStream != null) {
                // Listeners are attached before setAnimation so a parse failure or the loaded
                // composition reaches them; url is passed as Lottie's cache key.
                binding.animationView.setFailureListener(throwable -> showPlaceholder());
                binding.animationView.addLottieOnCompositionLoadedListener(this::onLottieLoaded);
                binding.animationView.setAnimation(imageStream, url);
                binding.animationView.playAnimation();
            } else {
                showPlaceholder();
            }
        } catch (Exception e) {
            // Any failure to open the file, such as a missing path, falls back to the placeholder
            // image.
            showPlaceholder();
        }
    }

    /**
     * Sets the visibility directly instead of through setLoading, then loads the default image for
     * the current style.
     */
    public final void showPlaceholder() {
        binding.animationView.setVisibility(View.GONE);
        binding.iconImage.setVisibility(View.VISIBLE);
        loadPlaceholderImage();
    }

    /**
     * Uses the same fallback as a Lottie failure; the throwable is ignored.
     */
    public final void onImageError(Throwable throwable) {
        showPlaceholder();
    }

    /**
     * Keeps the composition's aspect ratio at screen width minus 32dp: bounds of 400×200 give a
     * ratio of 2.0, so a 984px width gives a 492px height. Zero-size bounds skip the resize,
     * avoiding a division by zero.
     */
    public final void onLottieLoaded(LottieComposition it) {
        int parentWidth = SystemBarUtils.getScreenWidth() - SystemBarUtils.dpToPx(32);
        if (it.getBounds().height() != 0 && it.getBounds().width() != 0) {
            float ratio = it.getBounds().width() / (float) it.getBounds().height();
            ViewGroup.LayoutParams params = binding.animationView.getLayoutParams();
            params.height = (int) (parentWidth / ratio);
            binding.animationView.setLayoutParams(params);
        }
    }

    /**
     * Only BaseActivity hosts show the loading message; pollTimeoutSeconds is truncated to an int
     * number of seconds.
     */
    private void applyPageStyle() {
        FragmentActivity activity = getSafeActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoadingMessage((int) subMemberViewModel.pollTimeoutSeconds);
        }
    }
}
