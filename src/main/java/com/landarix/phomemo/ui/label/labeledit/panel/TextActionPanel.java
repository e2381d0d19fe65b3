/*
 * Drives the text editing panel of the label editor. It has a two-page pager with swiping turned
 * off, holding an input fragment and a style fragment, switched by a row of radio tabs, plus add
 * and close buttons. The constructor only inflates the layout and finds its views.
 * bindLabelCustomView must run before any other method, because it builds the pager, binds both
 * fragments to the label view and wires every listener. Selection events from the label push the
 * selected text into both fragments and bring back the input page, and the input fragment's
 * reported height is copied onto the pager.
 */
package com.landarix.phomemo.ui.label.labeledit.panel;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.label.labeledit.fragment.text.TextPanelInputFragment;
import com.landarix.phomemo.ui.label.labeledit.fragment.text.TextPanelStyleFragment;
import com.landarix.phomemo.ui.label.labeledit.util.LabelTextUtil;
import com.landarix.phomemo.ui.label.labeledit.widget.LabelEditPanelLayout;
import com.landarix.phomemo.utils.ToastUtil;
import com.landarix.phomemo.widget.labelcustomView.LabelAdapterHelper;
import com.landarix.phomemo.widget.labelcustomView.LabelCustomView;
import com.landarix.phomemo.widget.labelcustomView.element.TextElement;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelEntity;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelTextEntity;
import com.landarix.phomemo.widget.viewpager.ScrollableViewPager;

import java.util.List;

public class TextActionPanel extends ActionPanel
{
    private ImageView mIvAdd;
    private ImageView mIvClose;
    private ScrollableViewPager mVpContent;
    private RadioGroup mRgTab;
    /**
     * Used both to find fragments that already exist and as the manager for the pager adapter.
     */
    private FragmentManager mFragmentManager;

    /**
     * Both fragment references can be replaced by initViewPager, and the input one also by the
     * adapter's getItem, so listeners must be attached to whichever input fragment is current.
     */
    private TextPanelInputFragment mInputFragment;
    private TextPanelStyleFragment mStyleFragment;


    public TextActionPanel(Context context, ViewGroup container, FragmentManager fragmentManager)
    {
        mContext = context;
        // Inflated without attaching to container, which only supplies layout parameters.
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.label_edit_panel_text, container, false);
        mRgTab = (RadioGroup) mContentView.findViewById(R.id.rg_tab);
        mIvAdd = (ImageView) mContentView.findViewById(R.id.iv_add);
        mIvClose = (ImageView) mContentView.findViewById(R.id.iv_close);
        mVpContent = (ScrollableViewPager) mContentView.findViewById(R.id.svp_content);

        mFragmentManager = fragmentManager;
    }

    @Override
    public void bindLabelCustomView(LabelCustomView labelCustomView, LabelEditPanelLayout panelLayout)
    {
        super.bindLabelCustomView(labelCustomView, panelLayout);
        // A folded label with two rows hides the add button. The add click itself also ignores any
        // double-row label.
        if (mLabelCustomView.isFoldLabel() && mLabelCustomView.isDoubleRow())
        {
            mIvAdd.setVisibility(View.GONE);
        }
        initViewPager();
        initEvent();
    }

    private void initViewPager()
    {
        // Reuses text fragments the manager already holds, so existing instances are rebound to
        // the label view. New ones are created only when none of that type is found.
        List<Fragment> fragments = mFragmentManager.getFragments();
        for (Fragment fragment : fragments)
        {
            if (fragment instanceof TextPanelInputFragment)
            {
                mInputFragment = (TextPanelInputFragment) fragment;
            }
            else if (fragment instanceof TextPanelStyleFragment)
            {
                mStyleFragment = (TextPanelStyleFragment) fragment;
            }
        }
        if (mInputFragment == null)
        {
            mInputFragment = new TextPanelInputFragment();
        }
        if (mStyleFragment == null)
        {
            mStyleFragment = new TextPanelStyleFragment();
        }
        mInputFragment.bindLabelCustomView(mLabelCustomView);
        mStyleFragment.bindLabelCustomView(mLabelCustomView);
        // Pages change only through the tab row or setCurrentItem calls, never by swiping.
        mVpContent.setScrollable(false);
        mVpContent.setAdapter(new FragmentStatePagerAdapter(mFragmentManager)
        {
            @Override
            public Fragment getItem(int position)
            {
                if (position == 0)
                {
                    // An input fragment that is already added cannot be handed to the pager again.
                    // A new instance is built, bound and given the height listener, and the field
                    // now points to it, so later calls such as refreshText and onClose reach the
                    // new instance.
                    if (mInputFragment.isAdded())
                    {
                        mInputFragment = new TextPanelInputFragment();
                        mInputFragment.bindLabelCustomView(mLabelCustomView);
                        initHeightListener();
                    }
                    return mInputFragment;
                }
                else
                {
                    return mStyleFragment;
                }
            }

            @Override
            public int getCount()
            {
                // Page 0 is text input and page 1 is style, so the tab row's child order must
                // match this.
                return 2;
            }
        });
    }

    private void initEvent()
    {
        // Maps the checked button to its child index and shows that page, so the first button
        // opens input and the second opens style. Every child of the group must be a RadioButton
        // or the cast fails.
        mRgTab.setOnCheckedChangeListener((group, checkedId) ->
        {
            for (int i = 0; i < group.getChildCount(); i++)
            {
                RadioButton rb = (RadioButton) group.getChildAt(i);
                if (rb.getId() == checkedId && rb.isChecked())
                {
                    mVpContent.setCurrentItem(i);
                    return;
                }
            }
        });

        mIvAdd.setOnClickListener(v ->
        {
            if (mLabelCustomView.isDoubleRow())
            {
                return;
            }
            // Passes null as the text, leaving LabelTextEntity to decide the starting content.
            tryToAddItem((String) null);
        });

        mIvClose.setOnClickListener(v ->
        {
            // Closing clears the label's selection through the adapter helper.
            LabelAdapterHelper helper = mLabelCustomView.getAdapterHelper();
            helper.cancelSelect();
        });

        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Ignores page events that arrive before a label view is bound.
                if (mLabelCustomView == null)
                {
                    return;
                }
                if (position == 0)
                {
                    // Keeps the tab row in step when the page changes from code. The keyboard is
                    // raised each time the input page is shown.
                    mRgTab.check(R.id.rb_keyboard);
                    mInputFragment.showKeyboard();
                }
                else
                {
                    mRgTab.check(R.id.rb_style);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

        // Attaches the height listener to the input fragment chosen in initViewPager. getItem
        // repeats this for any replacement.
        initHeightListener();
    }

    private void initHeightListener()
    {
        mInputFragment.setOnHeightChangeListener((height) ->
        {
            ViewGroup.LayoutParams params = mVpContent.getLayoutParams();
            // Equal heights are skipped so no needless layout pass happens. The change itself is
            // posted, so it runs later on the UI thread and not inside the fragment's callback.
            if (params.height == height)
            {
                return;
            }
            mVpContent.post(() ->
            {
                params.height = height;
                mVpContent.setLayoutParams(params);
            });
        });
    }

    public void onEntitySelected()
    {
        // Only text entities are handled. Any other selection leaves the fragments and the page
        // unchanged.
        LabelEntity entity = mLabelCustomView.getAdapterHelper().getSelectedEntity();
        if (entity instanceof LabelTextEntity)
        {
            LabelTextEntity labelTextEntity = (LabelTextEntity) entity;
            mInputFragment.refreshText(labelTextEntity);
            mStyleFragment.refreshData(labelTextEntity);
            
            // Returning to page 0 lets the selected text be edited at once, and onPageSelected
            // then also raises the keyboard.
            int currentItem = mVpContent.getCurrentItem();
            if (currentItem != 0)
            {
                mVpContent.setCurrentItem(0);
            }
        }
    }

    @Override
    public void onClose()
    {
        // Only the input fragment receives the close notice.
        mInputFragment.onClose();
    }

    public void onDoubleElementClick()
    {
        if (mFragmentManager == null)
        {
            return;
        }
        // The selected element is cast to TextElement, so callers must invoke this only while a
        // text element is selected.
        TextElement textElement = (TextElement) mLabelCustomView.getLabelModelView().getSelectedElement();
        mInputFragment.refreshText(textElement);
        mStyleFragment.refreshData(textElement);

        int currentItem = mVpContent.getCurrentItem();
        if (currentItem != 0)
        {
            mVpContent.setCurrentItem(0);
        }
    }

    /**
     * Builds a text entity at the label's maximum text size, with the label's print direction, the
     * edit height as dot height and the current label frame. For a fixed-length label the length
     * the text needs is measured first. If that exceeds the remaining usable length, a toast is
     * shown and nothing is added. Auto-length labels skip this check.
     */
    public void tryToAddItem(String text)
    {
        int minTextSize = mLabelCustomView.getMinTextSize();
        int maxTextSize = mLabelCustomView.getMaxTextSize();
        LabelAdapterHelper adapterHelper = mLabelCustomView.getAdapterHelper();
        int editHeight = adapterHelper.getEditHeight();

        LabelTextEntity entity = new LabelTextEntity(text);
        entity.setPrintDirection(mLabelCustomView.getDirection());
        entity.setPrintDotHeight(editHeight);
        entity.setTextSize(maxTextSize);
        entity.setLabelFrame(adapterHelper.getCurrentLabelFrame());
        if (!mLabelCustomView.isAutoLength())
        {
            float needLabelLength = LabelTextUtil.getNeedLength(mContext, entity.getTextSize(), entity);
            if (adapterHelper.getResidueUsableLength() < needLabelLength)
            {
                ToastUtil.toast(mContext.getString(R.string.Key_TextLimit));
                return;
            }
        }
        adapterHelper.setNeedSaved(true);
        adapterHelper.addData(entity);
        // Selecting the new last item is posted so it runs after the adapter has taken in the
        // added entry.
        mLabelCustomView.post(() ->
        {
            adapterHelper.select(adapterHelper.getDataList().size() - 1);
        });
        mLabelCustomView.setIsMin30mm(false);
        adapterHelper.setNeedSaved(true);
    }

    @Override
    public void onOpen()
    {
    }

    @Override
    public View getContentView()
    {
        return mContentView;
    }
}
