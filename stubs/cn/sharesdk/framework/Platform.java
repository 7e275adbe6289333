// Stand-in for ShareSDK, which no registry serves: a share target (WeChat, QQ, ...) by name.
package cn.sharesdk.framework;

public class Platform {

	/** The action code a share reports to PlatformActionListener. */
	public static final int ACTION_SHARE = 9;

	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
