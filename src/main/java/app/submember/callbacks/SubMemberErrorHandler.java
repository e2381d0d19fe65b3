package app.submember.callbacks;

import io.reactivex.rxjava3.functions.Consumer;

import com.landarix.payment.vm.SubMemberViewModel;

/**
 * Error handler that passes null to the view model's updateUser
 */
public final class SubMemberErrorHandler implements Consumer {
    /**
     * Any error clears the user by passing null to updateUser.
     */
    public final SubMemberViewModel viewModel;

    public SubMemberErrorHandler(SubMemberViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object error) {
        // The error object is ignored, so every failure is handled the same way.
        viewModel.updateUser(null);
    }
}
