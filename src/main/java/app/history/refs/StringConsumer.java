/*
 * Deletes the file at each path it receives; deleteHistories uses it to remove history images.
 */
package app.history.refs;

import com.landarix.yxslib.util.FileUtils2;

import java.util.function.Consumer;

final class StringConsumer implements Consumer<String> {
    @Override
    public final void accept(String imagePath) {
        FileUtils2.delete(imagePath);
    }
}
