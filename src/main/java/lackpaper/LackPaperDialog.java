/*
 * Out-of-paper dialog built over LackPaperSolutionDialogBinding, obtained through create and wired
 * up in onViewCreated. Before making a new dialog, create asks the fragment manager for one
 * already registered under the class-name tag, so repeated calls can hand back the same dialog.
 * The solution button reads solutionAction when it is clicked, so the action may be set before or
 * after the dialog is shown.
 */
package lackpaper;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialog4.BaseDialogFragment;
import app.image.NullFallback;
import com.landarix.printer.databinding.LackPaperSolutionDialogBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Out-of-paper warning: confirm closes it, "view solution" runs the solution action first.
 */
public class LackPaperDialog extends BaseDialogFragment<LackPaperSolutionDialogBinding> {

    public Runnable solutionAction;

    public static LackPaperDialog create(FragmentManager fm) {
        String tag = LackPaperDialog.class.getName();
        LackPaperDialog dialog = (LackPaperDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag),
                new LackPaperDialog());
        dialog.bindManager(fm, tag);
        return dialog;
    }

    public void setSolutionAction(Runnable solutionAction) {
        this.solutionAction = solutionAction;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvConfirm.setOnClickListener(v -> dismiss());
        binding.tvViewingSolution.setOnClickListener(v -> {
            // With no action set, the solution button only dismisses, just as confirm does.
            if (solutionAction != null) {
                solutionAction.run();
            }
            dismiss();
        });
    }
}
