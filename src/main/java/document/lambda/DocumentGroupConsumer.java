/*
 * Passes each Document it receives to DocGroupViewModel.deleteDocumentFileQuietly. It keeps no
 * state, and the int constructor's argument is ignored.
 */
package document.lambda;

import com.landarix.doc.parse.model.entity.Document;
import com.landarix.document.vm.DocGroupViewModel;

import java.util.function.Consumer;

public final class DocumentGroupConsumer implements Consumer {
    public DocumentGroupConsumer() {
    }

    @Override
    public final void accept(Object document) {
        DocGroupViewModel.deleteDocumentFileQuietly((Document) document);
    }

    public DocumentGroupConsumer(int i) {
    }
}
