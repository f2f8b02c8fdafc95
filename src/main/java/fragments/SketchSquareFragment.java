package fragments;

/** Square effect with a photo background, sketched shape. */
public class SketchSquareFragment extends SquareFragment<SketchSquareFragment.Callback> {
    public interface Callback {
    }

    @Override
    protected boolean effectInShape() {
        return true;
    }
}
