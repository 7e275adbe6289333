// Stand-in for the handmark PullToRefresh library, which no registry serves: the labels of the
// pull indicator, as PullToRefreshBase.getLoadingLayoutProxy() hands them to the callers.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

	/** Shows when the list was last brought up to date, under the pull label. */
	void setLastUpdatedLabel(CharSequence label);

	/** The text shown while the user pulls, before the pull is far enough to refresh. */
	void setPullLabel(CharSequence pullLabel);
}
