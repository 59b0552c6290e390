// Stand-in for Fabric Loader's launcher: starts the host, then the single-player game's main class
// (`net.minecraft.client.main.Main`), which runs the class named in the arguments or lists what the mod registered.
package net.fabricmc.loader.impl;

public final class Launch {
	private Launch() {}

	public static void main(String[] args) throws Exception {
		Host host = Host.start();
		Thread.currentThread().setContextClassLoader(host.loader);
		Class.forName("net.minecraft.client.main.Main", true, host.loader).getMethod("main", String[].class).invoke(null, (Object) args);
	}
}
