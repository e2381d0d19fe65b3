/*
 * Predicate whose answer comes from TattooEditViewModel.isMemberDraft for the input cast to
 * LineDraftEntity. LineDraftMemberFilter differs by reading the entity's own flag instead.
 */
package tattoo2;

import com.landarix.image.tattoo.vm.TattooEditViewModel;
import com.landarix.imgpanel.model.entity.LineDraftEntity;

import java.util.function.Predicate;

public final class MemberDraftFilter implements Predicate {
    public MemberDraftFilter() {}

    public MemberDraftFilter(int i) {}

    @Override
    public final boolean test(Object object) { return TattooEditViewModel.isMemberDraft((LineDraftEntity) object); }
}
