/*
 * Predicate that tests each Document with DocGroupViewModel.isNotExcel. It keeps no state, and the
 * int constructor's argument is ignored.
 */
package document.lambda;

import com.landarix.doc.parse.model.entity.Document;
import com.landarix.document.vm.DocGroupViewModel;

import java.util.function.Predicate;

public final class DocumentGroupPredicate implements Predicate {
    public DocumentGroupPredicate() {
    }

    @Override
    public final boolean test(Object document) {
        return DocGroupViewModel.isNotExcel((Document) document);
    }

    public DocumentGroupPredicate(int i) {
    }
}
