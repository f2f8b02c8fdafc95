// Stand-in for Play Core's queued success listener: a listener and the executor it runs on.
package tasks;

public class ListenerEntry {
    public final TaskExecutor executor;
    public final SuccessListener listener;

    public ListenerEntry(TaskExecutor executor, SuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
