/*
 * Maps one paged list response through Gson: paging counters, the page's records of type T, the
 * source and request ids, and A/B strategy labels. It extends Result, so it also carries a code
 * that starts at success and the data passed to the constructor, which is separate from records.
 */
package com.landarix.basiclib.rxjava.result;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;

public class PageRecords<T> extends Result<T> {

    @SerializedName("total")
    public int total;

    @SerializedName("size")
    public int size;

    @SerializedName("current")
    public int current;

    @SerializedName("searchCount")
    public boolean searchCount;

    @SerializedName("pages")
    public int pages;

    // 表示页中的实体数据列表
    @SerializedName("records")
    public T records;

    // 列表数据来源
    @SerializedName("from")
    public String from;

    @SerializedName("requestId")
    public String requestId;

    @SerializedName("abStrategyId")
    public String abStrategyId;

    @SerializedName("abStrategyName")
    public String abStrategyName;

    @SerializedName("abGroupName")
    public String abGroupName;

    public PageRecords(T data) {
        super(data);
    }

    // 返回是否有下一页：总页数(pages)大于当前页码(current)
    public boolean isHasNextPage() {
        // Example: pages 5 and current 4 give true, while current 5 gives false; with both left at
        // 0 the answer is false.
        return pages > current;
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out the inherited code and data.
        return "PageRecords{" +
                "total=" + total +
                ", size=" + size +
                ", current=" + current +
                ", searchCount=" + searchCount +
                ", pages=" + pages +
                ", records=" + records +
                ", from='" + from + '\'' +
                ", requestId='" + requestId + '\'' +
                ", abStrategyId='" + abStrategyId + '\'' +
                ", abStrategyName='" + abStrategyName + '\'' +
                ", abGroupName='" + abGroupName + '\'' +
                '}';
    }
}
