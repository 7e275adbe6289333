// Stand-in for the Umeng update SDK, which no registry serves: the description of an offered
// update. The stand-in never offers one.
package com.umeng.update;

public class UpdateResponse {

	public final String version;
	public final String updateLog;

	public UpdateResponse(String version, String updateLog) {
		this.version = version;
		this.updateLog = updateLog;
	}
}
