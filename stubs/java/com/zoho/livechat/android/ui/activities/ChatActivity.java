// Stand-in for the live-chat SDK's chat screen host (vendor SDK core, not in the tree) and, in place of its chat
// fragment (ChatFragment, out of the build), a plain chat screen on the SDK's LocaleAwareFragment, which shows it in
// the language the app set (ZohoSalesIQ.Chat.setLanguage). The screen registers the visitor with
// the chat service, then shows the conversation (messages with their states, input and send, through the SDK's
// ChatViewModel and its message use cases: ChatScreenMessages) when an agent is
// online, or the offline form (name, e-mail, message) when nobody is and the app asked for it. Its menu e-mails the
// transcript as the SDK's chat screen does (address asked, checked, confirmed, then the SDK's TranscriptEmailSender);
// links in agents' replies open when tapped (the SDK's LinkClickSpan); while an agent types, the SDK's
// TypingIndicatorViewHolder shows below the messages.
package com.zoho.livechat.android.ui.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.landarix.phomemo.R;

import com.zoho.livechat.android.ChatService;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.fragments.LinkClickSpan;
import com.zoho.livechat.android.ui.adapters.viewholder.TypingIndicatorViewHolder;
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment;
import com.zoho.livechat.android.utils.ThemeUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;

import livechat.chat.MailExportListener;
import livechat.chat.TranscriptEmailSender;

public class ChatActivity extends FragmentActivity {

    /** The SDK's menu id of "e-mail transcript". */
    public static final int MENU_EMAIL_TRANSCRIPT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChatScreen(), "chat").commitNow();
        }
    }

    private ChatScreen screen() {
        return (ChatScreen) getSupportFragmentManager().findFragmentByTag("chat");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // a conversation with messages can be mailed
        ChatScreen screen = screen();
        if (screen != null && screen.isInputEnabled() && !ChatService.messages().isEmpty()) {
            menu.add(0, MENU_EMAIL_TRANSCRIPT, 0, R.string.menu_email_transcript);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        return onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ChatScreen screen = screen();
        return screen != null && screen.onOptionsMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /** The chat screen: the conversation, or the offline form. */
    public static class ChatScreen extends LocaleAwareFragment {


        private LinearLayout root;
        private LinearLayout list;
        private TextView notice;
        private final Handler main = new Handler(Looper.getMainLooper());
        /** The SDK's typing row, shown below the messages while an agent types. */
        private TypingIndicatorViewHolder typingRow;
        /** The SDK's view model of the conversation. */
        private com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel viewModel;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            root = new LinearLayout(requireContext());
            root.setOrientation(LinearLayout.VERTICAL);
            notice = text("Connecting…", "siq_notice");
            root.addView(notice);
            ChatService.register((ok, answer) -> {
                if (!isAdded()) return;
                if (ok && answer.optBoolean("online")) showChat();
                else if (ok && ChatService.offlineMessage) showOfflineForm();
                else notice.setText(ok ? "No one is available to chat right now." : "Chat is unavailable.");
            });
            return root;
        }

        @Override
        public boolean isInputEnabled() {
            return list != null;
        }

        @Override
        public void setProgressVisible(boolean visible) {
            notice.setVisibility(visible ? View.VISIBLE : View.GONE);
        }


        /** The SDK's chat broadcast: a transcript mailed for this visitor's conversation. */
        private final BroadcastReceiver chatReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.hasExtra("sentmail") && ChatService.visitorId().equals(intent.getStringExtra("chid"))) {
                    Toast.makeText(requireContext(), intent.getBooleanExtra("sentmail", false) ? R.string.mailSent
                            : R.string.mailNotSent, Toast.LENGTH_SHORT).show();
                }
            }
        };

        @Override
        public void onStart() {
            super.onStart();
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(chatReceiver, new IntentFilter("receivelivechat"));
        }

        @Override
        public void onStop() {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(chatReceiver);
            super.onStop();
        }

        @Override
        public void onDestroy() {
            stopTyping();
            ChatService.stopMessaging(); // the conversation is left with the screen
            ChatService.onChange = null;
            super.onDestroy();
        }

        private void showChat() {
            notice.setText("Chat");
            list = new LinearLayout(requireContext());
            list.setOrientation(LinearLayout.VERTICAL);
            list.setTag("siq_messages");
            ScrollView scroll = new ScrollView(requireContext());
            scroll.addView(list);
            root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            EditText input = edit("Type a message", "siq_input", InputType.TYPE_CLASS_TEXT);
            Button send = button("Send", "siq_send");
            send.setOnClickListener(v -> {
                if (ChatScreenMessages.send(viewModel, input.getText().toString())) input.setText("");
            });
            root.addView(input);
            root.addView(send);
            ChatService.onChange = this::render; // states and typing change on the messages themselves
            viewModel = ChatScreenMessages.open(this, this::render); // agents' replies show while the conversation is on screen
            render();
        }

        private void render() {
            if (list == null || viewModel == null) return;
            requireActivity().invalidateOptionsMenu();
            stopTyping();
            list.removeAllViews();
            for (Message m : ChatScreenMessages.messages(viewModel)) {
                TextView row = text((m.isFromVisitor() ? "" : "Agent: ") + m.getText()
                        + (m.isFromVisitor() ? "  [" + m.getStatus() + "]" : ""), m.getClientId());
                if (Message.Status.isFailed(m.getStatus())) row.setOnClickListener(v -> viewModel.retrySendingMessage(m, null));
                if (!m.isFromVisitor()) linkify(row);
                list.addView(row);
            }
            if (ChatService.agentTyping) {
                View row = LayoutInflater.from(requireContext()).inflate(ThemeUtil.getTypingIndicatorStyle(requireContext()) == 1
                        ? R.layout.siq_item_typing_style_1 : R.layout.siq_item_typing_style_0, list, false);
                row.setTag("siq_typing");
                typingRow = new TypingIndicatorViewHolder(row, list);
                typingRow.bindMessage(new SalesIQChat(ChatService.visitorId()), null);
                list.addView(row);
            }
        }

        /** Ends the typing row's pulsing (its own listener starts it again whenever it ends). */
        private void stopTyping() {
            if (typingRow != null && typingRow.animatorSet != null) {
                typingRow.animatorSet.removeAllListeners();
                typingRow.resetAnimation();
            }
            typingRow = null;
        }

        /** The links in an agent's reply open when tapped (the SDK's LinkClickSpan). */
        private static void linkify(TextView row) {
            SpannableString text = new SpannableString(row.getText());
            Matcher url = Patterns.WEB_URL.matcher(text);
            boolean found = false;
            while (url.find()) {
                text.setSpan(new LinkClickSpan(url.group()), url.start(), url.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                found = true;
            }
            if (!found) return;
            row.setText(text);
            row.setMovementMethod(LinkMovementMethod.getInstance());
        }

        @Override
        public boolean onOptionsMenuItemSelected(MenuItem item) {
            if (item.getItemId() != MENU_EMAIL_TRANSCRIPT) return false;
            askTranscriptAddress("");
            return true;
        }

        /** The address, checked as the SDK's chat screen checks it, then confirmed before the transcript is sent. */
        private void askTranscriptAddress(String address) {
            EditText input = edit("E-mail", "siq_transcript_email", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            input.setText(address);
            new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.email_transcript_title)
                    .setView(input)
                    .setPositiveButton(R.string.email_transcript_send, (dialog, which) -> {
                        String email = input.getText().toString();
                        if (email.trim().isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email.trim()).find()) {
                            Toast.makeText(requireContext(), R.string.invalidEmailAddress, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        new AlertDialog.Builder(requireContext())
                                .setMessage(getString(R.string.emailConfirmationMessage, email))
                                .setPositiveButton(R.string.emailConfirmationPositiveButton, (d, w) -> sendTranscript(email))
                                .setNegativeButton(R.string.emailConfirmationNegativeButton, (d, w) -> askTranscriptAddress(email))
                                .show();
                    })
                    .show();
        }

        private void sendTranscript(String email) {
            ArrayList<String> to = new ArrayList<>();
            to.add(email);
            String visitor = ChatService.visitorId();
            new TranscriptEmailSender(visitor, visitor, to, new MailExportListener() {
                @Override
                public void onSuccess() {
                    // the sender tells the screen through its "receivelivechat" broadcast
                }

                @Override
                public void onError(String cuid, int responseCode, String error) {
                    main.post(() -> {
                        if (isAdded()) Toast.makeText(requireContext(), R.string.mailNotSent, Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void onComplete() {
                }
            }).startSending();
        }

        private void showOfflineForm() {
            notice.setText("We are offline. Leave a message and we will reply by e-mail.");
            EditText name = edit("Name", "siq_offline_name", InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
            EditText email = edit("E-mail", "siq_offline_email", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            EditText message = edit("Message", "siq_offline_message", InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            Button submit = button("Submit", "siq_offline_submit");
            TextView result = text("", "siq_offline_result");
            submit.setOnClickListener(v -> {
                submit.setEnabled(false);
                ChatService.submitOffline(name.getText().toString(), email.getText().toString(),
                        message.getText().toString(), (ok, answer) -> {
                            submit.setEnabled(!ok);
                            result.setText(ok ? "Thank you, your message has been sent."
                                    : answer.optString("error", "Sending failed, please try again."));
                        });
            });
            for (View v : new View[]{name, email, message, submit, result}) root.addView(v);
        }

        private TextView text(String s, String tag) {
            TextView v = new TextView(requireContext());
            v.setText(s);
            v.setTag(tag);
            return v;
        }

        private EditText edit(String hint, String tag, int type) {
            EditText v = new EditText(requireContext());
            v.setHint(hint);
            v.setTag(tag);
            v.setInputType(InputType.TYPE_CLASS_TEXT | type);
            return v;
        }

        private Button button(String s, String tag) {
            Button v = new Button(requireContext());
            v.setText(s);
            v.setTag(tag);
            return v;
        }
    }
}
