package editor;

/** The kinds of view the editor adds, named in its log lines. */
public enum ViewType {
    /**
     * Renaming a constant changes the name that the log lines print.
     */
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI
}
