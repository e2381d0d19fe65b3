package selvolia.adapter;

import android.view.ViewGroup;

import adapter2.BindingViewHolder;

import app.ui.adapter.ClickableAdapter;

import com.landarix.selvolia.databinding.TodoListItemBinding;
import com.landarix.selvolia.model.entity.TodoList;

import java.util.List;

import androidx.annotation.NonNull;

public class TodoListAdapter extends ClickableAdapter<BindingViewHolder<TodoListItemBinding>> {

    /**
     * Not copied, so callers that edit it must notify the adapter themselves.
     */
    public final List<TodoList> todoLists;

    public TodoListAdapter(List<TodoList> todoLists) {
        super(0);
        this.todoLists = todoLists;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<TodoListItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        TodoList todoList = todoLists.get(position);
        holder.binding.imageView.setImageResource(todoList.thumbRid);
    }

    @NonNull
    @Override
    public BindingViewHolder<TodoListItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BindingViewHolder.create(parent, TodoListItemBinding.class);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing on size().
        return todoLists == null ? 0 : todoLists.size();
    }
}
