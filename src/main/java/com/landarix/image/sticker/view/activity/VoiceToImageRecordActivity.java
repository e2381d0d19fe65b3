/*
 * Shows the large voice-to-image screen's pictures in a three-column grid, together with the
 * user's credit balance and a way to get more credits. The balance comes only from the voice view
 * model's account data. That data is fetched on open, on the packs dialog's retry and after a paid
 * order. Members buy a credits pack through the packs dialog, whose chosen product goes to the
 * subscription view model to create an order; other users go to the web membership page. A
 * RecordSelection of record type 4 loads the pictures, and a tap opens the preview with all of
 * them.
 */
package com.landarix.image.sticker.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.image.databinding.ItemVoiceToImageRecordBinding;
import com.landarix.image.databinding.VoiceToImageRecordActivityBinding;
import com.landarix.image.sticker.vm.VoiceToImageRecordViewModel;
import com.landarix.image.sticker.vm.VoiceToImageViewModel;
import com.landarix.login.model.entity.CreditAccount;
import com.landarix.payment.model.entity.ProductEntity;
import com.landarix.payment.vm.SubMemberViewModel;


import adapter2.BindingViewHolder;
import app.image.ImageLoader;
import app.login.CreditHelper;
import app.payment.dialog.AiExtraUsageBundleDialog;
import dralator.RecordSelection;
import router.AppRouter;

/**
 * The large voice-to-image screen's history (/Image/sticker/voiceToImageRecord, its history button):
 * the credits left, a button to buy more (a credits pack for members, the membership page for others)
 * and the pictures the screen drew (record type 4, as VoiceToImageActivity stores them), newest first;
 * a picture opens the preview, from which it is printed.
 */
@Route(path = "/Image/sticker/voiceToImageRecord")
public class VoiceToImageRecordActivity extends BaseActivity<VoiceToImageRecordActivityBinding> {
    public static final int RECORD_TYPE = 4;

    public VoiceToImageViewModel voiceViewModel;
    public VoiceToImageRecordViewModel recordViewModel;
    public SubMemberViewModel subMemberViewModel;
    public AiExtraUsageBundleDialog packsDialog;
    public final RecordAdapter adapter = new RecordAdapter();
    /**
     * This field is declared after adapter because the bound method reference reads adapter at the
     * moment this field is set.
     */
    public final RecordSelection selection = new RecordSelection(adapter::notifyDataSetChanged, RECORD_TYPE);

    public static Intent createIntent(Context context) {
        return new Intent(context, VoiceToImageRecordActivity.class);
    }

    /** The account refresh's outcome: the balance arrives through the account data. */
    public static void ignoreBooleanFirst(Boolean loaded) {
    }

    /** The refresh after a purchase: likewise only the account data counts. */
    public static void ignoreBooleanSecond(Boolean loaded) {
    }

    @Override
    public void initParams() {
        voiceViewModel = getViewModel(VoiceToImageViewModel.class);
        recordViewModel = getViewModel(VoiceToImageRecordViewModel.class);
        subMemberViewModel = getViewModel(SubMemberViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.toolbar.setOnBackClickListener(v -> finish());
        binding.recordList.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recordList.setAdapter(adapter);
        // The dialog is made once here, with its tag. onSubscribeClick shows it later, but only
        // for members.
        packsDialog = AiExtraUsageBundleDialog.newInstanceWithoutHighlight(getSupportFragmentManager(), "mPurQuaPacksDialog");
        packsDialog.setListener(new AiExtraUsageBundleDialog.BundleDialogListener() {
            @Override
            public void onProductSelected(ProductEntity productEntity) {
                // The chosen product stays in the record view model until a paid order clears it.
                recordViewModel.setSelectedProduct(productEntity);
                // onOrderResult dismisses this loading message whatever the result.
                showLoadingMessage(180);
                CreateOrderEntity param = new CreateOrderEntity();
                param.productId = productEntity.getIdAsLong();
                // These are the same entry labels that onSubscribeClick uses for non-members.
                param.entryType = "语音成画";
                param.entrance = "语音成画历史记录";
                // The result callback is moved onto the main thread with runOnUiThread, since
                // onOrderResult changes views.
                subMemberViewModel.createOrder(VoiceToImageRecordActivity.this, productEntity.getGoogleProductId(), null, param, value -> runOnUiThread(() -> onOrderResult(value)));
            }

            @Override
            public void onRetry() {
                // Retry fetches the account again, and the new balance reaches the screen through
                // showCredits.
                voiceViewModel.fetchAccount(VoiceToImageRecordActivity::ignoreBooleanSecond);
            }
        });
        binding.subscribeLayout.setOnClickListener(v -> onSubscribeClick());
        binding.subscribeText.setOnClickListener(v -> onSubscribeClick());
        // The observer is added before the first fetch, so the fetched balance is shown through
        // showCredits.
        voiceViewModel.getAccountLiveData().observe(this, this::showCredits);
        voiceViewModel.fetchAccount(VoiceToImageRecordActivity::ignoreBooleanFirst);
        selection.load();
    }

    @Override
    public void onDestroy() {
        selection.dispose();
        super.onDestroy();
    }

    public final void showCredits(CreditAccount account) {
        Double left = account == null ? null : account.getRemainingAvailableCredits();
        // No account, or no credits, shows 0. Otherwise the credits are truncated, so 12.7 shows
        // 12.
        binding.quantityText.setText(String.valueOf(left == null ? 0 : left.intValue()));
    }

    /** Members buy a credits pack here; the others are sent to the membership page. */
    public final void onSubscribeClick() {
        if (CreditHelper.hasAnyMembership()) {
            packsDialog.showIfNotShown();
            return;
        }
        CreateOrderEntity param = new CreateOrderEntity();
        param.entryType = "语音成画";
        param.entrance = "语音成画历史记录";
        // The navigation uses VoiceToImageActivity's request code and carries the same order
        // labels as a pack purchase.
        AppRouter.getInstance().build("/Advert/WebSubMember").withParcelable("createOrderParam", param).navigation(this, VoiceToImageActivity.REQUEST_CODE);
    }

    /** 0 is a paid order: the product is cleared and the balance fetched again. */
    public final void onOrderResult(int result) {
        dismissLoading();
        // Any other result only ends the loading: the product stays selected and the balance is
        // not fetched again.
        if (result == 0) {
            recordViewModel.setSelectedProduct(null);
            voiceViewModel.fetchAccount(VoiceToImageRecordActivity::ignoreBooleanSecond);
        }
    }

    /** One drawn picture; a tap opens the preview on it, the others a swipe away. */
    public final class RecordAdapter extends RecyclerView.Adapter<BindingViewHolder<ItemVoiceToImageRecordBinding>> {
        @NonNull
        @Override
        public BindingViewHolder<ItemVoiceToImageRecordBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return BindingViewHolder.create(parent, ItemVoiceToImageRecordBinding.class);
        }

        @Override
        public void onBindViewHolder(@NonNull BindingViewHolder<ItemVoiceToImageRecordBinding> holder, int position) {
            ImageLoader.load(selection.records.get(position).getPath(), holder.binding.recordIcon);
            holder.binding.getRoot().setOnClickListener(v -> {
                // Taps on a cell with no position, because it is being removed or not yet laid
                // out, are ignored.
                if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The preview receives every record's path along with the tapped index. For
                // example, the second cell opens index 1 of the full list.
                VoiceToImagePreviewActivity.start(VoiceToImageRecordActivity.this, null, selection.paths(), holder.getBindingAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return selection.records.size();
        }
    }
}
