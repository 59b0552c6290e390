// Stand-in for Fabric Loader in tests: starts the host once per test session and has JUnit load test classes through it.
package net.fabricmc.loader.impl;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public final class HostSessionListener implements LauncherSessionListener {
	@Override
	public void launcherSessionOpened(LauncherSession session) {
		try {
			Thread.currentThread().setContextClassLoader(Host.start().loader);
		} catch (Exception e) {
			throw new IllegalStateException("The host could not start", e);
		}
	}
}
