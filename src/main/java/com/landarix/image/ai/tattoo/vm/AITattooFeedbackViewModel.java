/*
 * Turns the feedback options a user picked, plus free text, into one analytics submit event;
 * option ids and option names go into two lists filled in the same order, so index i of each list
 * describes the same option.
 */
package com.landarix.image.ai.tattoo.vm;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.image.ai.draw.model.entity.AIFeedback;
import com.landarix.sensors.model.AIPaintFeedbackSubmitEvent;

import java.util.ArrayList;
import java.util.List;

public class AITattooFeedbackViewModel extends com.landarix.basicres.vm.BaseViewModel {

    public AITattooFeedbackViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    /**
     * A null or empty options list still sends an event, with both lists empty and only the
     * content set; content is passed through as given, null included.
     */
    public void submitFeedback(List<AIFeedback> options, String content) {
        ArrayList<String> feedbackIds = new ArrayList<>();
        ArrayList<String> feedbackLables = new ArrayList<>();

        if (options != null && !options.isEmpty()) {
            for (AIFeedback optionsBean : options) {
                feedbackIds.add(optionsBean.getId());
                feedbackLables.add(optionsBean.getOptionName());
            }
        }

        AIPaintFeedbackSubmitEvent event = new AIPaintFeedbackSubmitEvent();
        event.setContent(content);
        event.setFeedbackIds(feedbackIds);
        event.setFeedbackLabels(feedbackLables);
        AIPaintFeedbackSubmitEvent.trackEvent(event);
    }
}
