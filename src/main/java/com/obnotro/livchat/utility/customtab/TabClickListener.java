/*
 * On a tab click, selects the view pager page at the tab's child index in mTabsContainer, without
 * smooth scrolling when mSnapOnTabClick is set, then calls access$300 on the layout whether or not
 * the page changed.
 */
package com.obnotro.livchat.utility.customtab;

import android.view.View;

/**
 * Click listener which can handle click events on a tab.
 */
public final class TabClickListener implements View.OnClickListener
{

	public final SlidingTabLayout tabLayout;

	public TabClickListener(final SlidingTabLayout tabLayout){
		this.tabLayout = tabLayout;
	}


	@Override
	public void onClick(View view)
	{
		// A view that is not in the container gives -1 and is ignored.
		final int index = tabLayout.mTabsContainer.indexOfChild(view);
		if (index != -1) {
			final boolean updateIndicator = tabLayout.mViewPager.getCurrentItem() != index;
			if (updateIndicator) {
				if (tabLayout.mSnapOnTabClick) {
					tabLayout.mViewPager.setCurrentItem(index, false);
				} else {
					tabLayout.mViewPager.setCurrentItem(index);
				}
				SlidingTabLayout.access$300(tabLayout);
			}
			else {
				SlidingTabLayout.access$300(tabLayout);

			}
		}
	}
}
