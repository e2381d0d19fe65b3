/*
 * Shows a bottom sheet that lists credit bundles, the remaining credit count and a buy button, and
 * hands the chosen product to a registered listener. After the view is created it styles the
 * views, builds a one-button message dialog, wires clicks, observes the view model's loginUser to
 * redraw the balance, and then loads products through SubMemberViewModel. A load either fills the
 * adapter or falls back to the pager's empty-data or network-loss page. When offline, it registers
 * retryLoad with NetworkUtil. A recharge tap asks the view model to resume a pending check; the
 * result code sets paymentSucceeded, which the message dialog's callback later reads to decide
 * whether to notify the listener and close.
 */
package app.payment.dialog;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.payment.databinding.AiExtraUsageBundleDialogBinding;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.payment.vm.SubMemberViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.image.AgreementLinks;
import app.image.NullFallback;
import app.image.TipViews;

import app.core.AppContext;
import app.dialog4.BottomDialogBase;
import app.dialog4.MessageDialog;
import app.login.CreditHelper;
import app.payment.ui.WelnoTiaProductAdapter;
import app.payment2.ParamsUtil;
import app.printer2.PrinterUtils;
import app.timeutil.PlayServicesUtil;

public class AiExtraUsageBundleDialog extends BottomDialogBase<AiExtraUsageBundleDialogBinding> {

    /**
     * Assigned in beforeInflate; onResume, observeViewModel, loadProducts and onRechargeClick all
     * dereference it, so they rely on that call having run first.
     */
    public SubMemberViewModel memberViewModel;

    /**
     * Backing list handed to the adapter in setupViews; it starts empty, and loaded items go
     * through productAdapter.replaceProducts rather than being added here.
     */
    public final List<ProductEntity> products = new ArrayList<>();

    public WelnoTiaProductAdapter productAdapter;

    /**
     * Whether the last pending-payment check reported success
     */
    public boolean paymentSucceeded;

    /**
     * Created in setupViews around the recycler view; showEmptyState and onProductsLoaded
     * dereference it, so setupViews must run before any load result arrives.
     */
    public DefaultPager pager;
    /**
     * Built once per view in initRecoveryDialog and reused; onRechargeResult only changes its
     * content text before showing it.
     */
    public MessageDialog recoveryDialog;

    /**
     * Only newInstance sets this; setupViews ORs it with PrinterUtils.isSpecialOrSimulated() to
     * choose the highlighted drawables and colors.
     */
    public boolean highlighted;

    public BundleDialogListener listener;

    /**
     * onProductSelected receives the product at the adapter's selected position on a buy tap;
     * onRetry fires from the message dialog's callback after a successful pending-payment result.
     */
    public interface BundleDialogListener {
        void onProductSelected(ProductEntity product);
        void onRetry();
    }

    public void setListener(BundleDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up an existing fragment under tag plus "_" plus the special-mode flag, e.g. "bundle"
     * becomes "bundle_true" or "bundle_false", creates one if none is found, then binds it under
     * the plain tag and sets highlighted even on a reused instance.
     */
    public static AiExtraUsageBundleDialog newInstance(FragmentManager fragmentManager, String tag, boolean highlighted) {
        String finalTag = tag + "_" + PrinterUtils.isSpecialOrSimulated();
        AiExtraUsageBundleDialog dialog = (AiExtraUsageBundleDialog) NullFallback.firstNonNull(fragmentManager.findFragmentByTag(finalTag), new AiExtraUsageBundleDialog());
        dialog.bindManager(fragmentManager, tag);
        dialog.highlighted = highlighted;
        return dialog;
    }

    /**
     * Same lookup as newInstance but leaves highlighted untouched, so a new instance stays false
     * and a reused one keeps its earlier value.
     */
    public static AiExtraUsageBundleDialog newInstanceWithoutHighlight(FragmentManager fragmentManager, String tag) {
        String finalTag = tag + "_" + PrinterUtils.isSpecialOrSimulated();
        AiExtraUsageBundleDialog dialog = (AiExtraUsageBundleDialog) NullFallback.firstNonNull(fragmentManager.findFragmentByTag(finalTag), new AiExtraUsageBundleDialog());
        dialog.bindManager(fragmentManager, tag);
        return dialog;
    }

    @Override
    public void beforeInflate() {
        memberViewModel = getActivityViewModel(SubMemberViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched on every resume; observeViewModel routes loginUser changes to refreshBalance,
        // which re-reads CreditHelper.
        memberViewModel.fetchCurrentUser();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both the dialog and its window may be null, so the full-width layout and zero decor
        // padding are applied only when both exist.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT; // Full screen width
            window.setAttributes(params);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupViews must come first because it creates productAdapter and pager, which the load
        // paths use; initRecoveryDialog must run before any recharge result reaches
        // onRechargeResult.
        setupViews();
        initRecoveryDialog();
        bindClickListeners();
        observeViewModel();

        if (getDialog() != null) {
            // Taps outside do not close the sheet.
            getDialog().setCanceledOnTouchOutside(false);
        }

        // Load products
        loadProducts();
    }

    private void setupViews() {
        // Select UI theme
        boolean isPrinterMode = PrinterUtils.isSpecialOrSimulated() || highlighted;
        int buttonBg = isPrinterMode ? ParamsUtil.drawable.button_bg_highlighted
                : ParamsUtil.drawable.button_bg_normal;
        int iconRes = isPrinterMode ? ParamsUtil.drawable.bundle_header_highlighted
                : ParamsUtil.drawable.bundle_header_normal;

        // requireNonNull makes a missing button drawable fail at once, whereas the header image
        // accepts a null drawable.
        binding.actionButton.setBackground(
            Objects.requireNonNull(ContextCompat.getDrawable(requireContext(), buttonBg))
        );

        binding.roundedImage.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), iconRes)
        );

        binding.actionButton.setTextColor(requireActivity().getColor(
        isPrinterMode ?
                ParamsUtil.color.button_text_highlighted
                : ParamsUtil.color.button_text_normal));

        Drawable icon = AppCompatResources.getDrawable(requireContext(), isPrinterMode
                ? ParamsUtil.drawable.credit_icon_highlighted
                : ParamsUtil.drawable.credit_icon_normal
        );

        if (icon != null) {
            // setCompoundDrawables draws nothing without bounds, so the intrinsic size is applied
            // first.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            binding.originalPriceText.setCompoundDrawables(icon, null, null, null);
        }

        // The value is cast to int and appended directly after the prefix string; refreshBalance
        // repeats this same computation.
        int credits = (int) CreditHelper.getRemainingCredits();
        binding.originalPriceText.setText(getString(ParamsUtil.string.remaining_credits_prefix) + credits);

        // Setup product list and pager
        productAdapter = new WelnoTiaProductAdapter(products, isPrinterMode);
        binding.recyclerView.setMaxItemShown(2.5f);
        binding.recyclerView.setAdapter(productAdapter);
        productAdapter.updateSelection(0); // Select the first product by default

        pager = new DefaultPager(binding.recyclerView);

        // Round only the top corners
        ShapeAppearanceModel.Builder shapeBuilder =
            binding.cardView.getShapeAppearanceModel()
                .toBuilder()
                .setTopLeftCorner(CornerFamily.ROUNDED, SystemBarUtils.dpToPx(16.0f))
                .setTopRightCorner(CornerFamily.ROUNDED, SystemBarUtils.dpToPx(16.0f))
                .setBottomLeftCorner(CornerFamily.ROUNDED, 0f)
                .setBottomRightCorner(CornerFamily.ROUNDED, 0f);
        // Only the top corners get a 16dp radius; the bottom two are set to 0.
        ShapeAppearanceModel shape = shapeBuilder.build();
        binding.cardView.setShapeAppearanceModel(shape);
    }

    /** Builds the dialog shown after checking a pending payment */
    private void initRecoveryDialog() {
        // Uses the parent fragment manager and a fixed tag, and sets a single right button; the
        // content text is left for onRechargeResult to fill in.
        MessageDialog.Builder builder = new MessageDialog.Builder(getParentFragmentManager(), "mRecoveryDialog");
        builder.dialog.rightButtonColor = AppContext.appContext.getColor(ParamsUtil.color.dialog_confirm);
        builder.dialog.contentColor = Color.parseColor("#242629");
        MessageDialog dialog = builder.dialog;
        dialog.rightButtonText = getString(ParamsUtil.string.recovery_confirm);
        dialog.twoButtonMode = false;
        recoveryDialog = dialog;
        dialog.setResultCallback(this::onRecoveryResult);
    }

    private void bindClickListeners() {
        binding.iconImage.setOnClickListener(this::onCloseClick);
        binding.actionButton.setOnClickListener(this::onBuyClick);
        binding.priceText.setOnClickListener(this::onRechargeClick);
        binding.subtitleText.setOnClickListener(this::onHelpClick);
        binding.footerText.setOnClickListener(this::onServiceClick);
    }

    private void observeViewModel() {
        // Tied to the view lifecycle owner, so the observer stops with the view; refreshBalance
        // still checks getView and isAdded.
        memberViewModel.loginUser.observe(getViewLifecycleOwner(), this::refreshBalance);
    }

    // region Click events

    private void onCloseClick(View view) {
        dismiss();
    }

    /** Buy button */
    private void onBuyClick(View view) {
        ClickUtil.handleClick(view);

        // No data (error status)
        if (productAdapter.getProducts() == null || productAdapter.getProducts().isEmpty()) return;

        // Network is checked first, then PlayServicesUtil.isAvailable; each failure shows a tip
        // and returns without dismissing.
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(ParamsUtil.string.network_unavailable);
            return;
        }

        if (!PlayServicesUtil.isAvailable(requireActivity())) {
            TipViews.showTipText(getString(ParamsUtil.string.payment_unavailable));
            return;
        }

        int position = productAdapter.getSelectedPosition();
        // A position of -1 leaves the sheet open; otherwise it is dismissed whether or not a
        // listener is set.
        if (position != -1) {
            ProductEntity product = (ProductEntity) productAdapter.getProducts().get(position);
            if (listener != null) {
                listener.onProductSelected(product);
            }
            dismiss();
        }
    }

    /** Click "Recharge" */
    private void onRechargeClick(View view) {
        ClickUtil.handleClick(view);

        // The view model reports through onRechargeResult, which shows either a request-failed tip
        // or the recovery dialog.
        onBackAction();
        // The result callback, onRechargeResult, begins with hideLoading.
        memberViewModel.resumePendingCheck(this, this::onRechargeResult);
    }

    /** Opens the credit description page */
    private void onHelpClick(View view) {
        ClickUtil.handleClick(view);
        AgreementLinks.openAgreement(requireActivity(), 0);
    }

    /** Opens the service agreement page */
    private void onServiceClick(View view) {
        ClickUtil.handleClick(view);
        AgreementLinks.openUserAgreement(requireActivity());
    }

    // endregion

    // region Status alternating

    private void loadProducts() {
        // When offline no request is made and the network-loss page shows at once; otherwise
        // onProductsLoaded receives the view model's result.
        if (!NetworkUtil.isNetworkConnected()) {
            showEmptyState();
            return;
        }
        onBackAction();
        memberViewModel.loadProducts(requireActivity(), this::onProductsLoaded);
    }

    /**
     * Serves both the offline case and a failed load. Only when the device is actually offline
     * does it register retryLoad, so a load that fails while online gets no automatic retry.
     */
    public final void showEmptyState() {
        binding.actionButton.setVisibility(View.GONE);
        binding.listLayout.setVisibility(View.GONE);
        pager.showNetworkLoss();

        if (!NetworkUtil.isNetworkConnected()) {
            NetworkUtil.runWhenFragmentNetworkAvailable(this, this::retryLoad);
        }
    }

    // endregion

    // region Callback and auxiliary tools

    public final void retryLoad() {
        // The network callback can arrive after the view is gone, and loadProducts touches binding
        // and requireActivity, so it runs only while a view exists.
        if (getView() != null) {
            loadProducts();
        }
    }

    /** Payment continuation callback */
    public final void onRecoveryResult(Boolean result) {
        // The Boolean argument is ignored; the decision comes from paymentSucceeded as last set by
        // onRechargeResult, so after a failed check this sheet stays open.
        if (paymentSucceeded) {
            if (listener != null) {
                listener.onRetry();
            }
            dismiss();
        }
    }

    /** Recharge callback */
    public final void onRechargeResult(Integer code) {
        hideLoading();
        // A 5010 code shows a tip and leaves paymentSucceeded unchanged. Any other code overwrites
        // it, with only 2000 and 6025 counting as success: for example, 6025 gives true and the
        // recovered text, while 4000 gives false and the not-recovered text.
        if (code == 5010) {
            TipViews.showTipText(getString(ParamsUtil.string.request_failed));
        } else {
            paymentSucceeded = code == 2000 || code == 6025;
            if (paymentSucceeded) {
                recoveryDialog.setContentText(getString(ParamsUtil.string.payment_recovered));
            } else {
                recoveryDialog.setContentText(getString(ParamsUtil.string.payment_not_recovered));
            }
            recoveryDialog.showIfNotShown();
        }
    }

    public final void refreshBalance(String user) {
        // The observer can fire while the fragment is detaching; both checks keep binding and
        // getString from running without a view or host.
        if (getView() == null) return;
        if (!isAdded()) return;
        int credits = (int) CreditHelper.getRemainingCredits();
        binding.originalPriceText.setText(getString(ParamsUtil.string.remaining_credits_prefix) + credits);
    }

    public final void onProductsLoaded(Pair result) {
        hideLoading();
        // first is the success flag and second the product list. A success with a null or empty
        // list keeps the list layout visible, hides the buy button and shows the pager's
        // empty-data page; a failure goes to the network-loss state.
        if ((Boolean) result.first) {
            List<ProductEntity> loadedProducts = (List<ProductEntity>) result.second;
            if (loadedProducts != null && !loadedProducts.isEmpty()) {
                binding.actionButton.setVisibility(View.VISIBLE);
                binding.listLayout.setVisibility(View.VISIBLE);
                // reset clears any earlier empty or network-loss page before the adapter's
                // contents are replaced and the list scrolls back to the top.
                pager.reset();
                productAdapter.replaceProducts(loadedProducts);
                binding.recyclerView.smoothScrollToPosition(0);
            } else {
                binding.actionButton.setVisibility(View.GONE);
                binding.listLayout.setVisibility(View.VISIBLE);
                pager.showEmptyData();
            }
        } else {
            showEmptyState();
        }
    }

    // endregion
}
