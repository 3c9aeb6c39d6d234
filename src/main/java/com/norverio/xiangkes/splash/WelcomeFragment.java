/*
 * Shows one page of a four-page welcome sequence. The page position arrives through the fragment
 * arguments and picks a logo and an index image. It also decides whether the start button appears,
 * which happens only on the last page. Tapping start checks for a remembered login and routes to
 * the guide, the main screen or login, starting the IM connection service first when a login is
 * found.
 */
package com.norverio.xiangkes.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.account.login.LoginActivity;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.mvp.MosbyFragment;
import com.norverio.xiangkes.base.util.SharedPreferencesManager;
import com.norverio.xiangkes.im.service.IMConnectService;
import com.norverio.xiangkes.main.MainActivity;
import com.raizlabs.android.dbflow.sql.language.Select;

public class WelcomeFragment extends MosbyFragment {

    /**
     * Argument key written by getInstance and read back in onCreate.
     */
    private static final String PAGE_INDEX = "page_index";

    @Bind(R.id.root_view)
    View mRootView;
    @Bind(R.id.image_view_welcome_logo)
    ImageView mImageViewWelcomeLogo;
    @Bind(R.id.image_view_welcome_index)
    ImageView mImageViewWelcomeIndex;
    @Bind(R.id.button_start)
    Button mButtonStart;

    /**
     * Page position taken from the arguments. It stays 0 when none are set and must lie in 0..3 to
     * index both image arrays.
     */
    private int index;

    private int[] mLogoImages;
    private int[] mIndexImages;

    /**
     * Passes the position through the arguments rather than a field, so it is restored with the
     * fragment; getInstance(3) builds the last page.
     */
    public static WelcomeFragment getInstance(int position) {
        WelcomeFragment welcomeFragment = new WelcomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_INDEX, position);
        welcomeFragment.setArguments(bundle);
        return welcomeFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arrays hold four entries in matching order, and their length also defines which
        // page counts as last.
        mLogoImages = new int[]{R.drawable.welcome_logo_1, R.drawable.welcome_logo_2,
                R.drawable.welcome_logo_3, R.drawable.welcome_logo_4};
        mIndexImages = new int[]{R.drawable.welcome_index_1, R.drawable.welcome_index_2,
                R.drawable.welcome_index_3, R.drawable.welcome_index_4};
        if (getArguments() != null) {
            index = getArguments().getInt(PAGE_INDEX);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mImageViewWelcomeLogo.setImageResource(mLogoImages[index]);
        mImageViewWelcomeIndex.setImageResource(mIndexImages[index]);
        // With four images the last index is 3, so only page 3 shows the button. INVISIBLE keeps
        // the button's space, so the layout does not shift between pages.
        if (index == mLogoImages.length - 1) {
            mButtonStart.setVisibility(View.VISIBLE);
        } else {
            mButtonStart.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_welcome;
    }


    @OnClick(R.id.button_start)
    public void onStartClick(View v) {
        // Routes by login state, and finally closes the host activity
        // so back does not return to the welcome pages.
        if (v.getId() == R.id.button_start) {
            if (hasLoginBefore()) {
                Intent intent = new Intent();
                intent.setClass(getBaseActivity(), IMConnectService.class);
                // The IM connection service is started only for a remembered login, before this
                // screen is left.
                getBaseActivity().startService(intent);
                // The global config flag chooses the guide screen over the main screen.
                if (SharedPreferencesManager.getInstance().getGlobalConfig().isGuideEnable()) {
                    startActivity(new Intent(getBaseActivity(), GuideActivity.class));
                } else {
                    startActivity(new Intent(getBaseActivity(), MainActivity.class));
                }
            } else {
                startActivity(new Intent(getBaseActivity(), LoginActivity.class));
            }
            getBaseActivity().finish();
        }
    }

    /**
     * Counts as logged in only when the logout flag is false and the local database holds a User
     * row. querySingle yields null for an empty table, which leaves the result false.
     */
    private boolean hasLoginBefore() {
        boolean result = false;
        boolean isLogout = SharedPreferencesManager.getInstance().getIsLogout();
        if (!isLogout) {
            User user = new Select().from(User.class).querySingle();
            if (user != null) {
                result = true;
            }
        }
        return result;
    }
}
