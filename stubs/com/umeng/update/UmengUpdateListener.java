// Stand-in for the Umeng update SDK, which no registry serves: told the outcome of an update
// check (0 update offered, 1 none, 2 no wifi while wifi-only, 3 time-out).
package com.umeng.update;

public interface UmengUpdateListener {

	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
