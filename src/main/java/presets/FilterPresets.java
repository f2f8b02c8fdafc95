/*
 * Provides a fixed table of 36 presets, each pairing a name with a string of '@'-prefixed commands
 * and their arguments. Nothing here parses or checks these strings. Names are distinct within this
 * table, though some, such as "Rose", "Dusk", "Green" and "Blue", recur in OverlayPresets.
 */
package presets;

/** The filter panel's presets: a name and a filter config string (first entry: no filter). */
public class FilterPresets {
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

    public static final Preset[] presets = {
            new Preset("Original", ""),
            new Preset("Bright", "@adjust brightness 0.12 @adjust contrast 1.1"),
            new Preset("Dark", "@adjust brightness -0.12 @adjust contrast 1.15"),
            new Preset("Vivid", "@adjust saturation 1.6 @adjust contrast 1.15"),
            new Preset("Pale", "@adjust saturation 0.5 @adjust brightness 0.06"),
            new Preset("Mono", "@adjust saturation 0"),
            new Preset("Noir", "@adjust saturation 0 @adjust contrast 1.45 @vignette 0.4 0.8"),
            new Preset("Silver", "@adjust saturation 0 @curve RGB(0,30)(128,140)(255,240)"),
            new Preset("Sepia", "@adjust saturation 0 @curve R(0,40)(255,255) G(0,20)(255,230) B(0,0)(255,190)"),
            new Preset("Warm", "@adjust whitebalance 0.45 1"),
            new Preset("Cool", "@adjust whitebalance -0.45 1"),
            new Preset("Rose", "@adjust whitebalance 0.2 1.5"),
            new Preset("Mint", "@adjust whitebalance -0.1 0.5"),
            new Preset("Sunny", "@adjust exposure 0.3 @adjust whitebalance 0.3 1"),
            new Preset("Dusk", "@adjust exposure -0.4 @adjust whitebalance 0.35 1.2"),
            new Preset("Fade", "@curve RGB(0,50)(255,225)"),
            new Preset("Matte", "@curve RGB(0,35)(64,70)(192,190)(255,230) @adjust saturation 0.85"),
            new Preset("Punch", "@curve RGB(0,0)(64,45)(192,215)(255,255) @adjust saturation 1.3"),
            new Preset("Film", "@curve R(0,20)(255,245) G(0,10)(255,240) B(0,30)(255,220) @adjust contrast 1.1"),
            new Preset("Cross", "@curve R(0,0)(64,40)(192,225)(255,255) G(0,0)(64,50)(192,210)(255,255) B(0,40)(255,200)"),
            new Preset("Lomo", "@adjust saturation 1.35 @adjust contrast 1.25 @vignette 0.35 0.7"),
            new Preset("Retro", "@curve R(0,30)(255,240) B(0,60)(255,200) @adjust saturation 0.75 @vignette 0.5 0.8"),
            new Preset("Dream", "@adjust brightness 0.1 @adjust saturation 0.8 @curve RGB(0,40)(255,255)"),
            new Preset("Gold", "@adjust hue 15 @adjust whitebalance 0.35 1 @adjust saturation 1.2"),
            new Preset("Teal", "@curve R(0,0)(255,215) B(0,30)(255,255) @adjust saturation 1.1"),
            new Preset("Orange", "@adjust hue -15 @adjust saturation 1.3"),
            new Preset("Purple", "@adjust hue 40 @adjust saturation 1.1"),
            new Preset("Green", "@adjust hue -60"),
            new Preset("Blue", "@adjust hue 120 @adjust saturation 0.9"),
            new Preset("Invert", "@curve RGB(0,255)(255,0)"),
            new Preset("Bleach", "@adjust saturation 0.35 @adjust contrast 1.35 @adjust brightness 0.05"),
            new Preset("Glow", "@adjust exposure 0.45 @adjust contrast 0.9"),
            new Preset("Shadow", "@adjust exposure -0.5 @adjust contrast 1.2 @vignette 0.3 0.9"),
            new Preset("Soft", "@adjust contrast 0.75 @adjust brightness 0.05"),
            new Preset("Drama", "@adjust contrast 1.5 @adjust saturation 1.2 @vignette 0.45 0.6"),
            new Preset("Vintage", "@adjust saturation 0.6 @curve R(0,35)(255,250) G(0,25)(255,235) B(0,20)(255,200) @vignette 0.4 0.8"),
    };
}
