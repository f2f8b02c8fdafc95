package fragments;

/** Named only as a callback type the editor implements. */
public class EffectFragment {
    /**
     * Declares no methods, so implementing it adds no obligations.
     */
    public interface Callback {
    }
}
