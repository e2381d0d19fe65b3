/*
 * Binds Template items to RecyclerView rows, loading each thumbnail sized to its ImageView and
 * reporting analytics. On each bind the thumbnail URL is requested for the view's width, with the
 * load deferred by post until the view has been measured. Each bind also registers an exposure
 * event for the row, and trackClick sends a click event when callers invoke it. The tagId set
 * through setTagId is attached to exposure events.
 */
package app.template2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import adapter2.BindingViewHolder;
import app.image.ImageLoader;
import app.template.config.TemplateRes.TemplateConstants;
import app.ui.adapter.ClickableAdapter;
import com.landarix.basiclib.util.ImageUrlUtils;
import com.landarix.sensors.SensorsClient;
import com.landarix.sensors.model.ResourceClickEvent;
import com.landarix.sensors.model.ResourceExposureEvent;
import com.landarix.template.databinding.TemplateItemBinding;
import com.landarix.template.model.entity.Template;
import android.annotation.SuppressLint;
import androidx.annotation.NonNull;

import java.util.List;

public class TemplateAdapter extends ClickableAdapter<BindingViewHolder<TemplateItemBinding>> {

    public List<Template> templates;
    public final Activity activity;
    public String tagId;

    public TemplateAdapter(Activity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * Loading is skipped once the activity is finishing or destroyed, so no image request targets
     * a closed screen.
     */
    private boolean isActivityAlive() {
        return activity != null &&
                !activity.isFinishing() &&
                !activity.isDestroyed();
    }

    private void loadThumb(String thumbUrl, ImageView destination) {
        loadImage(thumbUrl, destination);
    }

    private void loadImage(String imageUrl, ImageView destination) {
        int width = destination.getWidth();
        // The width is the view's measured width in pixels, which is why onBindViewHolder waits
        // for a nonzero width before calling here.
        String thumbUrl = ImageUrlUtils.getThumbnailUrl(imageUrl, width);
        if (isActivityAlive()) {
            ImageLoader.loadAsBitmapSized(thumbUrl, destination, TemplateConstants.templateThumb);
        }
    }

    public String getTagId() {
        return tagId;
    }

	public final void trackExposure(View itemView, Template template, int position) {
		// Any exception from building or registering the event is swallowed, so an analytics
		// failure never breaks binding.
		try {
			ResourceExposureEvent event = new ResourceExposureEvent();
			event.setResourceId(template.id);
			event.setTagId(tagId);
			event.setResourceType("\u6a21\u677f\u96c6\u5e02");
			SensorsClient.addExposureView(itemView,
					"AppElementDisplay",
					ResourceExposureEvent.getProperties(event),
					String.valueOf(position));
		} catch (Exception ignored) {
		}
	}

    @Override
    public int getItemCount() {
        // A null list means no rows, so onBindViewHolder is not reached before setTemplates.
        if (null == templates) {
            return 0;
        }
        return templates.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<TemplateItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);

        Template template = templates.get(position);

        String thumbUrl = template.thumbUrl;
        ImageView destination = holder.binding.secondaryImage;
        // An unmeasured view reports width 0; posting defers the load until after layout, when the
        // real width is known.
        if (destination.getWidth() == 0) {
            destination.post(() -> loadThumb(thumbUrl, destination));
        } else {
            loadThumb(thumbUrl, destination);
        }

        trackExposure(holder.itemView, template, position);
    }

    @NonNull
    @Override
    public BindingViewHolder<TemplateItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, TemplateItemBinding.class);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setTemplates(List<Template> templates) {
        this.templates = templates;
        notifyDataSetChanged();
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    /**
     * The tagId argument is used as given; the adapter's tagId field is not consulted here.
     */
    public void trackClick(int position, String id, String tagId) {
        ResourceClickEvent event = new ResourceClickEvent();
        event.setResourceId(id);
        event.setPosition(position + 1); // [position] start at 1
        event.setTagId(tagId);
        event.setResourceType("\u6a21\u677f\u96c6\u5e02");
        ResourceClickEvent.trackEvent(event);
    }
}
