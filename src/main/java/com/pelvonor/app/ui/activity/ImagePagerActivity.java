/*
 * Shows a list of image paths in a swipeable pager, with one full-size ImageView per page and a
 * 1-based "n/total" label that a page listener keeps in step. The static starter packs the paths,
 * the start index and the local flag into the intent. initView reads them back, builds the adapter
 * and jumps to the start page. Server paths get the base URL put in front of them when each page
 * is created.
 */
package com.pelvonor.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvonor.app.R;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.ImageSize;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.ImagePagerView;
import com.pelvonor.app.ui.presenter.ImagePagerPresenter;
import com.pelvonor.app.utils.LoadImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer: swipes through images, starting at the one tapped, with "n/total" above.
 * A tap on an image closes the viewer.
 */
public class ImagePagerActivity extends BaseActivity<ImagePagerPresenter> implements ImagePagerView {

    /**
     * These extra keys are shared by the starter and initView, so both sides must use the same
     * names.
     */
    private static final String INTENT_PATHS = "paths";
    private static final String INTENT_POSITION = "position";
    private static final String INTENT_IS_LOCAL = "isLocal";

    @BindView(R.id.image_ViewPager)
    ViewPager imageViewPager;
    @BindView(R.id.indicator_tv)
    TextView indicatorTv;

    private ImagePagerPresenter presenter;
    private List<String> paths;

    /**
     * paths are local files when isLocal, else paths on the server. imageSize is the size of the
     * tapped thumbnail; this viewer shows every image fitted to the screen, and it has neither a
     * delete nor a save action (canDelete and canSave).
     */
    public static void startImagePagerActivity(Context context, List<String> paths, int position, ImageSize imageSize,
                                               boolean canDelete, boolean canSave, boolean isLocal) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // The extra needs an ArrayList, so any List is copied into one.
        intent.putStringArrayListExtra(INTENT_PATHS, new ArrayList<>(paths));
        intent.putExtra(INTENT_POSITION, position);
        intent.putExtra(INTENT_IS_LOCAL, isLocal);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected void initPresenter() {
        presenter = new ImagePagerPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        paths = getIntent().getStringArrayListExtra(INTENT_PATHS);
        // Without these extras, the paths count as local files and the pager opens at the first
        // image.
        final boolean isLocal = getIntent().getBooleanExtra(INTENT_IS_LOCAL, true);
        int position = getIntent().getIntExtra(INTENT_POSITION, 0);
        imageViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // only its own view.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePagerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The server path is appended to the base URL as it is, with no separator added,
                // so its slashes must fit the base URL.
                String path = isLocal ? paths.get(position) : NetWorkClient.getBaseUrl() + paths.get(position);
                LoadImageUtils.loadImage(ImagePagerActivity.this, path, imageView, R.mipmap.default_image);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // -1 is MATCH_PARENT for both sides, so each page fills the pager.
                container.addView(imageView, new ViewGroup.LayoutParams(-1, -1));
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The key is the view added in instantiateItem, so removing it takes the page out
                // of the pager.
                container.removeView((View) object);
            }
        });
        imageViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // At position 0 the page does not change, so no selection event comes; the label is
        // therefore set directly.
        imageViewPager.setCurrentItem(position);
        showIndicator(position);
    }

    private void showIndicator(int position) {
        // For example, position 2 of five images shows "3/5".
        indicatorTv.setText((position + 1) + "/" + paths.size());
    }
}
