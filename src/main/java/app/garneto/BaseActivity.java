package app.garneto;

import android.app.Activity;
import android.view.ViewGroup;

import com.dorsalin.kuhp.R;

/**
 * An activity that shows BaseFragments in the frame_container area of its layout.
 */
public class BaseActivity extends Activity {
    public final FragmentTransaction fragmentManager = new FragmentTransaction();

    /**
     * beginTransaction().replace(fragment).commit() puts the fragment's view in place of the
     * shown one, then runs its onActivityCreated.
     */
    public final class FragmentTransaction {
        private BaseFragment fragment;

        public FragmentTransaction beginTransaction() {
            fragment = null;
            return this;
        }

        public FragmentTransaction replace(BaseFragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public void commit() {
            ViewGroup container = (ViewGroup) findViewById(R.id.frame_container);
            container.removeAllViews();
            fragment.attachedActivity = BaseActivity.this;
            container.addView(fragment.onCreateView(getLayoutInflater(), container));
            fragment.onActivityCreated(null);
        }
    }
}
