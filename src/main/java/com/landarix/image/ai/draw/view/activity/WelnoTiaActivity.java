/*
 * Runs the AI image-generation chat. The view model's message LiveData fills viewModel.messages,
 * and the adapter renders sent prompts and rows of received images. The InputFragment's send
 * button calls send, which shows a SENDING message at once and asks the view model to generate.
 * onGenerated then runs on the UI thread: it marks that message succeeded or failed, adds a
 * received message with the view model's image paths on success, and writes the new messages to
 * the history repository on an io thread. Pull-to-refresh reloads history through checkHistory.
 */
package com.landarix.image.ai.draw.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.image.ai.common.vm.AISettingViewModel;
import com.landarix.image.ai.draw.enums.AIMessageState;
import com.landarix.image.ai.draw.enums.AIMessageType;
import com.landarix.image.ai.draw.model.entity.AIMessage;
import com.landarix.image.ai.draw.vm.WelnoTiaViewModel;
import com.landarix.image.databinding.WelnoTiaActivityBinding;
import com.landarix.image.databinding.WelnoTiaBottomSheetFramentBinding;
import com.landarix.image.databinding.WelnoTiaImageItemBinding;
import com.landarix.image.databinding.WelnoTiaReceiveItemBinding;
import com.landarix.image.databinding.WelnoTiaSendItemBinding;
import com.landarix.imgpanel.view.activity.BaseCreditsActivity;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * AI text-to-image: the stored chat history, a prompt sent with the chosen style, the images the
 * server returns kept as a received message. Credits are checked by the view model before a send.
 */
@Route(path = "/Image/Ai/Draw")
public class WelnoTiaActivity extends BaseCreditsActivity<WelnoTiaActivityBinding> {

    public WelnoTiaViewModel viewModel;
    public AISettingViewModel settingViewModel;
    /**
     * Renders its own copy of viewModel.messages, refreshed by showMessages.
     */
    public final MessageAdapter messageAdapter = new MessageAdapter();
    /** Last result of a send, as WelnoTiaViewModel reports it (0 success, 2 no credits, ...). */
    public int lastResult = -1;

    @Override
    public void initParams() {
        viewModel = getViewModel(WelnoTiaViewModel.class);
        settingViewModel = getViewModel(AISettingViewModel.class);
        // The setting view model is linked before the style from the "styleId" extra is chosen.
        viewModel.setSettingViewModel(settingViewModel);
        String styleId = getIntent().getStringExtra("styleId");
        if (!TextUtils.isEmpty(styleId)) viewModel.selectStyle(styleId);
        observeCredits(viewModel);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.messageList.setLayoutManager(new LinearLayoutManager(this));
        binding.messageList.setAdapter(messageAdapter);
        binding.messageRefreshLayout.setOnRefreshListener(this::loadHistory);
        binding.toBottomIcon.setOnClickListener(v -> scrollToLatest());
        // Each emission replaces viewModel.messages wholesale, so messages added by send or
        // onGenerated last only until the next emission.
        viewModel.messagesLiveData.observe(this, list -> {
            viewModel.messages.clear();
            viewModel.messages.addAll(list);
            showMessages();
        });
        // On recreation the fragment manager restores the existing InputFragment, so adding one
        // here again would stack a second prompt bar.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.stylePanel.getId(), new InputFragment()).commitNow();
        }
        // The credit check's answer is ignored here.
        settingViewModel.checkCredits(ok -> { });
        loadHistory();
    }

    private void loadHistory() {
        // The refresh spinner stops whatever the callback reports.
        viewModel.checkHistory(this, true, has -> binding.messageRefreshLayout.setRefreshing(false));
    }

    private void showMessages() {
        messageAdapter.setMessages(viewModel.messages);
        scrollToLatest();
    }

    private void scrollToLatest() {
        // With 5 items this scrolls to position 4; an empty list is skipped because position -1 is
        // invalid.
        if (messageAdapter.getItemCount() > 0) {
            binding.messageList.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }

    /** Sends the prompt with the chosen style; the server's images come back as a received message. */
    public void send(String prompt) {
        // InputFragment trims first, so prompts of only whitespace are dropped here too.
        if (TextUtils.isEmpty(prompt)) return;
        AIMessage sent = new AIMessage();
        sent.setMessageType(AIMessageType.SEND);
        sent.setState(AIMessageState.SENDING);
        sent.setSendMessage(prompt);
        sent.setStyleId(viewModel.getStyleId());
        sent.setMessageTime(System.currentTimeMillis());
        sent.setUserId(viewModel.getHistoryText());
        viewModel.setSendMessage(sent);
        viewModel.startTime = System.currentTimeMillis();
        viewModel.trackSend(sent);
        // Added locally before generating so the prompt appears at once in the SENDING state.
        viewModel.messages.add(sent);
        showMessages();
        // The callback may arrive off the main thread, and onGenerated touches the adapter, so it
        // is posted to the UI thread.
        viewModel.generate(viewModel.getStyleId(), prompt, this, result -> runOnUiThread(() -> onGenerated(sent, result)));
    }

    private void onGenerated(AIMessage sent, int result) {
        lastResult = result;
        // Only 0 counts as success; for example, 2 marks the message FAILED and is tracked as "2".
        sent.setState(result == 0 ? AIMessageState.SUCCEED : AIMessageState.FAILED);
        // Holds only this exchange: the sent message always, plus the received one on success.
        List<AIMessage> stored = new ArrayList<>();
        stored.add(sent);
        if (result == 0) {
            AIMessage received = new AIMessage();
            received.setMessageType(AIMessageType.RECEIVE);
            received.setState(AIMessageState.SUCCEED);
            received.setSendMessage(sent.getSendMessage());
            received.setStyleId(sent.getStyleId());
            // Copied so later changes to viewModel.imagePaths leave this message's images
            // unchanged.
            received.setImageList(new ArrayList<>(viewModel.imagePaths));
            received.setMessageTime(System.currentTimeMillis());
            received.setUserId(sent.getUserId());
            stored.add(received);
            viewModel.messages.add(received);
            viewModel.trackPaintResult(received, true, null);
        } else {
            viewModel.trackPaintResult(sent, false, String.valueOf(result));
        }
        // The history database is not used on the main thread.
        Schedulers.io().scheduleDirect(() -> {
            // Sent is inserted before received, keeping their time order.
            for (AIMessage message : stored) viewModel.historyRepository.insertMessage(message);
        });
        showMessages();
    }

    /** The prompt bar under the chat (ai_draw_bottom_sheet_frament). */
    public static class InputFragment extends Fragment {
        public WelnoTiaBottomSheetFramentBinding binding;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
            binding = WelnoTiaBottomSheetFramentBinding.inflate(inflater, container, false);
            binding.clearIcon.setOnClickListener(v -> binding.inputText.setText(""));
            binding.sendIcon.setOnClickListener(v -> {
                // The trimmed text is sent, and the field is cleared whether or not send accepted
                // it.
                String prompt = binding.inputText.getText().toString().trim();
                ((WelnoTiaActivity) requireActivity()).send(prompt);
                binding.inputText.setText("");
            });
            return binding.getRoot();
        }
    }

    /** Sent prompts and received images, in time order. */
    public static class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * setMessages copies into this list, so later changes to viewModel.messages show only
         * after the next setMessages.
         */
        public final List<AIMessage> messages = new ArrayList<>();

        public void setMessages(List<AIMessage> list) {
            messages.clear();
            messages.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // 1 picks the image-row layout; SEND and any other type get 0, the prompt bubble.
            return messages.get(position).getMessageType() == AIMessageType.RECEIVE ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == 1) {
                WelnoTiaReceiveItemBinding b = WelnoTiaReceiveItemBinding.inflate(inflater, parent, false);
                // The horizontal layout is set once per holder, while each bind swaps in a new
                // ImageAdapter.
                b.rvImageList.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
                return new Holder(b.getRoot(), b);
            }
            WelnoTiaSendItemBinding b = WelnoTiaSendItemBinding.inflate(inflater, parent, false);
            return new Holder(b.getRoot(), b);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AIMessage message = messages.get(position);
            // The binding class, not the view type, selects the branch; the two agree because
            // onCreateViewHolder chose the binding by view type.
            Object b = ((Holder) holder).binding;
            if (b instanceof WelnoTiaSendItemBinding) {
                WelnoTiaSendItemBinding send = (WelnoTiaSendItemBinding) b;
                send.tvAiSend.setText(message.getSendMessage());
                // Only FAILED shows the fail icon; SENDING and SUCCEED hide it.
                send.ivFail.setVisibility(message.getState() == AIMessageState.FAILED ? View.VISIBLE : View.GONE);
            } else {
                WelnoTiaReceiveItemBinding receive = (WelnoTiaReceiveItemBinding) b;
                receive.rvImageList.setAdapter(new ImageAdapter(message.getImageList()));
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    static class ImageAdapter extends RecyclerView.Adapter<Holder> {
        final List<String> paths;

        ImageAdapter(List<String> paths) {
            // A message without images gets an empty list, so the row shows no images.
            this.paths = paths == null ? new ArrayList<>() : paths;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            WelnoTiaImageItemBinding b = WelnoTiaImageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new Holder(b.getRoot(), b);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ImageLoader.load2(paths.get(position), ((WelnoTiaImageItemBinding) holder.binding).imageView);
        }

        @Override
        public int getItemCount() {
            return paths.size();
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Kept as Object so one holder class serves all three binding types; binders cast it back.
         */
        final Object binding;

        Holder(View view, Object binding) {
            super(view);
            this.binding = binding;
        }
    }
}
