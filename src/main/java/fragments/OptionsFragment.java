package fragments;

/** Named only as a callback type the editor implements. */
public class OptionsFragment {
    /**
     * Declares no methods; it serves only as a type.
     */
    public interface Callback {
    }
}
