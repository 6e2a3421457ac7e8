package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XTabLayout (com.androidkun.xtablayout.XTabLayout), which no registry serves: a
 * strip of tabs that hands on to the support library's TabLayout, with XTabLayout's own Tab and
 * listener types. Tapping a tab selects it and tells the listener, which selects the page.
 */
public class XTabLayout extends FrameLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        private final TabLayout.Tab tab;

        Tab(TabLayout.Tab tab) {
            this.tab = tab;
            tab.setTag(this);
        }

        public Tab setText(CharSequence text) {
            tab.setText(text);
            return this;
        }

        public int getPosition() {
            return tab.getPosition();
        }

        public void select() {
            tab.select();
        }
    }

    private final TabLayout tabLayout;
    private final List<Tab> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabLayout = new TabLayout(context);
        // In this stub the mode is always fixed, and the layout's attributes reach only the
        // FrameLayout, never the inner TabLayout. XTabLayout itself reads its xTab attributes,
        // such as the tab mode and the indicator styling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        addView(tabLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (listener != null) {
                    listener.onTabSelected((Tab) tab.getTag());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (listener != null) {
                    listener.onTabUnselected((Tab) tab.getTag());
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (listener != null) {
                    listener.onTabReselected((Tab) tab.getTag());
                }
            }
        });
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public Tab newTab() {
        return new Tab(tabLayout.newTab());
    }

    public void addTab(Tab tab) {
        tabs.add(tab);
        tabLayout.addTab(tab.tab);
    }

    public void removeAllTabs() {
        tabLayout.removeAllTabs();
        tabs.clear();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }
}
