/*
 * Stores a list of Parcelable objects as a file by marshalling it through an Android Parcel. It
 * rebuilds the list by reading the file's bytes back into a Parcel and decoding them with a
 * Parcelable.Creator. Writers take a file name under the context's cache directory and emit its
 * absolute path, and readers take that path. Results go through RxJava 3 Single emitters, either
 * ones supplied by the caller or Singles created here, and readListSync blocks on the async
 * reader. Each method obtains its own Parcel and recycles it in finally.
 */
package app.storage;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import androidx.annotation.NonNull;
import rt.b_2;

/**
 * List to Parcel File, Parcel File to List
 */
public class ParcelListStore {
    /**
     * Meant to be called from inside a Single.create body; it emits the file's absolute path on
     * success. On an IOException it emits null, which an RxJava 3 emitter turns into a
     * NullPointerException delivered to onError.
     */
    public static void writeListToCache(
            Context context, String fileName, List data, SingleEmitter emitter) {
        FileOutputStream fos = null;
        Parcel parcel = null;
        try {
            parcel = Parcel.obtain();
            File file = new File(context.getCacheDir(), fileName);
            // writeTypedList records the element count followed by each element, which is the
            // layout createTypedArrayList expects when reading back with the matching creator.
            parcel.writeTypedList(data);
            byte[] bytes = parcel.marshall();
            fos = new FileOutputStream(file);
            fos.write(bytes);
            emitter.onSuccess(file.getAbsolutePath());
            b_2.e("List successfully written to file: %s", file.getAbsolutePath());
        } catch (IOException e) {
            b_2.j(e, "Error written list to file == %s", fileName);
            if (!emitter.isDisposed()) {
                emitter.onSuccess(null);
            }
        } finally {
            if (parcel != null) {
                // Recycling returns the Parcel to Android's pool, so it must not be touched
                // afterwards; the null check covers Parcel.obtain never having run.
                parcel.recycle();
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // A failed close is only logged, because the result has already been emitted.
                    b_2.B(e);
                }
            }

        }

    }

    /**
     * A missing file reports null, which RxJava 3 delivers to onError as a NullPointerException. Any
     * failure while reading or parsing goes to onError, but only while the subscriber is still there.
     */
    public static void readListFromFile(String cacheFilePath, Parcelable.Creator creator, SingleEmitter emitter) {
        File file = new File(cacheFilePath);
        Parcel parcel = null;

        try {
            if (!file.exists()) {
                emitter.onSuccess(null);

                b_2.e("File does not exist: %s", cacheFilePath);
                return;
            }

            byte[] bytes = readFileBytes(file);
            parcel = Parcel.obtain();
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the data position at the end of the copied bytes; without
            // rewinding to 0, the read would start past the data.
            parcel.setDataPosition(0);
            List<?> list = parcel.createTypedArrayList(creator);
            emitter.onSuccess(list);

            b_2.e("List successfully read from file, size: %s", (list != null ? list.size() : 0));
        } catch (Exception e) {
            b_2.j(e, "Error reading list from file == %s", cacheFilePath);
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        } finally {
            if (parcel != null) {
                parcel.recycle();
            }
        }

    }

    /**
     * 异步读取Parcel文件，返回List数据
     * 注意：必须避免在主线程调用
     */
    public static <T extends Parcelable> Single<List<T>> readListAsync(@NonNull String cacheFilePath, @NonNull Parcelable.Creator<T> creator) {
        // Nothing runs until subscription, and no scheduler is applied here, so the file is read
        // on the subscribing thread unless the caller adds subscribeOn. A missing file emits null,
        // which RxJava 3 turns into a NullPointerException on onError.
        return Single.create(emitter -> {
            File file = new File(cacheFilePath);
            Parcel parcel = null;

            try {
                if (!file.exists()) {
                    emitter.onSuccess(null);
                    b_2.e("File does not exist: %s", cacheFilePath);
                    return;
                }

                byte[] bytes = readFileBytes(file);
                parcel = Parcel.obtain();
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                List<T> list = parcel.createTypedArrayList(creator);

                emitter.onSuccess(list);

                b_2.e("List successfully read from file, size: %s", (list != null ? list.size() : 0));
            } catch (Exception e) {
                b_2.j(e, "Error reading list from file == %s", cacheFilePath);
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            } finally {
                if (parcel != null) {
                    parcel.recycle();
                }
            }
        });
    }

    /**
     * 异步写入Parcel文件，保存List对象到缓存目录
     */
    public static <T extends Parcelable> Single<String> writeListAsync(List<T> data, Context context, String fileName) {
        // Unlike readListAsync, this Single already subscribes on the io scheduler, so the write
        // happens off the caller's thread. An IOException reaches onError instead of a null
        // success.
        return Single.<String>create(emitter -> {
            FileOutputStream fos = null;
            Parcel parcel = null;
            try {
                parcel = Parcel.obtain();
                File file = new File(context.getCacheDir(), fileName);
                parcel.writeTypedList(data);
                byte[] bytes = parcel.marshall();
                fos = new FileOutputStream(file);
                fos.write(bytes);
                emitter.onSuccess(file.getAbsolutePath());
                b_2.e("List successfully written to file: %s", file.getAbsolutePath());
            } catch (IOException e) {
                b_2.j(e, "Error written list to file == %s", fileName);
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            } finally {
                if (parcel != null) {
                    parcel.recycle();
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        b_2.B(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    public static byte[] readFileBytes(File file) throws IOException {
        // Copies the whole file in 1024-byte chunks; a 2500-byte file takes reads of 1024, 1024
        // and 452 bytes before read returns -1. Both streams close when the block exits.
        try (FileInputStream fis = new FileInputStream(file); ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, bytesRead);
            }
            return baos.toByteArray();
        }
    }

    /**
     * Sync method to read list from cache file.
     * !It must not be called from the main thread.
     */
    public static <T extends Parcelable> List<T> readListSync(@NonNull String cacheFilePath, @NonNull Parcelable.Creator<T> creator) {
        // blockingGet rethrows an onError signal, so a missing file (null turned into a
        // NullPointerException), an unreadable file or a decoding failure all end up in the catch
        // and yield null.
        try {
            // Use the existing async method but block for the result
            Single<List<T>> single = readListAsync(cacheFilePath, creator)
                    .subscribeOn(Schedulers.io());
            return single.blockingGet();
        } catch (Exception e) {
            b_2.j(e, "Sync read from file failed: %s", cacheFilePath);
            return null;
        }
    }

}
