package fragments;

/** Square effect with a grey background, colour shape. */
public class SaturationSquareBackgroundFragment extends SquareFragment<SaturationSquareBackgroundFragment.Callback> {
    public interface Callback {
    }

    @Override
    protected boolean effectInShape() {
        return false;
    }
}
