package fragments;

/** Square effect with a blurred background, sharp shape. */
public class SplashFragment extends SquareFragment<SplashFragment.Callback> {
    public interface Callback {
    }

    @Override
    protected boolean effectInShape() {
        return false;
    }
}
