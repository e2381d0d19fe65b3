/*
 * Bottom sheet that cannot be cancelled and waits for location services to be switched on. When
 * the view is created it registers a receiver for provider-change broadcasts. The receiver reports
 * true and dismisses once location is on, while the button reports false and dismisses. The
 * receiver is unregistered either by itself after success or in onDestroyView.
 */
package app.dialog5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

import app.dialog4.BottomDialogBase;
import com.landarix.printer.databinding.LocationServiceDialogBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.kit.BluetoothLocationPermissions;
import app.image.NullFallback;

public class LocationServiceDialog extends BottomDialogBase<LocationServiceDialogBinding> {
    public Consumer<Boolean> resultCallback;
    public BroadcastReceiver locationReceiver;

    /**
     * The callback is assigned even to a reused instance, replacing whatever an earlier caller
     * passed.
     */
    public static LocationServiceDialog newInstance(FragmentManager fm, Consumer<Boolean> callback) {
        String tag = LocationServiceDialog.class.getName();
        LocationServiceDialog dialog = (LocationServiceDialog) NullFallback.firstNonNull(fm.findFragmentByTag(tag), new LocationServiceDialog());
        dialog.bindManager(fm, tag);
        dialog.resultCallback = callback;
        return dialog;
    }

    private void bindClick() {
        // Despite the view id, this button gives up: it reports false.
        binding.btnConfirm.setOnClickListener(this::onCancelClick);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        ClickUtil.onViewClick(v);

        if (resultCallback != null) {
            resultCallback.accept(false);
        }

        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog can only be left through the button or by location being enabled, so the
        // callback always gets a result from one of those two paths.
        setCancelable(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The field is non-null only while the receiver is still registered, so this avoids
        // unregistering twice after the receiver has removed itself.
        if (locationReceiver != null) {
            requireContext().unregisterReceiver(locationReceiver);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClick();
        registerLocationReceiver();
    }

    public final void registerLocationReceiver() {
        // Closes the dialog once location services have been turned on.
        locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

                // The broadcast fires on any provider change, including switching location off, so
                // the actual state is checked and the dialog stays open until location is on.
                if (BluetoothLocationPermissions.isLocationEnabled(context)) {
                    if (resultCallback != null) {
                        resultCallback.accept(true);
                    }

                    // Unregistered and nulled before dismiss so onDestroyView finds nothing left to
                    // unregister.
                    context.unregisterReceiver(locationReceiver);
                    locationReceiver = null;
                    dismiss();
                }
            }
        };

        IntentFilter filter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        // From Android 13 on, the receiver is registered as not exported. System broadcasts such
        // as this one are still delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(locationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireContext().registerReceiver(locationReceiver, filter);
        }
    }
}
