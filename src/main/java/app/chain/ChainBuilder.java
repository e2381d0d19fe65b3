package app.chain;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import capture.CaptureRepository;

import model.ListEntry;

import java.util.List;

public class ChainBuilder {
    public final CaptureRepository chain;

    public ChainBuilder() {
        chain = new CaptureRepository();
    }

    /**
     * 获取条目列表
     *
     * @param chain 为 true 时将后续条目合并到列表中
     */
    public Single<List<ListEntry>> build(boolean chain) {
        Single<List<ListEntry>> captureList = this.chain.observeCaptureList();
        // When chain is true, each emitted list is also merged with later captures. The parameter
        // shadows the field, so the repository is reached through this.chain.
        if (chain) captureList = captureList.flatMap(this::mergeWith);
        return captureList;
    }

    private SingleSource<List<ListEntry>> mergeWith(List<ListEntry> captureList) {
        return this.chain.observeCapture()
                .map(entry -> merge(captureList, entry));
    }

    // 将新条目的标签插入首项开头，并把新条目追加到列表末尾
    private static List<ListEntry> merge(List<ListEntry> list, ListEntry entry) {
        // This changes the list and its first item in place. An empty list has no first item,
        // so only the entry is added.
        if (!list.isEmpty()) list.get(0).tags.addAll(0, entry.tags);
        list.add(entry);
        return list;
    }
}
