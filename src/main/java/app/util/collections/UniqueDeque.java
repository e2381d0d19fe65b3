/*
 * Keeps a LinkedList-backed deque in which addFirstUnique moves an element to the front instead of
 * adding a second copy. The other methods read or remove from the same deque, and getDeque exposes
 * it directly, so uniqueness holds only while additions go through addFirstUnique.
 */
package app.util.collections;

import java.util.Deque;
import java.util.LinkedList;

import androidx.annotation.NonNull;

public class UniqueDeque<T> {

    public final Deque<T> deque = new LinkedList<>();

    public boolean contains(T element) {
        return deque.contains(element);
    }

    public Deque<T> getDeque() {
        return deque;
    }

    public boolean isEmpty() {
        return deque.isEmpty();
    }

    /**
     * Returns null when empty, while pop throws NoSuchElementException in that case.
     */
    public T peek() {
        return deque.peek();
    }

    public T pop() {
        return deque.pop();

    }

    /**
     * 将指定元素放入队列最前端，如果有重复元素，就删除它后再放入。
     */
    public void addFirstUnique(T element) {
        // Removes at most the first equal element; one removal is enough while every addition goes
        // through this method. Example: [B, A, C] then addFirstUnique(A) gives [A, B, C].
        deque.remove(element);
        deque.addFirst(element);
    }

    /**
     * Removes the first element equal to the argument, if present; an absent element leaves the
     * deque unchanged.
     */
    public void removeExisting(T element) {
        if (contains(element)) {
            deque.remove(element);
        }
    }

    public int size() {
        return deque.size();
    }

    @NonNull
    @Override
    public String toString() {
        return "UniqueDeque{" +
                "deque=" + deque +
                '}';
    }
}
