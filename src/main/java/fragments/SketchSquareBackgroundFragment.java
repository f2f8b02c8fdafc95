package fragments;

/** Square effect with a sketched background, photo shape. */
public class SketchSquareBackgroundFragment extends SquareFragment<SketchSquareBackgroundFragment.Callback> {
    public interface Callback {
    }

    @Override
    protected boolean effectInShape() {
        return false;
    }
}
