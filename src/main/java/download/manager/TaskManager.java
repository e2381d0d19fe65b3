/*
 * Base for keyed background tasks: start asks the subclass to create a task and records it under
 * its key in the tasks map, and cancel or cancelAll hand stored tasks back to the subclass's
 * cancelTask.
 */
package download.manager;

import java.util.HashMap;
import java.util.Map;

import androidx.annotation.NonNull;

public abstract class TaskManager<Task> {

    public interface Listener {
        void onStart(@NonNull String key);

        void onResult(@NonNull String key, boolean state);

        void onProgress(@NonNull String key, long offset, long total);
    }

    public Map<String, Task> tasks = new HashMap<>();


    public abstract Task createTask(@NonNull String key, @NonNull String text, @NonNull String link, @NonNull Listener listener);

    public abstract void cancelTask(@NonNull Task item);

    public void cancel(@NonNull String key) {
        Task task = tasks.remove(key);
        // the task may already have finished and been removed
        if (task != null) {
            cancelTask(task);
        }
    }


    /**
     * Cancels every stored task but leaves the map entries in place; they go only if the subclass
     * removes them when tasks end.
     */
    public void cancelAll() {
        for (Map.Entry<String, Task> task : tasks.entrySet()) {
            cancelTask(task.getValue());
        }
    }


    public void start(@NonNull String key, @NonNull String text, @NonNull String path, @NonNull Listener listener) {
        Task task = createTask(key, text, path, listener);
        // A second start with the same key replaces the map entry without cancelling the earlier
        // task, so that task can no longer be cancelled by key.
        tasks.put(key, task);
    }

}
