// Stand-in for the Umeng feedback SDK, which no registry serves: told what a conversation sync
// brought (developer replies) and sent (the user's replies).
package com.umeng.fb;

import com.umeng.fb.model.Reply;

import java.util.List;

public interface SyncListener {

	void onReceiveDevReply(List<Reply> replies);

	void onSendUserReply(List<Reply> replies);
}
