// Stand-in for Play Core's OnSuccessListener.
package tasks;

public interface SuccessListener<T> {
    void onSuccess(T result);
}
