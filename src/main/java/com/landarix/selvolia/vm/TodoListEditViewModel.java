package com.landarix.selvolia.vm;

import selvolia.adapter.TodoTextAdapter;

import android.graphics.Typeface;
import android.view.View;

import androidx.lifecycle.SavedStateHandle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.selvolia.model.entity.TodoList;

import java.util.ArrayList;
import java.util.List;

public class TodoListEditViewModel extends BaseViewModel {

    public static final String KEY_TEXT_LIST = "textList";

    public final List<String> textList;
    public TodoList todoList;

    public int currentSize;
    public Typeface typeface;
    public float sizeRatio;

    /**
     * Reuses a saved text list when present; otherwise a new list is stored under KEY_TEXT_LIST so
     * that key exists when a later instance is built from this state.
     */
    public TodoListEditViewModel(SavedStateHandle state) {
        super(state);

        if (state.contains(KEY_TEXT_LIST)) {
            textList = state.get(KEY_TEXT_LIST);
        } else {
            textList = new ArrayList<>();
            savedStateHandle.set(KEY_TEXT_LIST, (ArrayList) textList);
        }
    }

    /**
     * Halving search: keeps min as fitting and max as not, returns min once they are adjacent or
     * equal, and returns max unmeasured when view is null.
     */
    public final int binarySearchFontSize(RecyclerView view, int min, int max) {
        if (view == null) {
            return max;
        }

        int middle = (min + max) / 2;
        if (middle == min || middle == max) {
            return min;
        }

        if (fitsInView(view, textList, middle, typeface)) {
            return binarySearchFontSize(view, middle, max);
        } else {
            return binarySearchFontSize(view, min, middle);
        }
    }

    public int findFitSize(RecyclerView view, int size) {
        if (fitsInView(view, textList, size, typeface)) {
            return size;
        }

        // When size does not fit, the search runs between currentSize and size, treating
        // currentSize as the last size known to fit.
        return binarySearchFontSize(view, currentSize, size);
    }

    public List<String> getTextList() {
        return textList;
    }

    public TodoList getTodoList() {
        return todoList;
    }

    public void setTodoList(TodoList todoList) {
        this.todoList = todoList;
    }

    /**
     * Tests the passed typeface instead of the stored one, so a typeface can be checked at
     * currentSize without changing the field.
     */
    public boolean checkFit(RecyclerView view, Typeface typeface) {
        return fitsInView(view, textList, currentSize, typeface);
    }

    public final boolean fitsInView(RecyclerView view, List<String> textList, int fontSize, Typeface typeface) {
        RecyclerView helper = new RecyclerView(view.getContext());
        helper.setLayoutManager(new LinearLayoutManager(helper.getContext()));

        TodoTextAdapter adapter = new TodoTextAdapter(todoList.iconRid, textList);
        adapter.setTextSize(toTextSize(fontSize));
        adapter.setTypeface(typeface);
        helper.setAdapter(adapter);

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.UNSPECIFIED;
        helper.measure(widthMeasureSpec, heightMeasureSpec);
        return helper.getMeasuredHeight() <= view.getHeight();
    }

    public float toTextSize(int fontSize) {
        return fontSize * sizeRatio;
    }

    /**
     * Example: baseSize 10 and printRatio 2 give 10 × 0.376 / 2 = 1.88, so toTextSize(8) returns
     * 15.04 px.
     */
    public void updateSizeRatio(int baseSize, float printRatio) {
        this.sizeRatio = baseSize * 0.376F / printRatio;
    }

    public void removeItem(int index) {
        textList.remove(index);
    }

    public void setCurrentSize(int currentSize) {
        this.currentSize = currentSize;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public boolean addEmptyItem(RecyclerView view) {
        // A null entry stands for a new empty row; if the list with it overflows the view, the row
        // is removed again and false reports that nothing changed.
        textList.add(null);
        if (fitsInView(view, textList, currentSize, typeface)) {
            return true;
        } else {
            textList.remove(textList.size() - 1);
            return false;
        }
    }

    public boolean replaceItem(RecyclerView view, int index, String text) {
        // The old text is kept so the list can be restored when the new text makes it too tall; an
        // out-of-range index throws IndexOutOfBoundsException here before anything changes.
        String old = textList.get(index);
        textList.set(index, text);
        if (fitsInView(view, textList, currentSize, typeface)) {
            return true;
        } else {
            textList.set(index, old);
            return false;
        }
    }

}
