/*
 * Loads the template groups and stamps each template with the editor type taken from its group's
 * type. It then publishes the list through LiveData and tells the caller through a boolean
 * callback whether loading worked. It also keeps the local business-card templates, built once at
 * construction, and reports template clicks with the current printer model. getGroupList and
 * getGroupAt read the last published value, so they give null until loadGroups has succeeded once.
 */
package com.landarix.template.vm;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import app.callbacks2.EmptyTask;
import app.feedback2.IgnoreErrorConsumer;
import app.rx.lifecycle.LifecycleObservables;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.template.model.entity.BusinessCard;
import com.landarix.template.model.entity.Template;
import com.landarix.template.model.entity.TemplateGroup;

import java.util.List;

import printer.sdk.PrinterPreferences;

import template.mart.TemplateGroupRepository;
import template.mart.BusinessCardTemplates;
import template.mart.TemplateActionReporter;

public class TemplateGroupViewModel extends BaseViewModel {
    public final TemplateGroupRepository groupApi = new TemplateGroupRepository();
    public final TemplateActionReporter templateApi = new TemplateActionReporter();
    /**
     * Holds null until the first successful load sets it in onGroupsLoaded.
     */
    public final MutableLiveData<List<TemplateGroup>> groups = new MutableLiveData<>();
    public final List<BusinessCard> businessCards;

    public TemplateGroupViewModel(SavedStateHandle savedState) {
        super(savedState);
        // Built once here; getBusinessCards returns this same list each time.
        businessCards = new BusinessCardTemplates(0).getAllTemplates();
    }

    public static void ignoreError(Throwable error) {
        // 忽略错误
    }

    public static void emptyAction() {
        // 空操作
    }

    public void uploadTemplate(String templateName, String templateId) {
        String modelId = PrinterPreferences.getCurrentModel();
        // Added to compositeDisposable so the report is disposed along with the view model's other
        // work. Errors go to IgnoreErrorConsumer.
        compositeDisposable.add(templateApi.reportClick(templateName, templateId, modelId)
                .subscribe(new EmptyTask(0), new IgnoreErrorConsumer(0)));
    }

    public List<BusinessCard> getBusinessCards() {
        return businessCards;
    }

    public TemplateGroup getGroupAt(int position) {
        List<TemplateGroup> value = getGroupList();
        // Returns null when nothing is loaded yet, the list is empty, or position lies outside 0
        // to size minus 1. For example, with three groups, position 3 or -1 gives null.
        if (value == null || value.isEmpty() || position < 0 || position >= value.size()) {
            return null;
        }
        return getGroupList().get(position);
    }

    public List<TemplateGroup> getGroupList() {
        return groups.getValue();
    }

    public LiveData<List<TemplateGroup>> getGroups() {
        return groups;
    }

    public void loadGroups(LifecycleOwner owner, Consumer<Boolean> loadedCallback) {
        // The fetch is composed with the transformer from bindSingleUntilDestroy(owner). Both
        // outcomes end in loadedCallback: true after the list is published, false on error.
        compositeDisposable.add(groupApi.fetchTemplateGroups()
                .compose(LifecycleObservables.bindSingleUntilDestroy(owner))
                .subscribe((l) -> this.onGroupsLoaded(loadedCallback, l),
                        (e) -> onLoadFailed(loadedCallback, e)));
    }

    private void onGroupsLoaded(Consumer<Boolean> callback, List<TemplateGroup> value) throws Throwable {
        // The server gives the type once per group; each template's editor is chosen by it.
        for (TemplateGroup group : value) {
            // Groups with no template list or no type are skipped, so their templates keep
            // whatever type they already had.
            if (group.templateList == null || group.type == null) continue;
            for (Template template : group.templateList) {
                // A group type that templateType does not map sets each template's type to null,
                // overwriting any earlier value.
                template.type = templateType(group.type);
            }
        }
        // LiveData.setValue must be called on the main thread. The callback fires only after the
        // new value is set, so a caller reading getGroupList inside it sees the loaded list.
        groups.setValue(value);
        callback.accept(true);
    }

    /** The editor type of a group's TYPE_ constant; null for a type no editor takes. */
    public static Template.Type templateType(int groupType) {
        // For example, a group whose type equals TemplateGroup.TYPE_SCHEDULE yields
        // Template.Type.SCHEDULE.
        switch (groupType) {
            case TemplateGroup.TYPE_TODO_LIST: return Template.Type.TODO_LIST;
            case TemplateGroup.TYPE_SCHEDULE: return Template.Type.SCHEDULE;
            case TemplateGroup.TYPE_STICKY_NOTE: return Template.Type.STICKY_NOTE;
            case TemplateGroup.TYPE_DECORATIVE_FRAME: return Template.Type.DECORATIVE_FRAME;
            case TemplateGroup.TYPE_GREETING_CARD: return Template.Type.GREETING_CARD;
            default: return null;
        }
    }

    private static void onLoadFailed(Consumer<Boolean> callback, Throwable throwable) {
        // The throwable is dropped; the caller learns only that loading failed.
        callback.accept(false);
    }
}
