/*
 * Shows saved scan records filtered by a selected group and lets the user manage them. The view
 * model holds the group list, the records, the selected group id and the record selection. Loading
 * runs as a chain: reloadGroups calls loadGroups, then onGroupsChanged calls refreshRecords, then
 * refreshUi updates the group list, record adapter and empty page. A group chosen from the
 * slide-down list only refilters the records. Moving selected records goes through an existence
 * check, then a target-group dialog, then assignGroupAsync. Deleting goes through a confirm
 * dialog, then deleteSelectedRecords. Adding a group updates the list in place.
 */
package com.landarix.scan.view.activity;

import app.sensors.PageDataFactory;

import scan.adapter.ScanGroupAdapter;
import scan.adapter.ScanRecordAdapter;

import app.group.dialog.AddGroupDialog;
import app.group.dialog.SelectGroupDialog;

import res.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.basicres.view.defaultpage.DefaultPager;
import com.landarix.scan.databinding.ScanRecordActivityBinding;
import com.landarix.scan.model.entity.Group;
import com.landarix.scan.model.entity.Record;
import com.landarix.scan.vm.ScanRecordViewModel;
import com.landarix.sensors.ScreenTrackAction;
import com.landarix.sensors.model.PageData;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.ImageUtils2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

import app.printer2.PrinterUtils;

import app.image.TipViews;

import app.dialog4.MessageDialog;

import androidx.annotation.Nullable;

import java.util.List;

/**
 *  扫描保存记录
 */
@Route( path = "/Scan/Record" )
@QAPMInstrumented
public class ScanRecordActivity
        extends BaseActivity<ScanRecordActivityBinding>
        implements ScreenTrackAction
{
    /**
     * Plain explicit intent with no extras; the home screen's history button uses it.
     */
    public static Intent createIntent( Context context ) {
        return new Intent( context, ScanRecordActivity.class );
    }

    /**
     * Looked up from the toolbar in initViews; bindListeners attaches the add-group dialog to it.
     */
    public ImageView addGroupButton;
    public AddGroupDialog addGroupDialog;
    /**
     * Picks the target group when moving the selected records; its title is the move-to-group
     * string.
     */
    public SelectGroupDialog deleteGroupDialog;
    /**
     * Confirmation for deleting the selected records; its callback is onDeleteResult.
     */
    public MessageDialog deleteRecordDialog;
    public ScanGroupAdapter groupAdapter;
    public ScanRecordAdapter recordAdapter;
    public DefaultPager emptyPager;

    public ActivityResultLauncher<Void> groupSettingLauncher;
    public ActivityResultLauncher<Bitmap> imagePreviewLauncher;
    public ScanRecordViewModel viewModel;

    @Override
    @Nullable
    public PageData getPageData() {
        return PageDataFactory.create( "ph00025",
                "scan_save",
                "扫描保存记录" );
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState ) {
        QAPMTraceEngine.startTracing( getClass().getName() );
        // registerForActivityResult must be called before the activity is started, so the
        // launchers are registered here. initViews must precede bindListeners, whose listeners
        // dereference the views, adapters and dialogs that initViews creates.
        super.onCreate( savedInstanceState );

        // 创建合约
        registerLaunchers();
        initViews();
        bindListeners();

        reloadGroups();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    private void registerLaunchers() {
        // Both launchers send their result to onGroupSettingChanged, which reloads groups and
        // records when the result is true.
        groupSettingLauncher = registerForActivityResult(
                new GroupSettingActivity.DeleteGroupContract( 0 ),
                getActivityResultRegistry(),
                this::onGroupSettingChanged );

        imagePreviewLauncher = registerForActivityResult(
                new EnhancementActivity.EditBitmapContract( 0 ),
                getActivityResultRegistry(),
                this::onGroupSettingChanged );
    }

    private void initViews() {
        addGroupButton = binding.toolbar.findIconView( R.id.add_group );
        // The tip is hidden when PrinterUtils reports a non-special paper type, and shown
        // otherwise.
        binding.tvTips.setVisibility( PrinterUtils.isNonSpecialPaperType() ? View.GONE : View.VISIBLE );

        groupAdapter = new ScanGroupAdapter( 0 );
        binding.rvGroupList.setAdapter( groupAdapter );

        // Reads viewModel, so viewModel must already be set by initParams when this runs.
        recordAdapter = new ScanRecordAdapter( viewModel.getSelectedRecords() );
        binding.rvRecordList.setAdapter( recordAdapter );

        emptyPager = new DefaultPager( binding.rvRecordList );
        emptyPager.setEmptyDataLayout( R.layout.scan_record_empty );

        FragmentManager fm = getSupportFragmentManager();
        // Each dialog is created once here and reused; the handlers only call showDialog on it.
        addGroupDialog = AddGroupDialog.show( fm );
        deleteGroupDialog = SelectGroupDialog.show( fm, R.string.move_to_group );
        MessageDialog.Builder builder = new MessageDialog.Builder( fm, "DeleteConfirm" );
        builder.dialog.contentText = getString( R.string.delete_record_confirm );
        builder.dialog.rightButtonColor = getColor( R.color.delete_confirm_text );
        MessageDialog dialog = builder.dialog;
        dialog.rightButtonText = getString( R.string.delete );
        deleteRecordDialog = dialog;
    }

    @android.annotation.SuppressLint( "ClickableViewAccessibility" )
    private void bindListeners() {

        // 添加分组按钮
        addGroupButton.setOnClickListener( v -> {
            ClickUtil.preventViewMultipleClick( v );
            addGroupDialog.showDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick( v );
        } );

        // 打开/关闭组列表
        binding.cbFiltrateGroup.setOnCheckedChangeListener( ( buttonView, isChecked ) -> {
            // Checking the box slides the group list down and reveals the settings entry;
            // unchecking slides the list up.
            if ( isChecked ) {
                binding.tvGroupSetting.setVisibility( View.VISIBLE );
                showTopBar();
            }
            else {
                binding.tvGroupSetting.setVisibility( View.GONE );
                hideTopBar();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick( buttonView );
        } );

        // 组列表 - 打开分组设置
        binding.tvGroupSetting.setOnClickListener( v -> {
            ClickUtil.preventViewMultipleClick( v );
            // Unchecking first triggers the checked-change listener, which hides the group list
            // before the settings screen opens.
            binding.cbFiltrateGroup.setChecked( false );
            // The contract takes Void input, so null is the only value it can receive.
            groupSettingLauncher.launch( null );
            SensorsDataAutoTrackHelper.trackViewOnClick( v );
        } );

        // 记录 - 进入编辑模式(多选)
        binding.cbRecordSelect.setOnCheckedChangeListener( ( view, isChecked ) -> {
            if ( isChecked ) {
                binding.cbRecordSelect.setText( R.string.cancel_select );

                binding.ivRecordMove.setVisibility( View.VISIBLE );
                binding.ivRecordDelete.setVisibility( View.VISIBLE );

                recordAdapter.setSelectMode( true );
            }
            else {
                // The selection is cleared before leaving select mode, so records picked earlier
                // are not still selected the next time select mode starts.
                viewModel.clearSelection();
                binding.cbRecordSelect.setText( R.string.select );

                binding.ivRecordMove.setVisibility( View.GONE );
                binding.ivRecordDelete.setVisibility( View.GONE );

                recordAdapter.setSelectMode( false );
            }
            SensorsDataAutoTrackHelper.trackViewOnClick( view );
        } );

        // 记录 - 移动到组
        binding.ivRecordMove.setOnClickListener( v -> {
            ClickUtil.preventViewMultipleClick( v );

            // With nothing selected a tip is shown; otherwise the view model checks the records
            // asynchronously, and onGroupDeleteChecked decides whether to open the group picker.
            if ( viewModel.getSelectedRecords().isEmpty() ) {
                TipViews.showTipRes( R.string.select_records_to_move );
            }
            else {
                viewModel.checkRecordsExist( this, this::onGroupDeleteChecked );
            }
            SensorsDataAutoTrackHelper.trackViewOnClick( v );
        } );

        // 记录 - 删除
        binding.ivRecordDelete.setOnClickListener( v -> {
            ClickUtil.preventViewMultipleClick( v );

            if ( viewModel.getSelectedRecords().isEmpty() ) {
                TipViews.showTipRes( R.string.select_records_to_delete );
            }
            else {
                // The deletion itself starts only after the dialog reports true to onDeleteResult.
                deleteRecordDialog.showDialog();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick( v );
        } );

        // 吸收touch事件
        binding.vGroupListBg.setOnTouchListener( ( v, event ) -> {
            // Prevent touch from passing
            return true;
        } );

        groupAdapter.setOnItemClickListener( this::onGroupClick );
        recordAdapter.setOnItemClickListener( this::onRecordClick );
        addGroupDialog.setOnSuccessListener( this::onGroupAdded );
        deleteGroupDialog.setOnGroupSelectedListener( this::onGroupSelected );
        deleteRecordDialog.setResultCallback( this::onDeleteResult );
    }

    //===处理数据===//

    private void reloadGroups() {
        showDefaultLoading();
        viewModel.loadGroups( this, this::onGroupsChanged );
    }

    public final void onGroupsChanged( Boolean success ) {
        List< Group > groups = viewModel.getGroups();
        // With exactly one group the list is swapped for the empty-group text; zero or two or more
        // groups show the list. Records are always refreshed afterwards.
        groupAdapter.setGroups( viewModel.getGroups() );

        // 只有一个分组时显示暂无分组
        if ( groups.size() == 1 ) {
            binding.rvGroupList.setVisibility( View.GONE );
            binding.tvEmptyGroup.setVisibility( View.VISIBLE );
        }
        else {
            binding.rvGroupList.setVisibility( View.VISIBLE );
            binding.tvEmptyGroup.setVisibility( View.GONE );
        }
        refreshRecords();
    }

    public final void refreshRecords() {
        showDefaultLoading();
        // Shows the loading indicator; refreshUi dismisses it after the view model has reloaded
        // the records.
        viewModel.refreshRecords( this, this::refreshUi );
    }

    public final void refreshUi() {
        // The filter checkbox doubles as a label that shows the currently selected group's name.
        binding.cbFiltrateGroup.setText( viewModel.getSelectedGroupName() );
        List< Group > groups = viewModel.getGroups();
        List< Record > records = viewModel.getRecords();

        recordAdapter.setData( groups, records );

        // A non-empty list resets the pager; an empty list shows the scan_record_empty layout.
        if ( !records.isEmpty() ) {
            emptyPager.reset();
        }
        else {
            emptyPager.showEmptyData();
        }

        dismissLoading();
    }

    public final void loadRecords() {
        showDefaultLoading();
        // Deletes the currently selected records; onRecordsLoaded receives a list of integers, or
        // null on failure.
        viewModel.deleteSelectedRecords( this, this::onRecordsLoaded );
    }

    public final void onRecordsLoaded( List< Integer > records ) {
        if ( records != null ) {
            List< Record > dataRecords = viewModel.getRecords();

            // When the view model's records are empty after the deletion, the empty page is shown;
            // otherwise only the listed items are removed from the adapter.
            if ( dataRecords.isEmpty() ) {
                emptyPager.showEmptyData();
            }
            else {
                recordAdapter.removeItems( records );
            }

            TipViews.showTipRes( R.string.delete_success );
        }
        else {
            TipViews.showTipRes( R.string.operation_failed );
        }

        dismissLoading();
    }

    public final void onGroupRecordsLoaded( List< Integer > records ) {
        if ( records != null ) {
            // The returned integers are passed to both the group refresh and the selection
            // refresh. reloadGroups then reloads groups and records.
            recordAdapter.refreshGroupAll( records );
            recordAdapter.refreshSelectAll( records );

            TipViews.showTipRes( R.string.move_success );
            reloadGroups();
        }
        else {
            TipViews.showTipRes( R.string.operation_failed );
        }

        dismissLoading();
    }

    //===初始化===//

    @Override
    public void initParams() {
        viewModel = getViewModel( ScanRecordViewModel.class );
    }

    //===ui回调===//

    private void onDeleteResult( Boolean dataChanged ) {
        // A false result, meaning the dialog was dismissed without confirming, leaves the records
        // untouched.
        if ( dataChanged ) {
            loadRecords();
        }
    }

    public final void onGroupAdded( Group group ) {
        // The list is made visible directly, because the empty-group text may be showing.
        binding.rvGroupList.setVisibility( View.VISIBLE );
        binding.tvEmptyGroup.setVisibility( View.GONE );
        viewModel.addGroup( group );
        // Notifies an insert at the last index; for example, three groups after adding gives index
        // 2.
        groupAdapter.notifyItemInserted( viewModel.getGroups().size() - 1 );
        TipViews.showTipRes( R.string.group_added );
    }

    public final void onGroupSelected( Group group ) {
        showDefaultLoading();
        // The group picker hands over a Group, and only its id is passed on to the view model.
        viewModel.assignGroupAsync( this, group.id, this::onGroupRecordsLoaded );
    }

    private void onGroupDeleteChecked( Boolean shouldOpenGroupDialog ) {
        // False shows a cannot-move tip; true opens the group picker.
        if ( !shouldOpenGroupDialog ) {
            TipViews.showTipRes( R.string.cannot_move_records );
        }
        else {
            deleteGroupDialog.showDialog();
        }
    }

    public final void onHideAnimationEnd() {
        binding.groupFiltrateGroupList.setVisibility( View.GONE );
    }

    public final void onShowAnimationEnd() {
        // The shadow is applied only after the slide-in ends; hideTopBar removes it before sliding
        // out.
        binding.flGroupList.setElevation( binding.toolbar.getElevation() );
    }

    public final void showTopBar() {
        // Reads the height declared in the layout params rather than getHeight. The panel starts
        // that far above its place and slides to 0 over 300 ms; for example, 400 px starts at
        // -400.
        int height = binding.flGroupList.getLayoutParams().height;

        binding.groupFiltrateGroupList.setVisibility( View.VISIBLE );
        // 展开动画
        binding.flGroupList.setTranslationY( -height );
        binding.flGroupList.animate() //
                .translationY( 0f ) //
                .setDuration( 300 ) //
                .withEndAction( this::onShowAnimationEnd ) //
                .start();
    }

    public final void hideTopBar() {
        // Slides up by the measured height over 300 ms; the outer container is set to GONE only
        // after the animation ends.
        int height = binding.flGroupList.getHeight();

        // 隐藏时取消阴影
        binding.flGroupList.setElevation( 0f );
        // 收起动画
        binding.flGroupList.animate() //
                .translationY( -height ) //
                .setDuration( 300 ) //
                .withEndAction( this::onHideAnimationEnd ) //
                .start();
    }

    private static boolean ignoreTouch( View v, MotionEvent event ) {
        // Consumes the touch event
        return true;
    }

    public final void onGroupClick( View view, int position ) {
        // The position indexes the view model's group list, which is the same list handed to
        // groupAdapter.
        Group group = viewModel.getGroups().get( position );
        viewModel.setSelectedGroupId( group.id );

        refreshRecords();
        // Unchecking closes the group list through the checked-change listener.
        binding.cbFiltrateGroup.setChecked( false );
    }

    public final void onRecordClick( View view, int position ) {
        // In select mode a tap toggles that record and redraws only its row; otherwise the
        // record's image is decoded within the maximum texture size and passed to the preview
        // launcher.
        if ( binding.cbRecordSelect.isChecked() ) {
            viewModel.toggleRecordSelection( position );
            recordAdapter.refreshSelectItem( position );
        }
        else {
            Record record = viewModel.getRecords().get( position );
            Bitmap bitmap = ImageUtils2.decodeWithMaxTextureSize( record.imagePath );
            imagePreviewLauncher.launch( bitmap );
        }
    }

    public final void onGroupSettingChanged( boolean changed ) {
        if ( changed ) {
            reloadGroups();
        }
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        // This and the lifecycle overrides below only wrap the super call in QAPM timing hooks.
        QAPMActionInstrumentation.onKeyDownAction( keyCode, getClass().getName() );
        return super.onKeyDown( keyCode, event );
    }

    @Override
    public void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns( getClass().getName() );
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns( getClass().getName() );
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted( getClass().getName() );
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped( getClass().getName() );
        super.onStop();
    }
}
