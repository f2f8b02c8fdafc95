package photoeditor;

/** Text, colour and size of a text sticker, as TextFragment hands them back. */
public class TextStyle {
    public String text;
    public int color;
    /**
     * In pixels, as passed to Paint.setTextSize.
     */
    public float textSize = 64f;

    public TextStyle(String text, int color) {
        this.text = text;
        this.color = color;
    }
}
