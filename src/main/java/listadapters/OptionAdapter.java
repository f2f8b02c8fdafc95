package listadapters;

/** Only its callback type is used: PhotoEditorActivity implements it as a marker. */
public class OptionAdapter {
    /**
     * Empty interface. Implementing it only marks the type.
     */
    public interface Callback {
    }
}
