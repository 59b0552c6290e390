// Stand-in for Minecraft 1.20.1 (runtime names): ClientPlayNetworkHandler: what the client received.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps received messages in lists; chat is never displayed, unlike Minecraft's.
 */
public class class_634 {
	public final class_310 client;
	public final List<class_2596<?>> packets = new ArrayList<>();
	public final List<class_2561> chat = new ArrayList<>();
	public final List<class_2561> actionBar = new ArrayList<>();

	public class_634(class_310 client) {
		this.client = client;
	}

	public void onMessage(class_2561 message, boolean overlay) {
		(overlay ? actionBar : chat).add(message);
		if (overlay) client.field_1705.method_1758(message, false);
	}
}
