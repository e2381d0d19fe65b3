/*
 * Gives reactive access to printer bindings kept by a single PrinterBindingRepository and looked
 * up by MAC address. Each async method defers its matching sync method into a Single or
 * Completable subscribed on the io scheduler. The store work therefore runs only on subscription,
 * once per subscription, off the caller's thread. The sync methods call the store directly on the
 * calling thread.
 */
package app.printer5;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import com.landarix.printer.connect.model.entity.PrinterBinding;

import java.util.List;
import java.util.Optional;

import app.printer.binding.PrinterBindingRepository;

/**
 * Wraps the {@link PrinterBindingRepository} operations in reactive types.
 */
public class PrinterRepository {

    /**
     * One store per repository, created in the constructor and used by every method.
     */
    public final PrinterBindingRepository store;

    public PrinterRepository() {
        this.store = new PrinterBindingRepository();
    }

    /**
     * The Optional turns a missing binding into an empty value, since a Single cannot emit null.
     */
    public Single<Optional<PrinterBinding>> findBindingAsync(String macAddress) {
        return Single.fromCallable(() -> findBindingOptional(macAddress))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    public Single<List<PrinterBinding>> listBindingsAsync() {
        // A null list from the store would make the Single fail with a NullPointerException.
        return Single.fromCallable(store::loadAllBindings)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    public Completable renameAsync(String macAddress, String customName) {
        // Store errors reach the subscriber as onError instead of being thrown to the caller.
        return Completable.fromAction(() -> renameBindingSync(macAddress, customName))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    public Completable insertAsync(PrinterBinding binding) {
        return Completable.fromAction(() -> insertBindingSync(binding))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    public Completable updateAsync(PrinterBinding binding) {
        return Completable.fromAction(() -> updateBindingSync(binding))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    public Completable replaceAllAsync(List<PrinterBinding> bindings) {
        return Completable.fromAction(() -> replaceAllBindingsSync(bindings))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    public Completable deleteAsync(PrinterBinding binding) {
        return Completable.fromAction(() -> deleteBindingSync(binding))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    public final void insertBindingSync(PrinterBinding binding) {
        store.insertBinding(binding);
    }

    public final void updateBindingSync(PrinterBinding binding) {
        store.updateBinding(binding);
    }

    public final void replaceAllBindingsSync(List<PrinterBinding> bindings) {
        store.saveAllBindings(bindings);
    }

    public final void deleteBindingSync(PrinterBinding binding) {
        store.deleteBinding(binding);
    }

    public final void renameBindingSync(String macAddress, String customName) {
        store.updateCustomName(macAddress, customName);
    }

    public final Optional<PrinterBinding> findBindingOptional(String macAddress) throws Exception {
        return Optional.ofNullable(store.findByMacAddress(macAddress));
    }
}
