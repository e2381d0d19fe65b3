/*
 * Builds a RecyclerView list of printers from two lists: paired printer bindings under a first
 * group title, and other printers under a second title, with a refresh button always last. When
 * there are more than two bindings and the list is not expanded, only the first two bindings show,
 * followed by a show-more row that expandMoreItems replaces with the rest. getItemCount,
 * getItemViewType, toMyPrinterPosition and toOtherPrinterPosition all derive the same layout from
 * printerBindings, otherPrinters and expanded, so any change to one must keep the others in step.
 * Row clicks are turned into list indices and forwarded to an OnPrinterActionListener, and
 * connection changes are sent as payloads that rebind only the status views.
 */
package app.printer.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter2.BindingViewHolder;

import app.printer2.PrinterUtils;

import com.landarix.printer.connect.model.entity.PrinterBinding;
import com.landarix.printer.databinding.MyPrinterItemBinding;
import com.landarix.printer.databinding.OtherPrinterItemBinding;
import com.landarix.printer.databinding.PrinterGroupTitleItemBinding;
import com.landarix.printer.databinding.RefreshBtnItemBinding;
import com.landarix.printer.databinding.ShowMoreItemBinding;
import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;

import printer.sdk.AppResources;

import printer3.BasePrinter;
import printer3.DualModePrinter;

/**
 * Holders are typed by their view binding, so onBindViewHolder picks the bind method by binding
 * class rather than by view type.
 */
public class PrinterListAdapter extends RecyclerView.Adapter<BindingViewHolder<? extends ViewBinding>> {
    // 分组标题，布局包含标题 TextView
    public static final int TYPE_GROUP_TITLE = 0;
    // 我的打印机
    public static final int TYPE_MY_PRINTER = 1;
    // 显示更多
    public static final int TYPE_SHOW_MORE = 2;
    // 其他打印机
    public static final int TYPE_OTHER_PRINTER = 3;
    // 刷新按钮，始终位于列表底部
    public static final int TYPE_REFRESH = 4;

    // 只更新 item 的蒙层和连接状态
    public static final int PAYLOAD_CONNECTION = 1;
    // 只更新已连接指示
    public static final int PAYLOAD_VISIBILITY = 2;

    /**
     * Both lists are kept as passed in and read on every count, type lookup and bind, so whoever
     * changes them must then call a notify method here (or insertLastItem) before the next layout.
     */
    public final List<PrinterBinding> printerBindings;
    public final List<BasePrinter> otherPrinters;
    /**
     * False means more than two bindings collapse to two rows plus a show-more row; in this class
     * only expandMoreItems sets it, and only to true.
     */
    public boolean expanded;
    /**
     * Read by bindRefreshButton to disable the button and show lavRefreshing; change it through
     * setRefreshing so the row is rebound.
     */
    public boolean refreshing;
    /**
     * May be null; every click handler checks it before forwarding, so clicks are dropped until
     * setOnPrinterActionListener is called.
     */
    public OnPrinterActionListener itemListener;

    public PrinterListAdapter(List<PrinterBinding> printerBindings, List<BasePrinter> otherPrinters) {
        this.printerBindings = printerBindings;
        this.otherPrinters = otherPrinters;
    }

    @NonNull
    @Override
    public BindingViewHolder<? extends ViewBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unknown types fall through to the refresh holder, in line with getItemViewType, which
        // returns TYPE_REFRESH for the last position.
        switch (viewType) {
            case TYPE_GROUP_TITLE:
                return BindingViewHolder.create(parent, PrinterGroupTitleItemBinding.class);
            case TYPE_MY_PRINTER:
                return createMyPrinterViewHolder(parent);
            case TYPE_OTHER_PRINTER:
                return createOtherPrinterViewHolder(parent);
            case TYPE_SHOW_MORE:
                return createShowMoreViewHolder(parent);
            case TYPE_REFRESH:
            default:
                return createRefreshViewHolder(parent);
        }
    }

    public final BindingViewHolder<MyPrinterItemBinding> createMyPrinterViewHolder(@NonNull ViewGroup parent) {
        BindingViewHolder<MyPrinterItemBinding> holder = BindingViewHolder.create(parent, MyPrinterItemBinding.class);

        // The cover click chooses by state: a connected printer goes to onMyPrinterClick, a
        // connectable or dual-mode one asks to connect, and any other printer is ignored, matching
        // the dimmed cover set by updateConnectableAlpha.
        holder.binding.layerConnect.setOnClickListener(v -> {
            ClickUtil.handleClick(v);
            // getAdapterPosition is NO_POSITION while the row is being removed or not yet laid
            // out; the converted index then stays NO_POSITION, so such clicks are dropped instead
            // of reading printerBindings at -2.
            int position = toMyPrinterPosition(holder.getAdapterPosition());
            if (position != RecyclerView.NO_POSITION && itemListener != null) {
                PrinterBinding printerBinding = printerBindings.get(position);
                if (printerBinding.printer.isConnected()) {
                    itemListener.onMyPrinterClick(position);
                } else if (printerBinding.isConnectable() || printerBinding.printer instanceof DualModePrinter) {
                    itemListener.onPrinterConnectClick(position);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        holder.binding.ivRightArrow.setOnClickListener(v -> {
            ClickUtil.handleClick(v);
            // The arrow always goes to onMyPrinterClick, whatever the connection state.
            int position = toMyPrinterPosition(holder.getAdapterPosition());
            if (position != RecyclerView.NO_POSITION) {
                if (itemListener != null)
                    itemListener.onMyPrinterClick(position);

            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // For a connected printer the NFC tap area acts like the arrow; when not connected it asks
        // for manual adding instead of connecting.
        holder.binding.vNfcClick.setOnClickListener(v -> {
            ClickUtil.handleClick(v);
            int position = toMyPrinterPosition(holder.getAdapterPosition());
            if (position != RecyclerView.NO_POSITION) {
                if (itemListener != null) {
                    PrinterBinding printerBinding = printerBindings.get(position);
                    if (printerBinding.printer.isConnected()) {
                        itemListener.onMyPrinterClick(position);
                    } else {
                        itemListener.onAddManuallyClick();
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        return holder;
    }

    public final BindingViewHolder<OtherPrinterItemBinding> createOtherPrinterViewHolder(@NonNull ViewGroup parent) {
        BindingViewHolder<OtherPrinterItemBinding> holder = BindingViewHolder.create(parent, OtherPrinterItemBinding.class);

        holder.binding.root.setOnClickListener(v -> {
            ClickUtil.handleClick(v);
            // Converted to an index into otherPrinters, which depends on the current collapsed or
            // expanded layout; see toOtherPrinterPosition.
            int position = toOtherPrinterPosition(holder.getAdapterPosition());
            if (position != RecyclerView.NO_POSITION) {
                if (itemListener != null) itemListener.onOtherPrinterClick(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        holder.binding.vNfcClick.setOnClickListener(v -> {
            ClickUtil.handleClick(v);
            // The position is only checked so a detached row does nothing; onAddManuallyClick
            // takes no index.
            int position = toOtherPrinterPosition(holder.getAdapterPosition());
            if (position != RecyclerView.NO_POSITION) {
                if (itemListener != null) {
                    itemListener.onAddManuallyClick();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        return holder;
    }

    public final BindingViewHolder<RefreshBtnItemBinding> createRefreshViewHolder(@NonNull ViewGroup parent) {
        BindingViewHolder<RefreshBtnItemBinding> holder = BindingViewHolder.create(parent, RefreshBtnItemBinding.class);
        holder.binding.btnRefresh.setOnClickListener(v -> {
            ClickUtil.handleClick(v);
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                if (itemListener != null) itemListener.onRefreshClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return holder;
    }

    public final BindingViewHolder<ShowMoreItemBinding> createShowMoreViewHolder(@NonNull ViewGroup parent) {
        BindingViewHolder<ShowMoreItemBinding> holder = BindingViewHolder.create(parent, ShowMoreItemBinding.class);
        holder.binding.tvShowMore.setOnClickListener(v -> {
            ClickUtil.handleClick(v);
            // Expanding is handled inside the adapter; no listener callback is made.
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                expandMoreItems();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return holder;
    }

    // 以 payload 方式仅更新连接状态
    public void notifyConnectionChanged(int printerBindingPosition) {
        // Without bindings there are no my-printer rows, so nothing is notified.
        if (!printerBindings.isEmpty()) {
            // Example: index 1 notifies adapter position 2; with five bindings collapsed, index 3
            // has no visible row and nothing is notified.
            if (printerBindings.size() > 2 && !expanded && printerBindingPosition >= 2)
                // 打印机多于两个且没展开时，第 3 台以后的连接状态变化不显示
                return;

            // 我的打印机 Item 的位置比其在 printerBindings 中的位置多 1
            notifyItemChanged(printerBindingPosition + 1, PAYLOAD_CONNECTION);
        }
    }

    // 只更新已连接指示
    public void notifyVisibilityChanged() {
        if (!printerBindings.isEmpty()) {
            // Covers only the visible my-printer rows after the title: with five bindings
            // collapsed that is positions 1 and 2, expanded it is positions 1 through 5.
            int itemCount = printerBindings.size() > 2 && !expanded ? 2 : printerBindings.size();
            notifyItemRangeChanged(1, itemCount, PAYLOAD_VISIBILITY);
        }
    }

    /**
     * layerConnect is a cover over the row: alpha 0 hides it for printers that are connectable or
     * dual-mode, 0.6 greys out the rest. position is an index into printerBindings, not an adapter
     * position.
     */
    public final void updateConnectableAlpha(MyPrinterItemBinding binding, int position) {
        PrinterBinding printerBinding = printerBindings.get(position);
        if (printerBinding.isConnectable() || (printerBinding.printer instanceof DualModePrinter)) {
            binding.layerConnect.setAlpha(0);
        } else {
            binding.layerConnect.setAlpha(0.6f);
        }
    }

    // 更新当前连接状态指示
    public final void updateCurrentPrinterIndicator(MyPrinterItemBinding binding, int position) {
        // Runs after updateConnectableAlpha in both bind paths, so a connected printer's cover is
        // cleared even when isConnectable is false.
        PrinterBinding printerBinding = printerBindings.get(position);
        if (printerBinding.printer.isConnected()) {
            binding.layerConnect.setAlpha(0);
            binding.ivConnected.setVisibility(View.VISIBLE);
        } else {
            binding.ivConnected.setVisibility(View.GONE);
        }
    }

    // 列表显示更多，参考 getItemViewType 注释
    public final void expandMoreItems() {
        // expanded is set before the notifications so getItemCount already reports the full
        // layout. Example with five bindings: the show-more row at 3 is removed and three rows are
        // inserted at 3, so adapter positions 3 to 5 now hold indices 2 to 4.
        expanded = true;
        notifyItemRemoved(3);
        notifyItemRangeInserted(3, printerBindings.size() - 2);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // The refresh button is always the last item, so only that row rebinds.
        notifyItemChanged(getItemCount() - 1);
    }

    public void insertLastItem() {
        // Announces the row just before the refresh button, the last other printer; otherPrinters
        // must already hold the new element, since getItemCount reads its size. Example: no
        // bindings and one other printer give a count of 2 and an insertion at 0.
        notifyItemInserted(getItemCount() - 2);
    }

    // 第一个 Item 是分组标题
    public final int toMyPrinterPosition(int adapterPosition) {
        // NO_POSITION (-1) passes through unchanged so callers test a single sentinel; otherwise
        // the leading title row is subtracted.
        return adapterPosition != RecyclerView.NO_POSITION ? (adapterPosition - 1) : RecyclerView.NO_POSITION;
    }

    public final int toOtherPrinterPosition(int adapterPosition) {
        // Without bindings there are no titles or my-printer rows, so the adapter position already
        // is the index into otherPrinters.
        if (adapterPosition == RecyclerView.NO_POSITION || printerBindings.isEmpty()) {
            return adapterPosition;
        }

        if (printerBindings.size() > 2 && !expanded) {
            // 我的打印机多于2台且未展开：标题、两台打印机、更多、标题共占 5 个位置
            return adapterPosition - 5;
        } else {
            // Expanded or at most two bindings: the title, every binding and the second title come
            // first. Example: three bindings expanded put the first other printer at adapter
            // position 5, and 5 - 2 - 3 = 0.
            return adapterPosition - 2 - printerBindings.size();
        }
    }

    @Override
    public int getItemCount() {
        if (printerBindings.isEmpty()) {
            // 无打印机配对
            // 其他打印机个数 + 刷新按钮（1）
            return 1 + otherPrinters.size();
        } else {
            // 标题（1）+ 我的打印机（收起时前两台加“更多”（1），展开时全部）+ 标题（1）+ 刷新按钮（1）+ 其他打印机列表（全部）
            int otherCount = otherPrinters.size();
            // Two titles plus the refresh button, plus every other printer.
            int commonCount = 3 + otherCount;
            if (printerBindings.size() > 2 && !expanded) {
                // Collapsed adds two bindings and the show-more row. Example: five bindings and
                // four other printers give 3 + 4 + 3 = 10 rows.
                return commonCount + 3;
            } else {
                return commonCount + printerBindings.size();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first so the refresh row wins over every other rule, including when the list
        // holds nothing but that button.
        if (position == getItemCount() - 1) {
            // 最后一条始终是刷新
            return TYPE_REFRESH;
        }

        if (printerBindings.isEmpty()) {
            // 无打印机配对时没有分组标题
            return TYPE_OTHER_PRINTER;
        } else {
            if (position == 0) {
                return TYPE_GROUP_TITLE;
            } else if (printerBindings.size() > 2 && !expanded) {
                // Collapsed layout: positions 1 and 2 are bindings, 3 is show-more, 4 the second
                // title; later positions fall through to other printers.
                if (position <= 2) {
                    return TYPE_MY_PRINTER;
                } else if (position == 3) {
                    return TYPE_SHOW_MORE;
                } else if (position == 4) {
                    return TYPE_GROUP_TITLE;
                }
            } else if (position < (printerBindings.size() + 1)) {
                // Expanded or small list: positions 1 to size are bindings and size + 1 is the
                // second title; with two bindings, 1 and 2 are bindings and 3 the title.
                return TYPE_MY_PRINTER;
            } else if (position == (printerBindings.size() + 1)) {
                return TYPE_GROUP_TITLE;
            }
        }

        // 剩余的全部是“其他打印机”
        return TYPE_OTHER_PRINTER;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<? extends ViewBinding> holder, int position) {
        // ShowMoreItemBinding rows are not bound here.
        if (holder.binding instanceof PrinterGroupTitleItemBinding) {
            bindGroupTitle((PrinterGroupTitleItemBinding) holder.binding, position);
        } else if (holder.binding instanceof MyPrinterItemBinding) {
            bindMyPrinter((MyPrinterItemBinding) holder.binding, position);
        } else if (holder.binding instanceof OtherPrinterItemBinding) {
            bindOtherPrinter((OtherPrinterItemBinding) holder.binding, position);
        } else if (holder.binding instanceof RefreshBtnItemBinding) {
            bindRefreshButton((RefreshBtnItemBinding) holder.binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<? extends ViewBinding> holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind; the base implementation forwards to the
        // two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // payloads 可能存在多个标识，依次处理；遇到未知标识时完整绑定
            for (Integer payload : (List<Integer>) (List) payloads) {
                // Several notify calls before a rebind can arrive as several payloads. The
                // connection and visibility payloads are only sent for my-printer rows, which is
                // why the binding is cast to MyPrinterItemBinding; the position is first converted
                // to a printerBindings index.
                if (payload == PAYLOAD_CONNECTION) {
                    updateConnectableAlpha((MyPrinterItemBinding) holder.binding, toMyPrinterPosition(position));
                    updateCurrentPrinterIndicator((MyPrinterItemBinding) holder.binding, toMyPrinterPosition(position));
                } else if (payload == PAYLOAD_VISIBILITY) {
                    updateCurrentPrinterIndicator((MyPrinterItemBinding) holder.binding, toMyPrinterPosition(position));
                } else {
                    // Any other payload triggers one full bind, which also covers the remaining
                    // payloads, so the loop stops.
                    super.onBindViewHolder(holder, position, payloads);
                    return;
                }
            }
        }
    }

    public final void bindGroupTitle(PrinterGroupTitleItemBinding binding, int position) {
        // Position 0 is the my-printers title; the only other title row is the other-printers one,
        // which gets a 12 dp top gap to set the groups apart.
        if (position == 0) {
            binding.tvTitle.setText(AppResources.string.my_printers);
            ClickUtil.setMarginTop(binding.tvTitle, 0);
        } else {
            binding.tvTitle.setText(AppResources.string.other_printers);
            ClickUtil.setMarginTop(binding.tvTitle, SystemBarUtils.dpToPx(12.0F));
        }
    }

    public final void bindMyPrinter(MyPrinterItemBinding binding, int position) {
        // Reassigned from adapter position to printerBindings index; both update helpers below
        // expect the index.
        position = toMyPrinterPosition(position);

        PrinterBinding printerBinding = printerBindings.get(position);
        BasePrinter printer = printerBinding.printer;
        PrinterUtils.loadModelImage(binding.ivPrinter, printer.getModel(), true);

        // Only this model shows the NFC label and its tap area.
        boolean isNfc = "R831".equals(printer.getModel());
        String nickName = printerBinding.customName;
        // A non-empty custom name wins; otherwise the model name is shown.
        String name = TextUtils.isEmpty(nickName) ? PrinterUtils.getPrinterModelName(printer) : nickName;
        binding.tvName.setText(name);
        if (isNfc) {
            binding.tvNfc.setVisibility(View.VISIBLE);
            binding.vNfcClick.setVisibility(View.VISIBLE);
        } else {
            binding.tvNfc.setVisibility(View.GONE);
            binding.vNfcClick.setVisibility(View.GONE);
        }
        binding.tvNfc.setVisibility(isNfc ? View.VISIBLE : View.GONE);
        binding.tvMac.setText(printer.getAddress());

        // Same order as the connection payload: alpha first, then the indicator may clear the
        // cover.
        updateConnectableAlpha(binding, position);
        updateCurrentPrinterIndicator(binding, position);
    }

    public final void bindOtherPrinter(OtherPrinterItemBinding binding, int position) {
        // The index depends on the collapsed or expanded layout; see toOtherPrinterPosition.
        position = toOtherPrinterPosition(position);

        BasePrinter printer = otherPrinters.get(position);
        PrinterUtils.loadModelImage(binding.ivPrinter, printer.getModel(), true);
        String name = PrinterUtils.getPrinterModelName(printer);
        binding.tvName.setText(name);

        boolean isNfc = "R831".equals(printer.getModel());
        if (isNfc) {
            binding.tvNfc.setVisibility(View.VISIBLE);
            binding.vNfcClick.setVisibility(View.VISIBLE);
        } else {
            binding.tvNfc.setVisibility(View.GONE);
            binding.vNfcClick.setVisibility(View.GONE);
        }
        binding.tvMac.setText(printer.getAddress());
    }

    public final void bindRefreshButton(RefreshBtnItemBinding binding) {
        // Disabled while refreshing so a second refresh cannot be requested; setRefreshing rebinds
        // this row.
        binding.btnRefresh.setEnabled(!refreshing);
        binding.lavRefreshing.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    public void setOnPrinterActionListener(OnPrinterActionListener listener) {
        itemListener = listener;
    }

    /**
     * Each int passed is a list index, into printerBindings for connect and my-printer clicks and
     * into otherPrinters for other-printer clicks, never an adapter position.
     */
    public interface OnPrinterActionListener {
        void onPrinterConnectClick(int position);

        void onMyPrinterClick(int position);

        void onOtherPrinterClick(int position);

        void onRefreshClick();

        void onAddManuallyClick();
    }
}
