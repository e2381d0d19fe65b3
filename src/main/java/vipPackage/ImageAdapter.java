package vipPackage;

import java.util.List;

import app.ui.adapter2.FeedbackImageAdapter;

/** The feedback screen's picture row (up to three pictures and the add tile) over the screen's own list. */
public class ImageAdapter extends FeedbackImageAdapter {

    public interface OnImageActionListener {
        void onRemove(int index);

        void onAdd();

        void onPreview(int position);
    }

    public ImageAdapter(List<String> images) {
        imagePaths = images;
    }

    public void setListener(OnImageActionListener listener) {
        setListener(new FeedbackImageListener() {
            @Override
            public void onAdd() {
                listener.onAdd();
            }

            @Override
            public void onDelete(int position) {
                listener.onRemove(position);
            }

            @Override
            public void onPreview(int position, android.widget.ImageView view) {
                listener.onPreview(position);
            }
        });
    }

    /** After the path at index has left the list. */
    public void removeItem(int index) {
        onItemRemoved(index);
    }

    public void refresh() {
        notifyDataChanged();
    }
}
