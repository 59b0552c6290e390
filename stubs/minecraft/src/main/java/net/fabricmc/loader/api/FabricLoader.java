// Stand-in for Fabric Loader's FabricLoader: answers from the mods the host found on the class path.
package net.fabricmc.loader.api;

import net.fabricmc.loader.impl.Host;

public interface FabricLoader {
	static FabricLoader getInstance() {
		return Host.instance();
	}

	boolean isModLoaded(String id);
}
