package com.landarix.template.vm;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.template.model.entity.TodoList;

import java.util.ArrayList;
import java.util.List;

public class TodoListEditViewModel extends TemplateEditViewModel {
    public static final String TEXT_LIST_KEY = "textList";
    public final List<String> textList;
    public TodoList todoList;

    public TodoListEditViewModel(SavedStateHandle savedState) {
        super(savedState);
        // A restored list is reused. Otherwise a new empty list is created and stored under
        // TEXT_LIST_KEY.
        if (savedState.contains(TEXT_LIST_KEY)) {
            textList = savedState.get(TEXT_LIST_KEY);
        } else {
            textList = new ArrayList<>();
            savedStateHandle.set(TEXT_LIST_KEY, (ArrayList<String>) textList);
        }
    }

    public List<String> getTextList() {
        return textList;
    }

    public TodoList getTodoList() {
        return todoList;
    }

    public void setTodoList(String name, TodoList todo) {
        String todoId = todo.id;
        setTemplateInfo(name, todoId);
        this.todoList = todo;
    }

    public void setTextAt(int position, String text) {
        // Positions outside 0 to size minus 1 are ignored silently.
        if (position >= 0 && position < textList.size()) {
            textList.set(position, text);
        }
    }

    public float calculateHeight(int lineCount, int unitHeight) {
        // 粗略估算文字高度
        return lineCount * 0.376f * unitHeight / 48.0f;
    }

    public void removeTextAt(int position) {
        if (position >= 0 && position < textList.size()) {
            textList.remove(position);
        }
    }

    public int addEmptyText() {
        // Appends a null placeholder and returns its index; with two entries already present, the
        // returned index is 2.
        textList.add(null);
        return textList.size() - 1;
    }
}
