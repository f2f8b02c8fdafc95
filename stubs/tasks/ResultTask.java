// Stand-in for Play Core's Task: already complete with its result; flushListeners hands the
// result to each queued listener on its executor.
package tasks;

import java.util.ArrayList;
import java.util.List;

public class ResultTask<T> {
    public final List<ListenerEntry> listenerQueue = new ArrayList<>();
    private final T result;

    public ResultTask(T result) {
        this.result = result;
    }

    @SuppressWarnings("unchecked")
    public void flushListeners() {
        for (ListenerEntry entry : listenerQueue) {
            entry.executor.execute(() -> entry.listener.onSuccess(result));
        }
        listenerQueue.clear();
    }
}
