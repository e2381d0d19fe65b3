/*
 * RecyclerView adapter that shows departments as rows with a coloured availability dot and the
 * department name, and reports taps with the Department object. Each bind draws a new 24dp bitmap
 * with a filled circle in the theme's online or offline colour. It shows the HTML-unescaped name,
 * or the raw name if unescaping returns null, and installs a click handler that captures the bound
 * department. The listener is read when the click happens, so it can be set or replaced after rows
 * are bound. If the listener is null, a tap only runs the tracking calls.
 */
package com.zoho.livechat.android.ui.adapters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.Department;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ThemeUtil;

import java.util.ArrayList;

import androidx.annotation.NonNull;
import fonts.FontManager;

public class DepartmentRecyclerAdapter extends RecyclerView.Adapter<DepartmentRecyclerAdapter.DepartmentViewHolder> {
    /**
     * If null, getItemCount returns 0 and no rows are shown.
     */
    public ArrayList<Department> departments;
    public OnDepartmentClickListener listener;

    public class DepartmentViewHolder extends RecyclerView.ViewHolder {

        public ImageView statusIcon;

        public TextView nameText;

        public DepartmentViewHolder(View view) {
            super(view);
            this.statusIcon = (ImageView) view.findViewById(R.id.department_status);
            TextView textView = (TextView) view.findViewById(R.id.department_name);
            this.nameText = textView;
            textView.setTypeface(FontManager.getTextTypeface());
        }
    }

    public interface OnDepartmentClickListener {
        void onDepartmentClick(Department department);
    }

    public DepartmentRecyclerAdapter(ArrayList<Department> departments) {
        this.departments = departments;
    }

    /**
     * Static accessor that returns the given adapter's listener field.
     */
    public static OnDepartmentClickListener getListener(DepartmentRecyclerAdapter adapter) {
        return adapter.listener;
    }

    public void setListener(OnDepartmentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull DepartmentViewHolder holder, int position) {
        // Captured as final, so the click handler reports the department bound here. If the list
        // changes without a rebind, a tap still reports this department rather than whatever is
        // now at that position.
        final Department department = this.departments.get(position);
        // Availability dot: a filled circle coloured by the department's status.
        Bitmap bitmap = Bitmap.createBitmap(FontManager.dpToPixels(24.0f), FontManager.dpToPixels(24.0f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStrokeWidth(10.0f);
        paint.setStyle(Paint.Style.FILL);
        if (department.isAvailable()) {
            paint.setColor(ThemeUtil.getAttrColor(holder.statusIcon.getContext(), R.attr.department_online_color));
        } else {
            paint.setColor(ThemeUtil.getAttrColor(holder.statusIcon.getContext(), R.attr.department_offline_color));
        }
        // The circle is centred at 12dp with a 10dp radius, which leaves a 2dp margin inside the
        // 24dp bitmap.
        canvas.drawCircle(FontManager.dpToPixels(12.0f), FontManager.dpToPixels(12.0f), FontManager.dpToPixels(10.0f), paint);
        holder.statusIcon.setImageBitmap(bitmap);
        String unescapedName = LiveChatUtil.unescapeHtml(department.getName());
        // A null result from unescapeHtml falls back to the name as stored.
        if (unescapedName != null) {
            holder.nameText.setText(unescapedName);
        } else {
            holder.nameText.setText(department.getName());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                // The listener is read at click time, so a listener set after binding still
                // receives taps.
                OnDepartmentClickListener clickListener = DepartmentRecyclerAdapter.this.listener;
                if (clickListener != null) {
                    clickListener.onDepartmentClick(department);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @NonNull
    public DepartmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params to
        // the row root; RecyclerView attaches the row itself.
        return new DepartmentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_department, parent, false));
    }

    @Override
    public int getItemCount() {
        if (this.departments == null) {
            return 0;
        }
        return this.departments.size();
    }
}
