/*
 * A Consumer that casts each element to Record and deletes its stored image file.
 */
package domain;

import com.landarix.scan.model.entity.Record;

import java.util.function.Consumer;

public final class RecordImageCleaner implements Consumer {

    @Override
    public void accept(Object o) {
        RecordRepository.deleteImage((Record) o);
    }
}
