/*
 * Lists WordPic words as text rows on a clickable base adapter, marking a row selected when its
 * WordPic is in the set given to the constructor. The set is stored by reference, so changes made
 * to it elsewhere appear only after rows are rebound, for example through setWordPics.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.landarix.education.databinding.WordPicItemBinding;
import com.landarix.education.language.model.entity.WordPic;

import java.util.List;
import java.util.Set;

import app.ui.adapter.ClickableAdapter;
import adapter2.BindingViewHolder;

public class WordPicAdapter extends ClickableAdapter<BindingViewHolder<WordPicItemBinding>> {

    public final Set<WordPic> selectedPics;
    public List<WordPic> wordPics;

    public WordPicAdapter(Set<WordPic> selectedPics) {
        super(0);
        this.selectedPics = selectedPics;
    }

    @NonNull
    @Override
    public BindingViewHolder<WordPicItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, WordPicItemBinding.class);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<WordPicItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);

        WordPic wordPic = wordPics.get(position);
        holder.binding.textView.setText(wordPic.word);

        // Membership goes through the set's contains, so which WordPic counts as selected depends
        // on WordPic's equals and hashCode; a null set marks nothing.
        holder.itemView.setSelected(selectedPics != null && selectedPics.contains(wordPic));
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setWordPics(List<WordPic> wordPics) {
        this.wordPics = wordPics;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return wordPics == null ? 0 : wordPics.size();
    }
}
