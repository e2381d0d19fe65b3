/*
 * Base class for template editor screens, where subclasses supply the toolbar, view models and the
 * bitmaps to preview or save. onCreate wires a done icon on the toolbar and creates the preview
 * fragment, which draws through onPreviewBitmap. Tapping done can be consumed by an optional
 * ClickInterceptor. Otherwise it saves: on Android 13 and above directly, and below that only
 * after storage permission is granted. Saving runs processBitmap, then saveBitmap, then
 * onSaveResult, which ends in the onResultReady hook.
 */
package com.landarix.template.view.activity;

import printer.status.PrinterEventListener;

import androidx.viewbinding.ViewBinding;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.image.TipViews;
import app.order.OrderRouter;
import config.TemplateResources;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basicres.hepler.ThemePermissionHelper;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.printer.print.view.fragment.ImagePreviewFragment;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.template.vm.TemplateEditViewModel;
import com.landarix.template.vm.TemplatePrintViewModel;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.core.util.Consumer;

import androidx.annotation.Nullable;

import result.ActivityResultHelper;

public abstract class TemplateEditActivity<B extends ViewBinding> extends BaseActivity<B>
        implements PrinterEventListener, ScreenTrackAction {

    /**
     * Intent extra key for the template group id; it is not read in this class.
     */
    public static final String GROUP_ID_KEY = "groupId";

    /**
     * Created in onCreate only below Android 13 and otherwise left null; onViewClicked reads it
     * under the same version check.
     */
    public ThemePermissionHelper permissionHelper;
    public ImagePreviewFragment printFragment;

    /**
     * Optional; when set and it returns true, it consumes toolbar clicks before any saving starts.
     */
    public ClickInterceptor clickInterceptor;

    public abstract void onPreviewBitmap(Consumer<Bitmap> callback);

    public abstract void requestBitmap(Consumer<Bitmap> callback);

    public abstract TemplatePrintViewModel getPrintViewModel();

    public abstract ThemeToolbar getToolbar();

    public abstract TemplateEditViewModel getEditViewModel();

    /**
     * Hook run after every save attempt, with the outcome; empty here, so subclasses override it
     * to react.
     */
    public void onResultReady(boolean success) {
    }

    /**
     * Packs the order arguments into a CreateOrderEntity and routes to the member order page with
     * request code 1001. The names do not match one to one: orderEventCode goes to entryType,
     * vipEntrance to entrance, vipCode to entryPoint and orderSkuId to resourceIdList.
     */
    public void openOrderPage(int orderSource, String vipEntrance, String orderEventCode,
                                 String vipCode, String orderSkuId) {
        CreateOrderEntity entity = new CreateOrderEntity();

        entity.orderSource = orderSource;
        entity.entryType = orderEventCode;
        entity.entrance = vipEntrance;
        entity.entryPoint = vipCode;
        entity.resourceIdList = orderSkuId;

        OrderRouter.buildOrderPostcard(
                "/Advert/WebSubMember",
                "vipEntrance",
                vipEntrance,
                "createOrderParam",
                entity
        ).navigation(this, 1001);
    }

    public void setClickInterceptor(ClickInterceptor clickInterceptor) {
        this.clickInterceptor = clickInterceptor;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Storage permission is only requested below Android 13, so the helper is only built
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            permissionHelper = new ThemePermissionHelper(this, false, ThemePermissionHelper.Type.STORAGE);
        bindClickListener();
        // Must follow bindClickListener's use of getToolbar() and precede setupFragment, which
        // dereferences printFragment.
        printFragment = ImagePreviewFragment.findOrCreate(this,
                getPrintViewModel(), this::onPreviewBitmap);
    }

    /**
     * Call only after onCreate, since printFragment is null before then.
     */
    public void setupFragment() {
        printFragment.setFunctionCode("004");
        printFragment.setFunctionName("模板集市");
        printFragment.showPreview(this);
    }

    /**
     * Consumes a successful task result only while the preview fragment is visible, saving the
     * preview and finishing; otherwise returns false so the result is left unhandled here.
     */
    @Override
    public boolean onTaskResult(boolean success) {
        if (success && !printFragment.isHidden()) {
            saveBitmapAndFinish();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Final so every subclass gets the same done icon routed to onViewClicked.
     */
    public final void bindClickListener() {
        getToolbar().addMenuIcon(TemplateResources.drawable.menuDoneIcon)
                .setOnClickListener(this::onViewClicked);
    }

    /**
     * Only a grant continues to processBitmap; denial, including deniedForever, ends the flow
     * silently.
     */
    public final void onPermissionResult(boolean authorized, boolean deniedForever) {
        if (authorized) {
            processBitmap();
        }
    }

    @SensorsDataInstrumented
    public final void onViewClicked(View view) {
        ClickUtil.recordClick(view);
        // The click is tracked on both the intercepted path and the normal path, so analytics
        // counts every tap.
        if (clickInterceptor != null && clickInterceptor.interceptClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // Android 13 以下需要先申请存储权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionHelper.requestPermissions(this::onPermissionResult);
        } else {
            processBitmap();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The preview bitmap is handed over through BitmapManager under "args_key_bitmap" rather than
     * placed in the Bundle.
     */
    private void saveBitmapAndFinish() {
        Bundle bundle = new Bundle();
        BitmapManager.putBitmap("args_key_bitmap",
                getPrintViewModel().getPreview());
        ActivityResultHelper.setOnFinish(bundle, this::finish);
    }

    /**
     * Shows loading that onSaveResult later dismisses. saveTemplate runs right after requestBitmap
     * returns, without waiting for the bitmap callback.
     */
    private void processBitmap() {
        showDefaultLoading();
        final TemplateEditViewModel editViewModel = getEditViewModel();
        // The view model is captured once, so the callback saves through the same instance even if
        // it runs later.
        requestBitmap(bitmap -> saveBitmap(editViewModel, bitmap));
        editViewModel.saveTemplate();
    }

    public final void saveBitmap(TemplateEditViewModel editViewModel, Bitmap bitmap) {
        editViewModel.saveBitmap(this, bitmap, this::onSaveResult);
    }

    /**
     * Ends the loading shown in processBitmap, shows a success or failure tip, then forwards the
     * outcome to onResultReady.
     */
    public final void onSaveResult(Boolean success) {
        dismissLoading();
        TipViews.showTipRes(success ? TemplateResources.string.saveSuccessTip : TemplateResources.string.saveFailTip);
        onResultReady(success);
    }

    public final void close() {
        finish();
    }

    /**
     * Fixed analytics page identity for the editor screen.
     */
    @Nullable
    @Override
    public PageData getPageData() {
        PageData pageData = new PageData();
        pageData.setPageCode("ph00141");
        pageData.setPageName("templates_create");
        pageData.setPageTitle("模板集市编辑器页");
        pageData.setTitle("模板集市编辑器页");

        return pageData;
    }

    /**
     * Return true to consume the click and skip saving.
     */
    public interface ClickInterceptor {
        boolean interceptClick(View view);
    }
}
