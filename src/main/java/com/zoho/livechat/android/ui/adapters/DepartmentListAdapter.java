/*
 * ListView adapter that shows each department as a row with a coloured availability dot and the
 * department name. getView inflates a new row on every call without reusing the passed view, and
 * it draws the dot into a new bitmap each time. Names are HTML-unescaped through LiveChatUtil, and
 * the raw name is used when that returns null.
 */
package com.zoho.livechat.android.ui.adapters;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.Department;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ThemeUtil;

import java.util.ArrayList;

import fonts.FontManager;

public class DepartmentListAdapter extends BaseAdapter {

    public ArrayList<Department> departments;
    public Activity activity;

    public DepartmentListAdapter(Activity activity, ArrayList<Department> departments) {
        this.departments = departments;
        this.activity = activity;
    }

    /**
     * Multiplies by the system display density and truncates to int. For example, at density 2.75,
     * 24dp becomes 66px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public int getCount() {
        // There is no null guard, so departments must be set before the list asks for a count.
        return this.departments.size();
    }

    @Override
    public Object getItem(int position) {
        return this.departments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Inflating with a null parent means the layout_* attributes on the row's root are not
        // applied.
        View itemView = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.item_department, (ViewGroup) null);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.department_status);
        TextView textView = (TextView) itemView.findViewById(R.id.department_name);
        textView.setTypeface(FontManager.getTextTypeface());
        Department department = this.departments.get(position);
        // Availability dot: a filled circle coloured by the department's status.
        Bitmap bitmap = Bitmap.createBitmap(dpToPx(24), dpToPx(24), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStrokeWidth(10.0f);
        paint.setStyle(Paint.Style.FILL);
        if (department.isAvailable()) {
            paint.setColor(ThemeUtil.getAttrColor(imageView.getContext(), R.attr.department_online_color));
        } else {
            paint.setColor(ThemeUtil.getAttrColor(imageView.getContext(), R.attr.department_offline_color));
        }
        // The circle is centred at 12dp with a 10dp radius, which leaves a 2dp margin inside the
        // 24dp bitmap.
        canvas.drawCircle(dpToPx(12), dpToPx(12), dpToPx(10), paint);
        imageView.setImageBitmap(bitmap);
        String unescapedName = LiveChatUtil.unescapeHtml(department.getName());
        // A null result from unescapeHtml falls back to the name as stored.
        if (unescapedName != null) {
            textView.setText(unescapedName);
        } else {
            textView.setText(department.getName());
        }
        return itemView;
    }
}
