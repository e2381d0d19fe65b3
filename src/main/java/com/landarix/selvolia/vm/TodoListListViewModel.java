package com.landarix.selvolia.vm;

import app.selvolia.data.TodoListProvider;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.selvolia.model.entity.TodoList;

import java.util.List;

public class TodoListListViewModel extends BaseViewModel {

    /**
     * Built once per view model, and every getter call returns this same list.
     */
    public final List<TodoList> todoLists = new TodoListProvider(0).getTodoLists();

    public TodoListListViewModel(SavedStateHandle state) {
        super(state);
    }

    public List<TodoList> getTodoLists() {
        return todoLists;
    }

}
