/*
 * A bottom dialog for sending a code, whose buttons report confirm, skip and cancel to a Listener.
 * The caller drives two pieces of state: setCountdown stores the seconds left and redraws the send
 * button, and setSending marks a request in progress. Here, only a confirm changes either value,
 * by setting sending. Confirm is refused while either is active, and the send button stays
 * disabled until a countdown of zero or less is applied.
 */
package app.nocode;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialog4.BottomDialogBase;
import app.image.NullFallback;
import app.image.TipViews;
import app.login.config.R;

import com.landarix.login.databinding.NoCodeDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.NetworkUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NoCodeDialogFragment extends BottomDialogBase<NoCodeDialogBinding> {

    public interface Listener {
        void onConfirm();
        void onSkip();
        void onCancel();
    }

    public long countdown = 0;
    public boolean sending = false;

    /**
     * Reuses the fragment already registered under the class name as its tag, otherwise takes a
     * new one, so repeated calls share one instance.
     */
    public static NoCodeDialogFragment show(FragmentManager fm) {
        String tag = NoCodeDialogFragment.class.getName();
        NoCodeDialogFragment noCodeFragment = (NoCodeDialogFragment) NullFallback.firstNonNull(
                fm.findFragmentByTag(tag),
                new NoCodeDialogFragment()
        );
        noCodeFragment.bindManager(fm, tag);
        return noCodeFragment;
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onConfirmClick(View v) {
        ClickUtil.handleClick(v);
        if (sending || countdown > 0) {
            return;
        }
        if (!NetworkUtil.isNetworkConnected()) {
            TipViews.showTipRes(R.string.no_network);
            return;
        }
        binding.label3.setEnabled(false);
        // Sending is set only when a listener is there to start the request.
        if (listener != null) {
            sending = true;
            listener.onConfirm();
        }
    }

    private void onSkipClick(View v) {
        ClickUtil.handleClick(v);
        if (listener != null) {
            listener.onSkip();
        }
        dismiss();
    }

    private void onCancelClick(View v) {
        ClickUtil.handleClick(v);
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    public final void updateCountdownText(long countdown) {
        // Does nothing once the fragment is detached, since getString needs it attached.
        if (isAdded()) {
            // Zero or less enables the button. A positive count disables it and shows the value,
            // so 42 gives the send_code text followed by （42s）.
            if (countdown <= 0) {
                binding.label3.setEnabled(true);
                binding.label3.setText(getString(R.string.send_code));
                if (getContext() != null) {
                    binding.label3.setTextColor(getContext().getColor(R.color.text_enabled));
                }
            } else {
                String text = getString(R.string.send_code) + "（" + countdown + "s）";
                binding.label3.setText(text);
                binding.label3.setEnabled(false);
                if (getContext() != null) {
                    binding.label3.setTextColor(getContext().getColor(R.color.text_disabled));
                }
            }
        }
    }

    private void bindClickListeners() {
        binding.label2.setOnClickListener(this::onCloseClick);
        binding.label1.setOnClickListener(this::onCancelClick);
        binding.label5.setOnClickListener(this::onSkipClick);
        binding.label3.setOnClickListener(this::onConfirmClick);
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
        if (getActivity() != null) {
            // The redraw is posted to the UI thread, so this may be called from another thread.
            // Before an activity is attached, only the value is stored.
            getActivity().runOnUiThread(() -> updateCountdownText(countdown));
        }
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
        // Reapplies a countdown stored before the view existed.
        setCountdown(countdown);
    }

    public Listener listener;
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
