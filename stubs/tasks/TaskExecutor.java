// Stand-in for Play Core's task executor type.
package tasks;

public interface TaskExecutor {
    void execute(Runnable runnable);
}
