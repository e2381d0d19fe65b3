// Stand-in for the live-chat SDK's chat screen host (vendor SDK core, not in the tree): registers the visitor with
// the chat service, then shows the conversation (messages with their states, input and send) when an agent is
// online, or the offline form (name, e-mail, message) when nobody is and the app asked for it.
package com.zoho.livechat.android.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zoho.livechat.android.ChatService;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public class ChatActivity extends Activity {

    private LinearLayout root;
    private LinearLayout list;
    private TextView notice;
    private final Handler poll = new Handler(Looper.getMainLooper());
    private final Runnable syncAgain = new Runnable() {
        @Override
        public void run() {
            // agents' replies show while the conversation is on screen
            ChatService.sync();
            poll.postDelayed(this, 5000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        notice = text("Connecting…", "siq_notice");
        root.addView(notice);
        setContentView(root);
        ChatService.register((ok, answer) -> {
            if (isFinishing()) return;
            if (ok && answer.optBoolean("online")) showChat();
            else if (ok && ChatService.offlineMessage) showOfflineForm();
            else notice.setText(ok ? "No one is available to chat right now." : "Chat is unavailable.");
        });
    }

    @Override
    protected void onPause() {
        poll.removeCallbacks(syncAgain);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (list != null) poll.postDelayed(syncAgain, 5000);
    }

    @Override
    protected void onDestroy() {
        ChatService.onChange = null;
        super.onDestroy();
    }

    private void showChat() {
        notice.setText("Chat");
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setTag("siq_messages");
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        EditText input = edit("Type a message", "siq_input", InputType.TYPE_CLASS_TEXT);
        Button send = button("Send", "siq_send");
        send.setOnClickListener(v -> {
            if (ChatService.send(input.getText().toString()) != null) input.setText("");
        });
        root.addView(input);
        root.addView(send);
        ChatService.onChange = this::render;
        ChatService.sync();
        render();
        poll.postDelayed(syncAgain, 5000);
    }

    private void render() {
        if (list == null) return;
        list.removeAllViews();
        for (Message m : ChatService.messages()) {
            TextView row = text((m.isFromVisitor() ? "" : "Agent: ") + m.getText()
                    + (m.isFromVisitor() ? "  [" + m.getStatus() + "]" : ""), m.getClientId());
            if (Message.Status.isFailed(m.getStatus())) row.setOnClickListener(v -> ChatService.retry(m));
            list.addView(row);
        }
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
        TextView v = new TextView(this);
        v.setText(s);
        v.setTag(tag);
        return v;
    }

    private EditText edit(String hint, String tag, int type) {
        EditText v = new EditText(this);
        v.setHint(hint);
        v.setTag(tag);
        v.setInputType(InputType.TYPE_CLASS_TEXT | type);
        return v;
    }

    private Button button(String s, String tag) {
        Button v = new Button(this);
        v.setText(s);
        v.setTag(tag);
        return v;
    }
}
