/*
 * Shows tattoo records of one type in a two-column grid and, depending on a manage-mode flag,
 * either toggles selection on tap or starts printing the tapped record. The arguments written by
 * newInstance are read in onPreInflate, and onViewCreated relies on the viewModel and recordType
 * set there to build the adapter and observers. Printing checks VIP status and whether the loaded
 * paper matches the record, may ask through a dialog, then opens either the edit-print screen or,
 * after an image path loads, the cut-print screen. That screen reports back through a static
 * callback registered on resume, and onPrintFinished uses the stored paperMismatch flag and
 * selectedRecord to choose the follow-up.
 */
package app.tattoo5;

import printer.status.PrinterEventListener;

import paper.policy.PaperManager;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config4.AppResources;
import app.credits.TrackingEvents;
import app.dialog4.MessageDialog;
import app.image.TipViews;
import app.login.CreditHelper;
import app.order.OrderRouter;
import app.printer3.PrinterManager;
import app.tattoo.ui.TattooRecordAdapter;

import com.landarix.basiclib.model.entity.CreateOrderEntity;
import com.landarix.basiclib.util.ConfigFlags;
import com.landarix.image.cut.view.activity.TattooCutPrintActivity;
import com.landarix.image.databinding.TattooRecordListFragmentBinding;
import com.landarix.image.tattoo.model.entity.TattooRecordEntity;
import com.landarix.image.tattoo.view.activity.TattooEditRecordPrintActivity;
import com.landarix.image.tattoo.vm.TattooRecordPrintViewModel;
import com.landarix.image.tattoo.vm.TattooRecordViewModel;
import com.landarix.material.model.entity.TattooMaterial;
import com.landarix.printer.paper.PaperType;
import com.landarix.printer.util.PaperSizeUtil;
import com.landarix.printsdk.constant.Paper;
import com.landarix.yxslib.util.SystemBarUtils;

import org.jetbrains.annotations.NotNull;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Set;

import ui.fragment.BaseBindingFragment;

/**
 * 纹身记录列表 Fragment
 * 支持普通模式和管理模式两种显示方式
 */
public class TattooRecordListFragment extends BaseBindingFragment<TattooRecordListFragmentBinding>
    implements PrinterEventListener, TattooCutPrintActivity.PrintFinishCallback {

    /** 是否为管理模式 */
    public boolean manageMode;
    
    /** ViewModel，用于管理记录数据和业务逻辑 */
    public TattooRecordViewModel viewModel;
    
    /** 打印相关的 ViewModel，用于处理打印流程 */
    public TattooRecordPrintViewModel printViewModel;
    
    /** 记录列表适配器 */
    public TattooRecordAdapter adapter;
    
    /** 记录类型 */
    public TattooRecordEntity.Type recordType;
    
    /** 当前选中的记录实体 */
    public TattooRecordEntity selectedRecord;
    
    /** 记录数据变更监听器，用于通知父组件数据变化 */
    public RecordDataChangeListener listener;
    
    /** 纸张不匹配标志，为 true 表示当前纸张与记录要求的纸张不匹配 */
    public boolean paperMismatch;

    /**
     * 创建新的 Fragment 实例
     *
     * @param recordType 记录类型
     * @param isManageMode 是否为管理模式
     * @return TattooRecordListFragment 实例
     */
    public static TattooRecordListFragment newInstance(TattooRecordEntity.Type recordType, boolean isManageMode) {
        // The record type travels as its enum name string, which onPreInflate turns back into the
        // constant with valueOf.
        TattooRecordListFragment fragment = new TattooRecordListFragment();
        Bundle args = new Bundle();
        args.putString("recordTypeName", recordType.name());
        args.putBoolean("isManageMode", isManageMode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 预初始化，解析参数并初始化 ViewModel
     */
    @Override
    public void onPreInflate() {
        // Falls back to WORK when the key is absent; a stored name matching no constant makes
        // valueOf throw IllegalArgumentException.
        recordType = TattooRecordEntity.Type.valueOf(requireArguments().getString("recordTypeName", TattooRecordEntity.Type.WORK.name()));
        manageMode = requireArguments().getBoolean("isManageMode");
        viewModel = getViewModelFromActivity(TattooRecordViewModel.class);
        printViewModel = getViewModelFromSelf(TattooRecordPrintViewModel.class);
    }

    /**
     * 设置 RecyclerView 并配置网格布局
     */
    private void setupRecyclerView() {
        // 根据记录类型获取已选中的记录集合
        Set<TattooRecordEntity> selectedSet = TattooRecordEntity.Type.WORK == recordType ?
                viewModel.getWorkSelected() : viewModel.getHistorySelected();
        // 创建 2 列网格布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(), 2);
        // With 2 spans per row, view type 1 returns 2 and fills a whole row; every other type
        // returns 1, so two such items share a row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 类型为 1 的项占满整行，其余项占一列
                return adapter.getItemViewType(position) == 1 ? 2 : 1;
            }
        });
        // The span lookup above reads adapter, which is only assigned a few lines below; layout
        // asks for spans once the adapter supplies items.
        binding.rvRecordList.setLayoutManager(gridLayoutManager);
        // 创建并设置适配器
        adapter = new TattooRecordAdapter(viewModel.getRecordsByType(recordType), selectedSet, manageMode);
        // The adapter receives the work selection for WORK and the history selection for any other
        // type, so it draws checks from the matching set.
        binding.rvRecordList.setAdapter(adapter);

        // 设置项间距装饰器
        binding.rvRecordList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // For a view being removed this can be NO_POSITION (-1); -1 % 2 is -1 in Java, so
                // such a view takes the right-column branch.
                int position = parent.getChildAdapterPosition(view);
                int itemSpacing = SystemBarUtils.dpToPx(12f);
                // 外侧水平间距
                int horizontalSpacing = SystemBarUtils.dpToPx(16f);
                // Half of the 12dp gap goes on each inner side, so the two columns end up 12dp
                // apart while the outer edges keep 16dp.
                int offset = itemSpacing / 2;
                // 第一行的顶部间距
                if (position == 0 || position == 1) {
                    // Positions 0 and 1 form the first row, so only they get top spacing; later
                    // rows are separated by each item's bottom offset.
                    outRect.top = itemSpacing;
                }
                // 根据列位置设置左右间距
                if (position % 2 == 0) {
                    // Even positions are treated as the left column, e.g. position 2 gets left
                    // 16dp and right 6dp (12 / 2).
                    outRect.left = horizontalSpacing;
                    outRect.right = offset;
                } else {
                    // Odd positions mirror that: left 6dp toward the other column and right 16dp
                    // to the outer edge.
                    outRect.left = offset;
                    outRect.right = horizontalSpacing;
                }
                // 底部间距
                outRect.bottom = itemSpacing;
            }
        });
    }

    /**
     * 观察列表项点击事件
     */
    @SuppressLint("NotifyDataSetChanged")
    private void observeItemClicks() {
        // Each tap is routed with its adapter position to onItemClicked, which decides between
        // selection and printing.
        adapter.setOnItemClickListener(pos -> {
            onItemClicked(pos);
        });
    }

    /**
     * 处理列表项点击事件
     * 在管理模式下切换选中状态，在普通模式下触发打印流程
     *
     * @param position 被点击项的位置
     */
    private void onItemClicked(int position) {
        // 管理模式：切换选中状态
        if (manageMode) {
            // The adapter is redrawn when the selection LiveData observed in observeViewModel
            // changes; this call does not touch the adapter itself.
            viewModel.toggleSelection(position);
        } else {
            // 普通模式：获取记录并处理打印流程
            TattooRecordEntity record = viewModel.getCurrentRecords().get(position);
            // A null entry at the tapped position ends the tap silently.
            if (record == null) return;
            // Stored before the VIP and paper checks, so printSelectedRecord and
            // saveSelectedRecord act on this record later, even when this tap only opens the VIP
            // page.
            selectedRecord = record;
            // 检查会员权限
            if (record.isVIP && !CreditHelper.isMember()) {
                // VIP records for non-members open the membership order page, passing source 43
                // and the two labels, and no printing happens.
                openVipOrder(43, "打印记录", "打印记录");
                return;
            }
            // 获取当前纸张和纸张类型
            Paper currentPaper = PaperManager.getSelectedPaper();
            PaperType printerType = PaperManager.currentType;
            // Without a selected paper the tap does nothing and shows no message.
            if (currentPaper == null) return;
            // 检查纸张尺寸和类型是否匹配
            boolean isSizeMismatch = PrinterManager.supportsPaperSize() &&
                    !TextUtils.equals(currentPaper.paperSize.name, record.paperSizeName);
            // Size is compared only when the printer supports paper sizes; the type is always
            // compared by enum name against the string stored on the record.
            boolean isTypeMismatch = !TextUtils.equals(printerType.name(), record.paperType);
            // Either mismatch goes through the dialog, where printing continues only on
            // confirmation and with paperMismatch true; a full match prints at once with false.
            if (isSizeMismatch || isTypeMismatch) {
                // 纸张不匹配，显示提示对话框
                showPaperDialog(record);
            } else {
                // 纸张匹配，直接打印
                printRecord(record, false);
            }
        }
    }

    /**
     * 交给 ViewModel 处理当前选中的记录
     */
    private void saveSelectedRecord() {
        // Does nothing until a record has been tapped; otherwise the record goes to the view
        // model's deleteEntity together with the view lifecycle owner.
        if (selectedRecord != null) {
            // getViewLifecycleOwner throws IllegalStateException if the fragment's view no longer
            // exists, so this must run while the view is alive.
            viewModel.deleteEntity(getViewLifecycleOwner(), selectedRecord);
        }
    }

    /**
     * 打印完成回调处理
     * 根据纸张是否匹配决定后续处理
     */
    @Override
    public void onPrintFinished() {
        // The flag is the one stored by the latest printRecord call: a mismatch print leads to
        // printSelectedRecord, a matching one to saveSelectedRecord.
        if (paperMismatch) {
            printSelectedRecord();
        } else {
            saveSelectedRecord();
        }
    }

    /**
     * 打开 VIP 订单页面
     *
     * @param orderSource 订单来源
     * @param saEntrance 统计入口
     * @param saEntryType 统计入口类型
     */
    private void openVipOrder(int orderSource, @NotNull String saEntrance, @NotNull String saEntryType) {
        // 判断是否为登录积分会员
        if (CreditHelper.isLoginCreditMember()) {
            // Credit members only get a tip; the order page is not opened for them.
            TipViews.showTipRes(AppResources.ErrorMessages.creditMemberPurchaseTip);
            return;
        }
        // Outside Russia a VIP tip is shown first; in both cases the order page then opens.
        if (!ConfigFlags.isRussia()) {
            TipViews.showTipRes(AppResources.ErrorMessages.vipPurchaseTip);
        }

        // 创建订单参数
        CreateOrderEntity createOrderEntity = new CreateOrderEntity();
        // The order parameters carry the caller's source and the two labels; the page is then
        // opened with request code 1001.
        createOrderEntity.orderSource = orderSource;
        createOrderEntity.entrance = saEntrance;
        createOrderEntity.entryType = saEntryType;
        // 跳转订单页面
        OrderRouter.buildOrderPostcard("/Advert/WebSubMember",
                "vipEntrance",
                "tattoo_cutout_topbanner",
                "createOrderParam",
                createOrderEntity)
                .navigation(requireActivity(), 1001);
    }

    /**
     * 打印已选中的记录
     */
    private void printSelectedRecord() {
        // No-op until a record has been tapped.
        if (selectedRecord == null) return;
        // Printing goes through the records view model, which receives the print view model and
        // its current source bitmap.
        viewModel.printRecord(getActivity(), selectedRecord, printViewModel, printViewModel.getSourceBitmap());
    }

    /**
     * 显示纸张不匹配提示对话框
     *
     * @param record 需要打印的记录
     */
    public final void showPaperDialog(TattooRecordEntity record) {
        // This text is both formatted into the message and highlighted: the current size label
        // when sizes are supported, otherwise a roll or other-type label.
        String paperString;
        // 格式化纸张信息字符串用于显示
        if (PrinterManager.supportsPaperSize()) {
            paperString = PaperSizeUtil.getCurrentPaperSizeText();
        } else {
            // Any paper type other than TATTOO_ROLL gets the generic label.
            if (PaperManager.currentType == PaperType.TATTOO_ROLL) {
                paperString = getString(AppResources.ErrorMessages.tattooRollPaper);
            } else {
                paperString = getString(AppResources.ErrorMessages.otherPaperType);
            }
        }

        // The fragment manager tag is "tattooRecord".
        MessageDialog.Builder builder = new MessageDialog.Builder(
                getParentFragmentManager(), "tattooRecord");
        // Because the same string is set as highlightText, the paper part of the message is the
        // span that gets emphasised.
        String content = getString(AppResources.ErrorMessages.paperMismatchTip, paperString);
        MessageDialog dialog = builder.dialog;
        dialog.contentText = content;
        dialog.highlightText = paperString;
        MessageDialog messageDialog = builder
                .setRightButtonText(AppResources.ErrorMessages.continuePrint)
                .setLeftButtonText(AppResources.ErrorMessages.cancel)
                .setLeftButtonColor(requireContext().getColor(AppResources.Colors.dialogCancelText))
                .getDialog();
        // The lambda captures record, so confirming prints the record the dialog was opened for,
        // whatever selectedRecord holds by then.
        messageDialog.setResultCallback(confirmed -> onPaperDialogResult(record, confirmed));
        messageDialog.showIfNotShown();
    }

    /**
     * 处理纸张对话框的回调结果
     *
     * @param record 记录实体
     * @param confirmed 用户是否确认继续打印
     */
    public final void onPaperDialogResult(TattooRecordEntity record, Boolean confirmed) {
        // confirmed is a Boolean: false does nothing, and a null value would throw
        // NullPointerException when unboxed.
        if (confirmed) {
            // Always passes true, because this path is reached only after a paper mismatch.
            printRecord(record, true);
        }
    }

    /**
     * 观察工作区记录选择变化
     *
     * @param records 已选中的记录集合
     */
    public final void onWorkRecordsChanged(Set<TattooRecordEntity> records) {
        // The emitted set is not read; the refresh is the only effect.
        adapter.refreshSelection();
    }

    /**
     * 观察历史记录选择变化
     *
     * @param records 已选中的记录集合
     */
    public final void onMaterialRecordsChanged(Set<TattooRecordEntity> records) {
        // Same as onWorkRecordsChanged: the set is ignored and the adapter re-reads its selection.
        adapter.refreshSelection();
    }

    /**
     * 记录加载完成回调
     * 更新 UI 显示，处理空列表情况
     *
     * @param loaded 加载是否成功
     */
    public final void onRecordsLoaded(Boolean loaded) {
        // The loaded flag is not consulted; whatever the view model holds for recordType is shown.
        List<TattooRecordEntity> records = viewModel.getRecordsByType(recordType);
        // 根据记录列表是否为空更新 UI
        if (records == null || records.isEmpty()) {
            // 列表为空，显示空状态提示
            adapter.notifyDataSetChanged();
            // For a null or empty list setRecords is not called; the adapter is only told to
            // rebind and the empty label becomes visible.
            binding.tvEmpty.setVisibility(View.VISIBLE);
        } else {
            // 列表不为空，更新列表数据
            adapter.setRecords(records);
            // A non-empty list replaces the adapter's data and hides the empty label.
            binding.tvEmpty.setVisibility(View.GONE);
        }
        
        // 通知父组件记录数据已更新
        if (listener != null) {
            // The listener receives the same list, which may be null or empty.
            listener.onRecordDataChanged(records);
        }
    }

    public static void ignoreRecords(List<TattooRecordEntity> tattooRecordEntities) {

    }

    private static void handleRecords(List<TattooRecordEntity> tattooRecordEntities) {

    }

    /**
     * 开始打印记录
     * 编辑类记录直接打开编辑打印页面，其余记录先加载图片路径再打开裁切打印页面
     *
     * @param record 需要打印的记录
     * @param paperMismatch 纸张是否不匹配
     */
    public final void printRecord(TattooRecordEntity record, boolean paperMismatch) {
        // Stored on the fragment so that onPrintFinished, called later from the cut-print screen,
        // picks the right follow-up; each call overwrites it.
        this.paperMismatch = paperMismatch;
        // 记录打印材质信息到埋点
        if (!TextUtils.isEmpty(record.materialInfoJson)) {
            // Only records with material JSON are tracked; the JSON is parsed with the view
            // model's Gson, and malformed JSON makes fromJson throw before printing starts.
            TrackingEvents.trackMaterialClick(viewModel.getGson().fromJson(record.materialInfoJson, TattooMaterial.class));
        }
        if (record.isTattooEdit) {
            // Edit records skip the path lookup and the static finish callback, carrying the
            // mismatch flag in the intent instead.
            startActivity(TattooEditRecordPrintActivity.createIntent(requireActivity(), record, paperMismatch));
        } else {
            // showEmptyState runs before the path load starts; openCutPrint later calls
            // dismissLoading once a path arrives.
            showEmptyState();
            // 异步加载记录对应的图片路径
            printViewModel.loadRecordPath(getViewLifecycleOwner(), record, paperMismatch, path -> openCutPrint(record, path));
        }
    }

    /**
     * 打开裁切打印页面
     *
     * @param record 记录实体
     * @param imagePath 图像文件路径
     */
    public final void openCutPrint(TattooRecordEntity record, String imagePath) {
        // dismissLoading runs before the path check, so it happens even when the path is null or
        // empty and nothing opens.
        dismissLoading();
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        // 注册打印完成回调
        TattooCutPrintActivity.setPrintFinishCallback(this);
        // 启动裁切打印页面
        startActivity(TattooCutPrintActivity.createIntent(
                requireActivity(),
                imagePath,
                viewModel.getCutPair(record).first,
                viewModel.getCutPair(record).second,
                false,
                true));
    }

    /**
     * 加载记录列表数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void loadRecords() {
        // Loads through the view model and then calls onRecordsLoaded, which reads the list for
        // recordType.
        viewModel.loadHistory(requireActivity(), this::onRecordsLoaded);
    }

    /**
     * 刷新记录列表
     */
    @SuppressLint("NotifyDataSetChanged")
    public void refreshRecords() {
        // Same as loadRecords.
        loadRecords();
    }

    /**
     * 滚动到列表顶部
     */
    public void scrollToTop() {
        // Jumps to the first item without smooth scrolling.
        binding.rvRecordList.scrollToPosition(0);
    }

    /**
     * Fragment 销毁时，移除打印完成回调
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static slot is cleared unconditionally, whichever instance registered last.
        TattooCutPrintActivity.setPrintFinishCallback(null);
    }

    /**
     * Fragment 恢复时，重新注册打印完成回调
     */
    @Override
    public void onResume() {
        super.onResume();
        // Re-registered on every resume because openCutPrint and other instances write to the same
        // single static slot.
        TattooCutPrintActivity.setPrintFinishCallback(this);
    }

    /**
     * 视图创建完成后的初始化
     * 设置 RecyclerView、加载数据、观察事件
     *
     * @param view 根视图
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 设置 RecyclerView
        setupRecyclerView();
        // 推迟到根视图的消息队列中加载数据
        binding.rootView.post(this::loadRecords);
        // 观察点击事件和数据变化
        observeItemClicks();
        // observeItemClicks and observeViewModel both use the adapter built in setupRecyclerView,
        // so that call must stay first; the posted load runs after these observers are attached.
        observeViewModel();
    }

    /**
     * 设置数据变化监听器
     *
     * @param mOnRecordDataChangeListener 数据变化监听器
     */
    public void setOnRecordDataChangeListener(RecordDataChangeListener mOnRecordDataChangeListener) {
        // Replaces any earlier listener; passing null stops notifications.
        this.listener = mOnRecordDataChangeListener;
    }

    /**
     * 切换管理模式
     *
     * @param isManageMode 是否启用管理模式
     */
    public void setManageMode(boolean isManageMode) {
        // Before onViewCreated there is no adapter, and the call is ignored entirely, so
        // manageMode keeps the value from the arguments.
        if (adapter == null) return;

        manageMode = isManageMode;
        // The adapter gets the same flag so that its display follows the click behaviour.
        adapter.setManageMode(isManageMode);
    }

    /**
     * 观察 ViewModel 中的数据变化
     */
    private void observeViewModel() {
        // 观察工作区记录选择变化
        viewModel.getWorkSelectionLive().observe(getViewLifecycleOwner(), this::onWorkRecordsChanged);
        // 观察历史记录选择变化
        viewModel.getHistorySelectionLive().observe(getViewLifecycleOwner(), this::onMaterialRecordsChanged);
        // Each positions update is passed to TattooRecordListObserver.
        viewModel.getPositionsLive().observe(getViewLifecycleOwner(), new TattooRecordListObserver(0));
    }

    /**
     * 记录数据变化监听器接口
     * 用于通知父组件记录数据已更新
     */
    public interface RecordDataChangeListener {
        /**
         * 记录数据变化回调
         *
         * @param records 更新后的记录列表
         */
        void onRecordDataChanged(List<TattooRecordEntity> records);
    }
}
