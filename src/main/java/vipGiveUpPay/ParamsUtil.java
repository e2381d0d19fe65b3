package vipGiveUpPay;

import app.document.scan.DocumentScanner;

import com.landarix.doc.parse.model.entity.Document;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * The document list's source (DocGroupViewModel.repository): the documents imported into the app's own document
 * folder, read off the main thread.
 */
public final class ParamsUtil {

    public final DocumentScanner scanner = new DocumentScanner();

    public Single<List<Document>> queryDocuments() {
        return Single.fromCallable(scanner::scanDefaultDirectory).subscribeOn(Schedulers.io());
    }
}
