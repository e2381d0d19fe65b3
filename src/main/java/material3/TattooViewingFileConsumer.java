/*
 * An androidx Consumer that casts each value to File and passes it to
 * TattooMaterialViewingActivity.openNote; the int constructor ignores its argument.
 */
package material3;

import androidx.core.util.Consumer;

import com.landarix.material.view.activity.TattooMaterialViewingActivity;

import java.io.File;

public final class TattooViewingFileConsumer implements Consumer {
    public TattooViewingFileConsumer() {}

    @Override
    public final void accept(Object file) {
        // 将文件交给 TattooMaterialViewingActivity 处理
        TattooMaterialViewingActivity.openNote((File) file);
    }

    public TattooViewingFileConsumer(int i) {}
}
