/*
 * Provides a fixed table of 31 overlay presets built like the filter table: a name and a command
 * string, with only "None" empty. Every "@pixblend" here uses one of four modes (overlay,
 * multiply, screen, softlight) and alpha 1, so entries differ only in mode, colour and intensity;
 * intensities run from 40 to 90.
 */
package presets;

/**
 * The overlay panel's presets: a solid colour laid over the photo with a blend mode
 * ("@pixblend mode r g b a intensity"), some with a darkened border.
 */
public class OverlayPresets {
    /**
     * Both fields are final, so a preset cannot change once the table is built.
     */
    public static class Preset {
        public final String name;
        public final String config;

        public Preset(String name, String config) {
            this.name = name;
            this.config = config;
        }
    }

    /**
     * Read with the format above, "Sun" blends in overlay mode the colour r 1, g 0.6, b 0.1 at
     * alpha 1 with intensity 70. Six entries add a second command, such as "Sunset" with two
     * blends or "Old Paper" with a saturation adjustment.
     */
    public static final Preset[] presets = {
            new Preset("None", ""),
            new Preset("Sun", "@pixblend overlay 1 0.6 0.1 1 70"),
            new Preset("Sky", "@pixblend overlay 0.2 0.5 1 1 70"),
            new Preset("Rose", "@pixblend overlay 1 0.3 0.5 1 70"),
            new Preset("Leaf", "@pixblend overlay 0.3 0.9 0.3 1 70"),
            new Preset("Violet", "@pixblend overlay 0.6 0.2 0.9 1 70"),
            new Preset("Amber", "@pixblend multiply 1 0.75 0.3 1 60"),
            new Preset("Ocean", "@pixblend multiply 0.3 0.7 1 1 60"),
            new Preset("Berry", "@pixblend multiply 0.9 0.3 0.6 1 60"),
            new Preset("Moss", "@pixblend multiply 0.6 0.85 0.4 1 60"),
            new Preset("Smoke", "@pixblend multiply 0.5 0.5 0.5 1 80"),
            new Preset("Haze", "@pixblend screen 0.4 0.4 0.4 1 60"),
            new Preset("Peach", "@pixblend screen 0.9 0.5 0.3 1 50"),
            new Preset("Ice", "@pixblend screen 0.3 0.6 0.9 1 50"),
            new Preset("Lilac", "@pixblend screen 0.6 0.4 0.8 1 50"),
            new Preset("Lime", "@pixblend screen 0.5 0.8 0.2 1 50"),
            new Preset("Candle", "@pixblend softlight 1 0.55 0.15 1 90"),
            new Preset("Night", "@pixblend softlight 0.1 0.2 0.6 1 90"),
            new Preset("Blush", "@pixblend softlight 1 0.4 0.6 1 90"),
            new Preset("Forest", "@pixblend softlight 0.2 0.6 0.3 1 90"),
            new Preset("Cherry", "@pixblend softlight 0.9 0.1 0.2 1 90"),
            new Preset("Light Leak", "@pixblend screen 1 0.45 0.2 1 60 @vignette 0.5 0.9"),
            new Preset("Dark Edge", "@pixblend multiply 0.4 0.4 0.5 1 40 @vignette 0.35 0.7"),
            new Preset("Sunset", "@pixblend overlay 1 0.4 0.2 1 60 @pixblend softlight 0.6 0.2 0.6 1 50"),
            new Preset("Aqua", "@pixblend overlay 0.1 0.8 0.8 1 60"),
            new Preset("Red", "@pixblend overlay 1 0 0 1 50"),
            new Preset("Green", "@pixblend overlay 0 1 0 1 50"),
            new Preset("Blue", "@pixblend overlay 0 0 1 1 50"),
            new Preset("Gold Dust", "@pixblend screen 1 0.85 0.4 1 40 @adjust saturation 1.2"),
            new Preset("Dusk", "@pixblend multiply 0.55 0.4 0.7 1 60 @vignette 0.45 0.8"),
            new Preset("Old Paper", "@pixblend multiply 0.95 0.85 0.65 1 80 @adjust saturation 0.6"),
    };
}
