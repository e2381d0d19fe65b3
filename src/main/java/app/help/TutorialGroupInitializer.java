/*
 * Consumer handed to List.forEach that gives each tutorial group a non-null tutorial list.
 */
package app.help;

import com.landarix.help.model.entity.TutorialGroup;

import java.util.function.Consumer;

public final class TutorialGroupInitializer implements Consumer {

    public TutorialGroupInitializer() {}

    @Override
    public final void accept(Object unused) {
        TutorialRepository.initTutorialList((TutorialGroup) unused);
    }

    public TutorialGroupInitializer(int i) {}
}
